/*
 * Supplies ShoppingCartService: each get pulls a Retrofit from the provider and hands it to
 * ApiModule.provideShoppingCartService. The module result is checked against null, which raises a
 * NullPointerException with the fixed message.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ShoppingCartService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideShoppingCartServiceFactory implements Factory<ShoppingCartService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideShoppingCartServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShoppingCartService get() {
    // No instance is stored in this class, so two gets give two module calls unless an outer scope
    // caches the result.
    return Preconditions.checkNotNull(
        module.provideShoppingCartService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCartService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideShoppingCartServiceFactory(module, retrofitProvider);
  }
}
