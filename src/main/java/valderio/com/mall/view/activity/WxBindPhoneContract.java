/*
 * Pairs the bind-phone presenter's requests with view callbacks. Each Presenter request is
 * answered through the View method with the matching name.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.LoginBean;

public interface WxBindPhoneContract {
    interface  Presenter extends BasePresenter {
        void bind(String mobile,String code,String inviteCode,String name);
        void getcode(String mobile);

        void bindName(String name, String inviteCode);

        void acountLogin(String account,String password);

        void getContact();
    }
    interface View extends BaseView<Presenter, ActivityEvent>{
        /**
         * Each callback receives a success flag, a status code, the response bean and a message.
         * WxBindPhonePresenter passes a null bean whenever success is false.
         */
        void onbindResult(boolean success, int code, CommonResult bean, String desc);
        void onGetCode(boolean success, int code, CommonResult bean, String desc);

        void onbindName(boolean success, int code, CommonResult bean, String desc);

        void onAcuntLogin(boolean success, int code, LoginBean bean, String desc);

        void onGetContact(boolean success, int code, ContactBeans bean, String desc);

    }
}
