/*
 * Produces PersonalCenterService on demand by passing the Retrofit client from its provider into
 * the held ApiModule's provider method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.PersonalCenterService;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePersonalCenterServiceFactory implements Factory<PersonalCenterService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePersonalCenterServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalCenterService get() {
    // The module call is repeated on each get(). checkNotNull throws NullPointerException with
    // this message if it ever returns null.
    return Preconditions.checkNotNull(
        module.providePersonalCenterService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; each call yields a new factory.
   */
  public static Factory<PersonalCenterService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePersonalCenterServiceFactory(module, retrofitProvider);
  }
}
