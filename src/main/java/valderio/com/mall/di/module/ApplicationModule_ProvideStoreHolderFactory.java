/*
 * Supplies StoreHolder through ApplicationModule.provideStoreHolder. That method constructs a new
 * StoreHolder each time, so a single shared instance depends on the Singleton scope being kept
 * outside this factory.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valderio.com.mall.holder.StoreHolder;

public final class ApplicationModule_ProvideStoreHolderFactory implements Factory<StoreHolder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStoreHolderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StoreHolder get() {
    return Preconditions.checkNotNull(
        module.provideStoreHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreHolder> create(ApplicationModule module) {
    return new ApplicationModule_ProvideStoreHolderFactory(module);
  }
}
