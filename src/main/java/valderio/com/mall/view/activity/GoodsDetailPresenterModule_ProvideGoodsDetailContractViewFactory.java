/*
 * Dagger factory that supplies GoodsDetailContract.View by calling the module's provide method
 * each time get runs.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsDetailPresenterModule_ProvideGoodsDetailContractViewFactory
        implements Factory<GoodsDetailContract.View> {
    private final GoodsDetailPresenterModule module;

    public GoodsDetailPresenterModule_ProvideGoodsDetailContractViewFactory(
            GoodsDetailPresenterModule module) {
        this.module = module;
    }

    @Override
    public GoodsDetailContract.View get() {
        // checkNotNull throws with this message if the module returns null, because the provide
        // method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideGoodsDetailContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoodsDetailContract.View> create(GoodsDetailPresenterModule module) {
        return new GoodsDetailPresenterModule_ProvideGoodsDetailContractViewFactory(module);
    }
}
