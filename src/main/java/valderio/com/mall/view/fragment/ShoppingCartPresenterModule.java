/*
 * Supplies the fragment given to the constructor as the ShoppingCartContract.View, so the injected
 * presenter calls back into that same fragment.
 */
package valderio.com.mall.view.fragment;

import dagger.Module;
import dagger.Provides;

/**
 * 功能：购物车
 */
@Module
public class ShoppingCartPresenterModule {
    ShoppingCartContract.View mView;

    public ShoppingCartPresenterModule(ShoppingCartContract.View mView) {
        this.mView = mView;
    }

    @Provides
    ShoppingCartContract.View provideShoppingCartContractView() {
        return mView;
    }

}
