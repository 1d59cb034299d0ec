/*
 * Dagger module that keeps the view passed at construction, the AddReturnInfoActivity, and hands
 * it out as AddReturnInfoContract.View.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module public class AddReturnInfoPresenterModule {

  AddReturnInfoContract.View mView;

  public AddReturnInfoPresenterModule(AddReturnInfoContract.View view) {
    mView = view;
  }

  @Provides AddReturnInfoContract.View provideAddReturnInfoContractView() {
    return mView;
  }
}
