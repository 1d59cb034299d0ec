/*
 * Produces MallService on request by forwarding a Retrofit client, taken from its provider at call
 * time, to ApiModule.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MallService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMallServiceFactory implements Factory<MallService> {
  private final ApiModule module;

  /**
   * Asked for a client on every get() call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideMallServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MallService get() {
    // A null return from the module is rejected with NullPointerException. Otherwise the service
    // is returned as built, with no caching here.
    return Preconditions.checkNotNull(
        module.provideMallService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MallService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMallServiceFactory(module, retrofitProvider);
  }
}
