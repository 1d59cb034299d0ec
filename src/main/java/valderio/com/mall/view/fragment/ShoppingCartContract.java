/*
 * Pairs the shopping cart screen with its presenter: each presenter request reports back through
 * the matching View callback, which carries a success flag, a status code, the parsed body and an
 * error message.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ShoppingCartListBean;

public interface ShoppingCartContract {

    /**
     * The View is typed with FragmentEvent as its lifecycle event type.
     */
    interface View extends BaseView<ShoppingCartContract.Presenter, FragmentEvent> {

        void onGetShoppingCartListResult(boolean result, int code, ShoppingCartListBean shoppingCartListBean, String errMessage);

        void onDeleteGoodsResult(boolean result, int code, CommonResult commonResult, String errMessage);

        void onChangeGoodsNumResult(boolean result, int code, CommonResult commonResult, String errMessage);
    }

    interface Presenter extends BasePresenter {
        void getShoppingCartList();

        void deleteGoods(String cartId);

        /**
         * The goods number is passed as a String, not as an int.
         */
        void changeGoodsNum(String cartId, String goodsNumber);
    }
}
