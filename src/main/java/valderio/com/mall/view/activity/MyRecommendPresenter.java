/*
 * Loads one page of recommendation data for a uid and reports it to MyRecommendContract.View.
 * getMyRecommendData first fetches a time value on an IO thread. On the main thread it signs that
 * value together with the app id, version, page and uid, then calls MyRecommendService with the
 * stored token. The injected service, view and StoreHolder are the only state, and the lifecycle
 * hooks are empty.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.MyRecommendService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRecommendPresenter implements MyRecommendContract.Presenter {

    private MyRecommendService service;
    private MyRecommendContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public MyRecommendPresenter(MyRecommendService service, MyRecommendContract.View view, StoreHolder storeHolder){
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
    public void getMyRecommendData(int page, String uid) {
        // If the time lookup fails, the outer handler reports code 0 with the fixed message. Only
        // the inner service call is bound to the view's DESTROY event.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // The TreeMap orders the signed keys as appId, mr, page, uid, version. The
                    // page is stored as a String, for example 2 becomes "2", matching the value
                    // sent to the service.
                    SortedMap sortedMap = new TreeMap<>();
                    sortedMap.put("appId", storeHolder.getAppId());
                    sortedMap.put("version", storeHolder.getVersion());
                    sortedMap.put("mr", mr);
                    sortedMap.put("page", (page + ""));
                    sortedMap.put("uid", uid);
                    String sign = SignUtils.sign(sortedMap);
                    // The token goes only to the service call and is not part of the signed map.
                    // Success forwards the response's own code and msg with isTrue set, so the
                    // view still checks the code itself.
                    service.getMyRecommendInfo(storeHolder.getToken(),String.valueOf(storeHolder.getAppId()),sign, mr, storeHolder.getVersion(), page+"",  uid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(res -> view.onMyRecommendDataResult(true,res.getCode(),res,res.getMsg()), throwable -> {
                                // Any failure other than ValderioException reports code 0 with a
                                // fixed message.
                                if (throwable instanceof ValderioException) {
                                    view.onMyRecommendDataResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                } else {
                                    view.onMyRecommendDataResult(false, 0, null, "获取推荐数据失败");
                                    LogUtils.e("获取推荐数据失败");
                                }
                            });
                }, throwable -> view.onMyRecommendDataResult(false, 0, null, "获取推荐数据失败"));


    }



}
