/*
 * Dagger module that holds the view passed to its constructor and provides it, which is how
 * OrderDetailPresenter gets its activity.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailPresenterModule {
    OrderDetailContract.View mView;

    public OrderDetailPresenterModule(OrderDetailContract.View mView) {
        this.mView = mView;
    }

    @Provides
    OrderDetailContract.View provideOrderDetailContractView() {
        return mView;
    }
}
