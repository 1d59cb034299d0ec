/*
 * Fills the presenter and storeHolder fields of a BindMobileActivity from their providers.
 * injectMembers checks for a null activity first, then sets presenter before storeHolder. The two
 * static helpers each set one field with no null check. Every call pulls a new value from the
 * provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class BindMobileActivity_MembersInjector implements MembersInjector<BindMobileActivity> {
  private final Provider<BindMobilePresenter> presenterProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public BindMobileActivity_MembersInjector(
      Provider<BindMobilePresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<BindMobileActivity> create(
      Provider<BindMobilePresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new BindMobileActivity_MembersInjector(presenterProvider, storeHolderProvider);
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    // This check runs before any provider is asked, so a null activity triggers no provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  public static void injectPresenter(BindMobileActivity instance,
      Provider<BindMobilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectStoreHolder(BindMobileActivity instance,
      Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }
}
