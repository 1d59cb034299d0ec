/*
 * Factory that gives Dagger the view held by a CommonOrderPresenterModule, asking the module again
 * on every get.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonOrderPresenterModule_ProvideCommonOrderContractViewFactory
    implements Factory<CommonOrderContract.View> {
  private final CommonOrderPresenterModule module;

  public CommonOrderPresenterModule_ProvideCommonOrderContractViewFactory(
      CommonOrderPresenterModule module) {
    this.module = module;
  }

  @Override
  public CommonOrderContract.View get() {
    // A null view from the module throws NullPointerException with this message on each get, not
    // when the module is built.
    return Preconditions.checkNotNull(
        module.provideCommonOrderContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonOrderContract.View> create(CommonOrderPresenterModule module) {
    return new CommonOrderPresenterModule_ProvideCommonOrderContractViewFactory(module);
  }
}
