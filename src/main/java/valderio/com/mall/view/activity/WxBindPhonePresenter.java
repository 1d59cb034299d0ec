/*
 * Sends the bind-phone screen's network requests through BindMobileService and reports each
 * outcome to the view. Every request follows one pattern: subscribe on the IO scheduler and
 * deliver on the Android main thread. The subscription is dropped when the activity reaches
 * DESTROY. The result then goes to the view's matching callback, with true and the response on
 * success, or with false, an error code and a message on failure. The lifecycle methods are empty;
 * pending requests end through the DESTROY binding instead.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import valderio.com.mall.api.BindMobileService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WxBindPhonePresenter implements WxBindPhoneContract.Presenter{

    /**
     * Both fields are set once by the injected constructor and read by every request method.
     */
    BindMobileService api;
    WxBindPhoneContract.View view;

    @Inject
    public WxBindPhonePresenter(BindMobileService api, WxBindPhoneContract.View view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void bind(String mobile, String code, String inviteCode, String name) {
        // Binding to DESTROY unsubscribes when the activity is destroyed, so no callback reaches a
        // view that is gone. Unlike the other success paths, this one passes the server's message
        // from getMsg as desc.
        api.wxBindPhone(mobile, code, inviteCode, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> view.onbindResult(true, result.getCode(), result, result.getMsg()),
                        e -> {
                            // A ValderioException carries a server code and error text, and both
                            // are passed on. Any other failure reports code 0 and an empty
                            // message.
                            if (e instanceof ValderioException) {
                                ValderioException valderioException = (ValderioException) e;
                                view.onbindResult(false, valderioException.getCode(), null, valderioException.getError());
                            } else {
                                view.onbindResult(false, 0, null, "");
                                LogUtils.e("获取我的地址数据失败");
                            }
                        });
    }

    @Override
    public void getcode(String mobile) {
        // Sends the mobile number with four empty strings for the remaining parameters of
        // getMobileCode. On success, desc is empty, so the view must take any message from the
        // bean.
        api.getMobileCode(mobile,"","","","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> view.onGetCode(true, result.getCode(), result, ""),
                        e -> {
                            if (e instanceof ValderioException) {
                                ValderioException valderioException = (ValderioException) e;
                                view.onGetCode(false, valderioException.getCode(), null, valderioException.getError());
                            } else {
                                view.onGetCode(false, 0, null, "");
                                LogUtils.e("获取我的地址数据失败");
                            }
                        });
    }

    @Override
    public void bindName(String name, String inviteCode) {
        // Follows the same flow as bind, with the result routed to onbindName and an empty desc on
        // success.
        api.bindInfo(name,inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> view.onbindName(true, result.getCode(), result, ""),
                        e -> {
                            if (e instanceof ValderioException) {
                                ValderioException valderioException = (ValderioException) e;
                                view.onbindName(false, valderioException.getCode(), null, valderioException.getError());
                            } else {
                                view.onbindName(false, 0, null, "");
                                LogUtils.e("获取我的地址数据失败");
                            }
                        });
    }

    @Override
    public void acountLogin(String account, String password) {
        // Follows the same flow, but unlike the three calls above, the non-server failure branch
        // here writes no log line.
        api.acountLogin(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bean -> view.onAcuntLogin(true, bean.getCode(), bean, ""),
                        e -> {
                            if (e instanceof ValderioException) {
                                ValderioException valderioException = (ValderioException) e;
                                view.onAcuntLogin(false, valderioException.getCode(), null, valderioException.getError());
                            } else {
                                view.onAcuntLogin(false, 0, null, "");
                            }
                        });
    }

    @Override
    public void getContact() {
        // Takes no arguments and reports through onGetContact, with the same success and failure
        // shape as acountLogin.
        api.getContactWay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bean -> view.onGetContact(true, bean.getCode(), bean, ""),
                        e -> {
                            if (e instanceof ValderioException) {
                                ValderioException valderioException = (ValderioException) e;
                                view.onGetContact(false, valderioException.getCode(), null, valderioException.getError());
                            } else {
                                view.onGetContact(false, 0, null, "");
                            }
                        });
    }

}
