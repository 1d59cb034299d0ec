/*
 * Builds an AddAddressPresenter from three providers: the address service, the contract view and
 * the StoreHolder. Each get call takes one fresh value from every provider and passes them
 * straight to the constructor. Whether instances are shared or reused therefore depends on the
 * providers, not on this factory.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.AddAddressService;
import valderio.com.mall.holder.StoreHolder;

public final class AddAddressPresenter_Factory implements Factory<AddAddressPresenter> {
  private final Provider<AddAddressService> serviceProvider;

  private final Provider<AddAddressContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public AddAddressPresenter_Factory(
      Provider<AddAddressService> serviceProvider,
      Provider<AddAddressContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public AddAddressPresenter get() {
    // The argument order must match the AddAddressPresenter constructor: service, view, then store
    // holder.
    return new AddAddressPresenter(serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<AddAddressPresenter> create(
      Provider<AddAddressService> serviceProvider,
      Provider<AddAddressContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new AddAddressPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
