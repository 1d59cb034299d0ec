/*
 * Pairs the address form's view callbacks with its presenter requests. Each callback receives a
 * success flag, a result code, the parsed body or null, and a message. The add and edit requests
 * take the same form fields plus the default flag, and edit adds the address id.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.AddressBean;
import valderio.com.mall.bean.CommonResult;

public interface AddAddressContract {

    interface View extends BaseView<Presenter, ActivityEvent> {
        void onGetAddressResult(boolean isSuccess, int code, AddressBean result, String error);

        void onAddAddressResult(boolean isSuccess, int code, CommonResult result, String error);

        void onEditAddressResult(boolean isSuccess,int code, CommonResult result, String error);

    }

    interface Presenter extends BasePresenter {
        void getAddress();

        void addAddress(String name, String mobile, int provinceId, int cityId, int  countyId, String address, String idCard, int is_default);

        void editAddress(String name, String mobile, int provinceId, int cityId, int  countyId, String address, String idCard, int is_default,String id);

    }
}
