/*
 * Builds the settings screen. It shows the avatar passed in the launching intent, routes taps to
 * the password, nickname and about screens, confirms logout and cache clearing, and lets the user
 * pick or shoot a new avatar. Dagger injection in onCreate fills presenter and storeHolder before
 * any handler is wired. A picked photo goes from the Matisse picker into onActivityResult, through
 * Luban compression, to presenter.uploadImg, and the outcome comes back through onUploadImgResult.
 * The uri field carries the picked image between those two callbacks, so only a successful upload
 * stores it in storeHolder.
 */
package valderio.com.mall.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding.view.RxView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.ChangeNickBean;
import valderio.com.mall.customview.CircleImageView;
import valderio.com.mall.entity.Glide4Engine;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.ImageUtils;
import valderio.com.mall.utils.LogUtils;
import valderio.com.mall.utils.MyDataCleanManagerUtils;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingActivity extends BaseTitleActivity implements SettingContract.View {
    @Inject
    SettingPresenter presenter;
    TextView mChangeNick;
    ImageView mSelectPhoto;
    CircleImageView mHeaderImg;
    TextView mChangePassWord;
    TextView mLogOut;
    TextView mAboutUs;
    TextView mClearCache;
    @Inject
    StoreHolder storeHolder;

    /**
     * Avatar address from the "headerImg" intent extra; when it is null, the layout's own image
     * stays in place.
     */
    private String headerImg;
    /**
     * Request code passed to Matisse.forResult and matched in onActivityResult; results under any
     * other code are ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * Last image picked; set in onActivityResult and read in onUploadImgResult, so a second pick
     * before the first upload answers replaces it.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection must run before initData so the logout handler and the upload callback find
        // storeHolder and presenter set; the module hands this activity to the presenter as its
        // view.
        DaggerSettingComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .settingPresenterModule(new SettingPresenterModule(this))
                .build()
                .inject(this);
        headerImg = getIntent().getStringExtra("headerImg");
        setTitle(R.string.setting);
        initData();
    }

    private void initData() {
        mChangePassWord = $(R.id.tv_change_pass_word);
        mChangeNick = $(R.id.tv_change_nick);
        mClearCache = $(R.id.tv_clear_cache);
        mLogOut = $(R.id.tv_log_out);
        mSelectPhoto = $(R.id.img_select_photo);
        mHeaderImg = $(R.id.img_header);
        mAboutUs = $(R.id.tv_about_us);

        // Glide loads the avatar only when an address came in, showing the placeholder while it
        // loads.
        if (headerImg != null) {
            RequestManager requestManager = Glide.with(this);
            requestManager.load(headerImg).placeholder(R.mipmap.ico_member_head)
                    .into(mHeaderImg);
        }
        // Every button uses throttleFirst(500 ms): the first tap in each half second passes and
        // the rest are dropped. Taps at 0 ms and 300 ms open one screen, and a tap at 600 ms opens
        // another.
        RxView.clicks(mChangePassWord)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(SettingActivity.this, BindMobileActivity.class)));

        RxView.clicks(mLogOut)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    CommonErrorAlert alert = new CommonErrorAlert(SettingActivity.this, "确认退出登录?");
                    // The listener clears storeHolder before finish(), so the stored data is gone
                    // by the time this screen closes.
                    alert.setOnEmptyListener(() -> {
                        storeHolder.clearSpData();
                        finish();
                    });
                    alert.show();
                });

        RxView.clicks(mChangeNick)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(SettingActivity.this, ChangeNickActivity.class)));

        RxView.clicks(mClearCache)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    CommonErrorAlert alert = new CommonErrorAlert(SettingActivity.this, "确认清理缓存?");
                    alert.setOnEmptyListener(() -> {
                        try {
                            // The size is read before clearing so the toast can report what was
                            // freed; a size string beginning with "0" gets the plain message
                            // without an amount. Any exception is only printed and shows no toast.
                            String cache = MyDataCleanManagerUtils.getTotalCacheSize(SettingActivity.this);
                            MyDataCleanManagerUtils.clearAllCache(SettingActivity.this);
                            if (cache.startsWith("0")) {
                                Toast.makeText(SettingActivity.this, "已清除缓存", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SettingActivity.this, "已清除" + cache + "缓存", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    alert.show();
                });

        RxView.clicks(mAboutUs)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(SettingActivity.this, AboutUsActivity.class)));

        RxView.clicks(mSelectPhoto)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v ->
                {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // hasPermission can arrive with only some permissions granted
                                    // (isAll false); the picker opens whenever read access is
                                    // among them, even if write access was refused.
                                    if (granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        // The picker is set for a single image, allows camera
                                        // capture through the given file provider authority, and
                                        // returns its result to onActivityResult under
                                        // REQUEST_CODE_CHOOSE.
                                        Matisse.from(SettingActivity.this)
                                                .choose(MimeType.ofImage())
                                                .capture(true)
                                                .captureStrategy(
                                                        new CaptureStrategy(true, "valderio.com.mall.fileprovider", "test"))
                                                .countable(true)
                                                .maxSelectable(1)
                                                .imageEngine(new Glide4Engine())
                                                .gridExpectedSize(getResources()
                                                        .getDimensionPixelSize(R.dimen.grid_expected_size))
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .thumbnailScale(0.85f)
                                                .originalEnable(true)
                                                .maxOriginalSize(10)
                                                .forResult(REQUEST_CODE_CHOOSE);
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // The user is offered the permission settings page only when
                                    // quick is true; otherwise the denial ends with nothing shown.
                                    if (quick) {
                                        CommonErrorAlert alert = new CommonErrorAlert(SettingActivity.this,
                                                "缺少必须的权限\n是否去设置页面开启权限?");
                                        alert.setOnEmptyListener(() -> XXPermissions.gotoPermissionSettings(SettingActivity.this));
                                        alert.show();
                                    }
                                }
                            });
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and null data all fall through with nothing done.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the first selection is used, matching maxSelectable(1). The preview appears
                // at once, before compression or upload, and stays even if the upload later fails.
                uri = Matisse.obtainResult(data).get(0);
                mHeaderImg.setImageURI(uri);
                Log.e("OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
                // Luban works on a file path, so the content URI is turned into one first;
                // ignoreBy(200) sets Luban's size threshold below which the file is handed back
                // uncompressed.
                String path = ImageUtils.getRealPathFromUri(this, Matisse.obtainResult(data).get(0));
                Luban.with(this)
                        .load(path)
                        .ignoreBy(200)
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The loading indicator is shown here and hidden in
                                // onUploadImgResult; a compression error skips both the upload and
                                // the indicator.
                                presenter.uploadImg(file);
                                showLoading();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            }


        }
    }

    @Override
    public void onUploadImgResult(boolean result, int code, ChangeNickBean bean, String msg) {
        // hideLoading runs on every outcome, closing the indicator opened after compression.
        hideLoading();
        // Success needs both a delivered response and code 200. A response with code 500 has
        // result true but takes the failure branch and shows the server's msg. Only on success is
        // the picked uri saved to storeHolder.
        if (result && code == 200) {
            storeHolder.setUri(uri);
            LogUtils.d("图片上传成功");
        } else {
            // On failure, a missing connection takes priority over the server message. That
            // message is empty for errors that are not a ValderioException.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, msg);
            }
        }
    }
}
