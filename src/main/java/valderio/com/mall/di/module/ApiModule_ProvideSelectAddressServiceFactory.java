/*
 * Builds SelectAddressService when asked, taking the Retrofit client from its provider at call
 * time and letting ApiModule construct the service.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SelectAddressService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSelectAddressServiceFactory implements Factory<SelectAddressService> {
  private final ApiModule module;

  /**
   * Consulted inside get(), not in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSelectAddressServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SelectAddressService get() {
    // Each get() repeats the module call with no caching. A null result makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSelectAddressService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSelectAddressServiceFactory(module, retrofitProvider);
  }
}
