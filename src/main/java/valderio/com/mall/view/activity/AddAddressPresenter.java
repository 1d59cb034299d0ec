/*
 * Presenter that sends the address form's three requests: fetching the region tree, adding an
 * address and editing one. Each request first fetches a network time on an IO thread, then on the
 * main thread puts the request fields into a key-sorted map, signs it with SignUtils and calls
 * AddAddressService with the same values plus the stored app id, version and token. Responses stay
 * bound to the view until its DESTROY event and go to the matching view callback, with failures
 * turned into a code and a message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.AddAddressService;
import valderio.com.mall.bean.AddressBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddressPresenter implements AddAddressContract.Presenter {
    private AddAddressContract.View view;
    private AddAddressService service;
    private StoreHolder storeHolder;

    /**
     * The view is the activity itself, supplied by AddAddressPresenterModule; the service and
     * store holder come from the app-level component.
     */
    @Inject
    public AddAddressPresenter(AddAddressService service, AddAddressContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getAddress() {
        // The time value mr is both signed and sent, so it must be fetched before the request is
        // built; if fetching it throws, the outer error handler reports code 0 with the network
        // message and no request is sent.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // TreeMap keeps its keys sorted, so the map handed to sign iterates in key
                    // order whatever the put order. Here only appId, version and mr are signed;
                    // the token is sent but not put in the map.
                    SortedMap<String, Object> sMap = new TreeMap<>();
                    sMap.put("appId", storeHolder.getAppId());
                    sMap.put("version", storeHolder.getVersion());
                    sMap.put("mr", mr);
                    String sign = SignUtils.sign(sMap);
                    // bindUntilEvent(DESTROY) drops the response once the activity is destroyed.
                    // On success the server's code is passed through with isSuccess true, so a
                    // response with code 500 still arrives as a success and the view's own check
                    // for 200 decides.
                    service.getAddress(
                            String.valueOf(storeHolder.getAppId()),
                            sign,
                            mr,
                            storeHolder.getVersion(),
                            storeHolder.getToken()
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.<AddressBean>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    result -> view.onGetAddressResult(true, result.getCode(), result, result.getMsg()),
                                    e -> {
                                        // ValderioException carries the server code and message.
                                        // Any other error is reported with code 0 and a fixed
                                        // network message.
                                        if (e instanceof ValderioException) {
                                            view.onGetAddressResult(false, ((ValderioException) e).getCode(), null, ((ValderioException) e).getError());
                                        } else {
                                            view.onGetAddressResult(false, 0, null, "网络连接失败,请检查网络");
                                            LogUtils.e("获取地址信息失败");
                                        }
                                    }
                            );
                }, e -> view.onGetAddressResult(false, 0, null, "网络连接失败,请检查网络"));
    }

    @Override
    public void addAddress(String name, String mobile, int provinceId, int cityId, int  countyId, String address, String idCard, int is_default) {
        // Same flow as getAddress; a failed time fetch reports code 0 with the network message
        // before any request is sent.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // Every form field is both put in the signed map and passed to the service
                    // call, so the two lists have to be changed together.
                    SortedMap<String, Object> sMap = new TreeMap<>();
                    sMap.put("appId", storeHolder.getAppId());
                    sMap.put("version", storeHolder.getVersion());
                    sMap.put("mr", mr);
                    sMap.put("realname", name);
                    sMap.put("mobile", mobile);
                    sMap.put("province_id", provinceId);
                    sMap.put("city_id", cityId);
                    sMap.put("county_id", countyId);
                    sMap.put("address", address);
                    sMap.put("idnum", idCard);
                    // is_default is the form's 0 or 1 toggle value.
                    sMap.put("is_default", is_default);
                    String sign = SignUtils.sign(sMap);
                    service.addAddress(
                            String.valueOf(storeHolder.getAppId()),
                            sign,
                            mr,
                            storeHolder.getVersion(),
                            storeHolder.getToken(),
                            name,
                            mobile,
                            provinceId,
                            cityId,
                            countyId,
                            address,
                            idCard,
                            is_default
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.<CommonResult>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    result -> view.onAddAddressResult(true,result.getCode(), result, result.getMsg()),
                                    e -> {
                                        // Same error mapping as getAddress: a ValderioException
                                        // supplies its code and message, anything else gives code
                                        // 0 and the fixed network message.
                                        if (e instanceof ValderioException) {
                                            view.onAddAddressResult(false, ((ValderioException) e).getCode(), null, ((ValderioException) e).getError());
                                        } else {
                                            view.onAddAddressResult(false, 0, null, "网络连接失败,请检查网络");
                                            LogUtils.e("添加地址失败");
                                        }
                                    }
                            );
                }, e -> view.onAddAddressResult(false, 0, null, "网络连接失败,请检查网络"));
    }

    @Override
    public void editAddress(String name, String mobile, int provinceId, int cityId, int  countyId, String address, String idCard, int is_default, String id) {

        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // Signs the same fields as addAddress plus the address id.
                    SortedMap<String, Object> sMap = new TreeMap<>();
                    sMap.put("appId", storeHolder.getAppId());
                    sMap.put("version", storeHolder.getVersion());
                    sMap.put("mr", mr);
                    sMap.put("realname", name);
                    sMap.put("mobile", mobile);
                    sMap.put("province_id", provinceId);
                    sMap.put("city_id", cityId);
                    sMap.put("county_id", countyId);
                    sMap.put("address", address);
                    sMap.put("idnum", idCard);
                    sMap.put("is_default", is_default);
                    sMap.put("id", id);
                    String sign = SignUtils.sign(sMap);
                    service.editAddress(
                            String.valueOf(storeHolder.getAppId()),
                            sign,
                            mr,
                            storeHolder.getVersion(),
                            storeHolder.getToken(),
                            name,
                            mobile,
                            provinceId,
                            cityId,
                            countyId,
                            address,
                            idCard,
                            is_default,
                            id
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.<CommonResult>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    result -> view.onEditAddressResult(true,result.getCode(), result, result.getMsg()),
                                    e -> {
                                        // A ValderioException supplies the server's code and
                                        // message.
                                        if (e instanceof ValderioException) {
                                            view.onEditAddressResult(false, ((ValderioException) e).getCode(), null, ((ValderioException) e).getError());
                                        } else {
                                            // Non-ValderioException failures on edit use a
                                            // different message from add and get.
                                            view.onEditAddressResult(false, 0, null, "编辑地址失败");
                                            LogUtils.e("编辑地址失败");
                                        }
                                    }
                            );
                }, e -> view.onEditAddressResult(false, 0, null, "编辑地址失败"));
    }

    /**
     * The BasePresenter lifecycle hooks do nothing; each request is tied to the view through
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
}
