/*
 * Produces AddAddressService instances on request by fetching the Retrofit client from its
 * provider and passing it to the matching ApiModule method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.AddAddressService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAddAddressServiceFactory implements Factory<AddAddressService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAddAddressServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddAddressService get() {
    // The module method runs again on every get(), with a fresh retrofitProvider.get(). A null
    // result makes checkNotNull throw NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAddAddressService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAddressService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAddAddressServiceFactory(module, retrofitProvider);
  }
}
