/*
 * Drives the receiving tab of the order screen against the test server. It waits for the single
 * shipped order, opens its logistics dialog from the first goods entry and checks the tracking
 * text, then confirms receipt through a dialog. The last checks read the server's stored order
 * rather than the screen, then expect the row to leave the list.
 */
package valderio.com.mall.view.fragment;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.CommonOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.list;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.open;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.page;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.row;

/** The 待收货 tab: logistics and receipt of its shipped order 1003. */
public class ReceivingOrderFragmentTest extends ShopTest {

    @Test
    public void showsLogisticsThenConfirmsReceipt() {
        CommonOrderActivity activity = open(3);
        RecyclerView list = list(page(activity, ReceivingOrderFragment.class));
        // Row lookups below would fail before the asynchronous load fills the adapter, so the test
        // waits for exactly one item first.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        settle();
        RecyclerView goods = row(list, 0).findViewById(R.id.lyt_goods_container);
        // The logistics button sits inside the first goods view of row 0, not on the row itself.
        goods.getChildAt(0).findViewById(R.id.btn_common_btn).performClick();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("快递单号:SF1234567890"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("快件已从深圳转运中心发出"));
        activity.findViewById(R.id.img_close).performClick();

        row(list, 0).findViewById(R.id.btn_common_confirm).performClick();
        // The row's confirm button only opens a dialog; receipt goes through once its OK button is
        // pressed.
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("收货成功"));
        // Status 8 is what the server store holds for the order once receipt has been confirmed.
        assertEquals(8, server.store().order("1003").getIntValue("status"));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
