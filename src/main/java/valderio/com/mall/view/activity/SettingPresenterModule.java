/*
 * Hands the activity passed to its constructor to Dagger as the SettingContract.View that the
 * presenter needs.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingPresenterModule {
    SettingContract.View mView;
    public SettingPresenterModule(SettingContract.View view) {
        mView=view;
    }

    @Provides
    SettingContract.View provideSettingContractView() {
        return mView;
    }
}
