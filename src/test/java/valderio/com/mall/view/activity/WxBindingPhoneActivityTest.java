/*
 * Tests the form screen, which serves three modes chosen by its 'type' extra. Type 2 is account
 * and password login, 0 binds a phone with SMS code, name and invite code, and 1 asks a new SMS
 * user for a name and invite code. Each check fills fields and submits through submitExpecting(),
 * which waits for the toast that answers the tap. nextStarted is shared with
 * MobileLoginActivityTest.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valderio.com.mall.view.activity.MobileLoginActivityTest.nextStarted;

public class WxBindingPhoneActivityTest extends ShopTest {

    private static WxBindingPhoneActivity open(int type) {
        return start(WxBindingPhoneActivity.class, new Intent().putExtra("type", type));
    }

    private static void fill(WxBindingPhoneActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the submit button and waits for the toast that answers it. */
    private static void submitExpecting(WxBindingPhoneActivity screen, String toast) {
        // Without the reset, a toast with the same text left from an earlier step would end the
        // wait at once.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_go).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountAndPasswordLoginSignsIn() {
        // The screen is reached the way the login screen opens it, so the intent carries whatever
        // type LoginActivity sets for account login.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.btn_acount_login).performClick();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        login.pause().stop().destroy(); // leaves EventBus, which outlives the test
        WxBindingPhoneActivity screen = start(WxBindingPhoneActivity.class, intent);
        assertEquals("账号密码登录", ((TextView) screen.findViewById(R.id.tv_text)).getText().toString());
        fill(screen, R.id.et_phone, "13800000000");
        fill(screen, R.id.et_name, "123456");
        // Demo account 13800000000 with password 123456 signs in and opens MainActivity.
        submitExpecting(screen, "登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(BaseAppContext.getAppComponent().getStoreHolder().isIsLogin());
    }

    @Test
    public void accountLoginNeedsBothFieldsAndTheRightPassword() {
        // No logIn() here, and the failed attempts must leave the login flag false.
        WxBindingPhoneActivity screen = open(2);
        // Fields are checked in order, account then password, and each empty field stops the
        // submit with its own toast.
        submitExpecting(screen, "请填写账号");
        fill(screen, R.id.et_phone, "13800000000");
        submitExpecting(screen, "请填写密码");
        fill(screen, R.id.et_name, "654321");
        submitExpecting(screen, "账号或密码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(BaseAppContext.getAppComponent().getStoreHolder().isIsLogin());
    }

    @Test
    public void bindingChecksPhoneCodeNameAndInviteCode() {
        logIn();
        WxBindingPhoneActivity bind = open(0);
        // A 10-digit phone fails the 11-digit check, both for the code button, which then sends no
        // SMS, and for submit.
        fill(bind, R.id.et_phone, "1390000000");
        bind.findViewById(R.id.bt_getcode).performClick();
        assertEquals("请填写11位手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().smsCodes.size());
        submitExpecting(bind, "请填写11位手机号码");
        fill(bind, R.id.et_phone, "13900000003");
        submitExpecting(bind, "请填写短信验证码");
        fill(bind, R.id.et_code, "000000");
        submitExpecting(bind, "请填写姓名");
        fill(bind, R.id.et_name, "王五");
        submitExpecting(bind, "请填写邀请码");
        fill(bind, R.id.et_reecode, "DEMO01");
        // All fields are filled, but no code was ever requested for this number, so 000000 is
        // refused.
        submitExpecting(bind, "验证码错误");

        // type 1 (a new SMS user): name and invite code, which must belong to someone
        WxBindingPhoneActivity info = open(1);
        submitExpecting(info, "请填写姓名");
        fill(info, R.id.et_name, "王五");
        submitExpecting(info, "请填写邀请码");
        // An invite code that no user holds is refused by the server.
        fill(info, R.id.et_reecode, "NOSUCH");
        submitExpecting(info, "邀请码不存在");
        assertNull(shadowOf(info).getNextStartedActivity());
        // User 1's phone is unchanged, so neither failed form bound a number.
        assertEquals("13800000000", server.store().user("1").getString("mobile"));
    }
}
