/*
 * Loads home-screen data and reports it to a view. The index and goods-list requests first read a
 * time value on an io thread. Then, on the main thread, they sign a sorted parameter map with it
 * and call the service. The contact request goes straight to the service. Each service request is
 * delivered on the Android main thread, is bound to the view's DESTROY event, and ends in a view
 * callback that carries a success flag, a code, a body and a message. The lifecycle hooks start,
 * stop and onDestroy hold no logic.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.HomeService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter {

    private HomeService service;
    private HomeContract.View view;
    private StoreHolder storeHolder;

    /**
     * Collaborators arrive through injection and are kept for the presenter's lifetime; the view
     * also supplies the lifecycle binding that every request uses.
     */
    @Inject
    public HomePresenter(HomeService service, HomeContract.View view, StoreHolder storeHolder) {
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
    public void getIndexDetailData() {
        // The time value is read on an io thread and handed to the main thread. If reading it
        // fails, the outer error handler reports code 0 with the fixed failure message and no
        // service call is made.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // TreeMap orders keys by natural string order, so sign sees appId, mr, version
                    // whatever the insertion order.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    // The same time value is signed under mr and passed to the service, which ties
                    // the signature to this request's time.
                    params.put("mr", time);
                    String sign = SignUtils.sign(params);
                    // bindUntilEvent(DESTROY) ends the subscription when the fragment is
                    // destroyed, so no callback reaches a destroyed view.
                    service.getIndexDetail(storeHolder.getAppId(),
                            sign, time,
                            storeHolder.getVersion())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(
                                    beans -> {
                                        // success=true only means a response arrived; the server's
                                        // code and msg are forwarded so the view judges the
                                        // outcome.
                                        view.onIndexDetailDataResult(true, beans.getCode(), beans, beans.getMsg());
                                    },
                                    error -> {
                                        // A ValderioException carries its own code and message. Any
                                        // other error is reported with code 0 and a fixed message.
                                        if (error instanceof ValderioException) {
                                            view.onIndexDetailDataResult(false, ((ValderioException) error).getCode(), null, error.getMessage());
                                        } else {
                                            view.onIndexDetailDataResult(false,  0, null, "获取数据失败");
                                            LogUtils.e("获取数据失败");
                                        }
                                    }
                            );
                }, error -> view.onIndexDetailDataResult(false, 0, null, "获取数据失败"));


    }

    @Override
    public void getGoodsLiseData(int page, int num) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Same flow as getIndexDetailData with page and num added to the signed map;
                    // for page=2, num=10 the keys are signed in the order appId, mr, num, page,
                    // version.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", time);
                    params.put("page", page);
                    params.put("num", num);
                    String sign = SignUtils.sign(params);
                    service.getGoodsList(storeHolder.getAppId(),
                            sign, time,
                            storeHolder.getVersion(),
                            page, num
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(
                                    beans -> {
                                        view.onGoodsLiseDataResult(true, beans.getCode(), beans, beans.getMsg());
                                    },
                                    error -> {
                                        // Error mapping matches the index request: a
                                        // ValderioException keeps its code and message, and
                                        // anything else gives code 0 and is logged.
                                        if (error instanceof ValderioException) {
                                            view.onGoodsLiseDataResult(false, ((ValderioException) error).getCode(), null, error.getMessage());
                                        } else {
                                            view.onGoodsLiseDataResult(false, 0, null, "获取数据失败");
                                            LogUtils.e("获取数据失败");
                                        }
                                    }
                            );
                }, error -> view.onGoodsLiseDataResult(false, 0, null, "获取数据失败"));


    }

    /**
     * Nothing to release here, because each request already ends itself on the view's DESTROY
     * event.
     */
    @Override
    public void onDestroy() {


    }

    @Override
    public void getContacts() {
        // This request is not signed and waits for no time value. Errors other than
        // ValderioException are not logged here.
        service.getContactWay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        beans -> {
                            // Same contract as the other callbacks: success=true with the server's
                            // code and message passed through.
                            view.onContanctsResult(true, beans.getCode(), beans,beans.getMsg());
                        },
                        error -> {
                            if (error instanceof ValderioException) {
                                view.onContanctsResult(false, ((ValderioException) error).getCode(), null, error.getMessage());
                            } else {
                                view.onContanctsResult(false, 0, null, "获取数据失败");

                            }
                        }
                );

    }


}
