/*
 * Loads the three mall data sets (banners, goods types, and one page of goods in a category) and
 * hands each result to the view. Every request uses the same two-stage chain. First the network
 * time is fetched on an io thread. Then, on the main thread, the app id, version and that time go
 * into a key-sorted map that is signed, and the service call is made with the same values plus the
 * signature. Success and each kind of error end in one of the view's result callbacks. The three
 * lifecycle methods do nothing.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import valderio.com.mall.api.MallService;
import valderio.com.mall.bean.MallBannerBean;
import valderio.com.mall.bean.MallGoodsTypeBean;
import valderio.com.mall.bean.MallTypeDiatilsBeans;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallPresenter implements MallContract.Presenter {


    /**
     * Set once in the constructor and shared by all three requests. storeHolder is asked for the
     * app id and version again on every request rather than having them cached.
     */
    private MallService service;
    private MallContract.View view;
    private StoreHolder storeHolder;

    /**
     * Injection builds the presenter through this constructor, taking the view from
     * MallPresenterModule and the service and store holder from other bindings in the graph.
     */
    @Inject
    public MallPresenter(MallService service, MallContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getBannerData() {
        // fromCallable defers getNetTime until subscription, and subscribeOn runs it on an io
        // thread. An exception it throws skips the request and goes to the error lambda at the end
        // of this chain.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return SignUtils.getNetTime();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String time) {
                        // The TreeMap orders keys by String comparison, so it iterates appId, mr,
                        // version. The signature covers exactly these three values, which are the
                        // same ones passed to getBannerData below.
                        SortedMap<String, Object> paras = new TreeMap<>();//排序
                        paras.put("appId", storeHolder.getAppId());
                        paras.put("version", storeHolder.getVersion());
                        paras.put("mr", time);
                        String mySign = SignUtils.sign(paras);

                        service.getBannerData(storeHolder.getAppId(), mySign, time, storeHolder.getVersion())
                                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.<MallBannerBean>bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(new Action1<MallBannerBean>() {
                                    @Override
                                    public void call(MallBannerBean bean) {
                                        // The success flag is true whenever a bean arrives,
                                        // whatever code the bean carries, so the view has to test
                                        // the code to tell an accepted answer from a rejected one.
                                        view.onBannerDataResult(true, bean.getCode(), bean, bean.getMsg());
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        // A ValderioException supplies its own code and message.
                                        // Any other error is reported with code 0 and a generic
                                        // message. The bean is null on every failure.
                                        if (e instanceof ValderioException) {
                                            view.onBannerDataResult(false, ((ValderioException) e).getCode(), null, e.getMessage());
                                        } else {
                                            view.onBannerDataResult(false, 0, null, "获取数据失败");
                                            LogUtils.e("获取数据失败");
                                        }
                                    }
                                });
                    }
                }, e -> view.onBannerDataResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void getGoodsTypeData() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return SignUtils.getNetTime();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String time) {
                        SortedMap<String, Object> paras = new TreeMap<>();//排序
                        paras.put("appId", storeHolder.getAppId());
                        paras.put("version", storeHolder.getVersion());
                        paras.put("mr", time);
                        String mySign = SignUtils.sign(paras);

                        service.getGoodsTypeList(storeHolder.getAppId(), mySign, time, storeHolder.getVersion())
                                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.<MallGoodsTypeBean>bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(new Action1<MallGoodsTypeBean>() {
                                    @Override
                                    public void call(MallGoodsTypeBean bean) {
                                        view.onGoodsTypeDataResult(true, bean.getCode(), bean, bean.getMsg());
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        if (e instanceof ValderioException) {
                                            view.onGoodsTypeDataResult(false, ((ValderioException) e).getCode(), null, e.getMessage());
                                        } else {
                                            view.onGoodsTypeDataResult(false, 0, null, "获取数据失败");
                                            LogUtils.e("获取数据失败");
                                        }
                                    }
                                });
                    }
                }, e -> view.onGoodsTypeDataResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void getGoodsDetailListData(int page, String categoryId) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return SignUtils.getNetTime();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String time) {
                        SortedMap<String, Object> paras = new TreeMap<>();//排序
                        paras.put("appId", storeHolder.getAppId());
                        paras.put("version", storeHolder.getVersion());
                        paras.put("mr", time);
                        paras.put("page", page);
                        paras.put("caid", categoryId);
                        String mySign = SignUtils.sign(paras);

                        // The service takes categoryId before page, the reverse of this method's
                        // parameter order.
                        service.getGoodsDetailListData(storeHolder.getAppId(), mySign, time, storeHolder.getVersion(), categoryId, page)
                                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.<MallTypeDiatilsBeans>bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(new Action1<MallTypeDiatilsBeans>() {
                                    @Override
                                    public void call(MallTypeDiatilsBeans beans) {
                                        view.onGoodsDetailListDataResult(true, beans.getCode(), beans, beans.getMsg());
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        if (e instanceof ValderioException) {
                                            view.onGoodsDetailListDataResult(false, ((ValderioException) e).getCode(), null, e.getMessage());
                                        } else {
                                            view.onGoodsDetailListDataResult(false, 0, null, "获取数据失败");
                                            LogUtils.e("获取数据失败");
                                        }
                                    }
                                });
                    }
                }, e -> view.onGoodsDetailListDataResult(false, 0, null, "获取数据失败"));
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
}
