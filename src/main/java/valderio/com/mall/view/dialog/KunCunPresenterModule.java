/*
 * Holds the view passed at construction and supplies it wherever the graph needs a
 * KucUNContract.View.
 */
package valderio.com.mall.view.dialog;

import dagger.Module;
import dagger.Provides;

@Module
public class KunCunPresenterModule {
    KucUNContract.View mView;

    public KunCunPresenterModule(KucUNContract.View mView) {
        this.mView = mView;
    }

    @Provides
    KucUNContract.View provideKucUNContractView() {
        return mView;
    }
}
