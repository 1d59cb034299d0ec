/*
 * Supplies Dagger with the view instance handed in at construction, so the presenter receives the
 * screen that built this module.
 */
package valderio.com.mall.view.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class WxBindPhoneModule {
    WxBindPhoneContract.View mView;

    public WxBindPhoneModule(WxBindPhoneContract.View mView) {
        this.mView = mView;
    }
    @Provides
    WxBindPhoneContract.View provideWxBindPhoneContractView(){
        return mView;
    }
}
