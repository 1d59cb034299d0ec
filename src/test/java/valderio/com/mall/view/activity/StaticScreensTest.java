/*
 * Opens four screens without logging in and checks the static texts of each content view through
 * texts(). For CouponActivity it also checks that the list holds ten items, and that tapping
 * tv_use hides the unused tab's underline and shows the used one's.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CouponActivity, MyMoneyPackageActivity, CoupleBackActivity and PaymentAndReceivingOrderActivity load no data. */
public class StaticScreensTest extends ShopTest {

    @Test
    public void theStaticScreensOpenWithTheirLayouts() {
        CouponActivity coupons = start(CouponActivity.class, new Intent());
        assertTrue(texts(coupons.getContent()).contains("优惠券|"));
        // Ten items are present without any request or login, so they come from the screen itself.
        assertEquals(10, ((RecyclerView) coupons.findViewById(R.id.rcy_coupon_detail)).getAdapter().getItemCount());
        coupons.findViewById(R.id.tv_use).performClick();
        assertEquals(View.INVISIBLE, coupons.findViewById(R.id.view_un_use_line).getVisibility());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.view_use_line).getVisibility());

        // Each later start() opens a fresh screen, and only the texts of its content are checked.
        assertTrue(texts(start(MyMoneyPackageActivity.class, new Intent()).getContent()).contains("我的钱包|￥0.00|"));
        String feedback = texts(start(CoupleBackActivity.class, new Intent()).getContent());
        assertTrue(feedback, feedback.contains("反馈中心|") && feedback.contains("意见反馈|"));
        assertTrue(texts(start(PaymentAndReceivingOrderActivity.class, new Intent()).getContent()).contains("暂无订单|"));
    }
}
