/*
 * Opens the order screen on its 待付款 tab, where the store holds exactly one unpaid order, 1001, and
 * drives that row through a WeChat payment and then a cancel. The pay step goes through the
 * server's payment record and a simulated WeChat answer to the result screen, and the cancel step
 * changes the store and empties the tab. The test ends by reloading the full list through tab 0
 * and checking that tab 1's badge is hidden.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.CommonOrderActivity;
import valderio.com.mall.view.activity.PayResultActivity;
import xihai.com.mall.wxapi.WeChatPay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.list;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.open;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.page;
import static valderio.com.mall.view.activity.CommonOrderActivityTest.row;

/** The 待付款 tab: pay or cancel its unpaid order 1001. */
public class PaymentOrderFragmentTest extends ShopTest {

    @Test
    public void paysThroughWeChatThenCancels() {
        // Tab index 1 is 待付款, and its single row is order 1001.
        CommonOrderActivity activity = open(1);
        RecyclerView list = list(page(activity, PaymentOrderFragment.class));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        settle();
        row(list, 0).findViewById(R.id.btn_common_confirm).performClick();
        // The payment is recorded in the store before the WeChat answer is given, so the answer
        // matches that order.
        waitUntil(() -> server.store().payOrders.containsValue("1001"));
        settle();
        // Result code 0 reaches the result screen as status "0" for order 1001.
        WeChatPay.answer(0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("status"));
        assertEquals("1001", result.getStringExtra("orderId"));

        // The row's second button cancels the order once the dialog's OK is tapped.
        row(list, 0).findViewById(R.id.btn_common_confirm_tow).performClick();
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("取消订单成功"));
        assertEquals(0, server.store().order("1001").getIntValue("status"));
        // The cancelled order no longer belongs on this tab, so the list drops to zero rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // the tab's badge goes on the next load of the full list
        CommonTabLayout tabs = activity.findViewById(R.id.slid_lyt);
        tabs.getChildAt(0).performClick();
        // Child 1 of a tab view is its badge; it hides once the full list shows no unpaid order
        // left.
        waitUntil(() -> ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getVisibility() == View.GONE);
    }
}
