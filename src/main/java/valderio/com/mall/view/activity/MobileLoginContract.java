/*
 * Pairs the phone login view and presenter: the presenter requests a verification code for a
 * number and answers through the view's getMobileCodeResult.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;

public interface MobileLoginContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        /**
         * Isok and code together signal success; bean may be null, and errorMes holds the text
         * shown on failure.
         */
        void getMobileCodeResult(boolean Isok, int code, CommonResult bean,String errorMes);
    }

    interface Presenter extends BasePresenter {
        void getMobileCode(String mobile);
    }
}
