/*
 * Supplies SettingService to the Dagger graph: each get takes a Retrofit from the provider and
 * passes it to ApiModule.provideSettingService. A null result is turned into a
 * NullPointerException with the given message rather than being injected.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SettingService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSettingServiceFactory implements Factory<SettingService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSettingServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingService get() {
    // Nothing is cached here, so every get calls the module again; a single shared service relies
    // on scoping applied around this factory.
    return Preconditions.checkNotNull(
        module.provideSettingService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSettingServiceFactory(module, retrofitProvider);
  }
}
