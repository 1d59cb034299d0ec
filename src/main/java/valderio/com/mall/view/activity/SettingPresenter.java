/*
 * Uploads an avatar image for the settings screen. Each uploadImg call first fetches a time value
 * from SignUtils.getNetTime on an io thread. Then, on the main thread, it wraps the file as a
 * multipart part named "file", signs appId, version and that time, and calls
 * SettingService.uploadImg with the token from storeHolder. The response is observed on the main
 * thread, bound to the view until DESTROY, and ends in a single view.onUploadImgResult call. The
 * two variants differ only in how the File is obtained.
 */
package valderio.com.mall.view.activity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import valderio.com.mall.api.SettingService;
import valderio.com.mall.bean.ChangeNickBean;
import valderio.com.mall.exception.ValderioException;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.SignUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter implements SettingContract.Presenter {
    private SettingService service;
    private SettingContract.View view;
    private StoreHolder storeHolder;
    /**
     * Parts of the most recent upload; each call overwrites both, so they mean something only
     * inside that call's callback.
     */
    private RequestBody requestBody;
    private MultipartBody.Part body;

    @Inject
    public SettingPresenter(SettingService service, SettingContract.View view, StoreHolder storeHolder) {
        this.service = service;
        this.view = view;
        this.storeHolder = storeHolder;
    }

    @Override
    public void uploadImg(String path) {
        // The time value mr must exist before the request can be signed, so it is fetched first
        // and the upload is built inside its callback.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {

                    File file = new File(path);
                    // 创建RequestBody，其中file是要上传的文件
                    requestBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"),
                                    file);
                    body = MultipartBody.Part.createFormData("file",
                            file.getName(), requestBody);
                    // TreeMap keeps the keys sorted, so SignUtils.sign always sees them in the
                    // order appId, mr, version, whatever the insertion order.
                    SortedMap<String, Object> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", mr);
                    String sign = SignUtils.sign(map);

                    // bindUntilEvent(DESTROY) ends the subscription when the activity is
                    // destroyed, so no result reaches a screen that is gone.
                    service.uploadImg(String.valueOf(storeHolder.getAppId()), sign
                            , mr, storeHolder.getVersion(), storeHolder.getToken(), body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(bean -> view.onUploadImgResult(true, bean.getCode(), bean, bean.getMsg()),
                                    throwable -> {
                                        // A ValderioException supplies the server code and message.
                                        // Any other error reports code 0 with an empty message.
                                        if (throwable instanceof ValderioException) {
                                            view.onUploadImgResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.onUploadImgResult(false, 0, null, "");
                                            LogUtils.e("上传图片失败");
                                        }
                                    });
                }, throwable -> view.onUploadImgResult(false, 0, null, ""));
    }

    @Override
    public void uploadImg(File file) {
        // Same flow as the path variant, but it takes the File directly, as SettingActivity does
        // with Luban's output. A getNetTime failure reaches the outer handler and reports false,
        // code 0 and an empty message, the same as a non-ValderioException upload error.
        Observable.fromCallable(SignUtils::getNetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mr -> {
                    // 创建RequestBody，其中file是要上传的文件
                    requestBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"),
                                    file);
                    body = MultipartBody.Part.createFormData("file",
                            file.getName(), requestBody);
                    SortedMap<String, Object> map = new TreeMap<>();
                    map.put("appId", storeHolder.getAppId());
                    map.put("version", storeHolder.getVersion());
                    map.put("mr", mr);
                    String sign = SignUtils.sign(map);
                    service.uploadImg(String.valueOf(storeHolder.getAppId()), sign
                            , mr, storeHolder.getVersion(), storeHolder.getToken(), body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(bean -> view.onUploadImgResult(true, bean.getCode(), bean, bean.getMsg()),
                                    throwable -> {
                                        if (throwable instanceof ValderioException) {
                                            view.onUploadImgResult(false, ((ValderioException) throwable).getCode(), null, ((ValderioException) throwable).getError());
                                        } else {
                                            view.onUploadImgResult(false, 0, null, "");
                                            LogUtils.e("上传图片失败");
                                        }
                                    });
                }, throwable -> view.onUploadImgResult(false, 0, null, ""));
    }

    /**
     * Nothing to release here; upload subscriptions end through bindUntilEvent.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
