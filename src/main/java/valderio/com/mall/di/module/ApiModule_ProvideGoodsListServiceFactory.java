/*
 * Produces GoodsListService on request, pulling the Retrofit client from its provider and letting
 * the held ApiModule build the service from it.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsListService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGoodsListServiceFactory implements Factory<GoodsListService> {
  private final ApiModule module;

  /**
   * Resolved inside get(), so a failure in the provider surfaces there, not when the factory is
   * created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGoodsListServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsListService get() {
    // Every get() runs the module method again. A null return becomes NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideGoodsListService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodsListService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGoodsListServiceFactory(module, retrofitProvider);
  }
}
