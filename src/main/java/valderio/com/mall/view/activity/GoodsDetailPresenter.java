/*
 * Handles the goods detail screen's actions: adding to the cart, buying, loading details,
 * collecting, and fetching contact info, with each result passed to a view callback on the main
 * thread. Every action except getContact follows the same path. It fetches the network time from
 * SignUtils on an IO thread, then builds a sorted parameter map on the main thread and signs it.
 * It then calls the service with that signature, the time and the token. Service results are bound
 * to the activity's DESTROY event. A ValderioException supplies its own code, and any other
 * failure reports code 0. start, stop and onDestroy do nothing.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {

    private GoodsDetailService service;
    private GoodsDetailContract.View view;
    /**
     * Supplies appId, version, token and uid, read again on every request rather than cached here.
     */
    private StoreHolder storeHolder;

    @Inject
    public GoodsDetailPresenter(GoodsDetailService service, GoodsDetailContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void addToShoppingCart(int goodsNumber, String goodsAttr, String goodsId) {
        // Fetching the time runs on an IO thread. If getNetTime throws, the final error handler
        // reports code 0 and no service call is made.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((netTime) -> {
                    // TreeMap orders keys by natural string order, so sign sees appId, goodsId,
                    // goodsNumber, mr, version whatever the put order.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("goodsNumber", goodsNumber);
                    params.put("goodsId", goodsId);
                    // The signature covers only the map. goodsAttr and the token are sent with the
                    // request below but are not in the signed parameters.
                    String sign = SignUtils.sign(params);
                    // The appId, version and time sent here are the same values that were signed.
                    // The composed bindUntilEvent ends the subscription on DESTROY, so neither
                    // callback reaches a destroyed view.
                    service.addToShoppingCartData(String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(),
                            storeHolder.getToken(), goodsNumber, goodsId, goodsAttr)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((bean) -> view.onAddToShoppingCartResult(true, bean.getCode(), bean, bean.getMsg()),
                                    (throwable) -> {
                                        // A ValderioException supplies its own code and error text.
                                        // Any other failure is reported with code 0 and a fixed
                                        // message.
                                        if (throwable instanceof ValderioException) {
                                            view.onAddToShoppingCartResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.onAddToShoppingCartResult(false, 0, null, "添加失败");
                                        }
                                    });
                }, (throwable) -> view.onAddToShoppingCartResult(false, 0, null, "添加失败"));
    }

    @Override
    public void buyGoods(int goodsNumber, String goodsAttr, String goodsId) {
        // Fetching the network time follows the same two-stage pattern as addToShoppingCart. A
        // failure here goes to the last handler with code 0.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((netTime) -> {
                    // Signs the same five keys as addToShoppingCart, in the same sorted order.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("goodsNumber", goodsNumber);
                    params.put("goodsId", goodsId);
                    String sign = SignUtils.sign(params);
                    service.addToShoppingCartData(String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(),
                            storeHolder.getToken(), goodsNumber, goodsId, goodsAttr)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((bean) -> view.onBuyGoodsResult(true, bean.getCode(), bean, bean.getMsg()),
                                    (throwable) -> {
                                        // Failures are split the same way as in addToShoppingCart,
                                        // but are reported through onBuyGoodsResult.
                                        if (throwable instanceof ValderioException) {
                                            view.onBuyGoodsResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.onBuyGoodsResult(false, 0, null, "添加失败");
                                        }
                                    });
                }, (throwable) -> view.onBuyGoodsResult(false, 0, null, "添加失败"));
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((netTime) -> {
                    // Keys here sort as appId, goods_id, mr, uid, version. uid comes from
                    // storeHolder and is both signed and sent.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("goods_id", goodsId);
                    params.put("uid", storeHolder.getUid());
                    String sign = SignUtils.sign(params);
                    // Uses the same token, time and appId conversion as the other signed calls.
                    // Results go to onGetGoodsDetailResult.
                    service.getGoodsDetail(String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(),
                            storeHolder.getToken(), goodsId, storeHolder.getUid())
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((bean) -> view.onGetGoodsDetailResult(true, bean.getCode(), bean, bean.getMsg()),
                                    (throwable) -> {
                                        if (throwable instanceof ValderioException) {
                                            view.onGetGoodsDetailResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.onGetGoodsDetailResult(false, 0, null, "添加失败");
                                        }
                                    });
                }, (throwable) -> view.onGetGoodsDetailResult(false, 0, null, "添加失败"));
    }

    @Override
    public void collectionGoods(String goodsId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((netTime) -> {
                    // Builds the same signed key set as getGoodsDetail: appId, goods_id, mr, uid
                    // and version.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", netTime);
                    params.put("goods_id", goodsId);
                    params.put("uid", storeHolder.getUid());
                    String sign = SignUtils.sign(params);
                    service.collectionGoods(String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(),
                            storeHolder.getToken(), goodsId, storeHolder.getUid())
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((bean) -> view.onCollectionGoodsResult(true, bean.getCode(), bean, bean.getMsg()),
                                    (throwable) -> {
                                        if (throwable instanceof ValderioException) {
                                            // Unlike the other handlers, the text comes from
                                            // getMessage() rather than getError().
                                            view.onCollectionGoodsResult(false, ((ValderioException) throwable).getCode(), null, throwable.getMessage());
                                        } else {
                                            view.onCollectionGoodsResult(false, 0, null, "操作失败,请重试");
                                        }
                                    });
                }, (throwable) -> view.onCollectionGoodsResult(false, 0, null, "操作失败,请重试"));
    }

    @Override
    public void getContact() {
        // Calls the service directly, with no time fetch, parameter map or signature. A successful
        // result always carries an empty message.
        service.getContactWay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((contactBeans) -> view.onGetContact(true, contactBeans.getCode(), contactBeans, ""),
                        (throwable) -> {
                            if (throwable instanceof ValderioException) {
                                view.onGetContact(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                            } else {
                                // Failures other than ValderioException report code 0 and an empty
                                // message.
                                view.onGetContact(false, 0, null, "");
                            }
                        });
    }

    @Override
    public void onDestroy() {

    }


}
