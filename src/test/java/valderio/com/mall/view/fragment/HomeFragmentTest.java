/*
 * Starts MainActivity on its home page against the test server and checks what it shows, how
 * pull-to-refresh and the time tabs reload it, what a failed refresh does, where each tap leads,
 * the contacts dialog and search. loadedHome starts the screen and waits for a known goods name,
 * and home joins all texts of the home list for contains checks. The static started helper checks
 * the next launched screen and is reused by other fragment tests in this package.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 4000dp-tall screen lays out every row of the home list at once, so rows can be found by
 * adapter position without scrolling.
 */
@Config(qualifiers = "w360dp-h4000dp")
public class HomeFragmentTest extends ShopTest {

    private static String home(MainActivity activity) {
        return texts(activity.findViewById(R.id.rcy_home));
    }

    private static MainActivity loadedHome() {
        MainActivity activity = start(MainActivity.class, new Intent());
        waitUntil(() -> home(activity).contains("有机红富士苹果"));
        return activity;
    }

    /** The next activity the screen started: its class and one extra. */
    static Intent started(Activity activity, Class<?> type, String key, Object value) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so repeated calls
        // check the launches one after another in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Extras are compared with equals, so the expected value must have the same boxed type as
        // the extra: the String "101" would not match an int 101.
        assertEquals(value, intent.getExtras().get(key));
        return intent;
    }

    @Test
    public void homeShowsTheServersGoodsAndRefreshReloads() {
        MainActivity activity = loadedHome();
        String shown = home(activity);
        // These strings cover categories, recommended goods, prices and the flash-sale time slots
        // with their states.
        for (String s : new String[]{"食品生鲜", "会员专区", "纯棉连衣裙", "¥1999.00", "10:00", "抢购中", "20:00", "每日坚果750g"}) {
            assertTrue(s, shown.contains(s));
        }
        RecyclerView list = activity.findViewById(R.id.rcy_home);
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        // The header shows three banner pages and six promo icons from the server's home data.
        assertEquals(3, ((ViewGroup) head.findViewById(R.id.banner)).getChildCount());
        assertEquals(6, ((ViewGroup) head.findViewById(R.id.recyclerview_imags)).getChildCount());
        // The time tabs sit in the last row; picking tab 1 swaps its goods list, so one tab's
        // goods appear and another's disappear.
        View foot = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ((TabLayout) foot.findViewById(R.id.tab_time)).getTabAt(1).select();
        waitUntil(() -> home(activity).contains("轻便跑步鞋"));
        assertFalse(home(activity).contains("丝绒哑光口红"));

        // The renames are made in the store after the first load, so they can only show up after a
        // reload.
        server.store().goods("105").put("goods_name", "亚麻连衣裙");
        server.store().goods("102").put("goods_name", "每日坚果1kg"); // a today's special
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_lyt)).autoRefresh();
        waitUntil(() -> home(activity).contains("亚麻连衣裙"));
        foot = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ((TabLayout) foot.findViewById(R.id.tab_time)).getTabAt(0).select();
        waitUntil(() -> home(activity).contains("每日坚果1kg"));
    }

    @Test
    public void failedRefreshToastsAndKeepsTheHome() {
        MainActivity activity = loadedHome();
        // With the server stopped the refresh request fails.
        server.stop();
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_lyt);
        refresh.autoRefresh();
        // The refresh header is the layout's last child; it is shown while the pull runs and
        // hidden once the failure is handled.
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(header instanceof ClassicsHeader);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitUntil(() -> header.getVisibility() == View.GONE);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        // The content loaded before the failure is still shown after it.
        assertTrue(home(activity).contains("有机红富士苹果"));
    }

    @Test
    public void tapsOnHomeRouteByUrlType() {
        MainActivity activity = loadedHome();
        RecyclerView list = activity.findViewById(R.id.rcy_home);
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup banner = head.findViewById(R.id.banner);
        // The three banners carry different link types, which lead to goods detail, a goods list
        // and a web page.
        banner.getChildAt(0).performClick();
        started(activity, GoodsDetailActivity.class, "goodsId", "101");
        banner.getChildAt(1).performClick();
        started(activity, GoodsListActivity.class, "goodsId", "103,104");
        banner.getChildAt(2).performClick();
        started(activity, WebActivity.class, "url", "http://api.mall.example/activity/summer");
        head.findViewById(R.id.img_baokuan).performClick();
        // The promo image and the category icons reopen MainActivity with a caid, and pageFlag
        // 9001 asks it to show that category.
        assertEquals(9001, started(activity, MainActivity.class, "caid", "3").getIntExtra("pageFlag", 0));
        RecyclerView promos = head.findViewById(R.id.recyclerview_imags);
        // Promo icon 4 links to a web page, and icon 1 to category 5.
        promos.getChildAt(4).findViewById(R.id.img_ico).performClick();
        started(activity, WebActivity.class, "url", "http://127.0.0.1/notice");
        promos.getChildAt(1).findViewById(R.id.img_ico).performClick();
        started(activity, MainActivity.class, "caid", "5");
        ((RecyclerView) head.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // Child 1 of the header's category strip opens category 2 with the same pageFlag 9001.
        assertEquals(9001, started(activity, MainActivity.class, "caid", "2").getIntExtra("pageFlag", 0));
        // Adapter position 2 is a goods row whose buy-now button opens goods 103.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_buy_now).performClick();
        started(activity, GoodsDetailActivity.class, "goodsId", "103");
        View foot = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ((RecyclerView) foot.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // The footer's second goods item opens goods 104.
        started(activity, GoodsDetailActivity.class, "goodsId", "104");
    }

    @Test
    public void contactsDialogShowsTheNumbersAndDials() {
        MainActivity activity = start(MainActivity.class, new Intent());
        // The tap is repeated inside the condition, so the dialog is asked for again until one
        // appears with the phone fields filled in.
        waitUntil(() -> {
            activity.findViewById(R.id.kefu).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.findViewById(R.id.tv_shouji) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13912345678", ((TextView) dialog.findViewById(R.id.tv_shouji)).getText().toString());
        assertEquals("020-12345678", ((TextView) dialog.findViewById(R.id.tv_dianhua)).getText().toString());
        // The phone row dials the landline shown in tv_dianhua through an ACTION_DIAL intent and
        // closes the dialog.
        dialog.findViewById(R.id.liner_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-12345678", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchOpensTheGoodsListWithTheKeywords() {
        MainActivity activity = loadedHome();
        View bar = activity.findViewById(R.id.view_search_v);
        // The search icon makes the input field usable before text is typed into it.
        bar.findViewById(R.id.img_search_img).performClick();
        EditText input = bar.findViewById(R.id.edt_input);
        input.setText(" 连衣裙 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The spaces around the keyword are trimmed before it is sent, and pageFlag 1002 marks a
        // search started from home.
        assertEquals(1002, started(activity, GoodsListActivity.class, "keywords", "连衣裙").getIntExtra("pageFlag", 0));
    }
}
