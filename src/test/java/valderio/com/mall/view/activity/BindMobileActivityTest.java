/*
 * Tests the phone-binding screen. Getting a code starts a sixty-second countdown on the button,
 * and the code the test server recorded for the number is then submitted to bind it to user 1.
 * Empty or wrong input is refused with toasts, and the stored mobile keeps 13800000000. The
 * countdown is stepped on Robolectric's paused main looper with idle and idleFor. loaded waits for
 * the request dialog to be dismissed before toasts are read.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindMobileActivityTest extends ShopTest {

    /**
     * Needs a dialog to have been shown already, since the latest dialog is read without a null
     * check.
     */
    private static void loaded() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getsTheCodeWithItsCountdownAndBindsTheNewNumber() {
        logIn();
        BindMobileActivity activity = start(BindMobileActivity.class, new Intent());
        Button getCode = activity.findViewById(R.id.btn_get_mobile_code);
        ((EditText) activity.findViewById(R.id.edt_phone_input)).setText("13800000099");
        // Every text the button takes is recorded, because one idle may run several ticks and only
        // the last text would stay on the button.
        List<String> shown = new ArrayList<>();
        getCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
            @Override public void afterTextChanged(Editable s) {}
        });
        getCode.performClick();
        // Rx times each next tick by the real clock, less the real time gone by since the start,
        // so a slow run may show two ticks in one idle: each text shown is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The button is disabled once the countdown starts, so no second request can be made
        // meanwhile.
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first two recorded texts are compared, 60s at the start and 59s a second later;
        // any later entries depend on timing.
        assertEquals(Arrays.asList("(60s)后重新获取", "(59s)后重新获取"), shown.subList(0, 2));
        loaded();
        // The success toast is read only after the request dialog has closed.
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // the looper's clock stands still while waiting, so an hour on it lets all ticks pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Once every tick has run, the button reads 重新获取 and is enabled again.
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.edt_confirm_code_input)).setText(server.store().lastSmsCode("13800000099"));
        activity.findViewById(R.id.tv_right_title).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000099", server.store().user("1").getString("mobile"));
    }

    @Test
    public void asksForTheNumberAndTheCodeAndShowsAWrongCode() {
        logIn();
        BindMobileActivity activity = start(BindMobileActivity.class, new Intent());
        activity.findViewById(R.id.btn_get_mobile_code).performClick();
        // With no number entered, getting a code and submitting both stop at the same toast,
        // before any request is made.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_phone_input)).setText("13800000099");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_confirm_code_input)).setText("000000");
        // 000000 is sent as a code the server did not issue, so the screen stays open and user 1
        // keeps the old number.
        activity.findViewById(R.id.tv_right_title).performClick();
        loaded();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("13800000000", server.store().user("1").getString("mobile"));
    }

    @Test
    public void countdownStopsWithTheScreen() {
        // No logIn here, since only the countdown runs and nothing is bound.
        ActivityController<BindMobileActivity> controller = Robolectric.buildActivity(BindMobileActivity.class).setup();
        Button getCode = controller.get().findViewById(R.id.btn_get_mobile_code);
        ((EditText) controller.get().findViewById(R.id.edt_phone_input)).setText("13800000099");
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text read right after destroy is the baseline; any tick still subscribed would
        // change it.
        controller.destroy();
        String shown = getCode.getText().toString();
        // Five seconds of looper time would hold five ticks if the countdown had kept running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, getCode.getText().toString());
    }
}
