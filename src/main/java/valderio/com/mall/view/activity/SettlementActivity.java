/*
 * Drives the checkout screen: it loads the cart's settlement data for a chosen or default address,
 * shows the item count and the payable total, and starts payment. onCreate injects the presenter,
 * then initData wires the list adapter, the address pickers, the coupon listener and the pay
 * button, and requests the first settlement. The presenter answers through the on...Result
 * callbacks, which refresh the shared fields addressId, bodyBean and payablePrice that later
 * clicks read. A positive total goes through a pay-method dialog, goPay and a WeChat PayReq; its
 * outcome is handled in onMessageEvent and confirmed by getPayResult. A zero total goes through
 * goPayZero straight to the result screen.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.SettlementAdapter;
import valderio.com.mall.alert.SelectPayMethodAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CoupionBeans;
import valderio.com.mall.bean.OrderPayResultBean;
import valderio.com.mall.bean.PayZeroResule;
import valderio.com.mall.bean.SelectAddressBean;
import valderio.com.mall.bean.SettlementBean;
import valderio.com.mall.bean.SettlementGoPayBean;
import valderio.com.mall.entity.PayResultEvent;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the contract's View so the presenter can call back into the screen; each of the four
 * presenter result callbacks first hides the loading indicator that the matching request showed.
 */
public class SettlementActivity extends BaseTitleActivity implements SettlementContract.View {

    /**
     * Filled by SettlementComponent.inject in onCreate and null before that call.
     */
    @Inject
    SettlementPresenter presenter;

    TextView totalGoods;
    TextView totalPrice;
    TextView theFreight;
    TextView confirmPay;
    RecyclerView goodsDetailRcy;


    SettlementAdapter adapter;

    /**
     * Cart ids from the launching intent's "cartsId" extra, sent unchanged with every settlement
     * and payment request.
     */
    private String cartsId;

    /**
     * Used both as the request code and as the "flag" extra when opening AddAddressActivity.
     */
    public static final int ADD_ADDRESS_REQ = 1004;

    /**
     * Used both as the request code and as the "pageFlag" extra when opening
     * SelectAddressActivity.
     */
    public static final int SELECT_ADDRESS_REQ = 1005;

    /**
     * Empty until a settlement response or an address pick sets it; the pay button refuses to
     * proceed while it is empty.
     */
    private String addressId;

    private SettlementBean.BodyBean.AddressBean address;

    /**
     * Sent as the "pageFlag" extra to MainActivity when payment fails and to PayResultActivity
     * once a result is known.
     */
    public static final int SETTLEMENT_PAGE_FLAG = 1006;

    /**
     * Payable total as formatted by totalPrice; the pay button parses it to choose between the
     * zero-price path and the paid path.
     */
    private String payablePrice;

    /**
     * Last coupon reported by the adapter; its money is deducted in totalPrice.
     */
    private CoupionBeans coupionBeans;

    /**
     * Set by onGoPayResult and read by onMessageEvent to query the payment outcome.
     */
    private int pay_order_id;

    /**
     * Set by onGoPayResult and forwarded to PayResultActivity as "orderId".
     */
    private String order_id;

    /**
     * Pay-method dialog of the latest paid attempt; it is dismissed when goPay succeeds or when a
     * payment event arrives.
     */
    private SelectPayMethodAlert alert;

    private String payMethoad;

    /**
     * Remark sent on the zero-price path; it becomes "0" when the adapter's message is empty.
     */
    private String remark;

    /**
     * Sent as couponId and stays "0" until the adapter reports a coupon.
     */
    private String coupon_id = "0";

    /**
     * Latest settlement body; the coupon listener reads its cart and shipping fee to recompute the
     * total, so it must be set before a coupon event.
     */
    private SettlementBean.BodyBean bodyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initData, which calls presenter.goodsSettlement at its end.
        DaggerSettlementComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .settlementPresenterModule(new SettlementPresenterModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_settlement);

        // Read before initData because the first settlement request uses it.
        cartsId = getIntent().getStringExtra("cartsId");
        setTitle("结算");
        initData();
    }

    /**
     * Binds views and listeners, then issues the first settlement request; the listeners read
     * fields that only the responses fill.
     */
    private void initData() {

        totalGoods = $(R.id.tv_total_goods);
        totalPrice = $(R.id.tv_total_price);
        theFreight = $(R.id.tv_price_instructions);
        confirmPay = $(R.id.tv_confirm_pay);
        goodsDetailRcy = $(R.id.rcy_settlement_detail);
        goodsDetailRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (adapter == null) {
            // The adapter callback opens the add-address screen for ADD_ADDRESS_FLAG and the
            // address picker for any other flag; both screens report back through
            // onActivityResult.
            adapter = new SettlementAdapter(this, flag -> {
                if (flag == SettlementAdapter.ADD_ADDRESS_FLAG) {
                    startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("flag", ADD_ADDRESS_REQ), ADD_ADDRESS_REQ);
                } else {
                    startActivityForResult(new Intent(SettlementActivity.this, SelectAddressActivity.class).putExtra("pageFlag", SELECT_ADDRESS_REQ), SELECT_ADDRESS_REQ);
                }

            });
        }
        // throttleFirst passes the first click and drops further clicks within 500 ms, so a double
        // tap sends one request. With no address a toast is shown, a total of 0 or less pays
        // directly with goPayZero, and any other total opens the pay-method dialog first.
        RxView.clicks(confirmPay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (TextUtils.isEmpty(addressId)) {
                        ToastUtils.showToast(this, "请选择收货地址");
                    } else if (Double.valueOf(payablePrice) <= 0) {
                        //0元购
                        showLoading();
                        // An empty adapter message is sent as "0". Both payment paths pass "2" as
                        // payMethoad together with the adapter's two deduction switches.
                        remark = TextUtils.isEmpty(adapter.getEtmeesage()) ? "0" : adapter.getEtmeesage();
                        presenter.goPayZero(addressId, cartsId, coupon_id, remark, "2", adapter.isJinhua(), adapter.isDiyong());
                    } else {
                        //地址有效
                        //选择支付方式
                        alert = new SelectPayMethodAlert(this, () -> {
                            String etmeesage = adapter.getEtmeesage();
                            if (TextUtils.isEmpty(etmeesage)) {
                                etmeesage = "0";
                            }
                            //请求支付
                            presenter.goPay(addressId, cartsId, coupon_id, etmeesage, "2", adapter.isJinhua(), adapter.isDiyong());
                            showLoading();

                        });
                        alert.setData(payablePrice);
                        alert.show();
                    }
                });
        goodsDetailRcy.setAdapter(adapter);
        // Coupon events change the deduction, so both handlers recompute payablePrice from
        // bodyBean; a null coupon passed to coupon() is ignored and the previous coupon stays in
        // place.
        adapter.setCouponLitener(new SettlementAdapter.OnCouponLitener() {
            @Override
            public void coupon(CoupionBeans beans) {
                if (beans != null) {
                    coupionBeans = beans;
                    coupon_id = beans.getCoupon_id();
                    payablePrice = totalPrice(bodyBean.getCart(), String.valueOf(bodyBean.getShipping_fee()));
                    totalPrice.setText(String.format("￥%s", payablePrice));
                }
            }

            @Override
            public void reset() {
                payablePrice = totalPrice(bodyBean.getCart(), String.valueOf(bodyBean.getShipping_fee()));
                totalPrice.setText(String.format("￥%s", payablePrice));
            }
        });

        // An empty address id lets the server choose the address; onGoodsSettlementResult then
        // stores the id it returns.
        presenter.goodsSettlement(cartsId, ""); //第一次进入时地址传空
        showLoading();

    }

    /*计算总件数*/
    private String totalGoods(List<SettlementBean.BodyBean.CartBean> beans) {
        // Sums each cart line's number string through DoubleOperation.add, and a null or empty
        // list gives 0. Example: numbers "2" and "3" add up to 5 before the result is formatted.
        double totalNum = 0;
        if (beans != null && !beans.isEmpty()) {
            for (SettlementBean.BodyBean.CartBean bean : beans) {
                totalNum = DoubleOperation.add(String.valueOf(totalNum), bean.getNumber());
            }
        }
        return DoubleOperation.getDecimalsRemoveEndZero(totalNum);
    }

    /* 计算总价 */
    private String totalPrice(List<SettlementBean.BodyBean.CartBean> beans, String deliveryPrice) {
        // The subtotal is number times shop_price for each line; the shipping fee is then added,
        // and the coupon money plus the adapter's deduction are subtracted.
        double prices = 0;
        if (beans != null && !beans.isEmpty()) {
            for (SettlementBean.BodyBean.CartBean bean : beans) {
                String n = bean.getNumber();
                String price = bean.getShop_price();
                double d = DoubleOperation.mul(Double.parseDouble(n), Double.parseDouble(price));
                prices = DoubleOperation.add(String.valueOf(prices), String.valueOf(d));
            }
        }
        // Shipping is added even when the cart is null or empty.
        prices = DoubleOperation.add(String.valueOf(prices), deliveryPrice);

        float coupionPrice = 0;
        if (coupionBeans != null) {
            coupionPrice = Float.valueOf(coupionBeans.getMoney());
        }
        float jinhuaPrice = 0;
        if (adapter != null) {
            jinhuaPrice = adapter.getPriceforJinhuaDai();
        }
        // Example: lines of 2 × 10.5 and 1 × 8 give 29, and a shipping fee of 6 makes 35. A coupon
        // of 5 and a deduction of 3 then leave 27.
        float totalDeductionPrice = jinhuaPrice + coupionPrice;

        // A deduction equal to or larger than the total yields 0, for example deductions of 40
        // against 35, and that sends the pay button to goPayZero instead of the dialog.
        prices = totalDeductionPrice >= prices ? 0 : prices - totalDeductionPrice;

        return DoubleOperation.getDecimalsRemoveEndZero(prices);
    }

    /**
     * Runs on the main thread because it touches the dialog and starts activities. Result code "0"
     * waits one second and then queries the server with pay_order_id; any other code returns to
     * MainActivity and closes checkout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(PayResultEvent event) {
        if (alert != null) {
            alert.dismiss();//微信支付接收到结果后，关闭底部弹框
        }
        if (event.getResultCode().equals("0")) {
            //回调成功
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(aLong -> {
                        // The timer is bound to DESTROY, so this query is skipped if the screen is
                        // destroyed during the one-second wait.
                        presenter.getPayResult(pay_order_id);
                        showLoading();
                    });
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageFlag", SETTLEMENT_PAGE_FLAG);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Dispatches on resultCode only, so requestCode is not checked, and any other result code
     * leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*
           地址回调
         */
        if (resultCode == AddAddressActivity.ON_ADD_ADDRESS_RESULT_CODE) {
            /*刷新地址*/
            presenter.goodsSettlement(cartsId, "");//传空字符串刷新
            showLoading();
        } else if (resultCode == SelectAddressActivity.ORDER_SELECT_ADDRESS_RESULT) {
            if (data != null) {
                // Reloads the settlement for the picked address; when the intent is null, nothing
                // happens.
                SelectAddressBean.BodyBean addressbean = data.getParcelableExtra("addressInfo");
                addressId = addressbean.getId();
                presenter.goodsSettlement(cartsId, addressId);
                showLoading();
            }
        }
    }

    /**
     * On success, addressId is overwritten with the address the server returns, and the totals are
     * recomputed. On failure, only the loading indicator is hidden.
     */
    @Override
    public void onGoodsSettlementResult(boolean result, int code, SettlementBean bean, String errorMsg) {
        hideLoading();
        if (result && code == 200) {
            bodyBean = bean.getBody();
            addressId = bodyBean.getAddress().getId();
            List<SettlementBean.BodyBean.CartBean> beans = bodyBean.getCart();
            address = bean.getBody().getAddress();
            // totalPrice below reads the adapter's deduction, so setData runs first.
            adapter.setData(beans, bodyBean);
            totalGoods.setText(String.format("共%s件商品", totalGoods(beans)));
            // The shipping fee is converted with String.valueOf because totalPrice adds it as text
            // through DoubleOperation.add.
            payablePrice = totalPrice(beans, String.valueOf(bodyBean.getShipping_fee()));
            totalPrice.setText(String.format("￥%s", payablePrice));
        }
    }

    /**
     * On success, stores the order ids for the later result query and hands the signed fields from
     * the response's sub object to BaseAppContext.api as a PayReq. On failure, shows the server's
     * or the presenter's message as a toast.
     */
    @Override
    public void onGoPayResult(boolean result, int code, SettlementGoPayBean bean, String errorMsg) {
        hideLoading();
        if (result && code == 200) {
            if (alert != null) {
                alert.dismiss();
            }
            pay_order_id = bean.getBody().getPay_order_id();
            order_id = bean.getBody().getOrder_id();
            //调用微信
            Runnable runnable = () -> {
                SettlementGoPayBean.BodyBean.SubBean sub = bean.getBody().getSub();
                PayReq request = new PayReq();
                request.appId = sub.getAppid();
                request.partnerId = sub.getPartnerid();
                request.prepayId = sub.getPrepayid();
                request.packageValue = sub.getPackageValue();
                request.nonceStr = sub.getNoncestr();
                request.timeStamp = sub.getTimestamp();
                request.sign = sub.getSign();
                BaseAppContext.api.sendReq(request);
            };
            // sendReq runs on a new plain thread and nothing here waits for it; the payment
            // outcome is handled later in onMessageEvent.
            new Thread(runnable).start();
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }

    /**
     * Forwards the server's payment status and the stored order_id to PayResultActivity and closes
     * checkout; on failure the screen stays open with a toast.
     */
    @Override
    public void onGetPayResult(boolean result, int code, OrderPayResultBean bean, String errorMsg) {
        hideLoading();
        if (result && code == 200) {
            String status = bean.getBody().getStatus();
            startActivity(new Intent(this, PayResultActivity.class)
                    .putExtra("status", status)
                    .putExtra("pageFlag", SETTLEMENT_PAGE_FLAG)
                    .putExtra("orderId", order_id));
            finish();
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }

    /**
     * Zero-price orders go to the result screen with a fixed status "1" and with the order id from
     * this response, not the stored order_id.
     */
    @Override
    public void onGoPayZeroResult(boolean result, int code, PayZeroResule resule, String errorMsg) {
        hideLoading();
        if (result && code == 200) {
            startActivity(new Intent(this, PayResultActivity.class).
                    putExtra("status", "1")
                    .putExtra("pageFlag", SETTLEMENT_PAGE_FLAG)
                    .putExtra("orderId", resule.getBody().getOrder_id()));
            finish();
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }
}
