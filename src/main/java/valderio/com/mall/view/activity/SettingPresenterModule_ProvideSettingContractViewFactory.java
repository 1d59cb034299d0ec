/*
 * Supplies SettingContract.View to Dagger by asking the module each time get is called.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingPresenterModule_ProvideSettingContractViewFactory implements Factory<SettingContract.View> {
  private final SettingPresenterModule module;

  public SettingPresenterModule_ProvideSettingContractViewFactory(
      SettingPresenterModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    // A null view from the module throws NullPointerException with this message at get time, so a
    // module built with null fails when the presenter is created rather than later.
    return Preconditions.checkNotNull(
        module.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.View> create(SettingPresenterModule module) {
    return new SettingPresenterModule_ProvideSettingContractViewFactory(module);
  }
}
