/*
 * Supplies MobileLoginService on demand: get() takes the Retrofit client from its provider and
 * passes it to the matching ApiModule method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MobileLoginService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMobileLoginServiceFactory implements Factory<MobileLoginService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideMobileLoginServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobileLoginService get() {
    // Each call reruns both the provider lookup and the module method. A null result from the
    // module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMobileLoginService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; returns a new factory per call.
   */
  public static Factory<MobileLoginService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMobileLoginServiceFactory(module, retrofitProvider);
  }
}
