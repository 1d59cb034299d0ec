/*
 * Checks that the nickname screen refuses a whitespace-only entry with a toast and stays open. It
 * then saves a padded name, trimmed, as the server user's realname, and closes.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangeNickActivityTest extends ShopTest {

    @Test
    public void savesTheNicknameAndAsksForOneWhenBlank() {
        logIn();
        ChangeNickActivity activity = start(ChangeNickActivity.class, new Intent());
        EditText nick = activity.findViewById(R.id.edt_nick);
        nick.setText("  ");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Surrounding spaces are dropped before saving, so the store ends up holding 新昵称 without
        // them.
        nick.setText(" 新昵称 ");
        activity.findViewById(R.id.tv_right_title).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", server.store().user("1").getString("realname"));
    }
}
