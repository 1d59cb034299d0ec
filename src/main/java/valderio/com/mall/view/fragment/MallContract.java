/*
 * Pairs the mall screen's view and presenter: the presenter starts loads for banners, categories
 * and category goods, and the view receives each outcome as a success flag, a server code, a body
 * and a message. The view's lifecycle events are typed as FragmentEvent.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.MallBannerBean;
import valderio.com.mall.bean.MallGoodsTypeBean;
import valderio.com.mall.bean.MallTypeDiatilsBeans;

public interface MallContract {

    interface View extends BaseView<MallContract.Presenter, FragmentEvent> {

        void onGoodsTypeDataResult(boolean success, int code, MallGoodsTypeBean beans, String msg);
        void onBannerDataResult(boolean success, int code, MallBannerBean beans, String msg);


        void onGoodsDetailListDataResult(boolean success, int code, MallTypeDiatilsBeans beans, String msg);

    }

    interface Presenter extends BasePresenter {
        void getBannerData();
        void getGoodsTypeData();
        void getGoodsDetailListData(int page,String caid);
    }
}
