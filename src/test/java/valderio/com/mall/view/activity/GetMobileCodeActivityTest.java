package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.holder.StoreHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valderio.com.mall.view.activity.MobileLoginActivityTest.nextStarted;
import static valderio.com.mall.view.activity.MobileLoginActivityTest.typeCode;

public class GetMobileCodeActivityTest extends ShopTest {

    @Test
    public void resendAfterCountdownWrongCodeRefusedAndNewCodeSignsIn() {
        // the app is already running on 推荐; MainActivity is singleTask, so the sign-in's intent
        // reaches it through onNewIntent
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        GetMobileCodeActivity screen = start(GetMobileCodeActivity.class, new Intent().putExtra("mobile", "13800000000"));
        // the number the code went to stays shown; the countdown runs in the reminder below
        assertEquals("验证码已发送至 +86 13800000000", ((TextView) screen.findViewById(R.id.tv_mobile_tips)).getText().toString());
        TextView tips = screen.findViewById(R.id.tv_code_remind);
        assertTrue(tips.getText().toString().matches("\\(\\d+s\\)后重新获取验证码"));
        assertFalse(tips.isEnabled());
        // the countdown ticks on the main looper; its interval measures the wall clock, so the
        // looper needs more than 60 s to see all ticks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("重新获取", tips.getText().toString());
        assertTrue(tips.isEnabled());

        tips.performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.store().lastSmsCode("13800000000");
        typeCode(screen, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        StoreHolder holder = BaseAppContext.getAppComponent().getStoreHolder();
        assertFalse(holder.isIsLogin());

        typeCode(screen, code);
        Intent main = nextStarted(screen);
        // the token kept is the session the server started for this sign-in
        assertEquals("1", server.store().sessions.get(holder.getToken()));
        assertEquals(GetMobileCodeActivity.ON_LOGIN_SUCCESS_RESULT_CODE, main.getIntExtra("login", 0));
        running.newIntent(main);
        MainActivity home = running.get();
        assertEquals(4, ((ViewPager) home.findViewById(R.id.vp_container_view)).getCurrentItem());
        // the personal centre's user/me answers for this user through the session cookie
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("演示用户"));
    }

    @Test
    public void countdownStopsWithTheScreen() {
        ActivityController<GetMobileCodeActivity> controller = Robolectric.buildActivity(GetMobileCodeActivity.class,
                new Intent().putExtra("mobile", "13800000000")).setup();
        TextView remind = controller.get().findViewById(R.id.tv_code_remind);
        controller.destroy();
        String shown = remind.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, remind.getText().toString());
    }
}
