/*
 * Runs the checkout requests for SettlementContract.View. Each public request method first fetches
 * the network time with SignUtils.getNetTime on an io thread, then builds a sorted parameter map,
 * signs it with SignUtils.sign, and calls SettlementService with the stored token, app id,
 * signature, time and version. Responses arrive on the main thread and are bound to the view's
 * DESTROY event. Each success or error, including a failed time lookup, is reported through the
 * matching view callback with a success flag. The presenter keeps no request state; the view holds
 * the ids between calls.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.SettlementService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlementPresenter implements SettlementContract.Presenter {

    /**
     * The service, the view and the StoreHolder come from the constructor and are not reassigned
     * afterwards.
     */
    private SettlementService service;
    private SettlementContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public SettlementPresenter(SettlementService service, SettlementContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    /**
     * The lifecycle hooks do nothing; request lifetimes are tied to the view's DESTROY event
     * instead.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Loads the settlement data. Only appId, version, mr and cartIds go into the signed map;
     * addressId is sent to the service without being signed, and an empty string is passed through
     * as it is.
     */
    @Override
    public void goodsSettlement(String cartId, String addressId) {
        // The network time is fetched off the main thread and used both as the signed "mr" value
        // and as the time argument of the request. If the lookup itself fails, the outer error
        // handler reports code 0 with an empty message.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // TreeMap keeps its keys in natural order, so SignUtils.sign sees the
                    // parameters in a fixed order whatever order they are put in.
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", netTime);
                    map.put("cartIds", cartId);
                    String sign = SignUtils.sign(map);
                    // bindUntilEvent(DESTROY) ends the subscription when the activity is
                    // destroyed, so no callback reaches a destroyed view.
                    service.goodsSettlement(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), cartId, addressId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(resule -> view.onGoodsSettlementResult(true, resule.getCode(), resule, resule.getMsg()),
                                    throwable -> {
                                        // Server-side failures arrive as ValderioException with a
                                        // code and message; any other failure reports code 0 and
                                        // an empty message.
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onGoodsSettlementResult(false, exception.getCode(), null, exception.getError());
                                        } else {
                                            view.onGoodsSettlementResult(false, 0, null, "");
                                            LogUtils.e("获取结算数据失败");
                                        }
                                    });
                }, throwable -> view.onGoodsSettlementResult(false, 0, null, ""));
    }

    /**
     * Requests the payment signature. All seven business parameters plus appId, version and mr are
     * signed, and the same values go to the service in the order addressId, cartId, couponId,
     * remark, payMethoad, dis_gold, dis_coupon.
     */
    @Override
    public void goPay(String addressId, String cartId, String couponId, String remark, String payMethoad, String dis_gold, String dis_coupon) {
        // A failed time lookup reports code 0 with the same fixed message as other failures that
        // are not ValderioException.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("cartIds", cartId);
                    params.put("addressId", addressId);
                    params.put("coupon_id", couponId);
                    params.put("remark", remark);
                    params.put("payMethoad", payMethoad);
                    params.put("dis_gold", dis_gold);
                    params.put("dis_coupon", dis_coupon);
                    String sign = SignUtils.sign(params);
                    // A success hands the whole response to onGoPayResult, and the activity reads
                    // pay_order_id, order_id and the sub signing fields from it.
                    service.goPay(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), addressId, cartId, couponId, remark, payMethoad, dis_gold, dis_coupon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(resule -> view.onGoPayResult(true, resule.getCode(), resule, resule.getMsg()),
                                    throwable -> {
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onGoPayResult(false, exception.getCode(), null, exception.getError());
                                        } else {
                                            // Failures that are not ValderioException report code 0
                                            // with a fixed message.
                                            view.onGoPayResult(false, 0, null, "支付失败");
                                            LogUtils.e("支付失败");
                                        }
                                    });
                }, throwable -> view.onGoPayResult(false, 0, null, "支付失败"));
    }

    /**
     * Zero-price checkout: it signs the same parameters and maps errors the same way as goPay, but
     * calls service.goPayZero and reports to onGoPayZeroResult.
     */
    @Override
    public void goPayZero(String addressId, String cartId, String couponId, String remark, String payMethoad, String dis_gold, String dis_coupon) {
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("cartIds", cartId);
                    params.put("addressId", addressId);
                    params.put("coupon_id", couponId);
                    params.put("remark", remark);
                    params.put("payMethoad", payMethoad);
                    params.put("dis_gold", dis_gold);
                    params.put("dis_coupon", dis_coupon);
                    String sign = SignUtils.sign(params);
                    service.goPayZero(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), addressId, cartId, couponId, remark, payMethoad, dis_gold, dis_coupon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(resule -> view.onGoPayZeroResult(true, resule.getCode(), resule, resule.getMsg()),
                                    throwable -> {
                                        // Server errors keep their code and message; other
                                        // failures, including a failed time lookup, report code 0
                                        // with a fixed message.
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onGoPayZeroResult(false, exception.getCode(), null, exception.getError());
                                        } else {
                                            view.onGoPayZeroResult(false, 0, null, "支付失败");
                                            LogUtils.e("支付失败");
                                        }
                                    });
                }, throwable -> view.onGoPayZeroResult(false, 0, null, "支付失败"));
    }

    /**
     * Queries the payment status. payOrderId is put into the signed map as an Integer, not a
     * string, and a zero id is sent as it is.
     */
    @Override
    public void getPayResult(int payOrderId) {
        // Errors are mapped as in the other requests, with a fixed message for failures reported
        // as code 0.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("payOrderId", payOrderId);
                    String sign = SignUtils.sign(params);
                    service.getPayResult(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), payOrderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(resule -> view.onGetPayResult(true, resule.getCode(), resule, resule.getMsg()),
                                    throwable -> {
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onGetPayResult(false, exception.getCode(), null, exception.getError());
                                        } else {
                                            view.onGetPayResult(false, 0, null, "获取支付结果失败");
                                            LogUtils.e("获取支付结果失败");
                                        }
                                    });
                }, throwable -> view.onGetPayResult(false, 0, null, "获取支付结果失败"));
    }
}
