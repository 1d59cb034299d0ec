/*
 * Tests the address form against the stub server, signed in as the demo user. Small helpers
 * collect views of a type, read and pick entries in the region picker's three list columns, fill
 * fields and space taps past the click throttle. The tests add an address through the picker, walk
 * the form's checks in order, tap the region field after a failed load, and edit an address opened
 * from the list.
 */
package valderio.com.mall.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddAddressActivityTest extends ShopTest {

    /**
     * Relies on the screen showing a loading dialog when it starts; the wait ends once the newest
     * dialog is hidden.
     */
    private static void loaded() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks after the 500 ms throttle of the view's previous click has passed. */
    private static void clickAgain(View view) {
        // Waiting through waitUntil instead of sleeping keeps the main looper running, so answers
        // that arrive meanwhile are handled.
        long end = System.currentTimeMillis() + 550;
        waitUntil(() -> System.currentTimeMillis() > end);
        view.performClick();
    }

    /**
     * Walks the tree depth first and includes the root itself, so the list keeps layout order; the
     * picker's columns are found in that order.
     */
    private static void views(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static List<View> views(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        views(root, type, out);
        return out;
    }

    /**
     * Each adapter item's toString is followed by '|', so two entries read as "广东省|浙江省|".
     */
    private static String items(ListView column) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < column.getAdapter().getCount(); i++) out.append(column.getAdapter().getItem(i)).append('|');
        return out.toString();
    }

    private static void choose(ListView column, int position) {
        // performItemClick needs a view for the row, so one is made from the adapter; position
        // doubles as the id.
        column.performItemClick(column.getAdapter().getView(position, null, column), position, position);
    }

    private static void fill(AddAddressActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsAnAddressWithTheRegionChosenInThePicker() {
        logIn();
        AddAddressActivity activity = start(AddAddressActivity.class, new Intent());
        loaded();
        assertEquals("新增收货地址", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.tv_select_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> columns = views(picker.getWindow().getDecorView(), ListView.class);
        ListView provinces = (ListView) columns.get(0), cities = (ListView) columns.get(1), counties = (ListView) columns.get(2);
        assertEquals("广东省|浙江省|", items(provinces));
        assertEquals("广州市|深圳市|", items(cities));
        assertEquals("天河区|越秀区|", items(counties));
        // Choosing province 1 reloads its cities, and the counties follow the first city; city 1
        // and then county 1 lead to 浙江省宁波市江北区.
        choose(provinces, 1);
        assertEquals("杭州市|宁波市|", items(cities));
        assertEquals("西湖区|上城区|", items(counties));
        choose(cities, 1);
        assertEquals("海曙区|江北区|", items(counties));
        choose(counties, 1);
        // The confirm control is found by its text "确定", since the picker gives it no id that the
        // test uses.
        for (View v : views(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        assertEquals("浙江省宁波市江北区", ((TextView) activity.findViewById(R.id.tv_select_address)).getText().toString());

        fill(activity, R.id.edt_name, "新收货人");
        fill(activity, R.id.edt_mobile, "13700000007");
        fill(activity, R.id.edt_address_detail, "中山路7号");
        fill(activity, R.id.edt_id_card_input, "330203199003030000");
        // Turns on the default flag, so the new address is saved with is_default "1" and the
        // earlier default address is cleared to "0".
        activity.findViewById(R.id.tv_default_v).performClick();
        activity.findViewById(R.id.btn_confirm_add).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("新增地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AddAddressActivity.ON_ADD_ADDRESS_RESULT_CODE, shadowOf(activity).getResultCode());
        // The stub store starts with two addresses, so the new one is at index 2.
        JSONObject added = server.store().addresses.get(2);
        assertEquals("新收货人|13700000007|330000|330200|330205|中山路7号|330203199003030000|1", String.join("|",
                added.getString("realname"), added.getString("mobile"), added.getString("province_id"), added.getString("city_id"),
                added.getString("county_id"), added.getString("address"), added.getString("idnum"), added.getString("is_default")));
        assertEquals("0", server.store().addresses.get(0).getString("is_default"));
    }

    @Test
    public void theFormAsksForEachFieldInTurnAndShowsTheServersRefusal() {
        logIn();
        AddAddressActivity activity = start(AddAddressActivity.class, new Intent());
        loaded();
        View confirm = activity.findViewById(R.id.btn_confirm_add);
        confirm.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.edt_name, "  ");
        // Each tap after the first waits past the throttle, because an earlier tap on the same
        // button would swallow it.
        clickAgain(confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.edt_name, "新收货人");
        clickAgain(confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.edt_mobile, "137");
        clickAgain(confirm);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_select_address).performClick();
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        clickAgain(confirm);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.edt_address_detail, "中山路7号");
        clickAgain(confirm);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server while a field is still missing; the count is still the stub's
        // two.
        assertEquals(2, server.store().addresses.size());
        fill(activity, R.id.edt_id_card_input, "330203199003030000");
        clickAgain(confirm);
        loaded();
        assertEquals("请填写11位手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(2, server.store().addresses.size());
    }

    @Test
    public void aTapOnTheRegionFieldAfterTheRegionsFailedToLoadOpensNothing() {
        logIn();
        server.stop();
        AddAddressActivity activity = start(AddAddressActivity.class, new Intent());
        loaded();
        Dialog loading = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.tv_select_address).performClick();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_select_address)).getText().toString());
    }

    @Test
    public void editsTheAddressPassedInFromTheList() {
        logIn();
        SelectAddressActivity list = start(SelectAddressActivity.class, new Intent());
        loaded();
        SelectAddressActivityTest.row(list, 1).findViewById(R.id.tv_edit_address).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity activity = start(AddAddressActivity.class, edit);
        loaded();
        assertEquals("编辑收货地址", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String form = texts(activity.getContent());
        assertTrue(form, form.contains("演示家人|") && form.contains("13900000009|") && form.contains("浙江省杭州市西湖区|")
                && form.contains("文三路20号|") && form.contains("330106199202024321|"));
        // the region is not chosen again: its ids come from the list
        fill(activity, R.id.edt_name, "改名家人");
        // The region ids saved here are the ones carried over from the list, so they match those
        // asserted below.
        activity.findViewById(R.id.btn_confirm_add).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());
        JSONObject edited = server.store().addresses.get(1);
        assertEquals("改名家人|330000|330100|330106|0", String.join("|", edited.getString("realname"),
                edited.getString("province_id"), edited.getString("city_id"), edited.getString("county_id"), edited.getString("is_default")));

        // Returns the form's result code to the list, which should then load again and show the
        // new name in row 1.
        shadowOf(list).receiveResult(edit, shadowOf(activity).getResultCode(), null);
        waitUntil(() -> texts(SelectAddressActivityTest.row(list, 1)).contains("改名家人"));
    }
}
