/*
 * Supplies HomeService on demand by handing the Retrofit client from its provider to ApiModule's
 * matching method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.HomeService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHomeServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeService get() {
    // No caching happens here: each call repeats the module call, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHomeService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; each call makes a distinct factory.
   */
  public static Factory<HomeService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHomeServiceFactory(module, retrofitProvider);
  }
}
