/*
 * Dagger module that holds the View passed in by SettlementActivity and provides it, so the
 * injected SettlementPresenter receives the activity as its view.
 */
package valderio.com.mall.view.activity;

import dagger.Provides;

@dagger.Module
public class SettlementPresenterModule {
    SettlementContract.View mView;

    public SettlementPresenterModule(SettlementContract.View mView) {
        this.mView = mView;
    }

    @Provides
    SettlementContract.View provideSettlementContractView(){
        return mView;
    }
}
