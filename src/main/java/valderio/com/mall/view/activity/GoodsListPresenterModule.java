/*
 * Dagger module that keeps the activity passed to its constructor and provides it as
 * GoodsListContract.View for GoodsListPresenter's constructor.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodsListPresenterModule {

    GoodsListContract.View mView;

    public GoodsListPresenterModule(GoodsListContract.View mView) {
        this.mView = mView;
    }

    @Provides
    GoodsListContract.View provideGoodsListContractView(){
        return mView;
    }
}
