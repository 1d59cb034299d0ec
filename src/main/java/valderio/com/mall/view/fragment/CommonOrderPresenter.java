/*
 * Runs the order screens' server calls: listing orders, cancelling, confirming receipt, fetching
 * logistics, starting a payment and checking a payment result. Every public method takes the same
 * two-step path. First it fetches a network time with SignUtils.getNetTime on an io thread. Then,
 * on the main thread, it builds a sorted parameter map from appId, version, that time under "mr"
 * and the call's own arguments, signs it, and sends the request through CommonOrderService with
 * the token, app id, sign, time and version. The outcome reaches the view through the matching
 * on...Result callback on the main thread.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.CommonOrderService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonOrderPresenter implements CommonOrderContract.Presenter {

    /**
     * Receives every result callback and also supplies bindUntilEvent, which completes each
     * request stream when the fragment reaches DESTROY, so no result is delivered after that
     * point.
     */
    private CommonOrderContract.View view;
    private CommonOrderService service;
    /**
     * Read inside each callback, after the network time arrives, so every request uses the token,
     * app id and version the holder has at that moment rather than at construction.
     */
    private StoreHolder storeHolder;

    /**
     * All three collaborators come by injection through CommonOrderPresenter_Factory; none of them
     * is null-checked here.
     */
    @Inject
    public CommonOrderPresenter(CommonOrderService service, CommonOrderContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getOrderList(final int type, final int page) {
        // Step one: fromCallable defers getNetTime until subscription, so it runs on the io
        // thread, and the result is observed on the main thread where the map and second request
        // are set up. If getNetTime throws, the outer error handler at the end reports code 0, a
        // null bean and the fixed failure text.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // A TreeMap keeps its keys in natural String order, so sign sees them in a
                    // fixed order whatever the put order; for this call that order is appId, mr,
                    // page, type, version.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("type", type);
                    params.put("page", page);
                    // The sign is computed from this map alone, so a value added to the service
                    // call below is covered by the sign only if it is also put here with the same
                    // value.
                    String sign = SignUtils.sign(params);
                    // Step two: the request runs on io and reports on main. On success, true is
                    // passed together with the bean's own code and msg, unchanged; judging that
                    // code is left to the view.
                    service.getOrderList(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), type, page)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(commonOrderBean -> view.onGetOrderListResult(true, commonOrderBean.getCode(), commonOrderBean, commonOrderBean.getMsg()), e -> {
                                // A ValderioException carries a code and error text to show. Any
                                // other failure is reported with code 0, a null bean and a fixed
                                // message.
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onGetOrderListResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onGetOrderListResult(false, 0, null, "获取订单信息失败");
                                }
                            });
                }, e -> view.onGetOrderListResult(false, 0, null, "获取订单信息失败"));
    }

    @Override
    public void cancelOrder(final String orderId, final String act) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Sorted key order at signing time: act, appId, mr, orderId, version ("act"
                    // sorts before "appId" because 'c' comes before 'p').
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("orderId", orderId);
                    params.put("act", act);
                    String sign = SignUtils.sign(params);
                    // Both handlers use the same split as in getOrderList. A failure of the time
                    // lookup, or a failure that is not a ValderioException, becomes code 0 with
                    // the fixed "操作失败" text.
                    service.cancelOrder(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), orderId, act)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(result -> view.onCancelOrderResult(true, result.getCode(), result, result.getMsg()), e -> {
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onCancelOrderResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onCancelOrderResult(false, 0, null, "操作失败");
                                }
                            });
                }, e -> view.onCancelOrderResult(false, 0, null, "操作失败"));
    }

    @Override
    public void confirmTakeGoods(final String orderId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Sorted key order at signing time: appId, mr, orderId, version.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("orderId", orderId);
                    String sign = SignUtils.sign(params);
                    // Uses the same fixed "操作失败" text as cancelOrder for every failure that
                    // carries no server error text.
                    service.confirmTakeGoods(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(result -> view.onConfirmTakeGoodsResult(true, result.getCode(), result, result.getMsg()), e -> {
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onConfirmTakeGoodsResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onConfirmTakeGoodsResult(false, 0, null, "操作失败");
                                }
                            });
                }, e -> view.onConfirmTakeGoodsResult(false, 0, null, "操作失败"));
    }

    @Override
    public void getLogisticsInfo(final String orderId, final String act, final String recId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Sorted key order at signing time: act, appId, mr, orderId, recId, version.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("orderId", orderId);
                    params.put("act", act);
                    params.put("recId", recId);
                    String sign = SignUtils.sign(params);
                    service.getLogisticsInfo(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), orderId, act, recId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(bean -> view.onGetLogisticsInfoResult(true, bean.getCode(), bean, bean.getMsg()), e -> {
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onGetLogisticsInfoResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onGetLogisticsInfoResult(false, 0, null, "获取物流信息失败");
                                }
                            });
                }, e -> view.onGetLogisticsInfoResult(false, 0, null, "获取物流信息失败"));
    }

    @Override
    public void orderGoPay(final String orderId, final String payMethod, final String addressId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Sorted key order at signing time: addressId, appId, mr, orderId, payMethoad,
                    // version ("addressId" sorts first because 'd' comes before 'p').
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("orderId", orderId);
                    // The sign covers payMethod under the key "payMethoad"; the service receives
                    // the same value as its own argument.
                    params.put("payMethoad", payMethod);
                    params.put("addressId", addressId);
                    String sign = SignUtils.sign(params);
                    service.orderGoPay(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), orderId, payMethod, addressId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(bean -> view.onOrderGoPayResult(true, bean.getCode(), bean, bean.getMsg()), e -> {
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onOrderGoPayResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onOrderGoPayResult(false, 0, null, "支付失败");
                                }
                            });
                }, e -> view.onOrderGoPayResult(false, 0, null, "支付失败"));
    }

    @Override
    public void getPayResult(final int payOrderId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Sorted key order at signing time: appId, mr, payOrderId, version. payOrderId
                    // goes into the map boxed as an Integer, while the service call below gets the
                    // int.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("payOrderId", payOrderId);
                    String sign = SignUtils.sign(params);
                    // Here the app id is passed to the service as String.valueOf of the holder's
                    // value.
                    service.getPayResult(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), payOrderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(bean -> {
                                view.onGetPayResult(true, bean.getCode(), bean, bean.getMsg());
                            }, e -> {
                                if (e instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) e;
                                    view.onGetPayResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onGetPayResult(false, 0, null, "获取支付结果失败");
                                    // Only failures that are not ValderioException are also written
                                    // to the log here.
                                    LogUtils.e("获取支付结果失败");
                                }
                            });
                }, e -> view.onGetPayResult(false, 0, null, "获取支付结果失败"));
    }

    /**
     * Nothing is set up or released in these hooks; each request is tied to the fragment lifecycle
     * through bindUntilEvent instead.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onDestroy() {

    }
}
