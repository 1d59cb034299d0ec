/*
 * Supplies the fragment's view to the injection graph so MallPresenter's constructor can receive
 * it.
 */
package valderio.com.mall.view.fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MallPresenterModule {

    MallContract.View mView;

    public MallPresenterModule(MallContract.View view) {
        mView = view;
    }

    @Provides
    MallContract.View provideMallContractView(){
        return mView;
    }
}
