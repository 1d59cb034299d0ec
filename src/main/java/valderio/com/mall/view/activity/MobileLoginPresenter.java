/*
 * Requests a login verification code for a mobile number, then reports the outcome to the view
 * through getMobileCodeResult. getMobileCode first fetches a time value from SignUtils.getNetTime
 * on an IO thread. Back on the main thread, it signs that value together with the app id, the
 * version and the number, and calls MobileLoginService. The service, view and StoreHolder come in
 * through the constructor and are the only state. The start, stop and onDestroy hooks do nothing,
 * so no call order is required beyond constructing the presenter before calling getMobileCode.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.MobileLoginService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileLoginPresenter implements MobileLoginContract.Presenter {
    private MobileLoginService service;
    private MobileLoginContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public MobileLoginPresenter(MobileLoginService service, MobileLoginContract.View view, StoreHolder storeHolder) {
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
    public void onDestroy() {
    }

    @Override
    public void getMobileCode(String mobile) {
        // The time lookup runs on Schedulers.io() and its result mr is handled on the main thread.
        // If the lookup itself fails, the second handler reports code 0 with the fixed failure
        // message and logs nothing. Only the later service call is bound to the view's DESTROY
        // event.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // A TreeMap iterates its String keys in natural order, so the signature input
                    // is always walked as appId, mobile, mr, version, whatever order the puts run
                    // in.
                    SortedMap sortedMap = new TreeMap<>();
                    sortedMap.put("appId", storeHolder.getAppId());
                    sortedMap.put("version", storeHolder.getVersion());
                    sortedMap.put("mr", mr);
                    sortedMap.put("mobile", mobile);
                    String sign = SignUtils.sign(sortedMap);
                    // The service receives the same four values that were signed, with the app id
                    // turned into a String, plus the sign. On success the view always gets code
                    // 200, whatever the response holds.
                    service.getMobileCode(mobile, String.valueOf(storeHolder.getAppId()), mr, storeHolder.getVersion(), sign)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    res -> view.getMobileCodeResult(true, 200, res, null),
                                    throwable -> {
                                        // A ValderioException passes its own code and error text
                                        // to the view. Any other throwable reports code 0 with a
                                        // fixed message and is also logged.
                                        if (throwable instanceof ValderioException) {
                                            view.getMobileCodeResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.getMobileCodeResult(false, 0, null, "获取验证码失败！");
                                            LogUtils.e("获取验证码失败！");
                                        }
                                    }
                            );
                }, throwable -> view.getMobileCodeResult(false, 0, null, "获取验证码失败！"));
    }
}
