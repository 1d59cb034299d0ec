/*
 * Tests the order centre. Five tabs sit over a ViewPager, each page is a fragment of its own
 * class, and the badges on the tabs give the order counts. The static helpers open, page, list,
 * row and orders are public, so other test classes can reach a page by class and read the order
 * numbers it lists. The tests cover the starting tab chosen by the item extra, the contents and
 * badges per status, paging with load-more and refresh, and the reload on resume after a recreate.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.fragment.AllOrderFragment;
import valderio.com.mall.view.fragment.PaymentOrderFragment;
import valderio.com.mall.view.fragment.ReceivingOrderFragment;
import valderio.com.mall.view.fragment.ReturnGoodsOrderFragment;
import valderio.com.mall.view.fragment.SendGoodsOrderFragment;

import static org.junit.Assert.assertEquals;

public class CommonOrderActivityTest extends ShopTest {

    /**
     * The item extra selects the starting tab; 4 opens the after-sales page.
     */
    public static CommonOrderActivity open(int item) {
        logIn();
        return start(CommonOrderActivity.class, new Intent().putExtra("item", item));
    }

    /**
     * Returns the first attached fragment of the given class, and fails the test with an
     * AssertionError if none is attached.
     */
    public static <T extends Fragment> T page(CommonOrderActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rcy_order_detail);
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // The scroll happens inside the wait, so it is retried until the RecyclerView has laid out
        // a holder for that position; a row off screen has none.
        waitUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The order numbers a page lists, top to bottom. */
    public static List<String> orders(Fragment page) {
        RecyclerView list = list(page);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row reads 订单编号:SN followed by the number, and stripping that prefix leaves the
            // bare number, e.g. 202405030003.
            numbers.add(((TextView) row(list, i).findViewById(R.id.tv_order_num)).getText().toString().replace("订单编号:SN", ""));
        }
        return numbers;
    }

    private static String badge(CommonOrderActivity activity, int tab) {
        // The tab's view holds the title as its first child and the badge as its second. A hidden
        // badge reads as an empty string, so a tab with no count compares as "".
        TextView badge = (TextView) ((ViewGroup) ((CommonTabLayout) activity.findViewById(R.id.slid_lyt)).getChildAt(tab)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void tabsListTheirOrdersWithCountBadges() {
        CommonOrderActivity activity = open(0);
        CommonTabLayout tabs = activity.findViewById(R.id.slid_lyt);
        Fragment all = page(activity, AllOrderFragment.class);
        // The lists and the badges load separately, so both a filled list and the after-sales
        // badge of 2 are awaited.
        waitUntil(() -> list(all).getAdapter().getItemCount() > 0 && "2".equals(badge(activity, 4)));
        settle();
        assertEquals(Arrays.asList("202405030003", "202405020002", "202405010001", "202404250005", "202404200004", "202404100006"), orders(all));
        // The badges run across all orders, pending payment, to ship, to receive and after-sales:
        // 6, 1, 1, 1 and 2.
        assertEquals("6|1|1|1|2", badge(activity, 0) + "|" + badge(activity, 1) + "|" + badge(activity, 2) + "|"
                + badge(activity, 3) + "|" + badge(activity, 4));
        String[] titles = {"全部订单", "待付款", "待发货", "待收货", "售后"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }

        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_order_detail)).getCurrentItem());
        settle();
        // Each status fragment lists only the orders in its state, and after-sales holds two of
        // them.
        assertEquals(Arrays.asList("202405010001"), orders(page(activity, PaymentOrderFragment.class)));
        assertEquals(Arrays.asList("202405020002"), orders(page(activity, SendGoodsOrderFragment.class)));
        assertEquals(Arrays.asList("202405030003"), orders(page(activity, ReceivingOrderFragment.class)));
        assertEquals(Arrays.asList("202404250005", "202404100006"), orders(page(activity, ReturnGoodsOrderFragment.class)));
    }

    @Test
    public void afterSalesTabOpensFromItemFour() {
        CommonOrderActivity activity = open(4);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_order_detail)).getCurrentItem());
        Fragment returns = page(activity, ReturnGoodsOrderFragment.class);
        waitUntil(() -> list(returns).getAdapter().getItemCount() == 2);
        assertEquals("状态:退款中", ((TextView) row(list(returns), 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void pullToRefreshAndLoadMorePageThroughTheOrders() {
        // Eight copies of order 1004 are added with new ids, SN numbers and ever older add times.
        // They bring the total to 14, more than one page of 10.
        for (int i = 0; i < 8; i++) {
            JSONObject old = (JSONObject) server.store().order("1004").clone();
            old.put("order_id", String.valueOf(2000 + i));
            old.put("order_sn", "SN20230101000" + i);
            old.put("add_time", String.valueOf(1672531200 - i));
            server.store().orders.add(old);
        }
        CommonOrderActivity activity = open(0);
        Fragment all = page(activity, AllOrderFragment.class);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.smart_refresh_lyt);
        waitUntil(() -> list(all).getAdapter().getItemCount() > 0);
        settle();
        // The first page shows 10 rows while the all-orders badge counts all 14.
        assertEquals(10, list(all).getAdapter().getItemCount());
        assertEquals("14", badge(activity, 0));

        refresh.autoLoadMore();
        // Load-more fetches the remaining 4. The last is copy 7, whose SN20230101000 plus 7 reads
        // 202301010007 once the prefix is stripped.
        waitUntil(() -> list(all).getAdapter().getItemCount() == 14);
        assertEquals("202301010007", orders(all).get(13));
        refresh.autoLoadMore();
        // A further load has nothing left, so only the no-more toast appears.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Setting order 1001 to status 0 takes it out of pending payment. The refresh must reload
        // from page one, so the badge empties and the list is back to 10.
        server.store().order("1001").put("status", 0);
        refresh.autoRefresh();
        waitUntil(() -> "".equals(badge(activity, 1)));
        settle();
        assertEquals(10, list(all).getAdapter().getItemCount());
    }

    @Test
    public void afterARecreateComingBackStillReloadsTheOrders() {
        logIn();
        // setup runs create through resume; recreate then builds a new activity and its fragments.
        ActivityController<CommonOrderActivity> controller = Robolectric.buildActivity(CommonOrderActivity.class, new Intent()).setup();
        controller.recreate();
        waitUntil(() -> "1".equals(badge(controller.get(), 1)));
        settle();
        server.store().order("1001").put("status", 0);
        // The pause and resume on the recreated activity must trigger a reload, seen when the
        // pending-payment badge of 1 clears.
        controller.pause().resume();
        waitUntil(() -> "".equals(badge(controller.get(), 1)));
    }
}
