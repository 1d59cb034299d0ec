/*
 * Supplies BaseAppContext by calling ApplicationModule.provideCanBossAppContext on each get, which
 * casts the module's Application. A null result raises a NullPointerException carrying the given
 * message.
 */
package valderio.com.mall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valderio.com.mall.base.BaseAppContext;

public final class ApplicationModule_ProvideCanBossAppContextFactory implements Factory<BaseAppContext> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCanBossAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseAppContext get() {
    return Preconditions.checkNotNull(
        module.provideCanBossAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseAppContext> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCanBossAppContextFactory(module);
  }
}
