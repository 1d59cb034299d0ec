/*
 * Checks the main screen's bottom tabs and how intent extras choose its page. Each test starts
 * MainActivity and finds the CommonTabLayout and NoScrollViewPager by id. Tab clicks, the login
 * extra and a pageFlag on a new intent, also after a recreate, must each move the pager to the
 * expected index.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.customview.NoScrollViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ShopTest {

    @Test
    public void startsWithFiveTabsAndTabsSwitchPages() {
        // Fails early if the app-level component is missing, before any screen is built.
        assertNotNull(BaseAppContext.getAppComponent());
        MainActivity activity = start(MainActivity.class, new Intent());
        CommonTabLayout tabs = activity.findViewById(R.id.com_tab_lyt);
        NoScrollViewPager pager = activity.findViewById(R.id.vp_container_view);
        String[] titles = {"推荐", "商城", "购物车", "商学院", "我的"};
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Each tab's own text must contain its title, in order from recommend through mall,
            // cart and business school to mine.
            assertTrue(texts(tabs.getChildAt(i)).contains(titles[i]));
        }
        assertEquals(0, pager.getCurrentItem());
        // Visits the tabs out of order and ends on 0, so each click must really switch the pager
        // and cannot pass because that page was already current.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void loginExtraOpensPersonalTabAndPageFlagOpensMallCategory() {
        // login 1005 must open the screen on tab 4, the personal page.
        MainActivity activity = start(MainActivity.class, new Intent().putExtra("login", 1005));
        NoScrollViewPager pager = activity.findViewById(R.id.vp_container_view);
        assertEquals(4, pager.getCurrentItem());
        android.support.v7.widget.RecyclerView categories = activity.findViewById(R.id.rcy_category_lis);
        // Waits for the category list to have items before sending the new intent, so the pageFlag
        // has categories to pick from.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // pageFlag 9001 with a caid must switch to the mall tab at index 1.
        activity.onNewIntent(new Intent().putExtra("pageFlag", 9001).putExtra("caid", "1"));
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void afterARecreateAPageFlagStillOpensTheMallCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // recreate tears the activity down and builds a new instance, so controller.get() has to
        // be read after it.
        controller.recreate();
        MainActivity activity = controller.get();
        RecyclerView categories = activity.findViewById(R.id.rcy_category_lis);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // newIntent on the controller reaches the recreated instance; caid 2 must show the mall
        // tab and the category name 美妆个护 at once, without waiting.
        controller.newIntent(new Intent().putExtra("pageFlag", 9001).putExtra("caid", "2"));
        assertEquals(1, ((NoScrollViewPager) activity.findViewById(R.id.vp_container_view)).getCurrentItem());
        assertEquals("美妆个护", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
    }
}
