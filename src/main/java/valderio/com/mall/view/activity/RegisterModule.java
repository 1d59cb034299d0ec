/*
 * Keeps the register screen's view from construction and returns that same instance each time the
 * graph asks for one.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    RegisterContract.View mView;

    public RegisterModule(RegisterContract.View mView) {
        this.mView = mView;
    }

    @Provides
    RegisterContract.View provideRegisterContractView() {
        return mView;
    }
}
