/*
 * Builds ClassificationPresenter from three providers, and create wraps them into a Factory for
 * the graph.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.ClassificationService;
import valderio.com.mall.holder.StoreHolder;

public final class ClassificationPresenter_Factory implements Factory<ClassificationPresenter> {
    private final Provider<ClassificationService> serviceProvider;
    private final Provider<ClassificationContract.View> viewProvider;
    private final Provider<StoreHolder> storeHolderProvider;

    public ClassificationPresenter_Factory(Provider<ClassificationService> serviceProvider, Provider<ClassificationContract.View> viewProvider, Provider<StoreHolder> storeHolderProvider) {
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public ClassificationPresenter get() {
        // Each get makes a new presenter, reading the service, view and store holder providers in
        // constructor order. Whether those dependencies are shared depends on the providers.
        return new ClassificationPresenter(this.serviceProvider.get(), this.viewProvider.get(), this.storeHolderProvider.get());
    }

    public static Factory<ClassificationPresenter> create(Provider<ClassificationService> serviceProvider, Provider<ClassificationContract.View> viewProvider, Provider<StoreHolder> storeHolderProvider) {
        return new ClassificationPresenter_Factory(serviceProvider, viewProvider, storeHolderProvider);
    }
}
