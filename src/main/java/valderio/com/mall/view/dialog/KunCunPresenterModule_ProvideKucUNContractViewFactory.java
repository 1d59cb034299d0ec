/*
 * Adapts KunCunPresenterModule into a provider of the view. Each get calls the module's provide
 * method and throws NullPointerException with a message if it returns null, which happens when the
 * module was built with a null view.
 */
package valderio.com.mall.view.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KunCunPresenterModule_ProvideKucUNContractViewFactory implements Factory<KucUNContract.View> {
    private final KunCunPresenterModule module;

    public KunCunPresenterModule_ProvideKucUNContractViewFactory(KunCunPresenterModule module) {
        this.module = module;
    }

    @Override
    public KucUNContract.View get() {
        return Preconditions.checkNotNull(
                module.provideKucUNContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KucUNContract.View> create(KunCunPresenterModule module) {
        return new KunCunPresenterModule_ProvideKucUNContractViewFactory(module);
    }
}
