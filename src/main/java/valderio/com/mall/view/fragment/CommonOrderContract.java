/*
 * Pairs the order screens' requests with their result callbacks: each of the six Presenter methods
 * has a View callback named after it. Every callback carries a success flag, a code, a result
 * object and a text.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LogisticsInfoBean;
import valderio.com.mall.bean.OrderGoPayBean;
import valderio.com.mall.bean.OrderPayResultBean;

public interface CommonOrderContract {
    /**
     * The View is typed with FragmentEvent, so its lifecycle events are fragment events, like the
     * DESTROY binding used by the classification presenter.
     */
    interface View extends BaseView<Presenter,FragmentEvent> {
        void onGetOrderListResult(boolean isSuccess, int code,CommonOrderBean commonOrderBean,String text);

        void onOrderGoPayResult(boolean isSuccess, int code, OrderGoPayBean result, String msg);

        void onGetPayResult(boolean isSuccess, int code, OrderPayResultBean result, String msg);

        void onCancelOrderResult(boolean isSuccess, int code, CommonResult commonResult, String text);

        void onGetLogisticsInfoResult(boolean isSuccess, int code,LogisticsInfoBean logisticsInfoBean, String text);

        void onConfirmTakeGoodsResult(boolean isSuccess, int code,CommonResult commonResult, String text);

    }

    interface Presenter extends BasePresenter{
        void getOrderList(int type, int page);

        void orderGoPay(String orderId,String payMethod, String addressId);

        /**
         * Unlike the other requests, the pay result is looked up by a numeric payOrderId rather
         * than a string order id.
         */
        void getPayResult(int payOrderId);

        void cancelOrder(String orderId, String act);

        void getLogisticsInfo(String orderId, String act, String recId);

        void confirmTakeGoods(String orderId);
    }
}
