/*
 * Receives WeChat's payment outcome through the shared API object, posts its code on the default
 * EventBus, and then closes itself.
 */
package xihai.com.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.entity.PayResultEvent;

/**
 * WeChat opens this activity with the outcome of a PayReq; the response code goes to the app
 * as a PayResultEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppContext.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reused instances get the new intent too, so a second payment's answer is not lost.
        BaseAppContext.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other command types are ignored; every pay outcome, success or failure, is
        // posted, and the receiver decides from the code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The numeric errCode travels as text, so success arrives as the string form of
            // ERR_OK.
            EventBus.getDefault().post(new PayResultEvent(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
