/*
 * Exercises the cart tab of MainActivity against the test server's cart, which holds two items:
 * row 0 (goods 101) at 39.90 with quantity 2 and row 1 at 89.00 with quantity 1. Most tests log
 * in, open the tab through openCart, wait for both rows and then click row or footer views. They
 * check the shown total, the select-all icon, toasts, started activities or the server store. The
 * total text is the main check, and each worked sum below comes from those two prices.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.view.activity.BindMobileActivity;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.SettlementActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingCartFragmentTest extends ShopTest {

    /** MainActivity on its cart tab (tab 2). */
    private static MainActivity openCart() {
        // The tab layout's child 2 is the cart tab, and clicking it switches MainActivity to the
        // cart before any test step runs.
        MainActivity activity = start(MainActivity.class, new Intent());
        ((CommonTabLayout) activity.findViewById(R.id.com_tab_lyt)).getChildAt(2).performClick();
        return activity;
    }

    /**
     * Returns the footer total exactly as shown, prefix included, so assertions compare whole
     * strings.
     */
    private static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_total_amount)).getText().toString();
    }

    /**
     * Robolectric records the resource a drawable was created from, which tells the selected and
     * unselected select-all icons apart without comparing images.
     */
    private static int allIcon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_all_goods_select)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheCartWithSelectionSelectAllAndTotal() {
        logIn();
        MainActivity activity = openCart();
        RecyclerView list = activity.findViewById(R.id.rcy_shopping_cart);
        // Waits on laid-out child views rather than the adapter count, because the rows' own
        // buttons are clicked next.
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list).contains("有机红富士苹果 5斤装|"));
        assertTrue(texts(list).contains("每日坚果750g|"));
        // every item starts selected: 2 x 39.90 + 1 x 89.00
        assertEquals("总计: ￥168.80", total(activity));
        assertEquals(R.mipmap.ico_goods_select, allIcon(activity));

        // Deselecting row 0 removes 2 x 39.90 = 79.80, leaving 89.00, and the select-all icon
        // turns off because not every item is selected any more.
        list.getChildAt(0).findViewById(R.id.view_select_view).performClick();
        assertEquals("总计: ￥89.00", total(activity));
        assertEquals(R.mipmap.ico_goods_un_selects, allIcon(activity));

        // With one item unselected, select-all selects every item and restores 168.80; a second
        // tap clears them all, giving 0.00 and the unselected icon.
        activity.findViewById(R.id.view_select_all).performClick();
        assertEquals("总计: ￥168.80", total(activity));
        pause();
        activity.findViewById(R.id.view_select_all).performClick();
        assertEquals("总计: ￥0.00", total(activity));
        assertEquals(R.mipmap.ico_goods_un_selects, allIcon(activity));
    }

    @Test
    public void guestLoggedOutAndPhoneLessUsers() {
        // a guest: the server answers 40000, which the cart passes over in silence
        MainActivity activity = openCart();
        View empty = activity.findViewById(R.id.com_empty_view);
        CommonTabLayout tabs = activity.findViewById(R.id.com_tab_lyt);
        // No login yet, so after settling neither a toast nor a started activity may appear.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the intent off the queue, unlike the peek used further
        // down.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // an account without a phone (40001) is sent to bind one
        logIn();
        server.store().user("1").put("mobile", "");
        // Switching to tab 0 and back to tab 2 shows the cart again; the test relies on this to
        // make it load anew for the changed user.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        // Peeking leaves the intent queued, so the next assertion can still take it and check its
        // target class.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BindMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // after logging out (the app forgets its login) the cart shows its empty view
        server.store().user("1").put("mobile", "13800000000");
        // The mobile is restored before the login is cleared, so the bind-phone path cannot fire
        // again and only the logged-out state is tested.
        BaseAppContext.getAppComponent().getStoreHolder().clearSpData();
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rcy_shopping_cart).getVisibility());
        assertTrue(texts(empty).contains("购物车还是空的"));
        // The empty-state total uses a full-width colon and no space, unlike the totals shown next
        // to a loaded list.
        assertEquals("总计：￥0.00", total(activity));
    }

    @Test
    public void changesQuantityAndDeletesAfterConfirmingWithTheTotalFollowing() {
        logIn();
        MainActivity activity = openCart();
        RecyclerView list = activity.findViewById(R.id.rcy_shopping_cart);
        waitUntil(() -> list.getChildCount() == 2);

        // Plus on row 0 raises its quantity from 2 to 3, so the total becomes 3 x 39.90 + 89.00 =
        // 208.70; the wait covers the server round trip.
        list.getChildAt(0).findViewById(R.id.imagbtn_add).performClick();
        waitUntil(() -> "总计: ￥208.70".equals(total(activity)));
        assertEquals(3, server.store().cart.get(0).getIntValue("number"));

        // Delete first asks for confirmation, and only the dialog's OK removes the item, leaving
        // goods 101 alone at 3 x 39.90 = 119.70.
        list.getChildAt(1).findViewById(R.id.img_delete_goods).performClick();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("是否要将此商品从购物车移除?"));
        activity.findViewById(R.id.btn_common_error_ok).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(1, server.store().cart.size());
        assertEquals("101", server.store().cart.get(0).getString("goods_id"));
        assertEquals("总计: ￥119.70", total(activity));
    }

    @Test
    public void quantityBeyondStockIsRefusedAndCancelKeepsTheItem() {
        logIn();
        server.store().cart.get(0).put("number", 80); // all the stock of S1
        MainActivity activity = openCart();
        RecyclerView list = activity.findViewById(R.id.rcy_shopping_cart);
        waitUntil(() -> list.getChildCount() == 2);
        // Plus at full stock is refused with a toast, and both the server quantity and the total
        // 80 x 39.90 + 89.00 = 3281.00 stay unchanged.
        list.getChildAt(0).findViewById(R.id.imagbtn_add).performClick();
        waitUntil(() -> ShadowToast.showedToast("库存不足"));
        // the row is bound again with the quantity it had
        waitUntil(() -> "80".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.edt_content)).getText().toString()));
        assertEquals(80, server.store().cart.get(0).getIntValue("number"));
        assertEquals("总计: ￥3281.00", total(activity));

        list.getChildAt(1).findViewById(R.id.img_delete_goods).performClick();
        // Cancelling the delete dialog must leave both the server cart and the list at two items.
        activity.findViewById(R.id.btn_common_error_cancel).performClick();
        settle();
        assertEquals(2, server.store().cart.size());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void typedQuantityReplacesTheOldOneAndClearingTheFieldShowsZero() {
        logIn();
        // Stock is raised to 5000 so that the quantity of 1000 and the later increase pass the
        // stock check.
        server.store().goods("102").put("stock_number", 5000);
        server.store().cart.get(1).put("number", 1000);
        MainActivity activity = openCart();
        RecyclerView list = activity.findViewById(R.id.rcy_shopping_cart);
        waitUntil(() -> list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        EditText quantity = row.findViewById(R.id.edt_content);
        assertEquals("1000", quantity.getText().toString());

        quantity.getText().replace(0, 4, "5"); // the whole number selected and typed over
        assertEquals("5", quantity.getText().toString());
        // Deleting the only digit shows 0 rather than an empty field, and typing 7 after it gives
        // 7, not 07.
        quantity.getText().delete(0, 1);
        assertEquals("0", quantity.getText().toString());
        quantity.getText().append("7");
        assertEquals("7", quantity.getText().toString());
        // Plus then starts from the typed 7, so the server ends up with 8.
        row.findViewById(R.id.imagbtn_add).performClick();
        waitUntil(() -> server.store().cart.get(1).getIntValue("number") == 8);
    }

    @Test
    public void checkoutOpensSettlementWithTheSelectedCartIds() {
        logIn();
        MainActivity activity = openCart();
        RecyclerView list = activity.findViewById(R.id.rcy_shopping_cart);
        waitUntil(() -> list.getChildCount() == 2);

        // Every item starts selected, so this tap clears them all, and paying with nothing
        // selected only shows a toast and starts nothing.
        activity.findViewById(R.id.view_select_all).performClick(); // nothing selected now
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With row 1 alone selected, the settlement intent carries only its cart id, 2, in the
        // cartsId extra.
        list.getChildAt(1).findViewById(R.id.view_select_view).performClick();
        pause();
        activity.findViewById(R.id.tv_pay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cartsId"));
    }
}
