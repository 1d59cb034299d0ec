/*
 * Pairs each presenter request for the detail page with the View callback that receives its
 * outcome. Every callback gets a success flag, a status code, the parsed bean and an error
 * message, and GoodsDetailActivity treats only isSuccess with code 200 as success. buyGoods and
 * addToShoppingCart both answer with AddToShoppingCartBean.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.AddToShoppingCartBean;
import valderio.com.mall.bean.CollectionGoodsBean;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.GoodsDetailHeadBean;

public interface GoodsDetailContract {

    /**
     * 商品详情  Contract （这里有业务相关的 presenter 和 View）
     */
    interface Presenter extends BasePresenter {

        void getGoodsDetail(String goodsId);

        void collectionGoods(String goodsId);

        void buyGoods(int goodsNum, String goodsSku, String goodsId);

        void getContact();

        void addToShoppingCart(int num, String sku, String goodsId);
    }

    interface View extends BaseView<Presenter, ActivityEvent> {

        /**
         * Also answers with the server's cart count, which the activity shows on its badge.
         */
        void onAddToShoppingCartResult(boolean isSuccess, int code, AddToShoppingCartBean result, String errMsg);

        void onBuyGoodsResult(boolean isSuccess, int code, AddToShoppingCartBean result, String errMsg);

        void onGetGoodsDetailResult(boolean isSuccess, int code, GoodsDetailHeadBean result, String errMsg);

        void onCollectionGoodsResult(boolean isSuccess, int code, CollectionGoodsBean result, String errMsg);

        void onGetContact(boolean isSuccess, int code, ContactBeans result, String errMsg);
    }
}
