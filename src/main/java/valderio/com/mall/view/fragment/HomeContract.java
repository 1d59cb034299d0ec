/*
 * Pairs a home-screen view with its presenter. Each presenter request has a matching view callback
 * that receives a success flag, a status code, the result bean and a message.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.bean.HomeGoodsDetailBean;

public interface HomeContract {
	interface View extends BaseView<Presenter, FragmentEvent> {


		void onIndexDetailDataResult(boolean isSuccess, int code, HomeBeans beans, String message);

		void onGoodsLiseDataResult(boolean isSuccess, int code, HomeGoodsDetailBean bean, String message);

		void onContanctsResult(boolean isSuccess, int code, ContactBeans beans, String message);
	}

	interface Presenter extends BasePresenter {

		void getIndexDetailData();

		/**
		 * page is the page number to fetch, and num is the number of items per page.
		 */
		void getGoodsLiseData(int page, int num);

		void getContacts();
	}
}
