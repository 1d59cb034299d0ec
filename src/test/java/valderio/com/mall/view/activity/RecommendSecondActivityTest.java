/*
 * Checks the second-level recommendation list for the uid passed as an extra. Uid 2 lists one
 * member and grows to two after uid 3 is given referrer 2 and the list is refreshed. Uid 4 has
 * none and shows the empty view.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecommendSecondActivityTest extends ShopTest {

    @Test
    public void listsTheMembersTheUidRecommendedAndRefreshes() {
        logIn();
        RecommendSecondActivity activity = start(RecommendSecondActivity.class, new Intent().putExtra("uid", "2"));
        RecyclerView list = activity.findViewById(R.id.rcy_recommend_detail);
        // Waits on laid-out children, so exactly one row has to be drawn.
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("小明|"));
        assertEquals(View.GONE, activity.findViewById(R.id.com_empty_view).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_lyt);
        refresh.autoLoadMore();
        // With a single member there is no further page to load.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The store is changed before the refresh, so the reload must pick up uid 3 and show two
        // rows.
        server.store().user("3").put("referrer", "2");
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noRecommendedMembersShowTheEmptyView() {
        logIn();
        RecommendSecondActivity activity = start(RecommendSecondActivity.class, new Intent().putExtra("uid", "4"));
        waitUntil(() -> activity.findViewById(R.id.com_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rcy_recommend_detail).getVisibility());
    }
}
