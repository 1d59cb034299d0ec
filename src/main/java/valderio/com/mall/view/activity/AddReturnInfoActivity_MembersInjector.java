/*
 * Sets the presenter field of an AddReturnInfoActivity from a provider. injectMembers rejects a
 * null activity with a NullPointerException before touching it. The static injectPresenter writes
 * the same field with no such check.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddReturnInfoActivity_MembersInjector implements MembersInjector<AddReturnInfoActivity> {
  private final Provider<AddReturnInfoPresenter> presenterProvider;

  public AddReturnInfoActivity_MembersInjector(Provider<AddReturnInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddReturnInfoActivity> create(
      Provider<AddReturnInfoPresenter> presenterProvider) {
    return new AddReturnInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddReturnInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a new value from the provider on each call, so injecting twice replaces the presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AddReturnInfoActivity instance, Provider<AddReturnInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
