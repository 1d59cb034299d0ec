/*
 * Dagger module that keeps the view passed to its constructor and provides it wherever the
 * contract view is needed.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonaCenterEarningsPresenterModule {
    PersonaCenterEarningsContract.View mView;

    public PersonaCenterEarningsPresenterModule(PersonaCenterEarningsContract.View view) {
        mView = view;
    }

    @Provides
    PersonaCenterEarningsContract.View providePersonaCenterEarningsContractView() {
        return mView;
    }
}
