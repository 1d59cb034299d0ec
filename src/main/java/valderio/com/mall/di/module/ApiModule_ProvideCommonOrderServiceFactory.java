/*
 * Builds CommonOrderService when asked by passing the Retrofit client from its provider into
 * ApiModule's matching provider method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.CommonOrderService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCommonOrderServiceFactory implements Factory<CommonOrderService> {
  private final ApiModule module;

  /**
   * Queried once per get() call rather than at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCommonOrderServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonOrderService get() {
    // The result is not stored, so each get() repeats the module call. A null result from the
    // module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommonOrderService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonOrderService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCommonOrderServiceFactory(module, retrofitProvider);
  }
}
