/*
 * Loads a page of categories or brands for the view. It fetches the network time, signs the
 * request parameters with it and calls the service, then reports every outcome through
 * onCateDetailDataResult on the main thread. The view passed to the constructor both receives the
 * results and supplies the lifecycle binding, so responses that arrive after the fragment's
 * DESTROY event are dropped.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.ClassificationService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 分类的的页面的业务
 */


public class ClassificationPresenter implements ClassificationContract.Presenter {

    private ClassificationService service;
    private ClassificationContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public ClassificationPresenter(ClassificationService service, ClassificationContract.View view, StoreHolder storeHolder) {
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
    public void getCateDetailData(String showType, int page) {
        // getNetTime runs on an io thread, and signing and the service call start on the main
        // thread once it returns. If fetching the time fails, the view gets code 0 and the fixed
        // failure text, and no request is sent.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // TreeMap keeps the keys sorted, so the signed parameters come out in a fixed
                    // order whatever order they are put in. The same appId, time, version, type
                    // and page then go into the request.
                    SortedMap<String, Object> signMap = new TreeMap<>();
                    signMap.put("appId", storeHolder.getAppId());
                    signMap.put("version", storeHolder.getVersion());
                    signMap.put("mr", netTime);
                    signMap.put("type", showType);
                    signMap.put("page", page);
                    String sign = SignUtils.sign(signMap);
                    service.getCateDetail(storeHolder.getAppId(),sign,netTime,storeHolder.getVersion(),showType,page)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            //绑定到页面的生命周期
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(bean->{
                                // A returned response is reported with result true even when its
                                // code is not 200, and the fragment checks the code.
                                this.view.onCateDetailDataResult(true, bean.getCode(),bean,bean.getMsg());
                            },throwable -> {
                                // ValderioException keeps its own code and message; any other error
                                // reports code 0 and a fixed text.
                                if (throwable instanceof ValderioException) {
                                    this.view.onCateDetailDataResult(false, ((ValderioException) throwable).getCode(), null,
                                            throwable.getMessage());
                                } else {
                                    this.view.onCateDetailDataResult(false, 0, null, "获取数据失败");
                                    LogUtils.e("获取数据失败");
                                }
                            });

                }, throwable -> this.view.onCateDetailDataResult(false, 0, null, "获取数据失败"));
    }
}
