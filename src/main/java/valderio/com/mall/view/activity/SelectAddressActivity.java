/*
 * Shows the user's saved receiving addresses in a vertical list and lets the user edit, delete or
 * make one the default, or pick one when opened from settlement. onCreate builds the Dagger
 * component, which injects a presenter that was given this activity as its view. initData then
 * wires the adapter and the add buttons and asks the presenter for page 1. Each request shows a
 * loading indicator, and each presenter callback hides it first, then either updates the list or
 * reports the error. A successful delete or set-default starts a fresh load, so the list is
 * reloaded from the server after each change.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.SelectAddressAdapter;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.SelectAddressBean;
import valderio.com.mall.customview.CommonEmptyView;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class SelectAddressActivity extends BaseTitleActivity implements SelectAddressContract.View {

    @Inject
    SelectAddressPresenter presenter;

    /**
     * These views are looked up in initData and stay null until then.
     */
    RecyclerView mAddressListRcy;
    Button mAddAddressBtn;
    CommonEmptyView emptyView;
    private SelectAddressAdapter addressAdapter;
    /**
     * Rows currently shown. Each successful load replaces this list with the response body, which
     * can be null. Rows are never appended.
     */
    private List<SelectAddressBean.BodyBean> addressData;
    /**
     * ADD_ADDRESS_REQ and EDIT_ADDRESS_REQ are request codes for AddAddressActivity.
     * EDIT_ADDRESS_REQ is also the result code that onActivityResult checks.
     * ORDER_SELECT_ADDRESS_RESULT is the result code sent back when an address is picked.
     */
    private static final int ADD_ADDRESS_REQ = 1;
    public static final int EDIT_ADDRESS_REQ = 2;
    public static final int ORDER_SELECT_ADDRESS_RESULT = 3;
    /**
     * Nothing in this class changes this value, so every load asks for page 1.
     */
    private int page = 1;
    /**
     * The caller's "pageFlag" extra, or -1 when it is absent. Only
     * SettlementActivity.SELECT_ADDRESS_REQ turns a row pick into a returned result.
     */
    private int pageFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Injection must come before initData, which calls the presenter. The module passes this
        // activity in as the contract's View.
        DaggerSelectAddressComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .selectAddressPresenterModule(new SelectAddressPresenterModule(this)).build().inject(SelectAddressActivity.this);
        pageFlag = getIntent().getIntExtra("pageFlag", -1);
        setTitle(R.string.receiver_address);
        initData();
    }

    private void initData() {
        mAddressListRcy = $(R.id.rcy_address_list);
        mAddAddressBtn = $(R.id.btn_add_address);
        emptyView = $(R.id.com_empty_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddressListRcy.setLayoutManager(manager);
        // The guard keeps a single adapter if initData runs again. The callback's type chooses the
        // action: 1 edit, 2 delete, 3 make default, 4 pick.
        if (addressAdapter == null) {
            addressAdapter = new SelectAddressAdapter(this, (type, position) -> {
                // position indexes addressData, which is replaced on every successful load, so it
                // must match the rows the adapter shows.
                SelectAddressBean.BodyBean bean = addressData.get(position);
                switch (type) {
                    case 1:
                        // Opens the editor prefilled with every field of the row, including its
                        // id. The outcome comes back through onActivityResult.
                        startActivityForResult(new Intent(this, AddAddressActivity.class)
                                        .putExtra("flag", 2)  // 2 编辑进入
                                        .putExtra("name", bean.getRealname())
                                        .putExtra("mobile", bean.getMobile())
                                        .putExtra("address", bean.getAddress())
                                        .putExtra("province", bean.getProvince())
                                        .putExtra("city", bean.getCity())
                                        .putExtra("county", bean.getCounty())
                                        .putExtra("province_id", bean.getProvince_id())
                                        .putExtra("city_id", bean.getCity_id())
                                        .putExtra("county_id", bean.getCounty_id())
                                        .putExtra("idnum", bean.getIdnum())
                                        .putExtra("is_default", bean.getIs_default())
                                        .putExtra("id", bean.getId())
                                , EDIT_ADDRESS_REQ);
                        break;
                    case 2:
                        CommonErrorAlert alert = new CommonErrorAlert(this, "是否删除地址?");
                        // Deletion runs only after the user confirms the alert. The loading
                        // indicator shown here is hidden in onDeleteAddressResult.
                        alert.setOnEmptyListener(() -> {
                            presenter.deleteAddress(bean.getId());
                            showLoading();
                        });
                        alert.show();
                        break;

                    case 3:
                        CommonErrorAlert alert1 = new CommonErrorAlert(this, "是否设置为默认地址?");
                        alert1.setOnEmptyListener(() -> {
                            presenter.setDefaultAddress(bean.getId());
                            showLoading();
                        });
                        alert1.show();
                        break;
                    case 4:
                        // The row is returned under "addressInfo" only when the screen was opened
                        // from settlement with this request code. With any other pageFlag,
                        // including the default -1, a pick does nothing.
                        if (pageFlag == SettlementActivity.SELECT_ADDRESS_REQ) {
                            Intent intent = new Intent();
                            intent.putExtra("addressInfo", bean);
                            setResult(ORDER_SELECT_ADDRESS_RESULT, intent);
                            finish();
                        }
                        break;
                }
            });
        }

        mAddressListRcy.setAdapter(addressAdapter);
        // First load. The loading indicator is cleared by hideLoading in
        // onSelectAddressDataResult.
        presenter.getSelectAddressData(page);
        showLoading();
        // throttleFirst drops taps that come within 500 ms of an accepted one, so a double tap
        // opens only one add screen.
        RxView.clicks(mAddAddressBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            startActivityForResult(new Intent(this, AddAddressActivity.class), ADD_ADDRESS_REQ);
        });
        // The empty view's button opens the same add screen when there are no addresses.
        emptyView.setCallBack(() -> startActivityForResult(new Intent(this, AddAddressActivity.class), ADD_ADDRESS_REQ));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The list is reloaded only when the result code is 2, whatever the request code was. Any
        // other result code leaves the list as it is.
        if (resultCode == SelectAddressActivity.EDIT_ADDRESS_REQ) {
            // 刷新数据
            presenter.getSelectAddressData(page);
            showLoading();
        }
    }

    @Override
    public void onSelectAddressDataResult(boolean success, int code, SelectAddressBean data, String errorMessage) {
        hideLoading();
        // Guarantees a non-null list before the response is examined. A successful response then
        // replaces it with the body, which may be null.
        if (addressData == null) addressData = new ArrayList<>();
        if (success && data != null) {
            addressData = data.getBody();
            // A null or empty body shows the empty view in place of the list. The adapter is not
            // given that empty result.
            if (addressData == null || addressData.isEmpty()) {
                emptyView.setVisibility(android.view.View.VISIBLE);
                mAddressListRcy.setVisibility(android.view.View.GONE);
            } else {
                emptyView.setVisibility(android.view.View.GONE);
                mAddressListRcy.setVisibility(android.view.View.VISIBLE);
                addressAdapter.setData(addressData);
            }
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, errorMessage);
            }
        }
    }

    @Override
    public void onDeleteAddressResult(boolean success, int code, CommonResult data, String errorMessage) {
        hideLoading();
        // Success needs both the success flag and server code 200. For example, success with code
        // 500 goes to the else branch and shows the server's message, which the presenter passes
        // from data.getMsg().
        if (success && code == 200) {
            ToastUtils.showToast(this, "删除地址成功");
            presenter.getSelectAddressData(page);
            showLoading();
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, errorMessage);
            }
        }
    }

    @Override
    public void onSetDefaultAddressResult(boolean success, int code, CommonResult data, String errorMessage) {
        hideLoading();
        // Uses the same rule as deletion. On success the list is reloaded so the new default
        // shows.
        if (success && code == 200) {
            ToastUtils.showToast(this, "设置默认地址成功");
            presenter.getSelectAddressData(page);
            showLoading();
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, errorMessage);
            }
        }
    }
}
