/*
 * Dagger module that holds the view given to its constructor and provides it wherever
 * GoodsDetailContract.View is injected.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodsDetailPresenterModule {

    GoodsDetailContract.View mView;

    public GoodsDetailPresenterModule(GoodsDetailContract.View mView) {
        this.mView = mView;
    }

    @Provides
    GoodsDetailContract.View provideGoodsDetailContractView(){
        return mView;
    }
}
