/*
 * Dagger members injector for AddAddressActivity: it fills the activity's package-visible
 * presenter field from a Provider, calling get() once per injection.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<AddAddressPresenter> presenterProvider;

  public AddAddressActivity_MembersInjector(Provider<AddAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<AddAddressPresenter> presenterProvider) {
    return new AddAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same field write; unlike injectMembers it does no null check.
   */
  public static void injectPresenter(
      AddAddressActivity instance, Provider<AddAddressPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
