/*
 * Drives the login screen through WeChat sign-in, its failure cases and the user-agreement links,
 * under Robolectric against the fixture server that ShopTest exposes as server. startLogin builds
 * each LoginActivity and keeps its controller in logins, so destroyLogins can tear it down after
 * the test. answerFromWechat stands in for the WeChat app by launching WXEntryActivity with an
 * auth response, and nextStarted waits for the screen the app opens in reply. Results are checked
 * in the UI (started intents, toasts) and in server.store(), so the expected ids, names and codes
 * come from that store's data.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.entity.LoginEvent;
import xihai.com.mall.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ShopTest {
    /**
     * Holds every controller startLogin creates. JUnit builds a fresh test instance per test
     * method, so no controller is carried from one test to the next.
     */
    private final List<ActivityController<LoginActivity>> logins = new ArrayList<>();

    /** Login screens stay registered with EventBus (a static) until destroyed. */
    @After
    public void destroyLogins() {
        // Walks each screen's lifecycle down to destroy so it leaves EventBus; a screen left
        // registered would still receive LoginEvents posted by later tests.
        for (ActivityController<LoginActivity> c : logins) c.pause().stop().destroy();
    }

    private LoginActivity startLogin() {
        // setup() runs create, start and resume, so the returned screen is already showing and its
        // buttons can be clicked.
        logins.add(Robolectric.buildActivity(LoginActivity.class).setup());
        return logins.get(logins.size() - 1).get();
    }

    /** Plays WeChat: opens WXEntryActivity with an auth answer that the SDK's handleIntent accepts. */
    private static void answerFromWechat(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "wechat_login";
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras first, so the routing keys added below
        // end up in the same bundle.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        extras.putString(ConstantsAPI.CONTENT, content);
        extras.putInt(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        extras.putString(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        // The checksum is built from the same content string, SDK version and package name that
        // are put in the extras above; keep all of them in step when changing one.
        extras.putByteArray(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Setting up the entry activity delivers the bundle as if WeChat had answered; this
        // controller is not added to logins.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
    }

    private static Intent nextStarted(android.app.Activity from) {
        // Polls until the screen has queued a start, because the navigation can follow
        // asynchronous work; getNextStartedActivity then consumes that start, so the next call
        // sees the one after it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private JSONObject wechatUser(String code) {
        // Finds the store user whose wx field equals the code WeChat returned, or null when the
        // server never created one, as for the denied answer.
        return server.store().users.stream().filter(u -> code.equals(u.getString("wx"))).findFirst().orElse(null);
    }

    @Test
    public void wechatNewUserBindsPhoneNameAndInviteCode() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm is what lets the WeChat button send the
        // request instead of showing the not-installed toast checked in the next test.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        LoginActivity login = startLogin();
        login.findViewById(R.id.btn_wx_login).performClick();
        // The first start after the click must be the request to WeChat, and it must carry a
        // SendAuth request with the snsapi_userinfo scope.
        Intent toWechat = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);

        answerFromWechat("wx-new-user", BaseResp.ErrCode.ERR_OK);
        Intent bind = nextStarted(login);
        assertEquals(WxBindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // type 0 selects the binding screen's new-WeChat-user mode; the SMS sign-up uses 1 and
        // account login uses 2.
        assertEquals(0, bind.getIntExtra("type", -1));

        WxBindingPhoneActivity screen = start(WxBindingPhoneActivity.class, bind);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000001");
        screen.findViewById(R.id.bt_getcode).performClick();
        // The SMS code is read back from the store only after the send-success toast, because it
        // does not exist until the server has handled the request.
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.store().lastSmsCode("13900000001"));
        ((EditText) screen.findViewById(R.id.et_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_reecode)).setText("DEMO01");
        // Submitting binds phone, name and invite code; the test expects invite code DEMO01 to
        // resolve to referrer uid 1.
        screen.findViewById(R.id.bt_go).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = wechatUser("wx-new-user");
        assertEquals("13900000001", user.getString("mobile"));
        assertEquals("王五", user.getString("realname"));
        assertEquals("1", user.getString("referrer"));
    }

    @Test
    public void wechatMissingDeniedUnboundAndKnownAccounts() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.btn_wx_login).performClick();
        // No package is installed in this test, so the click only shows the install-WeChat toast
        // and starts nothing.
        assertEquals("您尚未安装微信,请安装微信后重试!", ShadowToast.getTextOfLatestToast());
        answerFromWechat("wx-denied", BaseResp.ErrCode.ERR_AUTH_DENIED);
        // settle lets queued work finish, so the null checks below also catch anything started
        // late; a denied answer must neither navigate nor create a user.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(wechatUser("wx-denied"));

        // a WeChat account that has not bound a phone yet: new user first, 45000 when it comes back
        for (int i = 0; i < 2; i++) {
            answerFromWechat("wx-unbound", BaseResp.ErrCode.ERR_OK);
            // nextStarted consumes each start, so the second pass checks a fresh intent and not
            // the first one again.
            assertEquals(0, nextStarted(login).getIntExtra("type", -1));
        }

        // wx-demo-code is expected to match a user who already has a phone, so the screen finishes
        // with ON_WX_LOGIN_RESULT instead of opening the binding screen.
        answerFromWechat("wx-demo-code", BaseResp.ErrCode.ERR_OK);
        waitUntil(login::isFinishing);
        assertEquals(LoginActivity.ON_WX_LOGIN_RESULT, shadowOf(login).getResultCode());
        // The token saved in the app's store holder must map to uid 1 in the server's sessions,
        // showing that the login produced a real session.
        assertEquals("1", server.store().sessions.get(BaseAppContext.getAppComponent().getStoreHolder().getToken()));
    }

    @Test
    public void aLoginAnswerAfterTheScreenClosedIsDropped() {
        // Built directly rather than through startLogin because the test destroys it itself;
        // adding it to logins would make the @After hook destroy it a second time.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // WeChat's answer reaches the screen, which then closes before the server has answered
        EventBus.getDefault().post(new LoginEvent("wx-demo-code"));
        // Destroying before settle means the server's reply can only arrive after the screen is
        // gone.
        controller.pause().stop().destroy();
        settle();
        // A reply handled after destroy would finish the screen, so isFinishing staying false
        // shows that the late answer was dropped.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void agreementLinksOpenTheBundledUserAgreement() throws Exception {
        // All four screens below are expected to open this same bundled asset page.
        String url = "file:///android_asset/userAgreement.html";
        LoginActivity login = startLogin();
        login.findViewById(R.id.tv_confirm_user_agreement).performClick();
        // The agreement click starts the web screen at once, so the intent is read here without
        // waiting.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(url, web.getStringExtra("url"));
        WebActivity page = start(WebActivity.class, web);
        // WebActivity must load exactly the url extra into its full-screen WebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.fullWebView)).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("userAgreement.html")) {
            // Reads the whole asset with the \A delimiter and requires the agreement title text,
            // so a missing or wrong asset fails here.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }

        MobileLoginActivity mobile = start(MobileLoginActivity.class, new Intent());
        mobile.findViewById(R.id.tv_confirm_user_agreement).performClick();
        assertEquals(url, shadowOf(mobile).getNextStartedActivity().getStringExtra("url"));
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        register.findViewById(R.id.tv_tips).performClick();
        assertEquals(url, shadowOf(register).getNextStartedActivity().getStringExtra("url"));
        // type 2 is the account-login mode of the binding screen; its tv_tips link must open the
        // agreement too.
        WxBindingPhoneActivity binding = start(WxBindingPhoneActivity.class, new Intent().putExtra("type", 2));
        binding.findViewById(R.id.tv_tips).performClick();
        assertEquals(url, shadowOf(binding).getNextStartedActivity().getStringExtra("url"));
    }
}
