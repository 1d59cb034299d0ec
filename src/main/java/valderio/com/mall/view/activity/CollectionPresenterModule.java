/*
 * Holds the view given at construction and hands that same object to the injection graph whenever
 * a view is requested.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class CollectionPresenterModule {

    CollectionContract.View mView;

    public CollectionPresenterModule(CollectionContract.View mView) {
        this.mView = mView;
    }

    @Provides
    CollectionContract.View provideCollectionContractView() {
        return mView;
    }
}
