/*
 * Pairs the return-info screen with its presenter. The presenter methods start requests, and the
 * view methods receive each outcome as a success flag, a code, a body and a message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.CourierBean;

public interface AddReturnInfoContract {
  interface View extends BaseView<Presenter, ActivityEvent> {
    void onGetCourierData(boolean result, int code, CourierBean body, String msg);

    void onAddReturnInfo(boolean result, int code, CommonResult body, String msg);
  }

  interface Presenter extends BasePresenter {
    void getCourierData();

    void addReturnInfo(String act, String orderId, String recId, String expressId,
        String expressNum);
  }
}
