/*
 * Fetches three kinds of earnings data one page at a time and passes each result to the view:
 * today, total and bean earnings. Every request runs in two stages. First SignUtils.getNetTime
 * runs on an io thread. Then, on the main thread, its result mr is put into a sorted map with
 * appId, version and page, and SignUtils.sign turns that map into a signature. Finally the
 * matching service call is made with the token, appId, signature, mr, version and page. Success or
 * failure of either stage reaches the view through that request's own result callback, as a
 * success flag, a code, a bean and a message.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.PersonaCenterEarningsService;
import valderio.com.mall.bean.PersonaCenterTodayEarningsBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonaCenterEarningsPresenter implements PersonaCenterEarningsContract.Presenter{

    /**
     * All three are set only by the constructor. storeHolder supplies the token, appId and version
     * that every request reads at the moment it is built.
     */
    private PersonaCenterEarningsService service;
    private PersonaCenterEarningsContract.View personaCenterEarningsView;
    private StoreHolder storeHolder;

    @Inject
    public PersonaCenterEarningsPresenter(PersonaCenterEarningsService service, PersonaCenterEarningsContract.View personaCenterEarningsView,StoreHolder storeHolder) {
        this.service = service;
        this.personaCenterEarningsView = personaCenterEarningsView;
        this.storeHolder = storeHolder;
    }

    @Override
    public void getTodayEarnings(int page) {
        // Stage one runs the callable on an io thread and delivers mr on the main thread. If
        // getNetTime throws, the outer error handler reports code 0 with the fixed failure text;
        // unlike the inner handler, it logs nothing.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mr -> {
                    // A TreeMap keeps its keys in natural order, so sign always sees appId, mr,
                    // page, version in that order, whatever order they are put in. The token is
                    // not part of the signed map.
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("appId", storeHolder.getAppId());
                    params.put("version", storeHolder.getVersion());
                    params.put("mr", mr);
                    params.put("page",page);
                    String sign = SignUtils.sign(params);

                    // The appId goes into the call as a string, but into the signed map as
                    // storeHolder returns it. bindUntilEvent(DESTROY) unsubscribes when the
                    // activity is destroyed, so neither callback below runs after that.
                    service.getTodayEarnings(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, mr, storeHolder.getVersion(),page)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(personaCenterEarningsView.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(personaCenterTodayEarningsBean -> {
                                // Any emitted bean is passed on with isSuccess true, whatever its
                                // code, so the view must check the code itself.
                                personaCenterEarningsView.onTodayEarningsResult(true,personaCenterTodayEarningsBean.getCode(),personaCenterTodayEarningsBean,personaCenterTodayEarningsBean.getMsg());
                            }, throwable -> {
                                // A ValderioException carries its own code and message to the view.
                                // Any other failure reports code 0 with a fixed message and is
                                // logged.
                                if (throwable instanceof ValderioException) {
                                    ValderioException exception = (ValderioException) throwable;
                                    personaCenterEarningsView.onTodayEarningsResult(false,exception.getCode(),null,exception.getError());
                                } else {
                                    personaCenterEarningsView.onTodayEarningsResult(false,0,null,"获取今日收益数据失败");
                                    LogUtils.e("获取今日收益数据失败");
                                }
                            });
                }, throwable -> personaCenterEarningsView.onTodayEarningsResult(false, 0, null, "获取今日收益数据失败"));
    }

    //收益总计
    @Override
    public void getTotalEarnings(int page) {
        // Same two-stage flow as getTodayEarnings; only the service method, the view callback
        // onTotalEarningsResult and the failure text differ.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mr -> {
            SortedMap<String, Object> params = new TreeMap<>();
            params.put("appId", storeHolder.getAppId());
            params.put("version", storeHolder.getVersion());
            params.put("mr", mr);
            params.put("page",page);
            String sign = SignUtils.sign(params);

            service.getTotalEarnings(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, mr, storeHolder.getVersion(),page)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(personaCenterEarningsView.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(personaCenterTodayEarningsBean -> {
                        // The bean is the same type as for the today request; the view reads
                        // total_profit from it rather than integral.
                        personaCenterEarningsView.onTotalEarningsResult(true,personaCenterTodayEarningsBean.getCode(),personaCenterTodayEarningsBean,personaCenterTodayEarningsBean.getMsg());
                    }, throwable -> {
                        // A ValderioException passes its own code and error text on. Any other
                        // throwable becomes code 0 with a fixed message that is also logged.
                        if (throwable instanceof ValderioException) {
                            ValderioException exception = (ValderioException) throwable;
                            personaCenterEarningsView.onTotalEarningsResult(false,exception.getCode(),null,exception.getError());
                        } else {
                            personaCenterEarningsView.onTotalEarningsResult(false,0,null,"获取总收益数据失败");
                            LogUtils.e("获取总收益数据失败");
                        }
                    });
        }, throwable -> personaCenterEarningsView.onTotalEarningsResult(false, 0, null, "获取总收益数据失败"));
    }

    //拍豆
    @Override
    public void getBeanEarnings(int page) {
        // Same flow again for bean earnings, reporting through onBeanEarningsResult with its own
        // failure text.
        Observable.fromCallable(SignUtils::getNetTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mr -> {
            SortedMap<String, Object> params = new TreeMap<>();
            params.put("appId", storeHolder.getAppId());
            params.put("version", storeHolder.getVersion());
            params.put("mr", mr);
            params.put("page",page);
            String sign = SignUtils.sign(params);

            service.getBeanEarnings(storeHolder.getToken(), String.valueOf(storeHolder.getAppId()), sign, mr, storeHolder.getVersion(),page)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(personaCenterEarningsView.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(personaCenterTodayEarningsBean -> {
                        // The view reads pat_money from this bean to fill the amount.
                        personaCenterEarningsView.onBeanEarningsResult(true,personaCenterTodayEarningsBean.getCode(),personaCenterTodayEarningsBean,personaCenterTodayEarningsBean.getMsg());
                    }, throwable -> {
                        if (throwable instanceof ValderioException) {
                            ValderioException exception = (ValderioException) throwable;
                            personaCenterEarningsView.onBeanEarningsResult(false,exception.getCode(),null,exception.getError());
                        } else {
                            personaCenterEarningsView.onBeanEarningsResult(false,0,null,"获取拍豆数据失败");
                            LogUtils.e("获取拍豆数据失败");
                        }
                    });
        }, throwable -> personaCenterEarningsView.onBeanEarningsResult(false, 0, null, "获取拍豆数据失败"));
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
