/*
 * Supplies PersonaCenterEarningsService on request by handing the Retrofit client, fetched from
 * its provider when get() runs, to ApiModule's matching provider method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.PersonaCenterEarningsService;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePersonaCenterEarningsServiceFactory implements Factory<PersonaCenterEarningsService> {
  /**
   * Fixed at construction.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePersonaCenterEarningsServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonaCenterEarningsService get() {
    // No instance is cached in this class, so repeated get() calls reach the module each time. A
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePersonaCenterEarningsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonaCenterEarningsService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePersonaCenterEarningsServiceFactory(module, retrofitProvider);
  }
}
