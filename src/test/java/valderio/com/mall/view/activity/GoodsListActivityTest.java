/*
 * Tests the two-column goods grid. The list is filled according to the extras given: keywords,
 * category caid, comma-separated goodsIds, or type 2 with a caid. The sort tabs reorder it one way
 * and then the other on repeated taps, and the search box reloads it, showing the empty view when
 * nothing matches. names joins each tile's name text so the order compares as a string, and tap
 * sorts and then waits for the expected first goods.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h4000dp")
// texts are measured as drawn, so that a squeezed tile shows in the widths
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsListActivityTest extends ShopTest {

    private static String shown(GoodsListActivity activity) {
        return texts(activity.findViewById(R.id.rcy_goods_list));
    }

    /** The goods names in the order the grid shows them. */
    private static String names(GoodsListActivity activity) {
        // Only laid-out children are read; the tall screen keeps every tile laid out.
        RecyclerView list = activity.findViewById(R.id.rcy_goods_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each name text comes back with a trailing |, so nine goods split into nine pieces.
            out.append(texts(list.getChildAt(i).findViewById(R.id.tv_goods_name)));
        }
        return out.toString();
    }

    private static void tap(GoodsListActivity activity, int id, String first) {
        settle();
        activity.findViewById(id).performClick();
        // The wait matches first followed by |, so a longer name that merely starts with first
        // does not pass.
        waitUntil(() -> names(activity).startsWith(first + "|"));
    }

    @Test
    public void sortTabsReorderBothWaysAndSearchAgain() {
        GoodsListActivity activity = start(GoodsListActivity.class, new Intent());
        waitUntil(() -> names(activity).split("\\|").length == 9);
        for (String s : new String[]{"会员大礼包|￥ 9.9|", "已售520笔|库存100件|"}) {
            assertTrue(s, shown(activity).contains(s));
        }
        // a tile of the two-column grid leaves the stock text room to be drawn on one line
        RecyclerView grid = activity.findViewById(R.id.rcy_goods_list);
        TextView stock = grid.getChildAt(0).findViewById(R.id.tv_inventory);
        assertTrue(stock.getWidth() > 0 && stock.getLineCount() == 1);
        // Each sort tab reverses direction on a second tap. For price, the first tap puts 智能手机X1
        // first and the second puts 会员大礼包 first; discount and sales flip the same way.
        tap(activity, R.id.tv_goods_price_v, "智能手机X1");
        tap(activity, R.id.tv_goods_price_v, "会员大礼包");
        tap(activity, R.id.tv_goods_discount_v, "智能手机X1");
        tap(activity, R.id.tv_goods_discount_v, "有机红富士苹果");
        tap(activity, R.id.tv_goods_sales_v, "丝绒哑光口红");
        tap(activity, R.id.tv_goods_sales_v, "蓝牙降噪耳机");
        tap(activity, R.id.tv_all_goods, "有机红富士苹果");

        EditText input = activity.findViewById(R.id.edt_search_input);
        input.setText("耳机");
        activity.findViewById(R.id.tv_searchtv).performClick();
        waitUntil(() -> names(activity).equals("蓝牙降噪耳机|"));
        View empty = activity.findViewById(R.id.com_empty_view);
        // A search with a match keeps the empty view hidden.
        assertEquals(View.GONE, empty.getVisibility());
        input.setText("没有这种商品");
        settle();
        activity.findViewById(R.id.tv_searchtv).performClick();
        // With no match, the grid is emptied and the empty view is shown.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("", names(activity));
    }

    @Test
    public void listsByKeywordsCategoryGoodsIdsOrBrand() {
        GoodsListActivity byKeywords = start(GoodsListActivity.class,
                new Intent().putExtra("keywords", "连衣裙").putExtra("pageFlag", 1002));
        // The keywords extra is put into the search box, and the list is filtered by it.
        assertEquals("连衣裙", ((EditText) byKeywords.findViewById(R.id.edt_search_input)).getText().toString());
        waitUntil(() -> names(byKeywords).equals("纯棉连衣裙|"));

        GoodsListActivity byCategory = start(GoodsListActivity.class, new Intent().putExtra("caid", "1"));
        // caid 1 alone lists that category's two goods.
        waitUntil(() -> names(byCategory).equals("有机红富士苹果|每日坚果750g|"));

        GoodsListActivity byIds = start(GoodsListActivity.class, new Intent().putExtra("goodsId", "103,104"));
        // goodsId takes comma-separated ids; here 103 and 104 are listed in that order.
        waitUntil(() -> names(byIds).equals("补水保湿面霜|丝绒哑光口红|"));
        ((RecyclerView) byIds.findViewById(R.id.rcy_goods_list)).getChildAt(1).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(byIds).getNextStartedActivity();
        assertEquals("104", detail.getStringExtra("goodsId"));
        // A tapped tile opens the detail with goodsId 104 and pageFlag 1001.
        assertEquals(1001, detail.getIntExtra("pageFlag", 0));

        GoodsListActivity byBrand = start(GoodsListActivity.class,
                new Intent().putExtra("type", 2).putExtra("caid", "3").putExtra("pageFlag", 10001));
        // type 2 with caid 3 lists the two goods of brand 3.
        waitUntil(() -> names(byBrand).equals("补水保湿面霜|丝绒哑光口红|"));
        tap(byBrand, R.id.tv_goods_price_v, "补水保湿面霜");
        // The first price tap leaves the order as it was, and the second reverses it.
        assertEquals("补水保湿面霜|丝绒哑光口红|", names(byBrand));
        tap(byBrand, R.id.tv_goods_price_v, "丝绒哑光口红");
    }
}
