/*
 * Opens MainActivity on its second bottom tab, the category mall, and checks the category list,
 * the detail pane beside it, the pageFlag 9001 intent that jumps to a category, and the search
 * field. The mall helper takes the activity controller so a test can later deliver new intents
 * through controller.newIntent.
 */
package valderio.com.mall.view.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valderio.com.mall.view.fragment.HomeFragmentTest.started;

/**
 * The tall screen keeps every category and detail item laid out, so getChildAt reaches items by
 * index.
 */
@Config(qualifiers = "w360dp-h4000dp")
public class MallFragmentTest extends ShopTest {

    /**
     * setup runs the activity through create, start and resume; the click on bottom tab 1 then
     * opens the mall page, and the wait ends when the first category's goods have loaded.
     */
    private static MainActivity mall(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        ((ViewGroup) activity.findViewById(R.id.com_tab_lyt)).getChildAt(1).performClick();
        waitUntil(() -> texts(activity.findViewById(R.id.rcy_detail)).contains("有机红富士苹果"));
        return activity;
    }

    @Test
    public void categoriesShowTheirGoodsOrSubCategories() {
        MainActivity activity = mall(Robolectric.buildActivity(MainActivity.class));
        RecyclerView cates = activity.findViewById(R.id.rcy_category_lis);
        RecyclerView detail = activity.findViewById(R.id.rcy_detail);
        // The first category is selected on open, and its title and goods fill the detail pane.
        assertTrue(texts(cates).contains("食品生鲜|美妆个护|服饰鞋包|数码家电|会员专区|"));
        assertEquals("食品生鲜", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
        assertTrue(texts(detail).contains("每日坚果750g"));
        assertFalse(texts(detail).contains("老款保温杯"));

        // A category with goods swaps the detail pane for its goods, whose first item opens goods
        // 103.
        cates.getChildAt(1).findViewById(R.id.container_view).performClick();
        waitUntil(() -> texts(detail).contains("补水保湿面霜"));
        assertFalse(texts(detail).contains("有机红富士苹果"));
        detail.getChildAt(0).findViewById(R.id.lyt_container).performClick();
        started(activity, GoodsDetailActivity.class, "goodsId", "103");

        // Category 3 has sub-categories, so the pane shows a grid of them instead, and
        // sub-category 42 is opened as a goods list.
        cates.getChildAt(3).findViewById(R.id.container_view).performClick();
        waitUntil(() -> texts(detail).contains("手机|耳机|"));
        assertEquals("数码家电", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
        detail.getChildAt(1).performClick();
        started(activity, GoodsListActivity.class, "caid", "42");

        // a grid picked while a goods list is still loading keeps its grid
        cates.getChildAt(0).findViewById(R.id.container_view).performClick();
        // The second tap comes before the first category's goods have answered.
        cates.getChildAt(2).findViewById(R.id.container_view).performClick();
        // settle lets that late answer arrive; the asserts show the grid and the title of category
        // 服饰鞋包 are kept.
        settle();
        assertTrue(texts(detail).contains("女装|运动鞋|"));
        assertEquals("服饰鞋包", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
    }

    @Test
    public void pageFlag9001ShowsTheCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = mall(controller);
        ((ViewGroup) activity.findViewById(R.id.com_tab_lyt)).getChildAt(0).performClick();
        RecyclerView cates = activity.findViewById(R.id.rcy_category_lis);
        RecyclerView detail = activity.findViewById(R.id.rcy_detail);
        // caid 3 selects the third category, index 2 in the list, which is highlighted in
        // colorAccent and shows its sub-category grid.
        controller.newIntent(new Intent().putExtra("pageFlag", 9001).putExtra("caid", "3"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_container_view)).getCurrentItem());
        waitUntil(() -> texts(detail).contains("女装|运动鞋|"));
        assertEquals("服饰鞋包", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent),
                ((TextView) cates.getChildAt(2).findViewById(R.id.tv_type_name)).getCurrentTextColor());
        // The first sub-category of caid 3 opens as caid 31.
        detail.getChildAt(0).performClick();
        started(activity, GoodsListActivity.class, "caid", "31");

        // A second intent while already on the mall page switches to category 2.
        controller.newIntent(new Intent().putExtra("pageFlag", 9001).putExtra("caid", "2"));
        waitUntil(() -> texts(detail).contains("丝绒哑光口红"));
        assertEquals("美妆个护", ((TextView) activity.findViewById(R.id.tv_cate_name)).getText().toString());
    }

    @Test
    public void searchOpensTheGoodsListWithTheKeywords() {
        MainActivity activity = mall(Robolectric.buildActivity(MainActivity.class));
        EditText input = activity.findViewById(R.id.edt_search_input);
        input.setText(" 耳机 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Spaces are trimmed here too; pageFlag 1003 marks a search started from the mall page,
        // and the search button sends the same keyword as the keyboard action.
        assertEquals(1003, started(activity, GoodsListActivity.class, "keywords", "耳机").getIntExtra("pageFlag", 0));
        input.setText("口红");
        activity.findViewById(R.id.tv_search_btn).performClick();
        started(activity, GoodsListActivity.class, "keywords", "口红");
    }
}
