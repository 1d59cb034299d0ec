/*
 * Sets the @Inject presenter field of a LoginActivity from a Provider; create wraps a provider in
 * an injector, and the static injectPresenter does the same assignment without one.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails fast with an explicit message instead of a bare exception on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether the presenter is shared depends on the
    // provider, not on this class.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginActivity instance,
      Provider<LoginPresenter> presenterProvider) {
    // Unlike injectMembers, this performs no null check on instance.
    instance.presenter = presenterProvider.get();
  }
}
