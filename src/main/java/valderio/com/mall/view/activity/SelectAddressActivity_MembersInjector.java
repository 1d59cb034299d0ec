/*
 * A Dagger members injector that sets SelectAddressActivity's @Inject presenter field from a
 * Provider. injectMembers throws NullPointerException for a null activity, while the static
 * injectPresenter has no null check.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity> {
  private final Provider<SelectAddressPresenter> presenterProvider;

  public SelectAddressActivity_MembersInjector(Provider<SelectAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAddressActivity> create(
      Provider<SelectAddressPresenter> presenterProvider) {
    return new SelectAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether a new presenter is created depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SelectAddressActivity instance, Provider<SelectAddressPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
