/*
 * A Dagger module that keeps the view passed to its constructor and provides it as
 * SelectAddressContract.View. This is how the presenter receives the activity.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectAddressPresenterModule {
    SelectAddressContract.View mView;

    public SelectAddressPresenterModule(SelectAddressContract.View mView) {
        this.mView = mView;
    }

    @Provides
    SelectAddressContract.View provideSelectAddressContractView(){
        return mView;
    }
}
