/*
 * Links the bind-phone screen with its presenter. bindMobile and getMobileCode start requests, and
 * each result returns to the matching view callback with a success flag, a code, a body and a
 * message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;

public interface BindMobileContract {
  interface View extends BaseView<Presenter, ActivityEvent> {
    void onBindMobileResult(boolean result, int code, CommonResult body, String msg);

    void onGetMobileCodeResult(boolean result, int code, CommonResult body, String msg);
  }

  interface Presenter extends BasePresenter {
    void bindMobile(String phone, String oldPhone, String vm, String code);

    void getMobileCode(String phone);
  }
}
