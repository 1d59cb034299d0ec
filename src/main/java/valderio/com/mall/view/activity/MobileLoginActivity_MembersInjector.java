/*
 * Writes a MobileLoginActivity's @Inject presenter field from a Provider, either through an
 * injector built by create or through the static injectPresenter.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileLoginActivity_MembersInjector implements MembersInjector<MobileLoginActivity> {
  private final Provider<MobileLoginPresenter> presenterProvider;

  public MobileLoginActivity_MembersInjector(Provider<MobileLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileLoginActivity> create(
      Provider<MobileLoginPresenter> presenterProvider) {
    return new MobileLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobileLoginActivity instance) {
    // Rejects a null target with an explicit message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so any sharing of the presenter comes from the
    // provider, not from this class.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MobileLoginActivity instance,
      Provider<MobileLoginPresenter> presenterProvider) {
    // No null check here, unlike injectMembers.
    instance.presenter = presenterProvider.get();
  }
}
