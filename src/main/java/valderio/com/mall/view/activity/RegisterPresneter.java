/*
 * Sends the registration form to BindMobileService.acountRegister and reports the outcome to the
 * view. The call is subscribed on the IO scheduler and observed on the Android main thread, so the
 * view callback runs on the UI thread. bindUntilEvent(DESTROY) drops the result once the activity
 * is destroyed. The start, stop and onDestroy hooks do nothing.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresneter implements RegisterContract.Presenter {


    RegisterContract.View view;
    BindMobileService api;

    @Inject
    public RegisterPresneter(BindMobileService loginService, RegisterContract.View view) {
        api = loginService;
        this.view = view;
    }

    @Override
    public void register(String phone, String nickname, String password, String repassword, String referralCode) {

        // A null referral code is sent as an empty string, so the service gets a non-null value
        // for that argument.
        String referralCodes = referralCode;
        if (referralCode == null) {
            referralCodes = "";
        }
        api.acountRegister(phone, nickname,password,repassword,referralCodes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(loginResult -> {
                    // Any emitted result counts as a request success. The server's code and
                    // message pass through unchanged, and the view decides by checking for 200.
                    view.onAcountRegister(true, loginResult.getCode(), loginResult, loginResult.getMsg());

                }, throwable -> {
                    // Only ValderioException carries the server's code and message. Any other error
                    // is reported with code 0 and an empty message.
                    if (throwable instanceof ValderioException) {
                        ValderioException valderioException = (ValderioException) throwable;
                        view.onAcountRegister(false, valderioException.getCode(), null, valderioException.getError());
                    } else {
                        view.onAcountRegister(false, 0, null, "");
                        LogUtils.e("获取我的地址数据失败");
                    }
                });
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
}
