/*
 * Drives the SKU dialog end to end against the stub shop server. open signs in, starts the goods
 * detail screen for one goods id, waits until the goods name is shown, taps a button and returns
 * the newest dialog; the tests then tap spec labels and the number picker and check the stock,
 * price, toasts, badge and the stub store's cart.
 */
package valderio.com.mall.customview;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SKU dialog as the goods detail screen opens it, signed in as the demo user. */
@Config(qualifiers = "w360dp-h4000dp")
public class SkuDialogTest extends ShopTest {

    /**
     * Kept so the tests can read the detail screen's badge and finishing state after the dialog
     * has acted.
     */
    private GoodsDetailActivity activity;

    private SkuDialog open(String goodsId, String name, int button) {
        logIn();
        activity = start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
        // The button is tapped only after the detail list shows the name, so the dialog opens with
        // the loaded goods.
        waitUntil(() -> texts(activity.findViewById(R.id.rcy_goods_img_detail)).contains(name));
        activity.findViewById(button).performClick();
        return (SkuDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(SkuDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * row picks a spec row of the dialog's list and label picks the position within that row's
     * label group; for example label(dialog, 1, 1) is the second label of the second row.
     */
    private static View label(SkuDialog dialog, int row, int label) {
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        return ((ViewGroup) rows.getChildAt(row).findViewById(R.id.labs)).getChildAt(label);
    }

    /**
     * Returns the first cart entry of user "1" for the goods, or null when the stub cart has none.
     */
    private JSONObject cartLine(String goodsId) {
        return server.store().cart.stream()
                .filter(c -> "1".equals(c.getString("uid")) && goodsId.equals(c.getString("goods_id"))).findFirst().orElse(null);
    }

    @Test
    public void choosingSpecsShowsStockAndPriceAndAddToCartUpdatesTheBadge() {
        SkuDialog dialog = open("105", "纯棉连衣裙", R.id.tv_add_tomy);
        // The dialog starts on the default spec: stock 10 and price 129.00; choosing label 1 of
        // row 0 moves to stock 8 and price 135.00.
        waitUntil(() -> text(dialog, R.id.tv_left).equals("库存10"));
        assertEquals("价格¥129.00", text(dialog, R.id.tv_price));
        label(dialog, 0, 1).performClick();
        waitUntil(() -> text(dialog, R.id.tv_left).equals("库存8"));
        assertEquals("价格¥135.00", text(dialog, R.id.tv_price));
        label(dialog, 1, 1).performClick();
        // This combination reports stock 0, so the buy tap must stop at the "库存不足" toast.
        waitUntil(() -> text(dialog, R.id.tv_left).equals("库存0"));
        dialog.findViewById(R.id.bt_buy).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        label(dialog, 1, 0).performClick();
        waitUntil(() -> text(dialog, R.id.tv_left).equals("库存8"));
        ((ViewGroup) dialog.findViewById(R.id.numpicker)).getChildAt(2).performClick();
        dialog.findViewById(R.id.bt_buy).performClick();
        TextView badge = activity.findViewById(R.id.tv_red_num);
        waitUntil(() -> badge.getText().toString().equals("5"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The line stores the stock id of the chosen combination, here S7, rather than the goods'
        // default.
        assertEquals("S7", cartLine("105").getString("stock_id"));
        assertEquals(2, cartLine("105").getIntValue("number"));
    }

    @Test
    public void aSpecTheServerHasNoStockForBuysNothing() {
        server.store().goods("105").getJSONArray("stock").remove(1); // white M is not offered
        SkuDialog dialog = open("105", "纯棉连衣裙", R.id.tv_add_tomy);
        waitUntil(() -> text(dialog, R.id.tv_left).equals("库存10"));
        label(dialog, 1, 1).performClick();
        // settle gives any request a chance to run, so the assertNull below shows that nothing was
        // added rather than that nothing had arrived yet.
        settle();
        dialog.findViewById(R.id.bt_buy).performClick();
        settle();
        assertNull(cartLine("105"));
    }

    @Test
    public void buyNowAddsAndOpensTheCartTab() {
        SkuDialog dialog = open("102", "每日坚果750g", R.id.tv_buy_now);
        // Here the dialog already shows stock and price when open returns, so no wait is needed.
        assertEquals("库存300", text(dialog, R.id.tv_left));
        assertEquals("价格¥89.00", text(dialog, R.id.tv_price));
        dialog.findViewById(R.id.bt_buy).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(2, cartLine("102").getIntValue("number"));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("102", main.getStringExtra("goodsId"));

        // A second MainActivity is built and handed the captured intent through newIntent, which
        // should switch its pager to page 2.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(main);
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.vp_container_view)).getCurrentItem());
    }

    @Test
    public void moreThanTheStockIsRefusedByTheServer() {
        SkuDialog dialog = open("108", "蓝牙降噪耳机", R.id.tv_add_tomy);
        assertEquals("库存3", text(dialog, R.id.tv_left));
        // Three taps on child 2 of the picker raise the quantity past the stock of 3; the server's
        // refusal then shows a toast, adds no line, keeps the badge at 3 and leaves the dialog
        // open.
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) dialog.findViewById(R.id.numpicker)).getChildAt(2).performClick();
        }
        dialog.findViewById(R.id.bt_buy).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cartLine("108"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_red_num)).getText().toString());
        assertTrue(dialog.isShowing());
    }
}
