/*
 * Dagger module that hands the activity given to its constructor out as AddAddressContract.View,
 * so AddAddressPresenter's constructor can receive it.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAddressPresenterModule {

    AddAddressContract.View mView;

    public AddAddressPresenterModule(AddAddressContract.View view) {
        mView = view;
    }

    @Provides
    AddAddressContract.View provideAddAddressContractView() {
        return mView;
    }

}
