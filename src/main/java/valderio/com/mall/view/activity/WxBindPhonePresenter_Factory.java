/*
 * Dagger factory that makes a new WxBindPhonePresenter on each get call. It takes the service and
 * the view from the two providers stored at construction.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;

public final class WxBindPhonePresenter_Factory implements Factory<WxBindPhonePresenter> {
  private final Provider<BindMobileService> apiProvider;

  private final Provider<WxBindPhoneContract.View> viewProvider;

  public WxBindPhonePresenter_Factory(
      Provider<BindMobileService> apiProvider, Provider<WxBindPhoneContract.View> viewProvider) {
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WxBindPhonePresenter get() {
    // Both providers are queried on every call, in constructor order: service first, then view.
    return new WxBindPhonePresenter(apiProvider.get(), viewProvider.get());
  }

  public static Factory<WxBindPhonePresenter> create(
      Provider<BindMobileService> apiProvider, Provider<WxBindPhoneContract.View> viewProvider) {
    return new WxBindPhonePresenter_Factory(apiProvider, viewProvider);
  }
}
