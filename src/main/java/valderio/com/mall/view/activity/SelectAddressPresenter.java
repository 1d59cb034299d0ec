/*
 * Runs the address list, delete and set-default requests and reports each outcome to the view.
 * Each request first fetches the network time on an io thread. Then, on the main thread, it signs
 * a key-sorted map of appId, version, that time and the request's own parameter, and calls the
 * service with the signature, time, token and parameters. Service calls are bound to the view's
 * DESTROY event. Failures reach the view with success false: a ValderioException passes its code
 * and message, and any other error passes code 0.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.SelectAddressService;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.SelectAddressBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAddressPresenter implements SelectAddressContract.Presenter {


    private SelectAddressService service;
    private StoreHolder storeHolder;
    /**
     * The view is the activity itself, supplied through SelectAddressPresenterModule.
     */
    private SelectAddressContract.View view;

    @Inject
    public SelectAddressPresenter(SelectAddressService service, SelectAddressContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    /**
     * The BasePresenter lifecycle hooks are empty. Cleanup of service calls relies on
     * bindUntilEvent instead.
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

    @Override
    public void getSelectAddressData(int page) {
        // The fetched time is used twice: it is signed as "mr" and it is also sent as the time
        // argument.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // TreeMap orders keys by natural String order, here appId, mr, page, version.
                    // This gives SignUtils.sign the same order whatever the insertion order.
                    SortedMap<String, Object> sortedMap = new TreeMap<>();
                    sortedMap.put("appId", storeHolder.getAppId());
                    sortedMap.put("version", storeHolder.getVersion());
                    sortedMap.put("mr", time);
                    sortedMap.put("page", page);
                    String sign = SignUtils.sign(sortedMap);
                    // The argument order differs between service methods: here the token comes
                    // first, while deleteAddress and setDefaultAddress pass it later. Check the
                    // service signature when editing.
                    service.getAddressData(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, time, storeHolder.getVersion(), page)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(data -> {
                                view.onSelectAddressDataResult(true, data.getCode(), data, "");
                            }, throwable -> {
                                // ValderioException carries the server code and message. Any other
                                // error reports code 0 with an empty message.
                                if (throwable instanceof ValderioException) {
                                    ValderioException e = (ValderioException) throwable;
                                    view.onSelectAddressDataResult(false, e.getCode(), null, e.getError());
                                } else {
                                    view.onSelectAddressDataResult(false, 0, null, "");
                                    LogUtils.e("获取我的地址数据失败");
                                }
                            });
                }, throwable -> view.onSelectAddressDataResult(false, 0, null, ""));
    }

    @Override
    public void deleteAddress(String id) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(time -> {
            // For deletion the sorted key order is appId, id, mr, version.
            SortedMap<String, Object> map = new TreeMap<>();
            map.put("appId", storeHolder.getAppId());
            map.put("version", storeHolder.getVersion());
            map.put("mr", time);
            map.put("id", id);
            String sign = SignUtils.sign(map);
            service.deleteAddress(String.valueOf(storeHolder.getAppId()), sign, time, storeHolder.getVersion(), storeHolder.getToken(), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(data -> {
                        // The server's message is passed even on success. The view checks the code
                        // for 200 to tell success from failure.
                        view.onDeleteAddressResult(true, data.getCode(), data, data.getMsg());
                    }, throwable -> {
                        if (throwable instanceof ValderioException) {
                            ValderioException e = (ValderioException) throwable;
                            view.onDeleteAddressResult(false, e.getCode(), null, e.getError());
                        } else {
                            // Errors that are not ValderioException get a fixed failure message
                            // here, whereas the list load passes an empty one.
                            view.onDeleteAddressResult(false, 0, null, "删除地址失败");
                            LogUtils.e("删除地址失败");
                        }
                    });
        }, throwable -> view.onDeleteAddressResult(false, 0, null, "删除地址失败"));
    }

    @Override
    public void setDefaultAddress(String id) {

        // Same signing and call sequence as deleteAddress. Only the service method and the
        // callback differ.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(time -> {
            SortedMap<String, Object> map = new TreeMap<>();
            map.put("appId", storeHolder.getAppId());
            map.put("version", storeHolder.getVersion());
            map.put("mr", time);
            map.put("id", id);
            String sign = SignUtils.sign(map);
            service.setDefaultAddress(String.valueOf(storeHolder.getAppId()), sign, time, storeHolder.getVersion(), storeHolder.getToken(), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(data -> {
                        view.onSetDefaultAddressResult(true, data.getCode(), data, data.getMsg());
                    }, throwable -> {
                        if (throwable instanceof ValderioException) {
                            ValderioException e = (ValderioException) throwable;
                            view.onSetDefaultAddressResult(false, e.getCode(), null, e.getError());
                        } else {
                            view.onSetDefaultAddressResult(false, 0, null, "设置默认地址失败");
                            LogUtils.e("设置默认地址失败");
                        }
                    });
        }, throwable -> view.onSetDefaultAddressResult(false, 0, null, "设置默认地址失败"));
    }
}
