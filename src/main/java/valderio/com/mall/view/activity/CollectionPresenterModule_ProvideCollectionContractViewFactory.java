/*
 * Wraps CollectionPresenterModule's view method in a Factory so the view can be supplied through a
 * provider.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionPresenterModule_ProvideCollectionContractViewFactory implements Factory<CollectionContract.View> {
    private final CollectionPresenterModule module;

    public CollectionPresenterModule_ProvideCollectionContractViewFactory(CollectionPresenterModule module) {
        this.module = module;
    }

    @Override
    public CollectionContract.View get() {
        // Calls the module on every get. If the module returns null, checkNotNull throws
        // NullPointerException with this message, so a module built with a null view fails here.
        return Preconditions.checkNotNull(module.provideCollectionContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CollectionContract.View> create(CollectionPresenterModule module) {
        return new CollectionPresenterModule_ProvideCollectionContractViewFactory(module);
    }
}
