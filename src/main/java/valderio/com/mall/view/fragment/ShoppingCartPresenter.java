/*
 * Runs the cart's three server calls, which load the list, change a quantity and delete an item,
 * and reports each result to the view. Each call first fetches a time value with
 * SignUtils.getNetTime on an IO thread. Back on the main thread, it builds a sorted parameter map,
 * signs it, and calls ShoppingCartService with the sign, time, version and token. Replies come
 * back on the main thread and stop at the fragment's DESTROY event. A reply passes success=true
 * with the server's own code, leaving the code check to the view. Failures pass false with the
 * exception's code, or code 0 and a fixed message.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.ShoppingCartService;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ShoppingCartListBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：购物车
 */
public class ShoppingCartPresenter implements ShoppingCartContract.Presenter {
    private ShoppingCartService service;
    private ShoppingCartContract.View view;
    private StoreHolder storeHolder;

    @Inject
    public ShoppingCartPresenter(ShoppingCartService service, ShoppingCartContract.View view,StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder=storeHolder;
    }

    /**
     * start, stop and onDestroy do nothing, so the presenter holds no state beyond its three
     * injected references.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getShoppingCartList() {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // TreeMap keeps the keys in ascending order (appId, mr, version), so the sign
                    // is computed over a fixed key order. The token is sent with the request but
                    // is not part of the signed map.
                    SortedMap<String, String> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", mr);
                    String sign = SignUtils.sign(params);
                    service.getShoppingCartList(storeHolder.getAppId(), sign, mr, storeHolder.getVersion(),storeHolder.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(shoppingCartListBean->view.onGetShoppingCartListResult(true,shoppingCartListBean.getCode(),shoppingCartListBean,shoppingCartListBean.getMsg()),throwable->{
                                // A ValderioException passes on its code and error text. Any other
                                // error reports code 0 with a fixed message, which the fragment
                                // shows as a toast.
                                if (throwable instanceof ValderioException) {
                                    ValderioException valderioException = (ValderioException) throwable;
                                    view.onGetShoppingCartListResult(false, valderioException.getCode(), null, valderioException.getError());
                                } else {
                                    view.onGetShoppingCartListResult(false, 0, null, "获取数据失败");
                                    LogUtils.e("获取数据失败");
                                }
                            });
                }, throwable -> view.onGetShoppingCartListResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void changeGoodsNum(String cartId, String goodsNumber) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // Here the map also holds cartId and goodsNumber, and the signing order is
                    // appId, cartId, goodsNumber, mr, version.
                    SortedMap<String, String> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", mr);
                    params.put("cartId", cartId);
                    params.put("goodsNumber",goodsNumber);
                    String sign = SignUtils.sign(params);
                    service.changGoodsNum(storeHolder.getAppId(), sign, mr, storeHolder.getVersion(),storeHolder.getToken(),cartId,goodsNumber)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(commonResult->view.onChangeGoodsNumResult(true,commonResult.getCode(),commonResult,commonResult.getMsg()),throwable->{
                                if (throwable instanceof ValderioException){
                                    // A ValderioException passes its code, and the text comes from
                                    // getMessage() rather than getError() as in the list call.
                                    view.onChangeGoodsNumResult(false,((ValderioException) throwable).getCode(),null,throwable.getMessage());
                                }else {
                                    view.onChangeGoodsNumResult(false,0,null,"修改数量失败");
                                    LogUtils.e("修改数量失败");
                                }
                            });
                }, throwable -> view.onChangeGoodsNumResult(false, 0, null, "修改数量失败"));
    }

    @Override
    public void deleteGoods(String cartId) {
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // The signed keys are appId, cartId, mr and version. The token again travels
                    // outside the signature.
                    SortedMap<String, String> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", mr);
                    params.put("cartId", cartId);
                    String sign = SignUtils.sign(params);
                    service.deleteGoods(storeHolder.getAppId(), sign, mr, storeHolder.getVersion(),storeHolder.getToken(),cartId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(commonResult->view.onDeleteGoodsResult(true,commonResult.getCode(),commonResult,commonResult.getMsg()),throwable->{
                                if (throwable instanceof ValderioException){
                                    // The ValderioException code reaches the view, but
                                    // onDeleteGoodsResult shows only msg and does not act on the
                                    // code.
                                    view.onDeleteGoodsResult(false,((ValderioException) throwable).getCode(),null,throwable.getMessage());
                                }else {
                                    view.onDeleteGoodsResult(false,0,null,"移除商品失败");
                                    LogUtils.e("移除商品失败");
                                }
                            });
                }, throwable -> view.onDeleteGoodsResult(false, 0, null, "移除商品失败"));
    }

    @Override
    public void onDestroy() {

    }
}
