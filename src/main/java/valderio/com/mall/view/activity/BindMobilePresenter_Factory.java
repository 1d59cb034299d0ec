/*
 * Builds BindMobilePresenter instances from three providers, one for each constructor argument.
 * Each get call pulls current values from the providers and creates a new presenter. Whether the
 * service, view or holder is shared therefore depends on the providers handed to create or the
 * constructor, not on this class. create is simply a static route to the constructor.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.holder.StoreHolder;

public final class BindMobilePresenter_Factory implements Factory<BindMobilePresenter> {
  private final Provider<BindMobileService> serviceProvider;

  private final Provider<BindMobileContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public BindMobilePresenter_Factory(
      Provider<BindMobileService> serviceProvider,
      Provider<BindMobileContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public BindMobilePresenter get() {
    return new BindMobilePresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<BindMobilePresenter> create(
      Provider<BindMobileService> serviceProvider,
      Provider<BindMobileContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new BindMobilePresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
