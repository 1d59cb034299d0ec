/*
 * Gives the graph the view passed at construction, so the presenter receives the same activity
 * instance that built the module.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class GetMobileCodePresenterModule {
    GetMobileCodeContract.View mView;

    public GetMobileCodePresenterModule(GetMobileCodeContract.View mView) {
        this.mView = mView;
    }

    @Provides
    GetMobileCodeContract.View provideGetMobileCodeContractView() {
        return mView;
    }
}
