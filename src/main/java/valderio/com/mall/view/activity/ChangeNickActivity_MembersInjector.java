/*
 * Fills ChangeNickActivity's injected fields, presenter and storeHolder, from providers.
 * injectMembers rejects a null instance with a NullPointerException and then assigns both fields.
 * The static helpers each set one field without that check. The fields are assigned directly, so
 * they must stay visible within this package and keep their names for this class to compile.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class ChangeNickActivity_MembersInjector implements MembersInjector<ChangeNickActivity> {
  private final Provider<ChangeNickPresenter> presenterProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public ChangeNickActivity_MembersInjector(
      Provider<ChangeNickPresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<ChangeNickActivity> create(
      Provider<ChangeNickPresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new ChangeNickActivity_MembersInjector(presenterProvider, storeHolderProvider);
  }

  @Override
  public void injectMembers(ChangeNickActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  public static void injectPresenter(
      ChangeNickActivity instance, Provider<ChangeNickPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectStoreHolder(
      ChangeNickActivity instance, Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }
}
