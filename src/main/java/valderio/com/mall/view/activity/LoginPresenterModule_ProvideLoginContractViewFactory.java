/*
 * Supplies the LoginContract.View binding by asking LoginPresenterModule, which LoginActivity
 * constructs with itself.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideLoginContractViewFactory implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginContractViewFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A null from the module throws here with this message instead of reaching the presenter's
    // constructor.
    return Preconditions.checkNotNull(
        module.provideLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that wraps the module in a new factory.
   */
  public static Factory<LoginContract.View> create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideLoginContractViewFactory(module);
  }
}
