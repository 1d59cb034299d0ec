/*
 * Hands the view stored in AddAddressPresenterModule to Dagger. It wraps the module call so that a
 * null result fails at once with a NullPointerException instead of reaching the presenter.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAddressPresenterModule_ProvideAddAddressContractViewFactory implements Factory<AddAddressContract.View> {
    private final AddAddressPresenterModule module;

    public AddAddressPresenterModule_ProvideAddAddressContractViewFactory(AddAddressPresenterModule module) {
        this.module = module;
    }

    @Override
    public AddAddressContract.View get() {
        // Nothing is cached here, so each get call asks the module again.
        return Preconditions.checkNotNull(module.provideAddAddressContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddAddressContract.View> create(AddAddressPresenterModule module) {
        return new AddAddressPresenterModule_ProvideAddAddressContractViewFactory(module);
    }
}
