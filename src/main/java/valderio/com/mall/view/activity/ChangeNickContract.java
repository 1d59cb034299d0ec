/*
 * Pairs the nickname screen with its presenter. changeNick starts the request, and the view
 * receives the outcome through onChangeNickResult as a success flag, code, bean and message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.ChangeNickBean;

public interface ChangeNickContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        void onChangeNickResult(boolean success, int code, ChangeNickBean bean, String msg);
    }

    interface Presenter extends BasePresenter {
        void changeNick(String nick);
    }
}
