/*
 * Form screen for creating or editing a shipping address. onCreate injects the presenter through
 * Dagger, then initData binds views, wires throttled click handlers and asks the presenter for the
 * region tree; an intent extra flag of 2 switches to edit mode and pre-fills the fields. The
 * region tree arrives in onGetAddressResult, which flattens it into the three name lists the
 * options picker needs, and a pick sets the three region ids. Confirm checks the fields in order
 * and sends an add or an edit request; the matching callback sets the result code and closes on
 * success.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.AddressBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.pickerview.builder.OptionsPickerBuilder;
import valderio.com.mall.pickerview.view.OptionsPickerView;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class AddAddressActivity extends BaseTitleActivity implements AddAddressContract.View {

    /**
     * Passed to setResult after a successful add or edit, so the calling screen can tell the
     * address list changed.
     */
    public static final int ON_ADD_ADDRESS_RESULT_CODE = 0x02;

    TextView mSelectAddress;
    EditText mName;
    EditText mMobile;
    EditText mAddressDetail;
    Button mConfirmAddAddress;
    EditText idCardEdt;
    TextView setDefaultAddress;

    @Inject
    AddAddressPresenter presenter;
    /**
     * Region tree as received: provinces, each with its cities in getSon(), each city with its
     * counties in getSon(); the picker's selected indices index straight into it.
     */
    private List<AddressBean.BodyBean> provinceData = new ArrayList<>();
    /**
     * Picker name lists parallel to provinceData: provinceName[i], cityName[i][j] and
     * areaName[i][j][k] name the nodes at the same indices.
     */
    private List<String> provinceName;
    private List<List<String>> cityName;
    private List<List<List<String>>> areaName;
    private OptionsPickerView pickerView;
    /**
     * Region ids sent with add and edit; taken from the intent in edit mode and overwritten by
     * each picker selection.
     */
    private int province_id;
    private int city_id;
    private int county_id;
    String id;
    String name;
    String idnum;
    String phone;
    String province;
    String city;
    String county;
    String address;
    /**
     * 2 means edit mode; any other value, including the default -1 when the extra is absent, means
     * add.
     */
    private int flag;

    /**
     * Default-address toggle, 0 for off and 1 for on, sent as is_default.
     */
    private int defaultAddress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Injection has to run before initData, because initData calls presenter.getAddress.
        DaggerAddAddressComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .addAddressPresenterModule(new AddAddressPresenterModule(this))
                .build()
                .inject(this);
        initData();
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", -1);
        if (flag == 2) {
            setTitle(R.string.edit_address_title);
            mConfirmAddAddress.setText(R.string.confirm_edit_address);
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("mobile");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            county = intent.getStringExtra("county");
            address = intent.getStringExtra("address");
            id = intent.getStringExtra("id");
            // Edit mode expects the three region ids as numeric string extras; Integer.parseInt
            // throws if one is missing or not a number.
            province_id = Integer.parseInt(intent.getStringExtra("province_id"));
            city_id = Integer.parseInt(intent.getStringExtra("city_id"));
            county_id = Integer.parseInt(intent.getStringExtra("county_id"));
            idnum = intent.getStringExtra("idnum");
            String is_default = intent.getStringExtra("is_default");

            // A missing or empty is_default extra counts as 0, so the toggle starts off; an extra
            // of "1" starts it on with the selected icon.
            defaultAddress = Integer.parseInt(TextUtils.isEmpty(is_default) ? "0": is_default);
            setAddressSelect();


            mName.setText(name);
            mMobile.setText(phone);
            // The three names are joined with no separator, the same way the picker builds its
            // label, so the address check on confirm passes without reopening the picker.
            String areaSite = province + city + county;
            mSelectAddress.setText(areaSite);
            mAddressDetail.setText(address);
            idCardEdt.setText(idnum);

        } else {
            setTitle(R.string.add_address);
            mConfirmAddAddress.setText(R.string.confirm_add_address);
        }
    }

    private void initData() {
        mSelectAddress = $(R.id.tv_select_address);
        mName = $(R.id.edt_name);
        mMobile = $(R.id.edt_mobile);
        mAddressDetail = $(R.id.edt_address_detail);
        mConfirmAddAddress = $(R.id.btn_confirm_add);
        idCardEdt = $(R.id.edt_id_card_input);
        setDefaultAddress = $(R.id.tv_default_v);
        RxView.clicks(mSelectAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            hideSysInput();
            // pickerView is only built after a successful region fetch; until then a tap does
            // nothing.
            if (pickerView != null) pickerView.show();
        });
        RxView.clicks(setDefaultAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Flips 0 to 1 and any non-zero value to 0, then redraws the icon to match.
            defaultAddress = defaultAddress == 0 ? 1 : 0;
            setAddressSelect();
        });
        RxView.clicks(mConfirmAddAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String name = mName.getText().toString().trim();
            String mobile = mMobile.getText().toString().trim();
            String site = mSelectAddress.getText().toString().trim();
            String addressDetail = mAddressDetail.getText().toString().trim();
            String idCard = idCardEdt.getText().toString().trim();
            // Fields are checked in this order and only the first empty one is reported; trim
            // makes whitespace-only input count as empty.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(this, "请输入姓名");
            } else if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast(this, "请输入手机号码");
            } else if (TextUtils.isEmpty(site)) {
                ToastUtils.showToast(this, "请选择收货地址");
            } else if (TextUtils.isEmpty(addressDetail)) {
                ToastUtils.showToast(this, "请输入详细地址");
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showToast(this, "请输入身份证号码");
            } else {
                // flag picks the request; edit also sends the id from the intent. The loading
                // indicator shown after either call is hidden by whichever result callback fires.
                if (flag == 2) {
                    presenter.editAddress(name, mobile, province_id, city_id, county_id, addressDetail, idCard
                            , defaultAddress, id);
                    showLoading();
                } else {
                    presenter.addAddress(name, mobile, province_id, city_id, county_id, addressDetail, idCard
                            , defaultAddress);
                    showLoading();
                }

            }
        });
        /**
         * 发送请求获取地址
         */
        presenter.getAddress();
        // Hidden again at the top of onGetAddressResult, on success and on failure alike.
        showLoading();
    }

    private void setAddressSelect() {
        // Chooses the unselected icon when defaultAddress is 0 and the selected one otherwise;
        // setBounds is needed because setCompoundDrawables draws a drawable using the bounds it
        // already has.
        Drawable drawable = getResources().getDrawable(defaultAddress == 0 ? R.mipmap.ico_goods_un_selects : R.mipmap.ico_goods_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setDefaultAddress.setCompoundDrawablePadding(12);
        setDefaultAddress.setCompoundDrawables(drawable, null, null, null);
    }

    private void initPickerView() {
        // The callback receives the three selected indices; for example 0, 1, 2 reads the first
        // province, its second city and that city's third county, joins their names for the label
        // and parses their region_id strings into the three ids.
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String address = provinceData.get(options1).getRegion_name() +
                    provinceData.get(options1).getSon().get(option2).getRegion_name() +
                    provinceData.get(options1).getSon().get(option2).getSon().get(options3).getRegion_name();
            province_id = Integer.parseInt(provinceData.get(options1).getRegion_id());
            city_id = Integer.parseInt(provinceData.get(options1).getSon().get(option2).getRegion_id());
            county_id = Integer.parseInt(provinceData.get(options1).getSon().get(option2).getSon().get(options3).getRegion_id());
            mSelectAddress.setText(address);
        }).setContentTextSize(20).setOutSideCancelable(false).build();
        // Shapes of the three lists must match at every level; onGetAddressResult guarantees this
        // by building them in one pass.
        pickerView.setPicker(provinceName, cityName, areaName);
    }

    @Override
    public void onGetAddressResult(boolean isSuccess, int code, AddressBean result, String error) {
        hideLoading();
        // Only a success with code 200 and a body builds the picker; any other outcome shows no
        // message and leaves pickerView null.
        if (isSuccess && code == 200 && result != null) {
            List<AddressBean.BodyBean> body = result.getBody();
            // The three name lists are recreated on each successful result and filled from the
            // whole of provinceData, so their shapes match it.
            provinceName = new ArrayList<>();
            cityName = new ArrayList<>();
            areaName = new ArrayList<>();
            provinceData.addAll(body);
            for (int i = 0; i < provinceData.size(); i++) {      //遍历省份
                List<String> cityNameS = new ArrayList<>();  //该省的城市列表（第二级）
                List<List<String>> areaNameS = new ArrayList<>();  //该省的所有地区列表（第三级）

                // Null or empty names become "", so no entry is skipped and indices stay aligned
                // with provinceData. Example: a province with two cities of three counties each
                // adds one name here, a two-entry list to cityName and two three-entry lists to
                // areaName.
                provinceName.add(TextUtils.isEmpty(provinceData.get(i).getRegion_name()) ? "" : provinceData.get(i).getRegion_name());  //添加省份
                for (int j = 0; j < provinceData.get(i).getSon().size(); j++) {       //遍历该省份的所有城市
                    List<String> area = new ArrayList<>();     //该城市的所有地区列表
                    cityNameS.add(TextUtils.isEmpty(provinceData.get(i).getSon().get(j).getRegion_name()) ? "" : provinceData.get(i).getSon().get(j).getRegion_name());

                    for (int k = 0; k < provinceData.get(i).getSon().get(j).getSon().size(); k++) {    //遍历该省份的每一个城市的所有地区
                        area.add(TextUtils.isEmpty(provinceData.get(i).getSon().get(j).getSon().get(k).getRegion_name()) ? "" : provinceData.get(i).getSon().get(j).getSon().get(k).getRegion_name());   //添加该地区
                    }
                    areaNameS.add(area);     //添加该城市的地区数据
                }
                cityName.add(cityNameS);     //添加城市数据
                areaName.add(areaNameS);
            }
           /*  各级别城市的集合
                省：[省1，省2，省3，...................]
                市：[[市1，市2，市3，.........],[............市],[..............]]
                县：[[[县1，县2，县3，县4，..........市1],[............市2],[..............市3]],[[............市]],[[..............市]]]
             */
            initPickerView();
        }
    }

    @Override
    public void onAddAddressResult(boolean isSuccess, int code, CommonResult result, String error) {
        hideLoading();
        // Unlike the edit callback, a failed add shows the error text directly, with no
        // connectivity check.
        if (isSuccess && code == 200) {
            ToastUtils.showToast(this, "新增地址成功");
            setResult(ON_ADD_ADDRESS_RESULT_CODE);
            finish();
        } else {
            ToastUtils.showToast(this, error);
        }
    }

    @Override
    public void onEditAddressResult(boolean isSuccess, int code, CommonResult result, String error) {
        hideLoading();
        if (isSuccess && code == 200) {
            ToastUtils.showToast(this, "编辑地址成功");
            setResult(ON_ADD_ADDRESS_RESULT_CODE);
            finish();
        } else {
            // With no connection the network alert is shown in place of the error text.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, error);
            }
        }
    }
}
