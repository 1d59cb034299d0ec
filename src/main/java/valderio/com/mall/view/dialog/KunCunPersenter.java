/*
 * Requests KuCun data from GoodsDetailService by caids and goods id and reports the outcome to the
 * view given at construction. The request runs on the io scheduler and the callbacks run on the
 * Android main thread, so the view may update widgets directly. Success and failure both reach the
 * view through the single onGetKuCunResult method.
 */
package valderio.com.mall.view.dialog;

import javax.inject.Inject;

import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KunCunPersenter implements KucUNContract.Presenter {
    GoodsDetailService api;
    KucUNContract.View view;

    @Inject
    public KunCunPersenter(GoodsDetailService api, KucUNContract.View view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public void getKuCun(String caids, String goodsId) {
        api.getKuCun(caids,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kuCunBean ->
                                view.onGetKuCunResult(true,kuCunBean.getCode(), kuCunBean,kuCunBean.getMsg())
                        , throwable -> {
                            // A ValderioException supplies its own code and error text. Any other
                            // failure is reported as code 0 with a fixed network message and a
                            // null bean.
                            if (throwable instanceof ValderioException){
                                view.onGetKuCunResult(false,((ValderioException) throwable).getCode(),null,((ValderioException) throwable).getError());
                            }else {
                                view.onGetKuCunResult(false,0,null,"网络连接失败,请检查网络");
                                LogUtils.e("获取地址信息失败");
                            }
                        });
    }

    /**
     * onDestroy, start and stop do nothing here.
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

}
