/*
 * Carries out the two phone-login requests for the view. Each call first fetches a time value
 * through SignUtils.getNetTime on an IO thread. Then, on the main thread, it builds a sorted
 * parameter map, signs it, and calls MobileLoginService with the same values plus the signature.
 * Results come back on the main thread and stop when the view reaches DESTROY. A successful login
 * stores the token and login flag in StoreHolder before telling the view.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LoginBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMobileCodePresenter implements GetMobileCodeContract.Presenter {

    private MobileLoginService service;

    private GetMobileCodeContract.View view;

    private StoreHolder storeHolder;

    @Inject
    public GetMobileCodePresenter(MobileLoginService service, GetMobileCodeContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getMobileCode(String mobile) {
        // getNetTime runs on the IO scheduler. Its result mr is both signed and sent, so the same
        // value must go into the map and into the request.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // TreeMap keeps the keys in natural order (appId, mobile, mr, version), so
                    // SignUtils.sign gets a fixed iteration order whatever the order of the puts.
                    SortedMap<String, Object> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", mr);
                    map.put("mobile", mobile);
                    String sign = SignUtils.sign(map);
                    // The request sends appId as a string while the map holds the value from
                    // getAppId(). The signed values and the sent values must stay the same fields.
                    service.getMobileCode(mobile, String.valueOf(storeHolder.getAppId()), mr, storeHolder.getVersion(), sign)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(mApiModel -> view.getMobileCodeResult(true, mApiModel.getCode(), mApiModel, mApiModel.getMsg()),
                                    e -> {
                                        // ValderioException supplies a server code and message. Any
                                        // other error reports code 0 and a fixed message.
                                        if (e instanceof ValderioException) {
                                            view.getMobileCodeResult(false, ((ValderioException) e).getCode(), null, ((ValderioException) e).getError());
                                        } else {
                                            view.getMobileCodeResult(false, 0, null, "获取验证码失败！");
                                            LogUtils.e("获取验证码失败！");
                                        }
                                    });
                }, e -> view.getMobileCodeResult(false, 0, null, "获取验证码失败！"));

    }

    @Override
    public void mobileLogin(String mobile, String code) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // Same steps as getMobileCode plus the code key. Sorted order becomes appId,
                    // code, mobile, mr, version.
                    SortedMap<String, Object> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", mr);
                    map.put("mobile", mobile);
                    map.put("code", code);
                    String sign = SignUtils.sign(map);
                    service.mobileLogin(mobile,code,String.valueOf(storeHolder.getAppId()), mr, storeHolder.getVersion(), sign)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(bean -> {
                                // The token and login flag are written before the view is told, so
                                // anything the view starts afterwards already finds them in
                                // StoreHolder.
                                storeHolder.setToken(bean.getBody().getToken());
                                storeHolder.setIsLogin(true);
                                view.onMobileLoginResult(true, bean.getCode(), bean, bean.getMsg());
                            },
                                    e -> {
                                        if (e instanceof ValderioException) {
                                            view.onMobileLoginResult(false, ((ValderioException) e).getCode(), null, ((ValderioException) e).getError());
                                        } else {
                                            view.onMobileLoginResult(false, 0, null, "登录失败！");
                                            LogUtils.e("登录失败！");
                                        }
                                    });
                }, e -> view.onMobileLoginResult(false, 0, null, "登录失败！"));
    }

    /**
     * The BasePresenter lifecycle hooks are empty. Request lifetime comes from bindUntilEvent on
     * each call instead.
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
