/*
 * Supplies GoodsDetailService on demand by fetching Retrofit from its provider at call time and
 * delegating to the corresponding ApiModule method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsDetailService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGoodsDetailServiceFactory implements Factory<GoodsDetailService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGoodsDetailServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsDetailService get() {
    // checkNotNull passes a non-null service through unchanged and otherwise throws
    // NullPointerException with this message. Nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideGoodsDetailService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that calls the constructor with the same two arguments.
   */
  public static Factory<GoodsDetailService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGoodsDetailServiceFactory(module, retrofitProvider);
  }
}
