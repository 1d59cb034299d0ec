/*
 * Dagger module that supplies LoginContract.View by returning the view passed to its constructor
 * whenever one is injected.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {

    LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View mView) {
        this.mView = mView;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return mView;
    }
}
