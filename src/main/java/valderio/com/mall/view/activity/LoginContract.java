/*
 * Pairs the login view and presenter: the presenter starts a WeChat login from an authorization
 * code and reports back through the view's single callback.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.LoginBean;

public interface LoginContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        /**
         * Isok tells success from failure; bean is passed only on success, and errorMes carries
         * the text to show.
         */
        void loginData(boolean Isok, int code, LoginBean bean,String errorMes);
    }

    interface Presenter extends BasePresenter {
        void wechartLogin(String code);
    }
}
