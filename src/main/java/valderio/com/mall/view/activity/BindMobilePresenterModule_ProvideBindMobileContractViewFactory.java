/*
 * Lets Dagger read the BindMobileContract.View from a BindMobilePresenterModule. Every get call
 * asks the module again and fails with a null-check error if the result is null, because the
 * provider method is not marked nullable.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindMobilePresenterModule_ProvideBindMobileContractViewFactory
    implements Factory<BindMobileContract.View> {
  private final BindMobilePresenterModule module;

  public BindMobilePresenterModule_ProvideBindMobileContractViewFactory(
      BindMobilePresenterModule module) {
    this.module = module;
  }

  @Override
  public BindMobileContract.View get() {
    return Preconditions.checkNotNull(
        module.provideBindMobileContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindMobileContract.View> create(BindMobilePresenterModule module) {
    return new BindMobilePresenterModule_ProvideBindMobileContractViewFactory(module);
  }
}
