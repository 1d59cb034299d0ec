/*
 * Yields CollectionService on request: get() takes a Retrofit client from its provider and
 * delegates construction to the held ApiModule.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.CollectionService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCollectionServiceFactory implements Factory<CollectionService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCollectionServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionService get() {
    // Both the provider lookup and the module call happen anew on each get(). A null service
    // triggers NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(
        module.provideCollectionService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; returns a new factory on each call.
   */
  public static Factory<CollectionService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCollectionServiceFactory(module, retrofitProvider);
  }
}
