/*
 * Splits the order detail screen into a view that displays results and a presenter that runs
 * requests. Each view callback gets a success flag, a code, the bean or null, and a message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.OrderDetailBean;

public interface OrderDetailContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        void onGetOrderDetail(boolean isOk, int code, OrderDetailBean orderDetailBean, String msg);
        void onReturnGoodsResult(boolean isOk, int code, CommonResult commonResult, String msg);
    }

    interface Presenter extends BasePresenter {
        void getOrderDetail(String orderId);
        void returnGoods(String act, String orderId, String recId);
    }
}
