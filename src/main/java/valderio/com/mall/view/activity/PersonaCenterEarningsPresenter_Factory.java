/*
 * Dagger factory that builds presenters from three providers. Each get call constructs a new
 * presenter, pulling the service, view and store holder from their providers at that moment.
 * Whether instances are shared therefore depends on the scoping those providers apply.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.PersonaCenterEarningsService;
import valderio.com.mall.holder.StoreHolder;

public final class PersonaCenterEarningsPresenter_Factory implements Factory<PersonaCenterEarningsPresenter> {
    private final Provider<PersonaCenterEarningsService> serviceProvider;
    private final Provider<PersonaCenterEarningsContract.View> personaCenterEarningsViewProvider;
    private final Provider<StoreHolder> storeHolderProvider;

    public PersonaCenterEarningsPresenter_Factory(Provider<PersonaCenterEarningsService> serviceProvider,
                                                  Provider<PersonaCenterEarningsContract.View> personaCenterEarningsViewProvider,
                                                  Provider<StoreHolder> storeHolderProvider) {
        // The fields are assigned in a different order from the parameters, which has no effect,
        // because each provider is stored under its own field.
        this.personaCenterEarningsViewProvider = personaCenterEarningsViewProvider;
        this.serviceProvider = serviceProvider;
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public PersonaCenterEarningsPresenter get() {
        // The argument order here must match the presenter constructor: service, view, store
        // holder.
        return new PersonaCenterEarningsPresenter(
                serviceProvider.get(),
                personaCenterEarningsViewProvider.get(), storeHolderProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers; its second argument supplies the
     * view.
     */
    public static Factory<PersonaCenterEarningsPresenter> create(Provider<PersonaCenterEarningsService> serviceProvider, Provider<PersonaCenterEarningsContract.View> presenterViewProvider, Provider<StoreHolder> storeHolderProvider) {
        return new PersonaCenterEarningsPresenter_Factory(serviceProvider, presenterViewProvider, storeHolderProvider);
    }
}
