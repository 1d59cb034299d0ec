/*
 * Checks the list of members recommended by a uid. The test adds ten members referred by uid 1 to
 * the fixture store, opens MyRecommendActivity and waits for the loading dialog to close. It then
 * drives the SmartRefreshLayout: the first page has 10 rows, one load-more brings the total to 12,
 * a second finds nothing more, and a refresh goes back to 10.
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

public class MyRecommendActivityTest extends ShopTest {

    @Test
    public void listsTheRecommendedMembersRefreshesAndLoadsMore() {
        logIn();
        for (int i = 1; i <= 10; i++) {
            // The day in create_time comes from i % 9 + 1, giving 2 to 9 for i = 1 to 8, then 1
            // for i = 9 and 2 for i = 10, so every date keeps a single-digit day.
            server.store().users.add(new JSONObject().fluentPut("uid", "9" + i).fluentPut("realname", "会员" + i)
                    .fluentPut("referrer", "1").fluentPut("create_time", "2024-01-0" + (i % 9 + 1)).fluentPut("avatar_url", server.url() + "img/a.png"));
        }
        MyRecommendActivity activity = start(MyRecommendActivity.class, new Intent().putExtra("uid", "1"));
        // The list is read only after the loading dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("我的推荐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rcy_recommend_detail);
        assertEquals(10, list.getAdapter().getItemCount());
        String first = texts(list.getChildAt(0));
        // The first row is the existing member 李雷 dated 2023-03-12, not one of the ten added
        // above, so existing data comes first in what the server returns.
        assertTrue(first, first.contains("李雷|") && first.contains("2023-03-12|"));
        // The recommend-count view must be hidden on these rows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_recommend_mun).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_lyt);
        refresh.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        // A load-more past the last page shows the no-more-data toast straight away.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        refresh.autoRefresh();
        // A refresh goes back to the first page of 10; settle and the repeated check make sure no
        // late page gets appended afterwards.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("李雷|"));
    }
}
