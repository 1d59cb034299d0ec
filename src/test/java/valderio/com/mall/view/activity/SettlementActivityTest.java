/*
 * Robolectric tests of the checkout screen for the demo cart. The screen loads the settlement for
 * a comma-separated cartsId list and binds a header with the address, one row per item, and a
 * footer with freight, coupons, the coupon-balance and gold deductions and a message field.
 * Helpers reach rows by adapter position, scrolling each into view, and negative positions count
 * from the end, so the footer is -1. The tests change the address through SelectAddressActivity or
 * AddAddressActivity, create the order and feed WeChatPay.answer a result code. They then check
 * the orders, cart and balances in the server store.
 */
package valderio.com.mall.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import xihai.com.mall.wxapi.WeChatPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettlementActivityTest extends ShopTest {

    /** The settlement of the demo cart's lines (ids "1,2": 2 x 39.90 + 1 x 89.00), once loaded. */
    private static SettlementActivity open(String cartsId) {
        SettlementActivity activity = start(SettlementActivity.class, new Intent().putExtra("cartsId", cartsId));
        // A non-empty total marks that the settlement answer has been shown, so callers can read
        // the footer and total at once.
        waitUntil(() -> total(activity).length() > 0);
        return activity;
    }

    private static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole decor view, so it finds views in the list rows and in the bottom bar
        // alike.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Intent nextStarted(Activity activity, Class<?> type) {
        // Takes the next started intent off the queue and checks that it names type, so a later
        // call sees only what was started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The settlement list's row at position (the last is the footer), scrolled into view. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcy_settlement_detail);
        // With a header, two item rows and the footer, the item count is 4, so -1 becomes position
        // 3.
        int at = position < 0 ? list.getAdapter().getItemCount() + position : position;
        waitUntil(() -> {
            // Scrolling and checking inside the wait retries until layout has attached a holder,
            // since findViewHolderForAdapterPosition returns null for positions not laid out.
            list.scrollToPosition(at);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static View footer(Activity activity) {
        return row(activity, -1);
    }

    private static View header(Activity activity) {
        return row(activity, 0);
    }

    /** Picks the n-th coupon of the footer's coupon dialog. */
    private static void pickCoupon(Activity activity, int n) {
        // The footer's coupon text opens the coupon dialog. The wait lets its list bind more than
        // n rows before the n-th is tapped.
        footer(activity).findViewById(R.id.tv_coupon_diatils).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.recyclerview);
        waitUntil(() -> coupons.getChildCount() > n);
        coupons.getChildAt(n).performClick();
    }

    @Test
    public void showsAddressItemsFreightCouponsDeductionsAndTotal() {
        logIn();
        SettlementActivity activity = open("1,2");
        // The header masks the middle four digits: 13800000000 shows as 138****0000.
        assertEquals("演示用户|138****0000|广东省广州市天河区天河路100号|", texts(header(activity)));
        assertTrue(texts(row(activity, 1)).contains("有机红富士苹果|5斤装|￥ 39.90|X2|"));
        assertTrue(texts(row(activity, 2)).contains("每日坚果750g|￥ 89.00|X1|"));
        View footer = footer(activity);
        // The goods sum to 2 x 39.90 + 89.00 = 168.80, and this settlement ships free.
        assertEquals("免运费", text(footer, R.id.tv_freight));
        // coupon 3 has expired: two usable coupons
        assertEquals("优惠券2张", text(footer, R.id.tv_coupon_diatils));
        // coupon balance 15 of which 11 may go to these goods; gold 20 of which 10% of 168.80
        assertEquals("允许抵扣:11.0", text(footer, R.id.check_view_diyong));
        assertEquals("可用数量:15.0", text(footer, R.id.tv_diyong_total));
        assertEquals("允许抵扣:16.88", text(footer, R.id.check_view_jinghua));
        assertEquals("可用数量:20.0", text(footer, R.id.tv_jinghua_total));
        assertEquals("共3件商品", text(activity, R.id.tv_total_goods));
        // 168.80 - 11.0 - 16.88 = 140.92, with both deductions checked at the start and no coupon
        // picked.
        assertEquals("￥140.92", total(activity));

        // The coupon at index 1 is the 20 one, so 140.92 - 20 = 120.92.
        pickCoupon(activity, 1);
        assertEquals("20元优惠券", text(footer, R.id.tv_coupon_diatils));
        assertEquals("￥120.92", total(activity));
        // Unchecking gold adds 16.88 back: 120.92 + 16.88 = 137.80, printed without the trailing
        // zero.
        footer.findViewById(R.id.check_view_jinghua).performClick();
        assertEquals("￥137.8", total(activity));
        // Unchecking the coupon balance adds 11 back: 148.80, which is 168.80 less the 20 coupon.
        footer.findViewById(R.id.check_view_diyong).performClick();
        assertEquals("￥148.8", total(activity));
    }

    @Test
    public void headerWithAnAddressPicksAnotherOneForTheSettlement() {
        logIn();
        SettlementActivity activity = open("1,2");
        // With an address present, the header tap opens the picker with pageFlag
        // SELECT_ADDRESS_REQ rather than the add screen.
        header(activity).performClick();
        Intent select = nextStarted(activity, SelectAddressActivity.class);
        assertEquals(SettlementActivity.SELECT_ADDRESS_REQ, select.getIntExtra("pageFlag", 0));

        // The recorded intent is started as a real picker, and its result code and intent are
        // handed back to the settlement as if the picker had returned.
        SelectAddressActivity picker = start(SelectAddressActivity.class, select);
        RecyclerView addresses = picker.findViewById(R.id.rcy_address_list);
        waitUntil(() -> addresses.getChildCount() == 2);
        addresses.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The header update is awaited on the name, then the phone is checked masked and the
        // address in full.
        waitUntil(() -> text(activity, R.id.tv_name).equals("演示家人"));
        assertEquals("139****0009", text(activity, R.id.tv_phone));
        assertEquals("浙江省杭州市西湖区文三路20号", text(activity, R.id.tv_address));
    }

    @Test
    public void headerWithoutAnAddressAddsOneAndPayNeedsIt() {
        logIn();
        // With no addresses the header shows only the add prompt, and the confirm tap answers with
        // a toast.
        server.store().addresses.clear();
        SettlementActivity activity = open("1,2");
        assertEquals(View.VISIBLE, header(activity).findViewById(R.id.tv_add_address).getVisibility());
        assertEquals(View.GONE, header(activity).findViewById(R.id.tv_name).getVisibility());
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        header(activity).performClick();
        // The add screen gets ADD_ADDRESS_REQ under 'flag', not 'pageFlag'.
        Intent adding = nextStarted(activity, AddAddressActivity.class);
        assertEquals(SettlementActivity.ADD_ADDRESS_REQ, adding.getIntExtra("flag", 0));
        // what AddAddressActivity saves, then its answer
        server.store().addresses.add(JSONObject.parseObject("{'id':'7','uid':'1','realname':'新地址','mobile':'13700000007',"
                + "'province_id':'440000','city_id':'440300','county_id':'440305','address':'科技园1号','idnum':'','is_default':'1'}"));
        // The result code alone, with null data, makes the settlement fetch the address again. The
        // header then shows the region names for address 7's three region ids before its street.
        shadowOf(activity).receiveResult(adding, AddAddressActivity.ON_ADD_ADDRESS_RESULT_CODE, null);
        waitUntil(() -> text(activity, R.id.tv_name).equals("新地址"));
        assertEquals("广东省深圳市南山区科技园1号", text(activity, R.id.tv_address));
    }

    @Test
    public void payCreatesTheOrderAndWeChatsAnswerLeadsToThePayResult() {
        logIn();
        SettlementActivity activity = open("1,2");
        pickCoupon(activity, 1);
        footer(activity).findViewById(R.id.check_view_jinghua).performClick(); // no gold
        ((EditText) footer(activity).findViewById(R.id.edt_message)).setText("请用纸箱");
        // The confirm tap opens the pay panel with the amount, and only tv_go_pay places the
        // order.
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        // 168.80 - 20 coupon - 11 balance = 137.80, with gold off.
        assertEquals("￥137.8", text(activity, R.id.tv_pay_price));
        activity.findViewById(R.id.tv_go_pay).performClick();
        // A count of 7 means the new order has joined the demo store's six orders.
        waitUntil(() -> server.store().orders.size() == 7);

        // The new order is expected at index 0.
        JSONObject order = server.store().orders.get(0);
        assertEquals(1, order.getIntValue("status"));
        // Amounts are stored as two-decimal strings: coupon 2, 11.00 of balance and no gold.
        assertEquals("137.80", order.getString("pay_fee"));
        assertEquals("2", order.getString("coupon_id"));
        assertEquals("11.00", order.getString("dis_coupon"));
        assertEquals("0.00", order.getString("dis_gold"));
        assertEquals("请用纸箱", order.getString("remark"));
        // Ordering empties the cart and takes 11 from the user's coupon balance of 15, leaving
        // 4.00. Gold stays at 20.00 because it was unchecked.
        assertTrue(server.store().cart.isEmpty());
        assertEquals("4.00", server.store().user("1").getString("coupon_money"));
        assertEquals("20.00", server.store().user("1").getString("gold_money"));

        // Code 0 leads to PayResultActivity with the order id and SETTLEMENT_PAGE_FLAG, and this
        // screen finishes. peek leaves the intent on the queue for nextStarted.
        WeChatPay.answer(0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = nextStarted(activity, PayResultActivity.class);
        assertEquals(order.getString("order_id"), result.getStringExtra("orderId"));
        assertEquals(SettlementActivity.SETTLEMENT_PAGE_FLAG, result.getIntExtra("pageFlag", 0));
        assertTrue(activity.isFinishing());
        // the stand-in server never sees a payment
        PayResultActivity page = start(PayResultActivity.class, result);
        assertEquals("支付失败", text(page, R.id.tv_status_tips));
    }

    @Test
    public void cancelledWeChatPaymentGoesBackToTheCart() {
        logIn();
        SettlementActivity activity = open("2");
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        activity.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(() -> server.store().orders.size() == 7);
        // -2 is WeChat's cancel code. The screen returns to MainActivity with SETTLEMENT_PAGE_FLAG
        // and finishes, without any wait before the check.
        WeChatPay.answer(-2);
        Intent main = nextStarted(activity, MainActivity.class);
        assertEquals(SettlementActivity.SETTLEMENT_PAGE_FLAG, main.getIntExtra("pageFlag", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingRightAfterWeChatsAnswerShowsNothingMore() {
        logIn();
        // Built through an ActivityController instead of start(), so the test can drive pause,
        // stop and destroy itself.
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("cartsId", "2")).setup();
        SettlementActivity activity = controller.get();
        waitUntil(() -> total(activity).length() > 0);
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        activity.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(() -> server.store().orders.size() == 7);
        settle();
        // WeChat is in front while it pays; the screen is closed within the second before the pay result query
        controller.pause().stop();
        // Counts only the dialogs shown so far for this activity, as the baseline for the final
        // check.
        long shown = dialogsOf(activity);
        // The answer arrives while the screen is stopped, and the screen is destroyed before the
        // delayed work runs. The two settle() calls let that work run, and it must show no new
        // dialog for the destroyed activity.
        WeChatPay.answer(0);
        controller.destroy();
        settle();
        settle();
        assertEquals(shown, dialogsOf(activity));
    }

    private static long dialogsOf(Activity activity) {
        // A dialog's context wraps the activity, so its base context is compared with the activity
        // by identity.
        return ShadowDialog.getShownDialogs().stream().filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == activity).count();
    }

    @Test
    public void zeroAmountOrderIsPaidAtOnceWithTheBuyersMessage() {
        logIn();
        server.store().cart.add(JSONObject.parseObject("{'id':'50','uid':'1','goods_id':'109','stock_id':'0','number':1}"));
        SettlementActivity activity = open("50");
        // 9.90 + freight 10 - gold 0.99
        assertEquals("￥10", text(footer(activity), R.id.tv_freight));
        // 9.90 + 10 - 0.99 = 18.91: gold takes 10% of the goods, and no coupon-balance deduction
        // appears.
        assertEquals("￥18.91", total(activity));
        // Coupon 0 covers the whole amount, bringing the total to 0.
        pickCoupon(activity, 0);
        assertEquals("￥0", total(activity));
        ((EditText) footer(activity).findViewById(R.id.edt_message)).setText("请用纸箱");
        // At zero the confirm tap skips the pay panel and WeChat. The order is stored with status
        // 5 and pay_fee 0.00, and PayResultActivity starts with status '1'.
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = nextStarted(activity, PayResultActivity.class);
        JSONObject order = server.store().orders.get(0);
        assertEquals(5, order.getIntValue("status"));
        assertEquals("0.00", order.getString("pay_fee"));
        assertEquals("请用纸箱", order.getString("remark"));
        assertEquals(order.getString("order_id"), result.getStringExtra("orderId"));
        assertEquals("1", result.getStringExtra("status"));
        assertTrue(activity.isFinishing());
    }
}
