/*
 * Pairs the classification view and presenter. The presenter's getCateDetailData takes a showType
 * and a page, and the view receives a success flag, a code, a CategoryBean and a message.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CategoryBean;

public interface ClassificationContract {
    interface View extends BaseView<Presenter, FragmentEvent> {
        void onCateDetailDataResult(boolean isSuccess,int code, CategoryBean bean,String msg);
    }
    interface Presenter extends BasePresenter {
        void getCateDetailData( String showType,int page);
    }
}
