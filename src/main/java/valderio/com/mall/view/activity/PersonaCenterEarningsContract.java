/*
 * Defines the view and presenter roles for the earnings screens. The presenter side starts three
 * paged requests. The view side receives three results, each with the same success flag, code,
 * bean and message pattern that OrderDetailContract uses.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.PersonaCenterTodayEarningsBean;

/**
 * All three results share PersonaCenterTodayEarningsBean, and all three requests take the page to
 * load.
 */
public interface PersonaCenterEarningsContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        void onTodayEarningsResult(boolean isOk, int code, PersonaCenterTodayEarningsBean personaCenterTodayEarningsBean, String msg);
        void onTotalEarningsResult(boolean isOk, int code, PersonaCenterTodayEarningsBean personaCenterTodayEarningsBean, String msg);
        void onBeanEarningsResult(boolean isOk, int code, PersonaCenterTodayEarningsBean personaCenterTodayEarningsBean, String msg);
    }

    /**
     * Extends BasePresenter, so implementations must also provide start, stop and onDestroy, as
     * OrderDetailPresenter does.
     */
    interface Presenter extends BasePresenter {
        void getTodayEarnings(int page);
        void getTotalEarnings(int page);
        void getBeanEarnings(int page);
    }
}
