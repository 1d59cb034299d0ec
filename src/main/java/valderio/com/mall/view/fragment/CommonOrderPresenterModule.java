/*
 * Dagger module that keeps the view passed to its constructor and provides it to the component as
 * CommonOrderContract.View.
 */
package valderio.com.mall.view.fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CommonOrderPresenterModule {

    CommonOrderContract.View mView;

    public CommonOrderPresenterModule(CommonOrderContract.View mView) {
        this.mView = mView;
    }

    @Provides
    CommonOrderContract.View provideCommonOrderContractView() {
        return mView;
    }
}
