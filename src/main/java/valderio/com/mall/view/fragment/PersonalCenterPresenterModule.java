/*
 * Supplies the fragment passed to its constructor as the PersonalCenterContract.View that the
 * presenter's constructor receives.
 */
package valderio.com.mall.view.fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalCenterPresenterModule {

    PersonalCenterContract.View mView;

    public PersonalCenterPresenterModule(PersonalCenterContract.View mView){
        this.mView = mView;
    }

    @Provides
    PersonalCenterContract.View providePersonalCenterContractView(){
        return this.mView;
    }
}
