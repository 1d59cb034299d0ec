/*
 * Loads the collection list and the footprint list, and deletes a collection entry, for one view,
 * reporting each outcome through two view callbacks. Every request runs in two chained steps.
 * First, SignUtils.getNetTime runs on an io thread and yields a value named mr. Then, on the main
 * thread, a sorted parameter map is signed, and the matching CollectionService call runs on io
 * with its result observed on the main thread. StoreHolder supplies the appId, version and token
 * for each call, and the inner service call is bound to the view's DESTROY event.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.CollectionService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionPresenter implements CollectionContract.Presenter {

    private  CollectionService  service;

    private  CollectionContract.View view;

    /**
     * Its getters are called anew for every request rather than cached in the presenter, so each
     * call reads the holder's current values.
     */
    private StoreHolder storeHolder;

    @Inject
    public CollectionPresenter(CollectionService service, CollectionContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder=storeHolder;
    }

    /**
     * No teardown here: the service calls end through bindUntilEvent on the view rather than being
     * tracked by the presenter.
     */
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
    public void getCollectionData(int page) {
        // fromCallable runs getNetTime on an io thread. If it throws, the last error handler
        // reports code 0 with the generic failure message and no service call is made.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // TreeMap orders its keys, so the map always reaches SignUtils.sign as appId,
                    // mr, page, version, whatever order they are put in. Example: page 2 gives
                    // appId, mr, page=2, version. The token is passed to the service but is not
                    // part of the signed map.
                    SortedMap<String,Object> params=new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version",storeHolder.getVersion());
                    params.put("mr",mr);
                    params.put("page",page);
                    String sign = SignUtils.sign(params);
                    // appId goes to the service in its String form, while the signed map holds the
                    // value exactly as getAppId returns it.
                    service.getCollectionData(String.valueOf(storeHolder.getAppId()),sign,mr,storeHolder.getVersion(),storeHolder.getToken(),page)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // Success passes true with the server's code and message and the
                                // whole result. The code is not checked here, so whatever code the
                                // result carries arrives alongside true.
                                view.onCollectionDataResult(true, result.getCode(), result, result.getMsg());
                            }, error -> {
                                // ValderioException carries the server's own code and message. Any
                                // other error is reported with code 0 and a fixed message, and the
                                // result is always null on failure.
                                if (error instanceof ValderioException) {
                                    ValderioException businessError = (ValderioException) error;
                                    view.onCollectionDataResult(false, businessError.getCode(), null, businessError.getError());
                                } else {
                                    view.onCollectionDataResult(false, 0, null, "获取数据失败");
                                }
                            });
                }, error -> view.onCollectionDataResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void getFootPrintData(int page) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // Same signed keys as the collection list, sorted as appId, mr, page, version.
                    SortedMap<String,Object> params=new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version",storeHolder.getVersion());
                    params.put("mr",mr);
                    params.put("page",page);
                    String sign = SignUtils.sign(params);
                    service.getFootPrintData(String.valueOf(storeHolder.getAppId()),sign,mr,storeHolder.getVersion(),storeHolder.getToken(),page)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // Footprint results also go through onCollectionDataResult, so
                                // nothing in the callback itself tells the two lists apart.
                                view.onCollectionDataResult(true, result.getCode(), result, result.getMsg());
                            }, error -> {
                                if (error instanceof ValderioException) {
                                    ValderioException businessError = (ValderioException) error;
                                    view.onCollectionDataResult(false, businessError.getCode(), null, businessError.getError());
                                } else {
                                    view.onCollectionDataResult(false, 0, null, "获取数据失败");
                                }
                            });
                }, error -> view.onCollectionDataResult(false, 0, null, "获取数据失败"));

    }

    @Override
    public void deleteCollectionData(String id) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {

                    // Signed on the main thread, after mr has been delivered by the first step.
                    SortedMap<String,Object> params=new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version",storeHolder.getVersion());
                    params.put("mr",mr);
                    // id takes the place of page, so the keys sort as appId, id, mr, version.
                    params.put("id",id);
                    String sign = SignUtils.sign(params);


                    service.deleteCollection(String.valueOf(storeHolder.getAppId()),sign,mr,storeHolder.getVersion(),storeHolder.getToken(),id)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // Delete results go to their own callback, with the same flag,
                                // code, result and message shape.
                                view.onDeleteCollectionDataResult(true, result.getCode(), result, result.getMsg());
                            }, error -> {
                                if (error instanceof ValderioException) {
                                    ValderioException businessError = (ValderioException) error;
                                    view.onDeleteCollectionDataResult(false, businessError.getCode(), null, businessError.getError());
                                } else {
                                    // Non-business errors and a failing getNetTime both end with
                                    // code 0 and the fixed delete-failure message.
                                    view.onDeleteCollectionDataResult(false, 0, null, "取消收藏失败");
                                }
                            });
                }, error -> view.onDeleteCollectionDataResult(false, 0, null, "取消收藏失败"));

    }
}
