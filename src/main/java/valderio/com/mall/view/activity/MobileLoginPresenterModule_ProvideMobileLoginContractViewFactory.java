/*
 * Factory that yields the login view by calling
 * MobileLoginPresenterModule.provideMobileLoginContractView on the module it was built with. It
 * never caches, so each get() asks the module again.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileLoginPresenterModule_ProvideMobileLoginContractViewFactory
    implements Factory<MobileLoginContract.View> {
  private final MobileLoginPresenterModule module;

  public MobileLoginPresenterModule_ProvideMobileLoginContractViewFactory(
      MobileLoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public MobileLoginContract.View get() {
    // A null view from the module fails here with a NullPointerException carrying this message,
    // rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideMobileLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileLoginContract.View> create(MobileLoginPresenterModule module) {
    return new MobileLoginPresenterModule_ProvideMobileLoginContractViewFactory(module);
  }
}
