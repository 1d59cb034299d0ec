/*
 * Loads the current user's info for the personal-center view. A server time value is fetched first
 * on an IO thread. Back on the main thread it is signed together with appId and version, and the
 * user-info call is made. Every outcome, including a failed time fetch, reaches the view through
 * onUserInfoDataResult.
 */
package valderio.com.mall.view.fragment;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.PersonalCenterService;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenterPresenter implements PersonalCenterContract.Presenter{

    private PersonalCenterService service;

    private PersonalCenterContract.View view;

    private StoreHolder storeHolder;

    @Inject
    public PersonalCenterPresenter(PersonalCenterService service, PersonalCenterContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getUserInfoData() {
        // A failure to get the time skips the request entirely and reports code 0 with the fixed
        // failure message, which the fragment then shows as a toast.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // TreeMap keeps the keys in sorted order (appId, mr, version), so
                    // SignUtils.sign sees the same order on every call.
                    SortedMap<String,String> params = new TreeMap<>();
                    params.put("appId",storeHolder.getAppId());
                    params.put("version",storeHolder.getVersion());
                    params.put("mr",mr);
                    String sign = SignUtils.sign(params);
                    // The request carries the same appId, mr and version that were signed, plus
                    // the stored token. It is bound until the fragment's DESTROY event, so no
                    // result arrives after that.
                    service.getUserInfo(storeHolder.getAppId(),sign,mr,storeHolder.getVersion(),storeHolder.getToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(userInfoBean -> {
                                // The uid is stored before the view is notified, so
                                // MyRecommendActivity launches read the current uid; any server
                                // code is passed through with isSuccess true.
                                storeHolder.setUid(userInfoBean.getBody().getUid());
                                view.onUserInfoDataResult(true,userInfoBean.getCode(),userInfoBean,userInfoBean.getMsg());
                            },throwable -> {
                                // ValderioException keeps its own code and message; any other error
                                // reports code 0 and a fixed message.
                                if(throwable instanceof ValderioException){
                                    ValderioException exception = (ValderioException) throwable;
                                    view.onUserInfoDataResult(false,exception.getCode(),null,exception.getError());
                                }else{
                                    view.onUserInfoDataResult(false,0,null,"获取数据失败");
                                    LogUtils.e("获取数据失败");
                                }
                            });
                }, throwable -> view.onUserInfoDataResult(false, 0, null, "获取数据失败"));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onDestroy() {

    }
}
