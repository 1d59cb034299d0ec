/*
 * Robolectric tests of the settings screen. They cover the avatar change through the storage
 * permission, the picker and the upload, then cache clearing and logout behind the shared confirm
 * alert, and finally the three rows that open other screens. Wherever a test taps the same view a
 * second time, it goes through clickAgain() so that the earlier tap's throttle has run out.
 */
package valderio.com.mall.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ShopTest {

    /** Clicks after the 500 ms throttle of the view's previous click has passed. */
    private static void clickAgain(View view) {
        // 550 leaves a 50 ms margin over the throttle. The wait reads System.currentTimeMillis, so
        // it spends real time.
        long end = System.currentTimeMillis() + 550;
        waitUntil(() -> System.currentTimeMillis() > end);
        view.performClick();
    }

    // the legacy graphics of Robolectric can't decode the picked file that setImageURI shows
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void changesTheAvatarThroughThePickerAndUploadsIt() throws Exception {
        logIn();
        SettingActivity activity = start(SettingActivity.class, new Intent());
        View selectPhoto = activity.findViewById(R.id.img_select_photo);
        // without the permission the platform is asked and no picker opens
        selectPhoto.performClick();
        // The first tap only requests READ_EXTERNAL_STORAGE. Robolectric records the platform's
        // permission activity, and once that intent is taken the queue is empty, so no picker was
        // started.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both storage permissions are granted on the application's shadow, so the second tap goes
        // straight to the ACTION_PICK request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickAgain(selectPhoto);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The image is fetched from the server's img/ path into the files dir, so the returned Uri
        // points at a real file the screen can show and upload.
        File image = new File(activity.getFilesDir(), "picked.png");
        try (InputStream in = new URL(server.url() + "img/picked.png").openStream()) {
            Files.copy(in, image.toPath());
        }
        // Answers the pick request with RESULT_OK and the file Uri as data, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waits both for an upload to land in the file store and for the progress dialog to close,
        // so the avatar update has been answered before the checks.
        waitUntil(() -> !server.store().files.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // The first stored file's key is the path that, joined to server.url(), became user 1's
        // avatar_url. Its bytes must equal the picked file's bytes.
        String key = server.store().files.keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.store().files.get(key));
        assertEquals(server.url() + key, server.store().user("1").getString("avatar_url"));
    }

    @Test
    public void clearsTheCacheAndLogsOutAfterTheirConfirms() throws Exception {
        logIn();
        SettingActivity activity = start(SettingActivity.class, new Intent());
        File cached = new File(activity.getCacheDir(), "page.cache");
        // 3072 bytes are 3 KB, which the toast shows as 3.00KB. The second clear finds nothing and
        // uses the shorter message.
        Files.write(cached.toPath(), new byte[3072]);
        activity.findViewById(R.id.tv_clear_cache).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        assertEquals("已清除3.00KB缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        clickAgain(activity.findViewById(R.id.tv_clear_cache));
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        // Confirming logout finishes the screen and resets the shared StoreHolder to a false login
        // flag and an empty token.
        activity.findViewById(R.id.tv_log_out).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(BaseAppContext.getAppComponent().getStoreHolder().isIsLogin());
        assertEquals("", BaseAppContext.getAppComponent().getStoreHolder().getToken());
    }

    @Test
    public void opensTheNicknameThePhoneAndAboutUs() {
        // No logIn() here, so these rows open their screens even without a session.
        SettingActivity activity = start(SettingActivity.class, new Intent());
        // rows and screens are parallel arrays: entry i is the row tapped and the class its intent
        // must name, so the tv_change_pass_word row is expected to open BindMobileActivity.
        // getNextStartedActivity consumes each intent, so each check sees only its own tap.
        int[] rows = {R.id.tv_change_nick, R.id.tv_change_pass_word, R.id.tv_about_us};
        Class<?>[] screens = {ChangeNickActivity.class, BindMobileActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
