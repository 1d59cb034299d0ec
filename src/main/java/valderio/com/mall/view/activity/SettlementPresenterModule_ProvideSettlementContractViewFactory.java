/*
 * Dagger Factory that supplies SettlementContract.View by asking SettlementPresenterModule on each
 * get call; the module returns the view it stored, so every call yields that one instance.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettlementPresenterModule_ProvideSettlementContractViewFactory
    implements Factory<SettlementContract.View> {
  private final SettlementPresenterModule module;

  public SettlementPresenterModule_ProvideSettlementContractViewFactory(
      SettlementPresenterModule module) {
    this.module = module;
  }

  @Override
  public SettlementContract.View get() {
    // A null view from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideSettlementContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettlementContract.View> create(SettlementPresenterModule module) {
    return new SettlementPresenterModule_ProvideSettlementContractViewFactory(module);
  }
}
