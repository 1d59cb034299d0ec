/*
 * Sets CollectionActivity's presenter field from a provider. injectMembers throws a
 * NullPointerException for a null instance before assigning, while injectPresenter assigns without
 * that check. The field must stay visible within this package for the direct assignment to
 * compile.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivity_MembersInjector implements MembersInjector<CollectionActivity> {
  private final Provider<CollectionPresenter> presenterProvider;

  public CollectionActivity_MembersInjector(Provider<CollectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectionActivity> create(
      Provider<CollectionPresenter> presenterProvider) {
    return new CollectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CollectionActivity instance, Provider<CollectionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
