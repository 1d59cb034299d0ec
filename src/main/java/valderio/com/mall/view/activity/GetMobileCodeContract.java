/*
 * Pairs the presenter's two requests, sending a code and logging in with it, with two view
 * callbacks. Each callback receives a success flag, a server code, the result body (the presenter
 * passes null on failure) and a message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LoginBean;

public interface GetMobileCodeContract {

    interface Presenter extends BasePresenter {
        void getMobileCode(String mobile);
        void mobileLogin(String mobile,String code);
    }

    interface View extends BaseView<Presenter, ActivityEvent> {
        void getMobileCodeResult(boolean isSucceed, int code, CommonResult commonResult, String msg);
        void onMobileLoginResult(boolean isSucceed,int code, LoginBean loginBean, String msg);
    }

}
