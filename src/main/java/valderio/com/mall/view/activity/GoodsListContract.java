package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.GoodsListBean;

public interface GoodsListContract {


    interface View extends BaseView<GoodsListContract.Presenter,ActivityEvent>{

        /**
         * status false means the request failed. goodsListBean is then null, and code is 0 for
         * errors that are not ValderioException.
         */
        void onGoodsListDataResult(boolean status, int code, GoodsListBean goodsListBean, String desc);
    }

    interface Presenter extends BasePresenter{
        /**
         * 获取商品列表数据
         */
        void getGoodsListData(int page, String keywords,int order,String caid,String goodsId);

        /**
         * 获取品牌下的商品列表
         */
        void getGoodsListBrandData(int page, String keywords,int order,String brandId,String goodsId);
    }
}
