/*
 * Builds OrderDetailPresenter from three providers, one for each constructor argument.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.OrderDetailService;
import valderio.com.mall.holder.StoreHolder;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {

    private final Provider<OrderDetailService> serviceProvider;
    private final Provider<OrderDetailContract.View> viewProvider;
    private final Provider<StoreHolder> storeHolderProvider;

    public OrderDetailPresenter_Factory(Provider<OrderDetailService> serviceProvider, Provider<OrderDetailContract.View> viewProvider, Provider<StoreHolder> storeHolderProvider) {
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public OrderDetailPresenter get() {
        // There is no caching: every get builds a new presenter and asks each provider at that
        // moment, in constructor order: service, view, StoreHolder.
        return new OrderDetailPresenter(serviceProvider.get(), viewProvider.get(), storeHolderProvider.get());
    }

    /**
     * Takes the same providers as the constructor and only wraps them; nothing is built until get
     * is called.
     */
    public static Factory<OrderDetailPresenter> create(Provider<OrderDetailService> serviceProvider, Provider<OrderDetailContract.View> viewProvider, Provider<StoreHolder> storeHolderProvider) {
        return new OrderDetailPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
    }
}
