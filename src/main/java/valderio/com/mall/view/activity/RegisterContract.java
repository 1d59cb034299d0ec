package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.LoginBean;

/**
 * Contract between RegisterActivity and its presenter.
 */
public interface RegisterContract {
    public interface Presenter extends BasePresenter {


        /**
         * 注册
         * @param mobile 手机号
         * @param userName 昵称
         * @param password 密码
         * @param confirmPassword 确认密码
         * @param referralCode 推荐码（选填）
         */
        void register(String mobile, String userName, String password, String confirmPassword, String referralCode);
    }


    /**
     * The view receives one callback per register call.
     */
    public interface View extends BaseView<Presenter, ActivityEvent> {
        //注册
        void onAcountRegister(boolean isRequestSuccess, int resultCode, LoginBean loginBean, String msg);
    }
}
