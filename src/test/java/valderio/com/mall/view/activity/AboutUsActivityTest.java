/*
 * Checks that the about screen shows "Version " followed by the build's version code and that
 * tapping back finishes it.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import valderio.com.mall.BuildConfig;
import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutUsActivityTest extends ShopTest {

    @Test
    public void showsTheVersionAndBackCloses() {
        AboutUsActivity activity = start(AboutUsActivity.class, new Intent());
        assertEquals("Version " + BuildConfig.VERSION_CODE, ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        activity.findViewById(R.id.tv_back).performClick();
        // isFinishing turns true as soon as finish is called, so the looper need not run first.
        assertTrue(activity.isFinishing());
    }
}
