/*
 * Pairs the KuCun view and presenter. The presenter's getKuCun takes caids and a goods id, and the
 * view receives a success flag, a code, the bean and a message.
 */
package valderio.com.mall.view.dialog;

import com.trello.rxlifecycle.android.ActivityEvent;

import valderio.com.mall.base.BasePresenter;
import valderio.com.mall.base.BaseView;
import valderio.com.mall.bean.KuCunBean;

public interface KucUNContract {
    interface View extends BaseView<Presenter, ActivityEvent>{
        void onGetKuCunResult(boolean isSuccess,int code, KuCunBean kuCunBean,String msg);
    }
    interface Presenter extends BasePresenter{
        void getKuCun(String caids, String goodsId);
    }
}
