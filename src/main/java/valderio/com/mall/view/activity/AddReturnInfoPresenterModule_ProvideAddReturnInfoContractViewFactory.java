/*
 * Gives Dagger the view held by AddReturnInfoPresenterModule. A null from the module throws a
 * NullPointerException with a message instead of being injected.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddReturnInfoPresenterModule_ProvideAddReturnInfoContractViewFactory implements Factory<AddReturnInfoContract.View> {
    private final AddReturnInfoPresenterModule module;

    public AddReturnInfoPresenterModule_ProvideAddReturnInfoContractViewFactory(AddReturnInfoPresenterModule module) {
        this.module = module;
    }

    @Override
    public AddReturnInfoContract.View get() {
        // Nothing is cached here, so each call reads the module's field again.
        return Preconditions.checkNotNull(module.provideAddReturnInfoContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddReturnInfoContract.View> create(AddReturnInfoPresenterModule module) {
        return new AddReturnInfoPresenterModule_ProvideAddReturnInfoContractViewFactory(module);
    }
}
