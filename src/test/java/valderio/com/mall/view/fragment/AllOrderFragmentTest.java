/*
 * Drives the order screen's 全部订单 tab under Robolectric against a local test server whose store the
 * tests read and edit directly, so each row button is checked both by what the screen shows and by
 * the order or stock values it leaves in the store. The row-action tests call openAll first, which
 * fills the shared activity and list fields. Helpers from CommonOrderActivityTest open the screen
 * at a tab index, find a tab's fragment page, its RecyclerView and a row view. The last test has
 * tab switches race with pulls to refresh and checks that no page ends up listing an order twice.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.CommonOrderActivity;
import valderio.com.mall.view.activity.OrderDetailActivity;
import valderio.com.mall.view.activity.PayResultActivity;
import xihai.com.mall.wxapi.WeChatPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.list;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.open;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.orders;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.page;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.row;

/** Row actions of the order list, on the 全部订单 tab (rows: 1003 shipped, 1002, 1001 unpaid, 1005, 1004, 1006), and the tabs' loads. */
public class AllOrderFragmentTest extends ShopTest {

    /**
     * Set by openAll and read by every step after it, so a row-action test must call openAll
     * before touching either field.
     */
    private CommonOrderActivity activity;
    private RecyclerView list;

    /**
     * Tab index 0 is 全部订单; six rows is the full list of store orders, so the wait ends only after
     * page 1 has answered and been bound.
     */
    private void openAll() {
        activity = open(0);
        list = list(page(activity, AllOrderFragment.class));
        // Counting adapter items shows the data has arrived, and settle then lets the rows finish
        // laying out before any row is fetched.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        settle();
    }

    /**
     * The confirmation dialogs sit in the activity's window, so their prompt texts are found by
     * searching the whole decor view rather than the list.
     */
    private String decorTexts() {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void cancelsAnUnpaidOrderAfterConfirming() {
        openAll();
        // Row 2 is order 1001, the unpaid one, whose second button is the cancel action.
        TextView cancel = row(list, 2).findViewById(R.id.btn_common_confirm_tow);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        assertTrue(decorTexts().contains("是否确认取消订单？"));
        // Dismissing the dialog must leave the order untouched, so the store still holds status 1
        // afterwards.
        activity.findViewById(R.id.btn_common_error_cancel).performClick();
        settle();
        assertEquals(1, server.store().order("1001").getIntValue("status"));

        row(list, 2).findViewById(R.id.btn_common_confirm_tow).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("取消订单成功"));
        // After the OK tap the server marks the order 0 and returns its goods to stock, which the
        // check against goods 102 expects to read 301.
        assertEquals(0, server.store().order("1001").getIntValue("status"));
        assertEquals(301, server.store().goods("102").getIntValue("stock_number"));
        // The row redraws from a reload, so the new status text is waited for rather than read at
        // once.
        waitUntil(() -> "状态:已取消".equals(((TextView) row(list, 2).findViewById(R.id.tv_status)).getText().toString()));
        // A cancelled order no longer offers payment, so its first button is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btn_common_confirm).getVisibility());
    }

    @Test
    public void paysAnUnpaidOrderThroughWeChat() {
        openAll();
        TextView pay = row(list, 2).findViewById(R.id.btn_common_confirm);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        // The tap first asks the server for a payment; once the store has recorded one for 1001,
        // the WeChat call can be answered.
        waitUntil(() -> server.store().payOrders.containsValue("1001"));
        settle();
        // The result code 0 given here comes back as the string "0" in the status extra of the
        // result screen.
        WeChatPay.answer(0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("status"));
        assertEquals("1001", result.getStringExtra("orderId"));
        // pageFlag tells PayResultActivity that the payment was started from this list.
        assertEquals(AllOrderFragment.ORDER_PAY_PAGE_FLAG, result.getIntExtra("pageFlag", 0));
    }

    @Test
    public void confirmsReceiptAndOpensTheDetail() {
        openAll();
        // Row 0 is order 1003, the shipped one, whose first button confirms receipt.
        TextView confirm = row(list, 0).findViewById(R.id.btn_common_confirm);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        assertTrue(decorTexts().contains("是否确认收货？"));
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("收货成功"));
        // Confirming receipt moves 1003 to status 8 in the store.
        assertEquals(8, server.store().order("1003").getIntValue("status"));

        // Tapping the row body rather than a button opens the detail screen for that row's order,
        // here 1002.
        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("orderId"));
    }

    @Test
    public void showsTheLogisticsOfAShippedItem() {
        // Clearing the tracking steps of order 1004's first item, before the list loads, sets up
        // the no-logistics case that the test ends with.
        server.store().order("1004").getJSONArray("order_goods").getJSONObject(0).getJSONArray("info").clear();
        openAll();
        RecyclerView goods = row(list, 0).findViewById(R.id.lyt_goods_container);
        // The second item of order 1003 is a shipped item with a logistics button.
        TextView logistics = goods.getChildAt(1).findViewById(R.id.btn_common_btn);
        assertEquals("查看物流", logistics.getText().toString());
        logistics.performClick();
        waitUntil(() -> decorTexts().contains("快递公司:顺丰速运"));
        RecyclerView steps = activity.findViewById(R.id.rcy_logistics_detail);
        // The logistics dialog lists the tracking steps the store holds for that item, two in this
        // data.
        waitUntil(() -> steps.getChildCount() == 2);
        assertTrue(decorTexts().contains("快递单号:SF1234567890"));
        assertTrue(texts(steps).contains("顺丰速运已揽件"));
        activity.findViewById(R.id.img_close).performClick();
        // Closing the dialog removes its view from the window, so the lookup by id returns null.
        assertNull(activity.findViewById(R.id.rcy_logistics_detail));

        // an item without tracking steps
        row(list, 4).<RecyclerView>findViewById(R.id.lyt_goods_container).getChildAt(0).findViewById(R.id.btn_common_btn).performClick();
        // Row 4 is order 1004, whose first item's steps were cleared above, so the app answers
        // with a toast instead of a dialog.
        waitUntil(() -> ShadowToast.showedToast("暂无物流信息"));
    }

    @Test
    public void refusedActionsShowTheServersMessage() {
        openAll();
        // Changing the store after the list has loaded leaves the row still showing the unpaid
        // buttons, so both actions go to the server and are refused there.
        server.store().order("1001").put("status", 5); // paid meanwhile
        row(list, 2).findViewById(R.id.btn_common_confirm).performClick();
        waitUntil(() -> ShadowToast.showedToast("订单不是待付款状态"));
        row(list, 2).findViewById(R.id.btn_common_confirm_tow).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("订单不能取消"));
        // Both refusals come back as toasts carrying the server's own messages, and the order
        // keeps status 5.
        assertEquals(5, server.store().order("1001").getIntValue("status"));
    }

    @Test
    public void tabsPulledWhileTheirPageOneIsLoadingListEachOrderOnce() {
        activity = open(0);
        CommonTabLayout tabs = activity.findViewById(R.id.slid_lyt);
        List<Class<? extends Fragment>> pages = Arrays.asList(AllOrderFragment.class, PaymentOrderFragment.class,
                SendGoodsOrderFragment.class, ReceivingOrderFragment.class, ReturnGoodsOrderFragment.class);
        // The wait on the last tab's page means all five pages exist and have loaded once before
        // the race starts.
        waitUntil(() -> list(page(activity, ReturnGoodsOrderFragment.class)).getAdapter().getItemCount() > 0);
        settle();
        // showing a tab reloads its page 1; the pull comes before that load has answered
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            // The order 1, 2, 3, 4, 0 visits every tab and ends on 全部订单, pulling each page right
            // after its tab is shown.
            tabs.getChildAt(tab).performClick();
            ((SmartRefreshLayout) page(activity, pages.get(tab)).getView().findViewById(R.id.smart_refresh_lyt)).autoRefresh();
        }
        for (Class<? extends Fragment> type : pages) {
            waitUntil(() -> list(page(activity, type)).getAdapter().getItemCount() > 0);
        }
        settle();
        // Each list must hold every matching order exactly once, in the class comment's row order;
        // a load answered twice would show up as repeated order numbers.
        assertEquals(Arrays.asList("202405030003", "202405020002", "202405010001", "202404250005", "202404200004", "202404100006"),
                orders(page(activity, AllOrderFragment.class)));
        // The other tabs split the same six orders by state: one unpaid, one waiting to ship, one
        // waiting to be received and two in returns.
        assertEquals(Arrays.asList("202405010001"), orders(page(activity, PaymentOrderFragment.class)));
        assertEquals(Arrays.asList("202405020002"), orders(page(activity, SendGoodsOrderFragment.class)));
        assertEquals(Arrays.asList("202405030003"), orders(page(activity, ReceivingOrderFragment.class)));
        assertEquals(Arrays.asList("202404250005", "202404100006"), orders(page(activity, ReturnGoodsOrderFragment.class)));
    }
}
