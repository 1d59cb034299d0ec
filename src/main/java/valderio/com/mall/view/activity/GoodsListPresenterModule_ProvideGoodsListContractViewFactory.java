/*
 * Dagger factory that supplies GoodsListContract.View by calling the module's provide method on
 * each get.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsListPresenterModule_ProvideGoodsListContractViewFactory
        implements Factory<GoodsListContract.View> {
    private final GoodsListPresenterModule module;

    public GoodsListPresenterModule_ProvideGoodsListContractViewFactory(
            GoodsListPresenterModule module) {

        this.module = module;
    }

    @Override
    public GoodsListContract.View get() {
        // A null from the module, for example when the module was constructed with a null view,
        // fails here with NullPointerException and this message.
        return Preconditions.checkNotNull(
                module.provideGoodsListContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoodsListContract.View> create(GoodsListPresenterModule module) {
        return new GoodsListPresenterModule_ProvideGoodsListContractViewFactory(module);
    }
}
