/*
 * Covers phone login by SMS code. MobileLoginActivity sends the code, GetMobileCodeActivity takes
 * it in six one-character boxes, and a new user then adds name and invite code on
 * WxBindingPhoneActivity in mode 1. nextStarted and typeCode are package-visible so other tests
 * here can reuse them, and the expected code is read from server.store() after the send succeeds.
 * A second test checks the client's length rule against the server's own number check.
 */
package valderio.com.mall.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MobileLoginActivityTest extends ShopTest {

    /**
     * Waits until the screen has queued an activity start, then consumes it; RegisterActivityTest
     * imports this helper.
     */
    static Intent nextStarted(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clears the six boxes of the screen's CodeInputView, then types the code into them. */
    static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.edt_first_input, R.id.edt_second_input, R.id.edt_third_input,
                R.id.edt_four_input, R.id.edt_five_input, R.id.edt_six};
        // Emptying every box first means no digit from an earlier attempt is left behind.
        for (int box : boxes) ((EditText) screen.findViewById(box)).setText("");
        // Needs a code of at least six characters, since a shorter one makes substring throw
        // StringIndexOutOfBoundsException; for example "123456" puts "1" in the first box and "6"
        // in edt_six.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void smsLoginOfNewUserCompletesNameAndInviteCode() {
        MobileLoginActivity screen = start(MobileLoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.edt_mobile_input)).setText("13900000007");
        // The click must send the code and then open the code screen with the mobile number as an
        // extra.
        screen.findViewById(R.id.view_mobile_code_v).performClick();
        Intent codePage = nextStarted(screen);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000007", codePage.getStringExtra("mobile"));

        GetMobileCodeActivity codeScreen = start(GetMobileCodeActivity.class, codePage);
        // No button is pressed after typing; filling the boxes alone is expected to submit the
        // code and start the next screen.
        typeCode(codeScreen, server.store().lastSmsCode("13900000007"));
        Intent info = nextStarted(codeScreen);
        assertEquals(WxBindingPhoneActivity.class.getName(), info.getComponent().getClassName());
        // type 1 is the info-completion mode for a new SMS user.
        assertEquals(1, info.getIntExtra("type", -1));

        WxBindingPhoneActivity infoScreen = start(WxBindingPhoneActivity.class, info);
        ((EditText) infoScreen.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) infoScreen.findViewById(R.id.et_reecode)).setText("lilei2");
        // Invite code lilei2 is expected to resolve to referrer uid 2.
        infoScreen.findViewById(R.id.bt_go).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(infoScreen).getComponent().getClassName());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Finds the user by mobile; get() fails the test if the server created no such user.
        JSONObject user = server.store().users.stream().filter(u -> "13900000007".equals(u.getString("mobile"))).findFirst().get();
        assertEquals("赵六", user.getString("realname"));
        assertEquals("2", user.getString("referrer"));
    }

    @Test
    public void mobileNumberMustBeElevenDigits() {
        MobileLoginActivity screen = start(MobileLoginActivity.class, new Intent());
        EditText mobile = screen.findViewById(R.id.edt_mobile_input);
        // The empty string and a ten-digit number both fail the client-side length check with the
        // same toast.
        for (String number : new String[]{"", "1380000000"}) {
            mobile.setText(number);
            screen.findViewById(R.id.view_mobile_code_v).performClick();
            assertEquals("请输入11手机号码", ShadowToast.getTextOfLatestToast());
            settle(); // clicks closer than 500 ms apart are dropped
        }
        // eleven characters pass the screen's length check; the server refuses what is not a number
        mobile.setText("1380000000a");
        screen.findViewById(R.id.view_mobile_code_v).performClick();
        // The server's message differs from the client's only by the 位 character, which is how the
        // test tells the two checks apart.
        waitUntil(() -> "请输入11位手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // None of the three attempts may leave an SMS code in the store.
        assertEquals(0, server.store().smsCodes.size());
    }
}
