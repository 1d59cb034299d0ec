/*
 * Contract between the recommend screen and its presenter. The view receives a success flag, a
 * code, the response and a message, and the presenter takes a page number and a uid.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.MyRecommendBean;

public interface MyRecommendContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        void onMyRecommendDataResult(boolean isTrue, int code, MyRecommendBean res, String msg);
    }

    interface Presenter extends BasePresenter {
        void getMyRecommendData(int page, String uid);
    }
}
