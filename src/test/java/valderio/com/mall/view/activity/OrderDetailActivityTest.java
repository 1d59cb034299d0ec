/*
 * Checks the order detail screen and its whole-order refund. open logs in and starts
 * OrderDetailActivity for an order id, rows waits until the list has items, and row from
 * CommonOrderActivityTest picks a row by position. For order 1002 the list holds a header, one
 * goods row and a bottom row with totals and the refund button. A refund goes through a confirm
 * dialog, and its result is checked in server.store().
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.row;

public class OrderDetailActivityTest extends ShopTest {

    private static OrderDetailActivity open(String orderId) {
        logIn();
        // logIn runs before every start, so each screen opened here is signed in.
        return start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
    }

    private static RecyclerView rows(OrderDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy_order_detail);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void showsTheOrderAndRefundsItWholeAfterConfirming() {
        OrderDetailActivity activity = open("1002");
        RecyclerView list = rows(activity);
        String head = texts(row(list, 0));
        assertTrue(head, head.contains("订单编号SN202405020002|状态:待发货|"));
        assertTrue(head, head.contains("收货人:演示用户|电话:13800000000|地址:广东省广州市天河区天河路100号|留言:请尽快发货|"));
        assertTrue(texts(row(list, 1)).contains("补水保湿面霜|￥159.00|X1|"));
        View bottom = row(list, 2);
        assertTrue(texts(bottom).contains("共1件商品|运费:0.00|合计:￥159.00|"));

        bottom.findViewById(R.id.tv_money_back).performClick();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("确定申请退款吗?"));
        // Confirming the dialog sends the refund request.
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("申请退款成功\n请耐心等待审核"));
        // After the refund the store must hold order status 9 and refund_status "1" on the single
        // goods item.
        assertEquals(9, server.store().order("1002").getIntValue("status"));
        assertEquals("1", server.store().order("1002").getJSONArray("order_goods").getJSONObject(0).getString("refund_status"));
        waitUntil(() -> texts(row(list, 0)).contains("状态:退款中|"));
        // Once the order is refunding, the refund button must be hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_money_back).getVisibility());
    }

    @Test
    public void refundOnlyForOrdersAwaitingShipmentAndErrorsAsToasts() {
        OrderDetailActivity shipped = open("1003");
        // Order 1003 has its bottom row at index 3, and that row has no refund button.
        assertEquals(View.GONE, row(rows(shipped), 3).findViewById(R.id.tv_money_back).getVisibility());

        OrderDetailActivity waiting = open("1002");
        View bottom = row(rows(waiting), 2);
        // The status changes on the server after the screen has loaded the order, so the button is
        // still shown and the server's refusal has to appear as a toast.
        server.store().order("1002").put("status", 7); // shipped meanwhile
        bottom.findViewById(R.id.tv_money_back).performClick();
        waiting.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("该订单不能申请退款"));

        // An unknown id must produce the order-not-found toast.
        open("9999");
        waitUntil(() -> ShadowToast.showedToast("订单不存在"));
    }
}
