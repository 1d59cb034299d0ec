package valderio.com.mall;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import java.util.TreeMap;

import stubserver.ShopServer;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in shop server for each test, on the port that the
 * build's mall.api.url setting names, and helpers to let the app's io work finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(java.net.URI.create(System.getProperty("mall.api.url")).getPort());
    }

    @After
    public void stopServer() {
        // Lets late answers (requests, images) land in this test: one posted to the main looper
        // after the test would run in the next test's setup, before its application exists.
        settle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting io threads answer in between. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Waits past the 500 ms throttle of RxView taps, so that the next tap on the same view counts. */
    protected static void pause() {
        sleep(600);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets running requests finish for a while (for checks that something did not happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 800;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Every TextView text under a view, for checks of what a screen shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        List<View> queue = new ArrayList<>();
        queue.add(view);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return out.toString();
    }

    /**
     * Signs the demo user in through the app's own client (password login), so that its cookie jar
     * holds the session and StoreHolder the login flag, as after a login screen.
     */
    protected static void logIn() {
        StoreHolder holder = BaseAppContext.getAppComponent().getStoreHolder();
        String mr = SignUtils.getNetTime();
        TreeMap<String, Object> map = signedParams(mr);
        map.put("mobile", "13800000000");
        map.put("password", "123456");
        assertEquals(200, BaseAppContext.getAppComponent().getLoginService()
                .userLogin("13800000000", "123456", holder.getAppId(), SignUtils.sign(map), mr, holder.getVersion())
                .toBlocking().first().getCode());
        holder.setIsLogin(true);
        holder.setToken("test-token");
    }

    /** The parameters that every signed request of the app carries, for the given time mr. */
    protected static TreeMap<String, Object> signedParams(String mr) {
        StoreHolder holder = BaseAppContext.getAppComponent().getStoreHolder();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appId", holder.getAppId());
        map.put("version", holder.getVersion());
        map.put("mr", mr);
        return map;
    }

    protected static BaseAppContext app() {
        return BaseAppContext.getInstance();
    }
}
