/*
 * Drives the return-shipping form against the test server's store. A return is opened by its recId
 * and orderId, a courier is picked from the dialog list, and a tracking number is typed before
 * save is clicked. One test checks that the courier id and number are saved on the order's first
 * goods item. The other checks that each missing field gives its own toast, and that a return the
 * server refuses leaves the screen open and the store untouched.
 */
package valderio.com.mall.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddReturnInfoActivityTest extends ShopTest {

    /**
     * Signs in first, then starts the activity with the return's recId and orderId as string
     * extras.
     */
    private static AddReturnInfoActivity open(String recId, String orderId) {
        logIn();
        return start(AddReturnInfoActivity.class, new Intent().putExtra("recId", recId).putExtra("orderId", orderId));
    }

    /**
     * Gathers root and every descendant breadth-first. The list grows while it is walked, so each
     * ViewGroup's children are appended and then visited later by the same loop. A root that is
     * not a ViewGroup gives a one-element list.
     */
    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        return views;
    }

    /** Opens the courier picker and chooses the courier at position. */
    private static void pickCourier(AddReturnInfoActivity activity, int position) {
        activity.findViewById(R.id.tv_courier_company_name).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are searched from its own window's decor view, because the dialog is
        // not part of the activity's view tree.
        List<View> views = all(picker.getWindow().getDecorView());
        ListView couriers = (ListView) views.stream().filter(v -> v instanceof ListView).findFirst().get();
        // The courier list fills asynchronously, so the click waits for exactly three entries;
        // that way, position indexes a loaded row.
        waitUntil(() -> couriers.getAdapter() != null && couriers.getAdapter().getCount() == 3);
        // performItemClick needs a row view, so one is built from the adapter at the same
        // position, which is also passed as the id.
        couriers.performItemClick(couriers.getAdapter().getView(position, null, couriers), position, position);
        // The choice is confirmed by the view whose text is 确定, found among the views already
        // collected; get() throws if there is none.
        views.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).findFirst().get().performClick();
    }

    @Test
    public void savesTheCourierAndNumberOfAReturn() {
        // With courier position 1, the label reads 中通快递 and the store records express id 2
        // alongside number ZT0001.
        AddReturnInfoActivity activity = open("7", "1006");
        pickCourier(activity, 1);
        assertEquals("中通快递", ((TextView) activity.findViewById(R.id.tv_courier_company_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_input_num)).setText("ZT0001");
        activity.findViewById(R.id.tv_save_change).performClick();
        // A successful save finishes the screen with ADD_RETURN_RESULT, so waiting on isFinishing
        // means the server call has returned before the store is read.
        waitUntil(activity::isFinishing);
        assertEquals(AddReturnInfoActivity.ADD_RETURN_RESULT, shadowOf(activity).getResultCode());
        JSONObject item = server.store().order("1006").getJSONArray("order_goods").getJSONObject(0);
        assertEquals("3", item.getString("return_goods_status"));
        assertEquals("2", item.getJSONObject("return_express").getString("id"));
        assertEquals("ZT0001", item.getJSONObject("return_express").getString("number"));
    }

    @Test
    public void needsCourierAndNumberAndAReturnAwaitingThem() {
        // Order 1004 is one whose return the server refuses, so only the empty-field checks pass
        // and the final save fails.
        AddReturnInfoActivity activity = open("5", "1004");
        activity.findViewById(R.id.tv_save_change).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        pickCourier(activity, 0);
        pause();
        activity.findViewById(R.id.tv_save_change).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_input_num)).setText("SF0001");
        pause();
        activity.findViewById(R.id.tv_save_change).performClick();
        // The refusal toast follows the server answer, so it is waited for instead of being read
        // at once.
        waitUntil(() -> ShadowToast.showedToast("该商品不能填写退货信息"));
        assertFalse(activity.isFinishing());
        // The first goods item still has no return_express, which getString reports as null.
        assertTrue(server.store().order("1004").getJSONArray("order_goods").getJSONObject(0).getString("return_express") == null);
    }
}
