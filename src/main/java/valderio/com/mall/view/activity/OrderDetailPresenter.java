/*
 * Runs the order detail and return requests for OrderDetailContract.View. Each request first reads
 * the network time off the main thread. Then, on the main thread, it signs the parameters together
 * with that time and calls OrderDetailService with the stored token, appId and version. Results
 * come back on the main thread and go to a view callback, with isOk true for any delivered
 * response and false on an error. Each service stream is bound to the view's DESTROY event.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.OrderDetailService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    private OrderDetailService service;
    private OrderDetailContract.View view;
    /**
     * Supplies the token, appId and version used by both requests.
     */
    private StoreHolder storeHolder;

    @Inject
    public OrderDetailPresenter(OrderDetailService service, OrderDetailContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    /**
     * Nothing to prepare here: requests start only when the view calls getOrderDetail or
     * returnGoods.
     */
    @Override
    public void start() {

    }

    @Override
    public void getOrderDetail(String orderId) {
        // fromCallable defers getNetTime until subscription, and subscribeOn moves it to the io
        // scheduler. If fetching the time fails, no request is sent and the view gets code 0 with
        // the fixed failure text.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // TreeMap keeps the keys sorted, so the signed order does not depend on
                    // insertion order. Every signed value is also sent in the request, with netTime
                    // passed as mr.
                    SortedMap<String, String> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", netTime);
                    map.put("orderId", orderId);
                    String sign = SignUtils.sign(map);
                    // The token is sent but not signed; every other argument of this call also
                    // appears in the signed map.
                    service.getOrderDetail(storeHolder.getToken(), storeHolder.getAppId(), sign, netTime, storeHolder.getVersion(), orderId)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(orderDetailBean -> {
                                        // isOk is true for any delivered body; the view compares
                                        // the body's code with 200 to decide success.
                                        view.onGetOrderDetail(true, orderDetailBean.getCode(), orderDetailBean, orderDetailBean.getMsg());
                                    },
                                    throwable -> {
                                        // ValderioException carries the server code and message.
                                        // Any other error reports code 0 and a fixed text.
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onGetOrderDetail(false, exception.getCode(), null, exception.getError());
                                        }else {
                                            view.onGetOrderDetail(false, 0, null, "获取订单详情失败");
                                        }
                                    });
                }, throwable -> view.onGetOrderDetail(false, 0, null, "获取订单详情失败"));
    }

    @Override
    public void returnGoods(String act, String orderId, String recId) {
        // Same time-then-sign flow as getOrderDetail; a failed time fetch reports code 0 and the
        // same fixed text whether act is refund or refundGood.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Same signing scheme as getOrderDetail with act, orderId and recId added, so
                    // the signature covers each argument of this call.
                    SortedMap<String, String> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("act", act);
                    map.put("orderId", orderId);
                    map.put("recId", recId);
                    map.put("mr", time);
                    String sign = SignUtils.sign(map);
                    service.returnGoods(storeHolder.getToken(), storeHolder.getAppId(), sign, time, storeHolder.getVersion(), act, orderId, recId)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(commonResult -> {
                                        // As with the detail request, the body's code, not isOk,
                                        // tells the view whether the request was accepted.
                                        view.onReturnGoodsResult(true, commonResult.getCode(), commonResult, commonResult.getMsg());
                                    },
                                    throwable -> {
                                        // ValderioException keeps the server's code and error
                                        // text; any other error becomes code 0 with a fixed
                                        // message.
                                        if (throwable instanceof ValderioException) {
                                            ValderioException exception = (ValderioException) throwable;
                                            view.onReturnGoodsResult(false, exception.getCode(), null, exception.getError());
                                        }else {
                                            view.onReturnGoodsResult(false, 0, null, "申请退货失败");
                                        }
                                    });
                }, throwable -> view.onReturnGoodsResult(false, 0, null, "申请退货失败"));
    }

    @Override
    public void stop() {

    }

    @Override
    public void onDestroy() {

    }
}
