/*
 * Dagger factory that asks the module for the contract view on each get call. If the module
 * returns null, checkNotNull throws with the message below instead of handing null to the
 * presenter. create only wraps the module in a new factory.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonaCenterEarningsPresenterModule_ProvidePersonaCenterEarningsContractViewFactory implements Factory<PersonaCenterEarningsContract.View> {
    private final PersonaCenterEarningsPresenterModule module;

    public PersonaCenterEarningsPresenterModule_ProvidePersonaCenterEarningsContractViewFactory(PersonaCenterEarningsPresenterModule module) {
        this.module = module;
    }

    @Override
    public PersonaCenterEarningsContract.View get() {
        return Preconditions.checkNotNull(
                module.providePersonaCenterEarningsContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersonaCenterEarningsContract.View> create(PersonaCenterEarningsPresenterModule module) {
        return new PersonaCenterEarningsPresenterModule_ProvidePersonaCenterEarningsContractViewFactory(module);
    }
}
