/*
 * Produces AddReturnInfoService on demand: get() asks the Retrofit provider for a client, hands it
 * to ApiModule, and checks that the result is not null.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.AddReturnInfoService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAddReturnInfoServiceFactory implements Factory<AddReturnInfoService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAddReturnInfoServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddReturnInfoService get() {
    // Nothing is cached here, so two get() calls invoke the module method twice. A null result
    // from it raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAddReturnInfoService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; each call yields a new, separate factory.
   */
  public static Factory<AddReturnInfoService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAddReturnInfoServiceFactory(module, retrofitProvider);
  }
}
