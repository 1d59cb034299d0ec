/*
 * Hands out the module's stored view on every get(). Preconditions.checkNotNull throws
 * NullPointerException with the given message if the module returns null.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalCenterPresenterModule_ProvidePersonalCenterContractViewFactory
    implements Factory<PersonalCenterContract.View> {
  private final PersonalCenterPresenterModule module;

  public PersonalCenterPresenterModule_ProvidePersonalCenterContractViewFactory(
      PersonalCenterPresenterModule module) {
    this.module = module;
  }

  @Override
  public PersonalCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.providePersonalCenterContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalCenterContract.View> create(
      PersonalCenterPresenterModule module) {
    return new PersonalCenterPresenterModule_ProvidePersonalCenterContractViewFactory(module);
  }
}
