/*
 * Checks account registration. The register screen is reached from account-login mode (type 2) of
 * the binding screen, fill sets all five fields, and submitExpecting presses submit and waits for
 * a given toast. A valid form must create the account, sign in and open the main screen. Each
 * invalid form must stop at its own message, and an account that already exists must be refused.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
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

public class RegisterActivityTest extends ShopTest {

    private static void fill(RegisterActivity screen, String phone, String password, String confirm, String nick, String recode) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        ((EditText) screen.findViewById(R.id.et_nickname)).setText(nick);
        ((EditText) screen.findViewById(R.id.et_reecode)).setText(recode);
    }

    private static void submitExpecting(RegisterActivity screen, String toast) {
        // Clearing recorded toasts first means the wait can only match a toast from this
        // submission, not one with the same text left from an earlier step.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_go).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerCreatesTheAccountAndSignsIn() {
        WxBindingPhoneActivity accountLogin = start(WxBindingPhoneActivity.class, new Intent().putExtra("type", 2));
        accountLogin.findViewById(R.id.bt_go1).performClick();
        // The register screen is started with the exact intent the account-login button queued.
        RegisterActivity screen = start(RegisterActivity.class, shadowOf(accountLogin).getNextStartedActivity());
        fill(screen, "13900000005", "secret6", "secret6", "小红", "DEMO01");
        submitExpecting(screen, "注册成功");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(BaseAppContext.getAppComponent().getStoreHolder().isIsLogin());
        // The new account is taken to be the last user in the store.
        JSONObject user = server.store().users.get(server.store().users.size() - 1);
        assertEquals("13900000005", user.getString("username"));
        assertEquals("secret6", user.getString("password"));
        assertEquals("小红", user.getString("realname"));
        // Invite code DEMO01 is expected to resolve to referrer uid 1.
        assertEquals("1", user.getString("referrer"));
    }

    @Test
    public void registerChecksFieldsAndTheServerRefusesMismatchOrTakenAccount() {
        RegisterActivity screen = start(RegisterActivity.class, new Intent());
        submitExpecting(screen, "请填写账号");
        // " 12345 " is seven characters, yet the test expects it to fail the six-or-more password
        // rule, so the surrounding spaces must not count.
        fill(screen, "13900000005", " 12345 ", "", "", "");
        submitExpecting(screen, "请填写6位数以上密码");
        fill(screen, "13900000005", "123456", "", "", "");
        // With the confirmation empty, the re-enter prompt must appear before the nickname is
        // checked; these steps follow the order in which the fields are checked.
        submitExpecting(screen, "再次输入密码");
        fill(screen, "13900000005", "123456", "123456", "", "");
        submitExpecting(screen, "请填写昵称");
        // With every field filled but the confirmation different, the submission must stop at the
        // mismatch message.
        fill(screen, "13900000005", "123456", "1234567", "小红", "");
        submitExpecting(screen, "两次输入的密码不一致");
        // 13800000000 is an account already in the store, so the registration must be refused as
        // taken.
        fill(screen, "13800000000", "123456", "123456", "小红", "");
        submitExpecting(screen, "该账号已注册");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No failed attempt may start a screen or leave the app signed in.
        assertFalse(BaseAppContext.getAppComponent().getStoreHolder().isIsLogin());
    }
}
