/*
 * Pairs the presenter's three address requests with the view's three result callbacks. Each
 * callback receives a success flag, a server code, the response (null on failure) and a message,
 * and the view decides what to show from these.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.SelectAddressBean;

public interface SelectAddressContract {
    interface Presenter extends BasePresenter {
        void getSelectAddressData(int page);
        void deleteAddress(String id);
        void setDefaultAddress(String id);
    }
    interface View extends BaseView<Presenter, ActivityEvent>{
        void onSelectAddressDataResult(boolean success, int code, SelectAddressBean data, String errorMessage);
        void onDeleteAddressResult(boolean success, int code, CommonResult data, String errorMessage);
        void onSetDefaultAddressResult(boolean success, int code, CommonResult data, String errorMessage);
    }
}
