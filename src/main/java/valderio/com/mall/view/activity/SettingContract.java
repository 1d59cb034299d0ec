/*
 * Pairs the settings screen with its presenter: the presenter uploads an avatar from a path or a
 * File and reports the outcome to the view through onUploadImgResult.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.ChangeNickBean;

public interface SettingContract {
    interface View extends BaseView<Presenter, ActivityEvent>{
        void onUploadImgResult(boolean result, int code, ChangeNickBean bean, String msg);
    }
    interface Presenter extends BasePresenter{
        void uploadImg(String path);
        void uploadImg(File file);
    }
}
