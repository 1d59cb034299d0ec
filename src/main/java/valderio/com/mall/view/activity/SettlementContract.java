/*
 * Defines the two sides of checkout: the Presenter issues settlement, payment, zero-price payment
 * and payment-status requests, and the View receives each outcome through a matching callback.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.OrderPayResultBean;
import valderio.com.mall.bean.PayZeroResule;
import valderio.com.mall.bean.SettlementBean;
import valderio.com.mall.bean.SettlementGoPayBean;

public interface SettlementContract {
    /**
     * Each callback gets a success flag, the response code, the response bean (null on failure)
     * and a message; SettlementActivity treats only a success with code 200 as usable.
     */
    interface View extends BaseView<Presenter, ActivityEvent>{
        /*获取sku结算信息*/
        void onGoodsSettlementResult(boolean result, int code, SettlementBean bean, String errorMsg);

        /*获去支付的签名*/
        void onGoPayResult(boolean result, int code, SettlementGoPayBean bean, String errorMsg);

        /*获取支付状态的结果*/
        void onGetPayResult(boolean result, int code, OrderPayResultBean bean, String errorMsg);

        /*零元支付*/
        void onGoPayZeroResult(boolean result, int code, PayZeroResule resule, String errorMsg);
    }

    /**
     * The dis_gold and dis_coupon strings are sent as given; SettlementActivity fills them from
     * the adapter's deduction switches.
     */
    interface Presenter extends BasePresenter{
        /*获取sku结算信息*/
        void goodsSettlement(String cartId, String addressId);

        /*获去支付的签名*/
        void goPay(String addressId,String cartId,String couponId,String remark,String payMethoad, String dis_gold, String dis_coupon);

        /*零元支付*/
        void goPayZero(String addressId,String cartId,String couponId,String remark,String payMethoad, String dis_gold, String dis_coupon);

        /*获取支付状态的结果*/
        void getPayResult(int payOrderId);

    }
}
