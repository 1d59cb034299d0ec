/*
 * Dagger member injector that fills the activity's presenter and storeHolder fields from two
 * providers. injectMembers rejects a null instance and then takes one value from each provider.
 * The static helpers each set a single field.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class WxBindingPhoneActivity_MembersInjector implements MembersInjector<WxBindingPhoneActivity> {
  private final Provider<WxBindPhonePresenter> presenterProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public WxBindingPhoneActivity_MembersInjector(
      Provider<WxBindPhonePresenter> presenterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<WxBindingPhoneActivity> create(
      Provider<WxBindPhonePresenter> presenterProvider, Provider<StoreHolder> storeHolderProvider) {
    return new WxBindingPhoneActivity_MembersInjector(presenterProvider, storeHolderProvider);
  }

  /**
   * Each call invokes get() on both providers. Whether repeated injections share instances depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(WxBindingPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers set one field without the explicit null check.
   */
  public static void injectPresenter(
      WxBindingPhoneActivity instance, Provider<WxBindPhonePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectStoreHolder(
      WxBindingPhoneActivity instance, Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }
}
