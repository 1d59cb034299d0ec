/*
 * Supplies SettlementService by resolving a Retrofit from its provider on every get and passing it
 * to ApiModule.provideSettlementService. A null from the module fails at once with a
 * NullPointerException, so injection sites never see null.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.SettlementService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSettlementServiceFactory implements Factory<SettlementService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSettlementServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettlementService get() {
    // The Retrofit provider is asked before the module runs, so a failure while building Retrofit
    // surfaces here before any service exists.
    return Preconditions.checkNotNull(
        module.provideSettlementService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettlementService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSettlementServiceFactory(module, retrofitProvider);
  }
}
