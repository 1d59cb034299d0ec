/*
 * Submits a nickname change. It fetches a network time on an IO thread, then on the main thread
 * builds and signs a sorted map of appId, version, time and name. It then calls ChangeNickService
 * with those values plus the stored token. Success, service errors and a failed time fetch are all
 * reported through the view's onChangeNickResult. The service call is bound to the view until the
 * activity is destroyed.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.ChangeNickService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNickPresenter implements ChangeNickContract.Presenter{

    private ChangeNickService service;
    private ChangeNickContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public ChangeNickPresenter(ChangeNickService service, ChangeNickContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void changeNick(final String nick) {
        // If the time fetch itself fails, the service is never called and the view gets code 0
        // with the fixed message.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // The TreeMap orders keys as appId, mr, name, version, so SignUtils receives
                    // them in a fixed order regardless of the put sequence.
                    SortedMap<String, Object> treeMap = new TreeMap<>();
                    treeMap.put("appId", storeHolder.getAppId());
                    treeMap.put("version", storeHolder.getVersion());
                    treeMap.put("mr", netTime);
                    treeMap.put("name", nick);
                    String sign = SignUtils.sign(treeMap);
                    // The token is passed to the service but is not included in the signed map.
                    service.changeNick(nick, String.valueOf(storeHolder.getAppId()), sign, netTime, storeHolder.getVersion(), storeHolder.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    changeNickBean -> view.onChangeNickResult(true,changeNickBean.getCode(),changeNickBean,changeNickBean.getMsg()),
                                    throwable -> {
                                        // A ValderioException supplies its own code and error
                                        // text. Anything else is reported as code 0 with a fixed
                                        // message and logged. The activity treats both as
                                        // failures.
                                        if(throwable instanceof ValderioException){
                                            view.onChangeNickResult(false,((ValderioException) throwable).getCode(),null,((ValderioException) throwable).getError());
                                        }else{
                                            view.onChangeNickResult(false,0,null,"更改昵称失败");
                                            LogUtils.e("更改昵称失败");
                                        }
                                    });
                }, throwable -> view.onChangeNickResult(false, 0, null, "更改昵称失败"));

    }

    /**
     * The lifecycle hooks are empty. Request teardown relies on the view's bindUntilEvent in
     * changeNick.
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
