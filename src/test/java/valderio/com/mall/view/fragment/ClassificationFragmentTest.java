/*
 * Hosts the brand grid fragment by hand inside MainActivity and checks how it pages brand groups
 * from the test server and routes taps. The first test adds ten one-brand groups to the store,
 * then checks that the first load leaves some of them out, that one load-more brings the rest and
 * that a further one reports no more data. The second test makes the page visible before its view
 * exists and then races a pull with another visible call, checking that the brands still appear
 * only once.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valderio.com.mall.view.fragment.HomeFragmentTest.started;

/** Nothing in the app creates the fragment; it is hosted here in MainActivity, which it casts its host to. */
@Config(qualifiers = "w360dp-h4000dp")
public class ClassificationFragmentTest extends ShopTest {

    /**
     * The tall screen set in the class config keeps many grid items laid out at once, so items can
     * be reached by child index.
     */
    @Test
    public void brandGridPagesOnLoadMoreAndOpensTheGoodsList() {
        JSONArray groups = server.store().data.getJSONArray("brand_groups");
        // Ten extra groups, numbered 3 to 12, each holding a single brand, give the grid more than
        // one page.
        for (int i = 3; i <= 12; i++) {
            JSONObject brand = new JSONObject().fluentPut("brand_id", "9" + i).fluentPut("name", "品牌" + i).fluentPut("names", "").fluentPut("pic_url", "");
            groups.add(new JSONObject().fluentPut("name", "国家" + i).fluentPut("names", "C" + i).fluentPut("pic_url", "")
                    .fluentPut("son", new JSONArray().fluentAdd(brand)));
        }
        MainActivity host = start(MainActivity.class, new Intent());
        ClassificationFragment fragment = new ClassificationFragment();
        // commitNow creates the fragment's view at once, and only after that does the visible hint
        // start the load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        RecyclerView grid = fragment.getView().findViewById(R.id.rcy_cate_detail);
        // The first two groups come from the store's seed data; each of them adds four texts to
        // the joined string.
        waitUntil(() -> texts(grid).contains("中国|CHINA|山野农场|优品生活|日本|JAPAN|花木|迅风|"));
        // Brand 11 is missing on the first page, so the last added groups can only arrive through
        // load-more.
        assertFalse(texts(grid).contains("品牌11"));

        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.smart_refresh_lyt);
        refresh.autoLoadMore();
        // The expected count reads as four items for each of the two seed groups and three for
        // each added one-brand group: 8 + 30 = 38.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2 * 4 + 10 * 3);
        refresh.autoLoadMore();
        // A second load-more finds nothing left and says so in a toast instead of adding items.
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Grid child 1 belongs to brand id 1, which the goods list receives as caid, along with
        // type 2 and pageFlag 10001.
        grid.getChildAt(1).findViewById(R.id.lyt_container).performClick();
        Intent intent = started(host, GoodsListActivity.class, "caid", "1");
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(10001, intent.getIntExtra("pageFlag", 0));
    }

    @Test
    public void pageMadeVisibleBeforeItsViewLoadsItsBrandsOnce() {
        MainActivity host = start(MainActivity.class, new Intent());
        ClassificationFragment fragment = new ClassificationFragment();
        // as a pager does for the page it shows first
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.rcy_cate_detail);
        waitUntil(() -> texts(grid).contains("中国|CHINA|山野农场|优品生活|日本|JAPAN|花木|迅风|"));

        // pulled, and shown again before the pull has answered
        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.smart_refresh_lyt)).autoRefresh();
        // The second visible call arrives while the pull's request is still pending.
        fragment.setUserVisibleHint(true);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        settle();
        // The count settles at the eight seed items, so neither the pull nor the repeated visible
        // call added a second copy.
        assertEquals(2 * 4, grid.getAdapter().getItemCount());
    }
}
