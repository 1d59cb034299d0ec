/*
 * Supplies BindMobileService by feeding the Retrofit client from its provider into ApiModule's
 * provider method whenever get() is called.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBindMobileServiceFactory implements Factory<BindMobileService> {
  private final ApiModule module;

  /**
   * Read lazily: the Retrofit client is requested inside get(), not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBindMobileServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BindMobileService get() {
    // A null return from the module is turned into a NullPointerException with this message
    // instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideBindMobileService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindMobileService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBindMobileServiceFactory(module, retrofitProvider);
  }
}
