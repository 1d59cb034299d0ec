/*
 * Tests the goods detail screen against fixture goods; detail starts it and waits until the goods
 * name shows in its list. Goods 101 must show prices, tags, comments, the SKU summary and the cart
 * badge. Goods 108 must keep zero tags and the empty cart hidden, and off-sale goods 110 closes
 * with a toast. The contacts dialog dials the mobile number, collect toggles the stored favourite,
 * and without login collect, add-to-cart and buy each open LoginActivity.
 */
package valderio.com.mall.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A very tall 360dp screen lets the RecyclerView lay out every row at once, so texts can see them
 * all.
 */
@Config(qualifiers = "w360dp-h4000dp")
public class GoodsDetailActivityTest extends ShopTest {

    /**
     * Not private, so it is reachable from the package's other tests. name is matched against the
     * joined texts of the detail list.
     */
    static GoodsDetailActivity detail(String goodsId, String name) {
        GoodsDetailActivity activity = start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
        waitUntil(() -> texts(activity.findViewById(R.id.rcy_goods_img_detail)).contains(name));
        return activity;
    }

    @Test
    public void detailShowsPicturesPricesTagsCommentsSkuAndCartBadge() {
        logIn();
        GoodsDetailActivity activity = detail("101", "有机红富士苹果");
        RecyclerView rows = activity.findViewById(R.id.rcy_goods_img_detail);
        String shown = texts(rows);
        for (String s : new String[]{"¥39.90", "¥59.90", "返2", "抵券3", "推广赚4", "累计热销（1200）件", "商品评价（2）",
                "李雷", "很甜，个头大", "韩梅梅", "已选    脆甜多汁 产地直发", "配送：    满99元包邮", "快递:    新疆、西藏不配送\n不满99元收运费10元"}) {
            assertTrue(s, shown.contains(s));
        }
        // The picture header of goods 101 holds two images.
        assertEquals(2, ((ViewGroup) rows.getChildAt(0).findViewById(R.id.img_goods_img)).getChildCount());
        assertEquals(1 + 2, rows.getAdapter().getItemCount());
        TextView badge = activity.findViewById(R.id.tv_red_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The cart badge shows 3 for the signed-in user.
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void zeroTagsAndEmptyCartStayHiddenAndOffSaleGoodsClose() {
        GoodsDetailActivity activity = detail("108", "蓝牙降噪耳机");
        View head = ((RecyclerView) activity.findViewById(R.id.rcy_goods_img_detail)).getChildAt(0);
        for (int id : new int[]{R.id.tv_fan, R.id.tv_diquan, R.id.tv_tuiguang, R.id.tv_red_num}) {
            // tv_red_num is the cart badge on the activity; the other three tags live in the first
            // row of the list.
            assertEquals(View.GONE, (id == R.id.tv_red_num ? activity.findViewById(id) : head.findViewById(id)).getVisibility());
        }

        GoodsDetailActivity offSale = start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "110"));
        // Goods 110 is off sale, so the screen finishes itself after its toast.
        waitUntil(offSale::isFinishing);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsDialogShowsTheNumbersAndDials() {
        GoodsDetailActivity activity = detail("102", "每日坚果750g");
        // The click is retried within the wait until the latest dialog carries the contact rows.
        waitUntil(() -> {
            activity.findViewById(R.id.kefu).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.findViewById(R.id.tv_shouji) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13912345678", ((TextView) dialog.findViewById(R.id.tv_shouji)).getText().toString());
        assertEquals("020-12345678", ((TextView) dialog.findViewById(R.id.tv_dianhua)).getText().toString());
        // Tapping the mobile row starts a dial intent for 13912345678 and dismisses the dialog.
        dialog.findViewById(R.id.liner_mobile).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    /**
     * True when the server store holds a collection row of user 1 for the given goods.
     */
    private boolean collected(String goodsId) {
        return server.store().collections.stream().anyMatch(c -> "1".equals(c.getString("uid")) && goodsId.equals(c.getString("goods_id")));
    }

    @Test
    public void collectTogglesTheCollectedState() {
        logIn();
        GoodsDetailActivity activity = detail("102", "每日坚果750g");
        TextView collect = activity.findViewById(R.id.tv_collection);
        collect.performClick();
        // The collected state shows only as the text colour: colorAccent when collected, c333333
        // when not.
        waitUntil(() -> collect.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.colorAccent));
        assertTrue(collected("102"));
        collect.performClick();
        waitUntil(() -> collect.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.c333333));
        assertFalse(collected("102"));
    }

    @Test
    public void withoutLoginCollectAddAndBuyOpenLogin() {
        GoodsDetailActivity activity = detail("101", "有机红富士苹果");
        // getNextStartedActivity takes the intent off the queue, so each button is checked against
        // the launch it made itself.
        for (int id : new int[]{R.id.tv_collection, R.id.tv_add_tomy, R.id.tv_buy_now}) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // No SKU dialog opens for add-to-cart or buy without login, and goods 102 stays
        // uncollected.
        assertFalse(ShadowDialog.getLatestDialog() instanceof valderio.com.mall.customview.SkuDialog);
        assertFalse(collected("102"));
    }
}
