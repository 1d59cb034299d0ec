/*
 * Factory that builds a CommonOrderPresenter from three providers for the service, the view and
 * the store holder; the components obtain it through create.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.CommonOrderService;
import valderio.com.mall.holder.StoreHolder;

public final class CommonOrderPresenter_Factory implements Factory<CommonOrderPresenter> {
  private final Provider<CommonOrderService> serviceProvider;

  private final Provider<CommonOrderContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public CommonOrderPresenter_Factory(
      Provider<CommonOrderService> serviceProvider,
      Provider<CommonOrderContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public CommonOrderPresenter get() {
    // Builds a new presenter on every get with no caching, so each caller gets its own instance,
    // made from whatever the three providers return at that moment.
    return new CommonOrderPresenter(serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<CommonOrderPresenter> create(
      Provider<CommonOrderService> serviceProvider,
      Provider<CommonOrderContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    // Keeps the provider references it is given, so those providers must already be assigned when
    // create is called.
    return new CommonOrderPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
