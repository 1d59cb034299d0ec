/*
 * Pairs the personal-center view and presenter. The presenter exposes getUserInfoData, and the
 * view receives user info through onUserInfoDataResult with a success flag, code, bean and
 * message.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.UserInfoBean;

public interface PersonalCenterContract {


    interface View extends BaseView<Presenter,FragmentEvent> {

        void onUserInfoDataResult(boolean isSucces, int code, UserInfoBean bean, String msg);

    }

    interface Presenter extends BasePresenter {

        void getUserInfoData();

    }
}
