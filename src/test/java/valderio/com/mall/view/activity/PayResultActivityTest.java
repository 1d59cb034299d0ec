/*
 * Checks the payment result page. open starts PayResultActivity with a status ("1" paid, "0"
 * failed), a pageFlag and order 1002. The check-order and home buttons must start the expected
 * screen. The paid page finishes at once, while the unpaid page opened with flag 10007 stays open
 * until the detail screen returns a result.
 */
package valderio.com.mall.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayResultActivityTest extends ShopTest {

    private static PayResultActivity open(String status, int pageFlag) {
        return start(PayResultActivity.class, new Intent()
                .putExtra("status", status).putExtra("pageFlag", pageFlag).putExtra("orderId", "1002"));
    }

    private static Intent nextStarted(Activity activity, Class<?> type) {
        // Reads the queued start without waiting, so the button must start its screen
        // synchronously; it also checks the target class.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void paidPageOpensTheOrderOrGoesHome() {
        PayResultActivity page = open("1", 1006);
        assertEquals("支付成功", ((TextView) page.findViewById(R.id.tv_status_tips)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_info).getVisibility());
        // Compares the resource id the drawable was created from, which identifies the success
        // icon.
        assertEquals(R.mipmap.ico_pay_success,
                shadowOf(((ImageView) page.findViewById(R.id.img_result_ico)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.btn_check_order).performClick();
        Intent detail = nextStarted(page, OrderDetailActivity.class);
        assertEquals("1002", detail.getStringExtra("orderId"));
        // The detail intent must pass on both the order id and the incoming pageFlag.
        assertEquals(1006, detail.getIntExtra("pageFlag", 0));
        assertTrue(page.isFinishing());

        // A new page is opened because the first one is already finishing.
        PayResultActivity other = open("1", 1006);
        other.findViewById(R.id.btn_back_home).performClick();
        nextStarted(other, MainActivity.class);
        assertTrue(other.isFinishing());
    }

    @Test
    public void unpaidPageFromTheOrderListStaysUnderTheDetailUntilItReturns() {
        // Logs in because this test also starts the order detail screen.
        logIn();
        PayResultActivity page = open("0", 10007);
        assertEquals("支付失败", ((TextView) page.findViewById(R.id.tv_status_tips)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_info).getVisibility());
        page.findViewById(R.id.btn_check_order).performClick();
        Intent detail = nextStarted(page, OrderDetailActivity.class);
        assertFalse(page.isFinishing());

        OrderDetailActivity shown = start(OrderDetailActivity.class, detail);
        // Calling the screen's back handler with a null view must set RESULT_OK.
        shown.onNavBack(null);
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // Delivers the detail screen's result code to the page by hand; the page must finish once
        // it receives it.
        shadowOf(page).receiveResult(detail, shadowOf(shown).getResultCode(), null);
        assertTrue(page.isFinishing());
    }
}
