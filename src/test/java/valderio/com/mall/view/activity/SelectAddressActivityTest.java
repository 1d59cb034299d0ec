/*
 * Robolectric tests of the address list screen run against the test server, and each test logs in
 * first. Each test starts SelectAddressActivity, waits through loaded() for its loading dialog to
 * close, then reads the bound rows through row() or the server's stored addresses through
 * address(). The tests cover setting a default and deleting behind the shared confirm alert, a
 * picker mode chosen by pageFlag, a reload that fails after an edit, and a user with no addresses.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.bean.SelectAddressBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAddressActivityTest extends ShopTest {

    /** Waits for the screen's loading dialog to close, that is for the request to be answered. */
    static void loaded() {
        // Polls whichever dialog Robolectric recorded last, so the caller must already have
        // triggered a request that shows the loading dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static View row(SelectAddressActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcy_address_list);
        // getChildAt counts attached child views rather than adapter positions, so position
        // matches a row only while every row is on screen, as with the two demo addresses.
        return list.getChildAt(position);
    }

    private JSONObject address(String id) {
        // Returns null when no stored address has the id, which is how the delete is checked.
        return server.store().addresses.stream().filter(a -> a.getString("id").equals(id)).findFirst().orElse(null);
    }

    @Test
    public void listsAddressesSetsTheDefaultAndDeletesAfterTheConfirm() {
        logIn();
        SelectAddressActivity activity = start(SelectAddressActivity.class, new Intent());
        loaded();
        RecyclerView list = activity.findViewById(R.id.rcy_address_list);
        // The demo store holds two addresses for the logged-in user, so two rows are bound and the
        // empty view stays gone.
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.com_empty_view).getVisibility());
        String first = texts(row(activity, 0));
        // The expected strings join the row's address, name, phone and default label with '|'.
        // Passing the actual text as the message shows it when the check fails.
        assertTrue(first, first.startsWith("广东省广州市天河区天河路100号|演示用户|13800000000|已设为默认|"));
        assertTrue(texts(row(activity, 1)).startsWith("浙江省杭州市西湖区文三路20号|演示家人|13900000009|设为默认|"));

        // The flag tap only opens the confirm alert, and its ok button sends the request. The test
        // then polls until the rebound second row carries the default label.
        row(activity, 1).findViewById(R.id.img_address_select_flag).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        loaded();
        waitUntil(() -> texts(row(activity, 1)).contains("|已设为默认|"));
        // Making address 2 the default clears the flag on address 1, so with two addresses only
        // the second stays default.
        assertEquals("1", address("2").getString("is_default"));
        assertEquals("0", address("1").getString("is_default"));
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());

        // cancelling the alert sends nothing
        row(activity, 0).findViewById(R.id.tv_delete_address).performClick();
        activity.findViewById(R.id.btn_common_error_cancel).performClick();
        // Lets pending work run, so a request, had one been sent, would already show in the store.
        settle();
        assertEquals(2, server.store().addresses.size());

        // Row 0 is still address 1, so this confirmed delete removes id 1.
        row(activity, 0).findViewById(R.id.tv_delete_address).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        // The wait is on the child count itself, dropping from two rows to one.
        waitUntil(() -> list.getChildCount() == 1);
        assertNull(address("1"));
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withPageFlag1005ATapReturnsTheAddressAndOtherwiseDoesNothing() {
        logIn();
        SelectAddressActivity plain = start(SelectAddressActivity.class, new Intent());
        loaded();
        // Without a pageFlag extra, a tap on a row leaves the screen open.
        row(plain, 1).performClick();
        assertTrue(!plain.isFinishing());

        // With pageFlag 1005 the same tap finishes the screen with ORDER_SELECT_ADDRESS_RESULT and
        // the tapped address as the 'addressInfo' parcelable. Row 1 is address id 2.
        SelectAddressActivity picker = start(SelectAddressActivity.class, new Intent().putExtra("pageFlag", 1005));
        loaded();
        row(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(SelectAddressActivity.ORDER_SELECT_ADDRESS_RESULT, shadowOf(picker).getResultCode());
        SelectAddressBean.BodyBean bean = shadowOf(picker).getResultIntent().getParcelableExtra("addressInfo");
        assertEquals("2", bean.getId());
        // getAddress holds only the street part, without the province, city and district that the
        // row shows in front of it.
        assertEquals("文三路20号", bean.getAddress());
    }

    @Test
    public void aFailedReloadKeepsTheShownRowsUsable() {
        logIn();
        SelectAddressActivity activity = start(SelectAddressActivity.class, new Intent());
        loaded();
        row(activity, 1).findViewById(R.id.tv_edit_address).performClick();
        // The edit screen is only recorded, never run, and its intent is kept so that a result can
        // be fed back for it.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the session has ended on the server, so the reload after the edit fails
        server.store().sessions.clear();
        // The EDIT_ADDRESS_REQ result makes the screen reload, and with the sessions cleared that
        // reload fails. The next tap shows that the old row still starts the edit with id '2'.
        shadowOf(activity).receiveResult(edit, SelectAddressActivity.EDIT_ADDRESS_REQ, null);
        loaded();
        row(activity, 1).findViewById(R.id.tv_edit_address).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }

    @Test
    public void noAddressShowsTheEmptyView() {
        logIn();
        // Clearing the store before the start makes the first load answer with no addresses.
        server.store().addresses.clear();
        SelectAddressActivity activity = start(SelectAddressActivity.class, new Intent());
        loaded();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.com_empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcy_address_list).getVisibility());
    }
}
