/*
 * Loads the courier list and submits return shipping info for the return-info screen. Both
 * requests follow the same path: fetch a network time on an IO thread, switch to the main thread,
 * build a sorted parameter map and sign it with SignUtils. They then call AddReturnInfoService and
 * deliver the result to the view on the main thread. The service call is bound to the view until
 * DESTROY, so its results stop arriving once the activity is destroyed. start, stop and onDestroy
 * do nothing.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.AddReturnInfoService;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.CourierBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddReturnInfoPresenter implements AddReturnInfoContract.Presenter {

  private AddReturnInfoService service;

  private AddReturnInfoContract.View view;

  private StoreHolder storeHolder;

  /**
   * Dagger builds this with the view supplied by AddReturnInfoPresenterModule, which is the
   * activity itself.
   */
  @Inject public AddReturnInfoPresenter(AddReturnInfoService service,
      AddReturnInfoContract.View view, StoreHolder storeHolder) {
    this.service = service;
    this.view = view;
    this.storeHolder = storeHolder;
  }

  @Override public void start() {

  }

  @Override public void getCourierData() {

    // The time value netTime goes into the signed map under "mr" and is also sent as its own argument.
    // Both uses must be the same string.
    Observable.fromCallable(SignUtils::getNetTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(netTime -> {

          // A TreeMap iterates its keys in ascending order whatever the insertion order, here
          // appId, mr, version.
          SortedMap<String, String> keyValueParams = new TreeMap<>();
          // These are the string forms of the same appId and version that are passed to the
          // service call below.
          keyValueParams.put("appId", storeHolder.getAppId() + "");
          keyValueParams.put("version", storeHolder.getVersion() + "");
          keyValueParams.put("mr", netTime);

          String sign = SignUtils.sign(keyValueParams);
          service.getCourierData(String.valueOf(storeHolder.getAppId()), sign, netTime,
              storeHolder.getVersion(), storeHolder.getToken()).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(courierBean -> {
                // Success here only means the request completed. The view still checks the code
                // and treats anything but 200 as a failure.
                view.onGetCourierData(true, courierBean.getCode(), courierBean, courierBean.getMsg());
              }, e -> {
                // A ValderioException passes its own code and message to the view. Anything else
                // reports code 0 and a fixed message.
                if (e instanceof ValderioException) {
                  ValderioException exception = (ValderioException) e;
                  view.onGetCourierData(false, exception.getCode(), null, exception.getError());
                } else {
                  view.onGetCourierData(false, 0, null, "获取物流公司信息失败");
                  LogUtils.e("获取物流公司信息失败");
                }
              });
        }, e -> view.onGetCourierData(false, 0, null, "获取物流公司信息失败"));

  }

  @Override public void addReturnInfo(String act, String orderId, String recId, String expressId,
      String expressNum) {
    Observable.fromCallable(SignUtils::getNetTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(netTime -> {

          // Every request field is signed along with appId, version and mr. The TreeMap orders
          // them as act, appId, expressId, expressNum, mr, orderId, recId, version.
          SortedMap<String, String> keyValueParams = new TreeMap<>();
          keyValueParams.put("appId", storeHolder.getAppId() + "");
          keyValueParams.put("version", storeHolder.getVersion() + "");
          keyValueParams.put("mr", netTime);
          keyValueParams.put("act", act);
          keyValueParams.put("orderId", orderId);
          keyValueParams.put("recId", recId);
          keyValueParams.put("expressId", expressId);
          keyValueParams.put("expressNum", expressNum);

          String sign = SignUtils.sign(keyValueParams);
          service.addReturnInfo(String.valueOf(storeHolder.getAppId()), sign, netTime,
              storeHolder.getVersion(), storeHolder.getToken(), act, orderId, recId, expressId,
              expressNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(commonResult -> {
                // The activity finishes only if this code is 200; any other code shows msg.
                view.onAddReturnInfo(true, commonResult.getCode(), commonResult,
                    commonResult.getMsg());
              }, e -> {
                // Uses the same error mapping as getCourierData, with the add-return failure text.
                if (e instanceof ValderioException) {
                  ValderioException exception = (ValderioException) e;
                  view.onAddReturnInfo(false, exception.getCode(), null, exception.getError());
                } else {
                  view.onAddReturnInfo(false, 0, null, "填写快递信息失败");
                  LogUtils.e("填写快递信息失败");
                }
              });
        }, e -> view.onAddReturnInfo(false, 0, null, "填写快递信息失败"));
  }

  @Override public void onDestroy() {

  }

  @Override public void stop() {

  }
}
