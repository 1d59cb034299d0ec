/*
 * Lets Dagger read the view from a ChangeNickPresenterModule. Every get call delegates to the
 * module and fails with a null-check error if the module returns null, because its provider method
 * is not marked nullable.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeNickPresenterModule_ProvideChangeNickContractViewFactory
    implements Factory<ChangeNickContract.View> {
  private final ChangeNickPresenterModule module;

  public ChangeNickPresenterModule_ProvideChangeNickContractViewFactory(
      ChangeNickPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChangeNickContract.View get() {
    return Preconditions.checkNotNull(
        module.provideChangeNickContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeNickContract.View> create(ChangeNickPresenterModule module) {
    return new ChangeNickPresenterModule_ProvideChangeNickContractViewFactory(module);
  }
}
