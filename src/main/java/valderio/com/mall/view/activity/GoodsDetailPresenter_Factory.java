/*
 * Dagger factory that builds a GoodsDetailPresenter. It stores providers for the service, the view
 * and the store holder at construction and asks each of them for a value only inside get. Each get
 * call therefore creates a new presenter. create is a static shortcut for the constructor.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.holder.StoreHolder;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
    private final Provider<GoodsDetailService> serviceProvider;

    private final Provider<GoodsDetailContract.View> viewProvider;

    private final Provider<StoreHolder> storeHolderProvider;

    public GoodsDetailPresenter_Factory(
            Provider<GoodsDetailService> serviceProvider,
            Provider<GoodsDetailContract.View> viewProvider,
            Provider<StoreHolder> storeHolderProvider) {
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public GoodsDetailPresenter get() {
        // Arguments follow the presenter constructor's order: service, view, store holder.
        return new GoodsDetailPresenter(
                serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
    }

    public static Factory<GoodsDetailPresenter> create(
            Provider<GoodsDetailService> serviceProvider,
            Provider<GoodsDetailContract.View> viewProvider,
            Provider<StoreHolder> storeHolderProvider) {
        return new GoodsDetailPresenter_Factory(
                serviceProvider, viewProvider, storeHolderProvider);
    }
}
