/*
 * Dagger module that provides the view passed to its constructor wherever BindMobileContract.View
 * is needed, such as for BindMobilePresenter.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class BindMobilePresenterModule {

    BindMobileContract.View mView;

    public BindMobilePresenterModule(BindMobileContract.View view) {
        mView = view;
    }

    @Provides
    BindMobileContract.View provideBindMobileContractView() {
        return mView;
    }
}
