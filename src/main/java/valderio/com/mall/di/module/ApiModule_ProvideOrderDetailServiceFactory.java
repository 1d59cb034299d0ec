/*
 * Builds OrderDetailService on demand, taking the Retrofit client from its provider and delegating
 * creation to the held ApiModule.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.OrderDetailService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOrderDetailServiceFactory implements Factory<OrderDetailService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOrderDetailServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderDetailService get() {
    // The module method runs on each get(). A null result is turned into NullPointerException with
    // the message given here.
    return Preconditions.checkNotNull(
        module.provideOrderDetailService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; every call returns a separate factory instance.
   */
  public static Factory<OrderDetailService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOrderDetailServiceFactory(module, retrofitProvider);
  }
}
