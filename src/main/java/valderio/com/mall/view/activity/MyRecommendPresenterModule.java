/*
 * Dagger module that supplies the recommend view, given at construction, wherever
 * MyRecommendContract.View is needed, such as MyRecommendPresenter's constructor.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyRecommendPresenterModule {

    MyRecommendContract.View mView;

    public MyRecommendPresenterModule(MyRecommendContract.View mView){
        this.mView = mView;
    }


    @Provides
    MyRecommendContract.View provideMyRecommendContractView(){

        return mView;

    }

}
