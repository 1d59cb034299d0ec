/*
 * Defines the collection screen's exchange. The presenter loads collection or footprint pages by
 * page number and deletes an entry by record id. The view gets each outcome as a success flag,
 * code, bean and message. In CollectionActivity, recordId is the id the adapter reports for the
 * tapped item.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.CollectionBean;
import valderio.com.mall.bean.CommonResult;

public interface CollectionContract {
    interface View extends BaseView<Presenter, ActivityEvent> {
        void onCollectionDataResult(boolean success, int code, CollectionBean bean, String msg);

        void onDeleteCollectionDataResult(boolean success, int code, CommonResult result, String msg);
    }

    interface Presenter extends BasePresenter {
        void getCollectionData(int page);

        void deleteCollectionData(String recordId);

        void getFootPrintData(int page);
    }
}
