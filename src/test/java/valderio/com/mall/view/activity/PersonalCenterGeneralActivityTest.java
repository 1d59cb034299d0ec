/*
 * Checks the earnings detail screen. The tests seed or clear earnings in the fixture store, open
 * PersonalCenterGeneralActivity and wait through loaded until the loading dialog closes. The list
 * shows 10 rows at first and 15 after one load-more, gains and spending get different colors, and
 * with no earnings the empty view replaces the list.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalCenterGeneralActivityTest extends ShopTest {

    private static void loaded() {
        // getLatestDialog returns null if no dialog has been shown yet, and this call would then
        // throw, so loaded is only used after an action that shows the loading dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsTheEarningsAndPagesOnLoadMore() {
        logIn();
        for (int i = 1; i <= 12; i++) {
            // Adds twelve records for uid 1; with the earnings already in the store, the total
            // reaches the 15 checked below.
            server.store().earnings.add(new JSONObject().fluentPut("uid", "1").fluentPut("kind", "integral")
                    .fluentPut("note", "签到" + i).fluentPut("create_time", "2024-06-01 08:00").fluentPut("cmoney", "+1").fluentPut("is_dj", "1"));
        }
        PersonalCenterGeneralActivity activity = start(PersonalCenterGeneralActivity.class, new Intent());
        loaded();
        RecyclerView list = activity.findViewById(R.id.rcy_detail_list);
        assertEquals("今日收益", ((TextView) activity.findViewById(R.id.tv_item_title)).getText().toString());
        // The header total has a leading space and reads 320, a figure from the existing data, not
        // from the twelve records added above.
        assertEquals(" 320", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(10, list.getAdapter().getItemCount());
        String first = texts(list.getChildAt(0));
        // The first row is an existing shopping reward dated 2024-05-01 worth +50, not one of the
        // sign-in records added above.
        assertTrue(first, first.contains("购物奖励|") && first.contains("2024-05-01 10:00|") && first.contains("+50|"));
        TextView spent = list.getChildAt(2).findViewById(R.id.tv_money);
        assertEquals("-20", spent.getText().toString());
        // A negative amount, -20 in row 2, uses color c38ca9b, while the positive one in row 0
        // uses ff2150.
        assertEquals(activity.getResources().getColor(R.color.c38ca9b), spent.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.ff2150),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getCurrentTextColor());

        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_lyt);
        refresh.autoLoadMore();
        loaded();
        assertEquals(15, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        // A load-more after the last page only shows the no-more-data toast and leaves 15 rows.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void noEarningsShowTheEmptyView() {
        logIn();
        server.store().earnings.clear();
        PersonalCenterGeneralActivity activity = start(PersonalCenterGeneralActivity.class, new Intent());
        loaded();
        // With no earnings the empty view is shown and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.com_empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcy_detail_list).getVisibility());
    }
}
