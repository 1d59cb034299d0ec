/*
 * Tests CollectionActivity in the two modes chosen by the pageFlag extra. 10001 lists the
 * signed-in user's favourites with a delete icon on each tile; 10002 lists footprints with the
 * icon hidden. The favourites test removes goods 101 through the confirm dialog and checks the
 * server's collections. Both tests then tap a tile and check the goods id sent to the detail
 * screen.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionActivityTest extends ShopTest {

    /**
     * The grid is returned only after the loading dialog has closed, so its children reflect the
     * server answer.
     */
    private static RecyclerView open(CollectionActivity activity) {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity.findViewById(R.id.rcy_collection_detail);
    }

    @Test
    public void favouritesListWithADeleteIconThatRemovesAfterTheConfirm() {
        logIn();
        CollectionActivity activity = start(CollectionActivity.class, new Intent().putExtra("pageFlag", 10001));
        RecyclerView grid = open(activity);
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, grid.getChildCount());
        // The name is matched with a trailing |, the separator texts puts between fields, so it
        // must be a whole text field rather than part of one.
        String tile = texts(grid.getChildAt(0));
        String name = server.store().goods("101").getString("goods_name");
        assertTrue(tile, tile.contains(name + "|") && tile.contains("已售") && tile.contains("库存"));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_delete).getVisibility());
        TextView stock = grid.getChildAt(0).findViewById(R.id.tv_inventory);
        // The stock label must get a real width and fit on one line.
        assertTrue(stock.getWidth() > 0 && stock.getLineCount() == 1);

        grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // The delete icon only raises the confirm dialog; the request is sent when its OK button
        // is pressed.
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        // Removing one favourite leaves two tiles, and goods 105 becomes the first.
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().collections.size());
        assertTrue(server.store().collections.stream().noneMatch(c -> c.getString("goods_id").equals("101")));

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("goodsId"));
    }

    @Test
    public void footprintsListWithoutDeleteIconOpensTheGoods() {
        logIn();
        CollectionActivity activity = start(CollectionActivity.class, new Intent().putExtra("pageFlag", 10002));
        RecyclerView grid = open(activity);
        assertEquals("我的足迹", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, grid.getChildCount());
        // In footprints the icon is gone, and the second tile opens goods 107.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.img_delete).getVisibility());
        grid.getChildAt(1).performClick();
        assertEquals("107", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsId"));
    }
}
