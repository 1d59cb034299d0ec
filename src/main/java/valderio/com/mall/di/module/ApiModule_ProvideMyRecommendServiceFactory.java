/*
 * Creates MyRecommendService on request by sending the Retrofit client from its provider through
 * ApiModule's provider method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MyRecommendService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMyRecommendServiceFactory implements Factory<MyRecommendService> {
  private final ApiModule module;

  /**
   * Not touched until get() runs, so building the factory asks the provider for nothing.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideMyRecommendServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyRecommendService get() {
    // Nothing is kept between calls. A null service from the module raises NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideMyRecommendService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyRecommendService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMyRecommendServiceFactory(module, retrofitProvider);
  }
}
