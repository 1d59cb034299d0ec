/*
 * Builds a SettlementPresenter for Dagger by taking one value from each of three providers at the
 * moment get is called. The providers are stored at construction and never replaced, so each get
 * call asks them again and yields a new presenter, unless a provider itself caches its value.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.SettlementService;
import valderio.com.mall.holder.StoreHolder;

public final class SettlementPresenter_Factory implements Factory<SettlementPresenter> {
  private final Provider<SettlementService> serviceProvider;

  private final Provider<SettlementContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public SettlementPresenter_Factory(
      Provider<SettlementService> serviceProvider,
      Provider<SettlementContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public SettlementPresenter get() {
    // Arguments are fetched in the constructor's order: service, then view, then store holder.
    return new SettlementPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<SettlementPresenter> create(
      Provider<SettlementService> serviceProvider,
      Provider<SettlementContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new SettlementPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
