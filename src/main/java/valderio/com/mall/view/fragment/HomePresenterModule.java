/*
 * Dagger module supplying HomeContract.View: provideHomeContractView returns the view given to the
 * constructor.
 */
package valderio.com.mall.view.fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class HomePresenterModule {

    HomeContract.View mView;

    public HomePresenterModule(HomeContract.View view) {
        mView = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return mView;
    }
}
