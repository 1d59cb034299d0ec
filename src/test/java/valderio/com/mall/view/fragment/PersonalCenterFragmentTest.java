/*
 * Opens MainActivity on its personal center with extra login 1005 and checks the profile header,
 * the order counts and the screen each entry opens, both logged in and logged out. row scrolls a
 * position into view before reading its holder, text reads a header field as empty when hidden,
 * and target turns a started intent into a short string of class name and selected extras, so a
 * whole run of taps is compared as one list.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.view.activity.LoginActivity;
import valderio.com.mall.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterFragmentTest extends ShopTest {

    /**
     * RecyclerView only holds views for laid-out positions, so the position is scrolled to and
     * waited for before its holder is read.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View header, int id) {
        TextView view = header.findViewById(id);
        // A hidden field reads as "", so a hidden name and an empty name look the same to the
        // asserts.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The screen an intent opens with the extras that choose what it shows. */
    private static String target(Intent intent) {
        // The greedy pattern drops everything up to the last dot, so ".view.activity.WebActivity"
        // becomes "WebActivity".
        StringBuilder out = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String key : new String[]{"url", "item", "pageFlag", "caid", "headerImg"}) {
            // Keys are appended in this fixed order and only when present, e.g. "MainActivity
            // pageFlag=9001 caid=5".
            if (intent.hasExtra(key)) out.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return out.toString();
    }

    @Test
    public void showsTheProfileAndEveryEntryOpensItsTarget() {
        logIn();
        // logIn runs before start, so the header loads the logged-in profile.
        MainActivity activity = start(MainActivity.class, new Intent().putExtra("login", 1005));
        RecyclerView list = activity.findViewById(R.id.rcy_personal_center);
        waitUntil(() -> text(row(list, 0), R.id.tv_member_name).equals("演示用户"));
        View header = row(list, 0);
        assertEquals("邀请码:DEMO01", text(header, R.id.tv_user_id));
        // The four counts are all orders 6, unpaid 1, to ship 1 and to receive 1, matching the
        // store's orders.
        assertEquals("6|1|1|1", text(header, R.id.tv_all_oder_num1) + "|" + text(header, R.id.tv_all_oder_num2) + "|"
                + text(header, R.id.tv_all_oder_num3) + "|" + text(header, R.id.tv_all_oder_num4));

        List<String> opened = new ArrayList<>();
        // The five order icons open the order screen at tab items 0 to 4, in the same order as the
        // tabs.
        for (int id : new int[]{R.id.img_all_order, R.id.img_payment, R.id.img_to_send_the_goods, R.id.img_for_the_goods,
                R.id.img_return_the_goods, R.id.btn_vip, R.id.img_img1, R.id.img_img2}) {
            row(list, 0).findViewById(id).performClick();
            opened.add(target(shadowOf(activity).getNextStartedActivity()));
        }
        // Position 0 is the header, so the titled entries start at 1 and each is recorded with its
        // title.
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            View entry = row(list, position);
            entry.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            opened.add(((TextView) entry.findViewById(R.id.tv_title)).getText() + ": " + target(intent));
            // Screens that receive the user bean must get the logged-in profile with its invite
            // code.
            if (intent.hasExtra("user")) {
                assertEquals("DEMO01", ((UserInfoBean) intent.getSerializableExtra("user")).getBody().getRecode());
            }
        }
        // Most entries open WebActivity on a path under the same base address.
        String web = "WebActivity url=https://api.shop.example/";
        assertEquals(Arrays.asList("CommonOrderActivity item=0", "CommonOrderActivity item=1", "CommonOrderActivity item=2",
                "CommonOrderActivity item=3", "CommonOrderActivity item=4", "LoginActivity", web + "wallet", "TuiGuangActivity",
                "我的推广码: TuiGuangActivity",
                "我的推荐: " + web + "user/recommend",
                "365会员权益: MainActivity pageFlag=9001 caid=5",
                "创客拓店权益: " + web + "user/equity",
                "我的优惠券: " + web + "user/coupon",
                "我的收藏: CollectionActivity pageFlag=10001",
                "我的足迹: CollectionActivity pageFlag=10002",
                "我的地址: SelectAddressActivity",
                "账户管理: SettingActivity headerImg=" + server.url() + "img/avatar1.png",
                "系统公告: " + web + "user/affiche",
                "转账管理: " + web + "user/transfer",
                "用户反馈: CoupleBackActivity"), opened);
    }

    @Test
    public void loggedOutEveryEntryOpensTheLogin() {
        // No logIn here, so the header shows no member name.
        MainActivity activity = start(MainActivity.class, new Intent().putExtra("login", 1005));
        RecyclerView list = activity.findViewById(R.id.rcy_personal_center);
        settle();
        assertEquals("", text(row(list, 0), R.id.tv_member_name));
        row(list, 0).findViewById(R.id.img_all_order).performClick();
        // A header icon and a list entry are both tapped, and each must open LoginActivity.
        row(list, 3).performClick();
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        }
        // Only those two screens were started, so a third read from the queue finds nothing.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
