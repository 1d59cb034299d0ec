/*
 * Dagger factory that builds GoodsListPresenter from three providers: the service, the view and
 * StoreHolder.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsListService;
import valderio.com.mall.holder.StoreHolder;

public final class GoodsListPresenter_Factory implements Factory<GoodsListPresenter> {
  private final Provider<GoodsListService> serviceProvider;

  private final Provider<GoodsListContract.View> viewProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public GoodsListPresenter_Factory(
      Provider<GoodsListService> serviceProvider,
      Provider<GoodsListContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  @Override
  public GoodsListPresenter get() {
    // Each get constructs a new presenter, taking one value from each provider in constructor
    // order.
    return new GoodsListPresenter(
        serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
  }

  public static Factory<GoodsListPresenter> create(
      Provider<GoodsListService> serviceProvider,
      Provider<GoodsListContract.View> viewProvider,
      Provider<StoreHolder> storeHolderProvider) {
    return new GoodsListPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
  }
}
