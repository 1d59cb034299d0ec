/*
 * Creates ChangeNickService on request by passing the Retrofit client, obtained from its provider
 * at call time, to the matching method of the held ApiModule instance.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ChangeNickService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideChangeNickServiceFactory implements Factory<ChangeNickService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideChangeNickServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangeNickService get() {
    // Each call repeats the module call without caching. If it returns null, checkNotNull throws
    // NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.provideChangeNickService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeNickService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideChangeNickServiceFactory(module, retrofitProvider);
  }
}
