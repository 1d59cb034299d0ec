/*
 * Receives WeChat's reply to a login request through the shared API object, posts a granted code
 * on the default EventBus, and then closes itself.
 */
package xihai.com.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.entity.LoginEvent;

/**
 * WeChat opens this activity with the answer to a SendAuth request; a granted auth code goes to
 * the app as a LoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses WeChat's extras and calls back onReq or onResp on this activity.
        BaseAppContext.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when an instance already
        // running is reused.
        setIntent(intent);
        BaseAppContext.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused login, and any response of another type, posts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new LoginEvent(((SendAuth.Resp) resp).code));
        }
        // The activity closes after every response, whether or not it posted anything.
        finish();
    }
}
