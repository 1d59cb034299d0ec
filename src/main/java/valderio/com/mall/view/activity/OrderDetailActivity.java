/*
 * Shows one order's details in a list and lets the user ask for a return or a refund on it.
 * onCreate injects the presenter and reads orderId and pageFlag from the intent. Then initData
 * wires the adapter and asks the presenter for the detail. The presenter answers through two
 * callbacks: onGetOrderDetail hands the bean to the adapter, and onReturnGoodsResult confirms the
 * request and reloads. The field types remembers which kind of request was last sent, so the
 * result text can match it.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.OrderDetailAdapter;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.OrderDetailBean;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.fragment.AllOrderFragment;

public class OrderDetailActivity extends BaseTitleActivity implements OrderDetailContract.View {

    RecyclerView orderDetailRcy;
    String orderId;
    /**
     * Tells which screen opened this one, and is -1 when the intent has no pageFlag; onNavBack
     * decides where to go from it.
     */
    private int pageFlag;
    /**
     * Set to refundGood or refund just before each returnGoods call; onReturnGoodsResult reads it
     * to pick its message.
     */
    String types;
    OrderDetailAdapter adapter;

    /**
     * Package-private rather than private, so OrderDetailActivity_MembersInjector in this package
     * can assign it directly.
     */
    @Inject
    OrderDetailPresenter presenter;

    public static final int ADD_RETURN_INFO_REQ = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before initData runs, because initData calls presenter; the
        // module hands this activity to the presenter as its view.
        DaggerOrderDetailComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .orderDetailPresenterModule(new OrderDetailPresenterModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_order_detail);

        orderId = getIntent().getStringExtra("orderId");
        pageFlag = getIntent().getIntExtra("pageFlag", -1);
        setTitle(R.string.order_detail);

        initData();
    }

    private void initData() {
        orderDetailRcy = $(R.id.rcy_order_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orderDetailRcy.setLayoutManager(manager);
        if (adapter == null) {
            // The adapter reports a row action as a type code plus that row's recId. Codes 4 and 6
            // confirm first and then send returnGoods, 5 opens AddReturnInfoActivity, and any
            // other code does nothing.
            adapter = new OrderDetailAdapter(this,
                    (type, recId) -> {
                        switch (type) {
                            case 4:
                                CommonErrorAlert returnAlert = new CommonErrorAlert(this, "确定申请退货吗?");
                                returnAlert.setOnEmptyListener(() -> {
                                    types = "refundGood";
                                    presenter.returnGoods("refundGood", orderId, recId);
                                    showLoading();
                                });
                                returnAlert.show();
                                break;
                            case 5:
                                // Started for a result so that onActivityResult can reload the
                                // detail once the return info has been added.
                                startActivityForResult(new Intent(this, AddReturnInfoActivity.class)
                                        .putExtra("recId", recId)
                                        .putExtra("orderId", orderId), ADD_RETURN_INFO_REQ);
                                break;
                            case 6:
                                CommonErrorAlert refundAlert = new CommonErrorAlert(this, "确定申请退款吗?");
                                refundAlert.setOnEmptyListener(() -> {
                                    types = "refund";
                                    presenter.returnGoods("refund", orderId, recId);
                                    showLoading();
                                });
                                refundAlert.show();
                                break;
                        }
                    });
        }
        // onTuiGui sends the same refund request as case 6, but it passes an empty recId instead
        // of a row's.
        adapter.setLisetner(new OrderDetailAdapter.OnItemClick() {
            @Override
            public void onTuiGui(String recId) {
                CommonErrorAlert refundAlert = new CommonErrorAlert(OrderDetailActivity.this, "确定申请退款吗?");
                refundAlert.setOnEmptyListener(() -> {
                    types = "refund";
                    presenter.returnGoods("refund", orderId, "");
                    showLoading();
                });
                refundAlert.show();
            }
        });
        orderDetailRcy.setAdapter(adapter);
        presenter.getOrderDetail(orderId);
        // The spinner stays up until onGetOrderDetail calls hideLoading, on success and on failure
        // alike.
        showLoading();
    }

    @Override
    public void onNavBack(View view) {
        // Example: opened from SettlementActivity, back goes to MainActivity with the same flag.
        // Opened from the order pay flow, RESULT_OK lets PayResultActivity finish too. With any
        // other flag, including -1, back just closes this screen.
        if (pageFlag == SettlementActivity.SETTLEMENT_PAGE_FLAG) {
            startActivity(new Intent(this, MainActivity.class).putExtra("pageFlag", pageFlag));
            finish();
        } else if (pageFlag == AllOrderFragment.ORDER_PAY_PAGE_FLAG) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared, so any child that returns ADD_RETURN_RESULT triggers a
        // reload of the detail.
        if (resultCode == AddReturnInfoActivity.ADD_RETURN_RESULT) {
            presenter.getOrderDetail(orderId);
            showLoading();
        }
    }

    @Override
    public void onGetOrderDetail(boolean isOk, int code, OrderDetailBean orderDetailBean, String error) {
        hideLoading();
        // isOk only says that a response arrived, and code is the server's own. So a reply with
        // code 500 lands in the else branch, and its msg is shown as a toast.
        if (isOk && code == 200) {
            adapter.setDetailBean(orderDetailBean);
        } else {
            ToastUtils.showToast(this, error);
        }
    }

    @Override
    public void onReturnGoodsResult(boolean isOk, int code, CommonResult commonResult, String msg) {
        hideLoading();
        if (isOk && code == 200) {
            // types picks the wording: refund gets the refund text, and any other value gets the
            // return text.
            String text = types.equals("refund") ? "申请退款成功\n请耐心等待审核" : "申请退货成功\n请耐心等待审核";
            CommonErrorAlert alert = new CommonErrorAlert(this, text);
            alert.show();
            // Reloads the detail so the rows reflect the request that was just accepted.
            presenter.getOrderDetail(orderId);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }
}
