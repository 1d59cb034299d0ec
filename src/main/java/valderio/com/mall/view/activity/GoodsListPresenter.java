/*
 * Loads goods lists for GoodsListContract.View in two steps. It fetches a network time on an io
 * thread, then sends a request signed over the parameters and that time. The two loaders differ
 * only in the service call and in sending brand_id instead of caid. Every result and error ends in
 * view.onGoodsListDataResult on the main thread, and the request stream is bound to the view's
 * DESTROY event. storeHolder supplies the app id, version and token for each request.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.GoodsListService;
import valderio.com.mall.bean.GoodsListBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListPresenter implements GoodsListContract.Presenter {

    private GoodsListService  service;
    private GoodsListContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public GoodsListPresenter(GoodsListService service, GoodsListContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }


    @Override
    public void start() {

    }

    @Override
    public void getGoodsListData(int page, String keywords, int order, String caid, String goodsId) {
        // fromCallable runs getNetTime on subscription, which subscribeOn moves to io. If
        // getNetTime fails, the last error handler reports code 0 and a fixed message.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // TreeMap keeps the keys in natural String order, so SignUtils.sign sees them
                    // in the same order on every call. The map holds the request arguments under
                    // these key names, with the time stored as mr.
                    SortedMap<String,Object> params = new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr",netTime);
                    params.put("page",page);
                    params.put("keywords",keywords);
                    params.put("order",order);
                    params.put("caid",caid);
                    params.put("goods_ids",goodsId);
                    String sign = SignUtils.sign(params);
                    // The request is also run on io and observed on main. bindUntilEvent ends it
                    // when the view reaches DESTROY, so no callback arrives after the activity is
                    // destroyed.
                    service.getGoodsList(String.valueOf(storeHolder.getAppId()),
                            sign,netTime,storeHolder.getVersion(),storeHolder.getToken(),page, keywords,order,caid,goodsId)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(goodsListBean -> {
                                        // A response counts as status true whatever its code; the
                                        // view decides by checking the code.
                                        view.onGoodsListDataResult(true,goodsListBean.getCode(),goodsListBean,goodsListBean.getMsg());
                                    },e->{
                                        // A ValderioException carries a code and message to show.
                                        // Any other error gets code 0 and a fixed message.
                                        if(e instanceof ValderioException){
                                            ValderioException valderioException = (ValderioException) e;
                                            view.onGoodsListDataResult(false,valderioException.getCode(),null,valderioException.getError());
                                        }else {
                                            view.onGoodsListDataResult(false,0,null,"获取数据失败");
                                        }
                                    }
                            );
                }, e -> view.onGoodsListDataResult(false, 0, null, "获取数据失败"));


    }

    @Override
    public void getGoodsListBrandData(int page, String keywords, int order, String brandId, String goodsId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netTime -> {
                    // Signs the same way as getGoodsListData, with brand_id in place of caid.
                    SortedMap<String,Object> params = new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr",netTime);
                    params.put("page",page);
                    params.put("keywords",keywords);
                    params.put("order",order);
                    params.put("brand_id",brandId);
                    params.put("goods_ids",goodsId);
                    String sign = SignUtils.sign(params);
                    service.getGoodsListBrand(String.valueOf(storeHolder.getAppId()),
                            sign,netTime,storeHolder.getVersion(),storeHolder.getToken(),page, keywords,order,brandId,goodsId)
                            .subscribeOn(Schedulers.io())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(goodsListBean -> {
                                        view.onGoodsListDataResult(true,goodsListBean.getCode(),goodsListBean,goodsListBean.getMsg());
                                    },e->{
                                        if(e instanceof ValderioException){
                                            ValderioException valderioException = (ValderioException) e;
                                            view.onGoodsListDataResult(false,valderioException.getCode(),null,valderioException.getError());
                                        }else {
                                            view.onGoodsListDataResult(false,0,null,"获取数据失败");
                                        }
                                    }
                            );
                }, e -> view.onGoodsListDataResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void stop() {

    }
}
