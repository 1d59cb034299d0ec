/*
 * Supplies ClassificationService on demand, routing the Retrofit client from its provider through
 * ApiModule's provider method.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ClassificationService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideClassificationServiceFactory implements Factory<ClassificationService> {
  /**
   * The same module instance serves every get(), so its provider method is the one place that
   * decides how the service is built.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideClassificationServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClassificationService get() {
    // Fails with NullPointerException and this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.provideClassificationService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassificationService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideClassificationServiceFactory(module, retrofitProvider);
  }
}
