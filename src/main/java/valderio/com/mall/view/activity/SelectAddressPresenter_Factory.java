/*
 * Builds a new SelectAddressPresenter on every get, taking the service, view and store holder from
 * their providers in the order the constructor expects. The factory keeps no presenter of its own.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.SelectAddressService;
import valderio.com.mall.holder.StoreHolder;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  private final Provider<SelectAddressService> serviceProvider;

  private final Provider<SelectAddressContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public SelectAddressPresenter_Factory(
      Provider<SelectAddressService> serviceProvider,
      Provider<SelectAddressContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public SelectAddressPresenter get() {
    // Providers are resolved at each get, not when the factory is built, so the factory can be
    // created before its dependencies can be supplied.
    return new SelectAddressPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<SelectAddressPresenter> create(
      Provider<SelectAddressService> serviceProvider,
      Provider<SelectAddressContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new SelectAddressPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
