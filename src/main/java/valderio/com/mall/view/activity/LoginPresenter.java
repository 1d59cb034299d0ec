/*
 * Turns a WeChat authorization code into a signed login request. wechartLogin first reads the
 * network time on an IO thread, then builds and signs a parameter map, calls LoginService, stores
 * the returned token in StoreHolder and reports the outcome to the view. The lifecycle methods
 * start, stop and onDestroy do nothing.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import valderio.com.mall.api.LoginService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginService mainService;
    private LoginContract.View mainView;

    private StoreHolder storeHolder;

    /**
     * Dagger supplies all three collaborators through LoginPresenter_Factory.
     */
    @Inject
    public LoginPresenter(LoginService mainService, LoginContract.View mainView, StoreHolder storeHolder) {
        this.mainService = mainService;
        this.mainView = mainView;
        this.storeHolder = storeHolder;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void wechartLogin(String code) {
        // Network time is fetched off the main thread first because the same value goes both into
        // the signed map and into the request as mr.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return SignUtils.getNetTime();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // A TreeMap keeps keys in natural order, so iterating it yields appId, code,
                    // mr, version whatever the insertion order.
                    SortedMap treeMap = new TreeMap();
                    treeMap.put("appId",storeHolder.getAppId());
                    treeMap.put("version",storeHolder.getVersion());
                    treeMap.put("mr",netTime);
                    treeMap.put("code",code);

                    String sign = SignUtils.sign(treeMap);
                    // The request carries the same appId, netTime, version and code that were put
                    // into the signed map, with appId converted to a string.
                    mainService.wechartLogin(String.valueOf(storeHolder.getAppId()),sign,netTime,storeHolder.getVersion(), code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mainView.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(loginBean -> {
                                // Token and login flag are written before the view is notified, so
                                // the stored state is already set when loginData runs.
                                storeHolder.setToken(loginBean.getBody().getToken());
                                storeHolder.setIsLogin(true);
                                //登录成功
                                mainView.loginData(true, loginBean.getCode(), loginBean,loginBean.getMsg());
                            }, throwable -> {
                                // A ValderioException carries the server's code and message. Any
                                // other error reports code 0 with a generic failure text, which
                                // the view shows unless the device is offline.
                                if (throwable instanceof ValderioException) {
                                    mainView.loginData(false, ((ValderioException) throwable).getCode(), null,((ValderioException) throwable).getError());
                                } else {
                                    mainView.loginData(false, 0, null,"登录失败");
                                }
                            });
                }, throwable -> mainView.loginData(false, 0, null,"登录失败"));

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
