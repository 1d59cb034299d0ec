/*
 * Builds a CollectionPresenter from three providers, one for each constructor argument.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.CollectionService;
import valderio.com.mall.holder.StoreHolder;

public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {

    private final Provider<CollectionService> serviceProvider;
    private final Provider<CollectionContract.View> viewProvider;
    private final Provider<StoreHolder> storeHolderProvider;

    public CollectionPresenter_Factory(Provider<CollectionService> serviceProvider, Provider<CollectionContract.View> viewProvider, Provider<StoreHolder> storeHolderProvider) {
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public CollectionPresenter get() {
        // Each get pulls a value from every provider and constructs a new presenter. Nothing is
        // shared between calls unless a provider itself keeps returning the same object.
        return new CollectionPresenter(serviceProvider.get(),viewProvider.get(),storeHolderProvider.get());
    }

    /**
     * Only stores the three providers; none of them is asked for a value until get runs.
     */
    public static Factory<CollectionPresenter> create(Provider<CollectionService> serviceProvider, Provider<CollectionContract.View>  viewProvider, Provider<StoreHolder> storeHolderProvider) {
        return new CollectionPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
    }
}
