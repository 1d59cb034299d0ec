/*
 * Dagger module that provides the ChangeNickContract.View passed to its constructor, which
 * ChangeNickActivity supplies as itself.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeNickPresenterModule {

    ChangeNickContract.View mView;

    public ChangeNickPresenterModule(ChangeNickContract.View view) {
        mView = view;
    }

    @Provides
    ChangeNickContract.View provideChangeNickContractView() {
        return mView;
    }
}
