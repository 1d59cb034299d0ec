/*
 * Runs the phone-binding and SMS-code requests. Each request first fetches a network time on an IO
 * thread. Then, on the main thread, it builds a sorted parameter map, signs it with SignUtils and
 * calls the matching BindMobileService endpoint with the same time and signature. Every outcome
 * reaches the view through one callback per operation, carrying a success flag, a code, the
 * response bean or null, and a message. The service call is bound to the view until the activity
 * is destroyed.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobilePresenter implements BindMobileContract.Presenter {

    private BindMobileService service;
    private BindMobileContract.View view;
    /**
     * Supplies the appId, version and token sent with every request, so its values must be set
     * before either method runs.
     */
    private StoreHolder storeHolder;

    @Inject
    public BindMobilePresenter(BindMobileService bindMobileService, BindMobileContract.View view, StoreHolder storeHolder) {
        this.service = bindMobileService;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    /**
     * The signed map covers appId, version, mr (the fetched time), mobile and smscode. The token
     * is sent as a separate argument and is not part of the signature.
     */
    @Override
    public void bindMobile(final String mobile, String oldPhone, String vm, final String smsCode) {
        // If fetching the time fails, no request is sent and the view gets code 0 with the fixed
        // failure message.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // A TreeMap iterates keys in natural order (appId, mobile, mr, smscode,
                    // version), so SignUtils sees the same order however the puts are arranged.
                    SortedMap<String, Object> treeMap = new TreeMap<>();
                    treeMap.put("appId", storeHolder.getAppId());
                    treeMap.put("version", storeHolder.getVersion());
                    treeMap.put("mr", netTime);
                    treeMap.put("mobile", mobile);
                    treeMap.put("smscode", smsCode);
                    String sign = SignUtils.sign(treeMap);
                    // netTime goes both into the signed map and in as its own argument, so the two
                    // values always match. appId is converted to a String only for the call.
                    service.bindMobile(mobile, smsCode, String.valueOf(storeHolder.getAppId()), netTime, storeHolder.getVersion(), sign,storeHolder.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    bindMobileBean -> view.onBindMobileResult(true,bindMobileBean.getCode(),bindMobileBean,bindMobileBean.getMsg()),
                                    throwable -> {
                                        // A ValderioException carries its own code and error text,
                                        // which are forwarded as they are. Any other error becomes
                                        // code 0 with a fixed message and is also logged.
                                        if(throwable instanceof ValderioException){
                                            view.onBindMobileResult(false,((ValderioException) throwable).getCode(),null,((ValderioException) throwable).getError());
                                        }else{
                                            view.onBindMobileResult(false,0,null,"绑定手机失败！");
                                            LogUtils.e("绑定手机失败！");
                                        }
                                    });
                }, throwable -> view.onBindMobileResult(false, 0, null, "绑定手机失败！"));
    }

    /**
     * Follows the same time, sign and call sequence as bindMobile, but the signed map holds only
     * appId, version, mr and mobile, and no token is sent.
     */
    @Override
    public void getMobileCode(final String mobile) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {

                    SortedMap<String, Object> treeMap = new TreeMap<>();
                    treeMap.put("appId", storeHolder.getAppId());
                    treeMap.put("version", storeHolder.getVersion());
                    treeMap.put("mr", netTime);
                    treeMap.put("mobile", mobile);
                    String sign = SignUtils.sign(treeMap);
                    service.getMobileCode(mobile,String.valueOf(storeHolder.getAppId()),netTime,storeHolder.getVersion(),sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(
                            mobileCodeBean -> view.onGetMobileCodeResult(true,mobileCodeBean.getCode(),mobileCodeBean,mobileCodeBean.getMsg()),
                            throwable -> {
                                // Maps errors the same way as bindMobile: the exception's own code
                                // and text when it is a ValderioException, otherwise code 0, a
                                // fixed message and a log entry.
                                if(throwable instanceof ValderioException){
                                    view.onGetMobileCodeResult(false,((ValderioException) throwable).getCode(),null,((ValderioException) throwable).getError());
                                }else{
                                    view.onGetMobileCodeResult(false,0,null,"获取验证码失败！");
                                    LogUtils.e("获取验证码失败！");
                                }
                            });
                }, throwable -> view.onGetMobileCodeResult(false, 0, null, "获取验证码失败！"));
    }

    /**
     * The lifecycle hooks do nothing. Request teardown relies on the view's bindUntilEvent in each
     * call chain.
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
