/*
 * Dagger module that hands the login view, supplied when the module is constructed, to whatever
 * needs a MobileLoginContract.View, such as MobileLoginPresenter's constructor.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class MobileLoginPresenterModule {

    MobileLoginContract.View mView;

    public MobileLoginPresenterModule(MobileLoginContract.View mView) {
        this.mView = mView;
    }

    @Provides
    MobileLoginContract.View provideMobileLoginContractView() {
        return mView;
    }


}
