/*
 * Phone-number entry screen of the login flow: it checks the typed number, asks the injected
 * presenter to send a verification code, and on success opens GetMobileCodeActivity carrying the
 * number. The presenter answers through getMobileCodeResult, which also clears the loading view
 * that the send tap showed.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.StringUtils;
import valderio.com.mall.utils.ToastUtils;

public class MobileLoginActivity extends BaseTitleActivity implements MobileLoginContract.View {

    TextView mUserAgreement;
    EditText mobileInputEdt;
    View getMobileCodeView;
    TextView back;
    /**
     * Number captured at the last send tap; it is passed to the next screen, so it is the same
     * value that was sent to the presenter.
     */
    private String mobile;
    @Inject
    MobileLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        // Injection happens before initData because the send button's handler calls presenter.
        DaggerMobileLoginComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .mobileLoginPresenterModule(new MobileLoginPresenterModule(this))
                .build()
                .inject(this);
        hideTitleView();
        initData();
    }

    private void initData() {
        mUserAgreement = $(R.id.tv_confirm_user_agreement);
        getMobileCodeView = $(R.id.view_mobile_code_v);
        mobileInputEdt = $(R.id.edt_mobile_input);
        back=$(R.id.tv_back);
        //更改字体颜色
        String mSoureText = mUserAgreement.getText().toString().trim();
        mUserAgreement.setText(StringUtils.changeTextViewColor(mSoureText, 0, 8, R.color.c999999));

        ImmersionBar
                .with(this)
                .statusBarColor(R.color.ffffff)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Clicks within 500 ms of an accepted one are dropped, so one tap sends one code request.
        RxView.clicks(getMobileCodeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mobile = mobileInputEdt.getText().toString().trim();
            // The only check is non-empty and exactly 11 characters after trimming: an
            // 11-character entry passes even with non-digits, while a 10-digit one shows the
            // toast.
            boolean isMobile = !TextUtils.isEmpty(mobile) && mobile.length() == 11;
            if (isMobile) {
                presenter.getMobileCode(mobile);
                showLoading();
            } else {
                ToastUtils.showToast(this, "请输入11手机号码");
            }
        });
        RxView.clicks(back).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finish();
        });
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = "file:///android_asset/userAgreement.html";
                WebActivity.startWebActivity(MobileLoginActivity.this, filePath);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in initData.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void getMobileCodeResult(boolean Isok, int code, CommonResult bean,String errorMes) {
        hideLoading();
        if (Isok && code == 200 && bean != null) {
            ToastUtils.showToast(this,"验证码发送成功");
            Intent intent = new Intent(this, GetMobileCodeActivity.class);
            intent.putExtra("mobile",mobile);
            startActivity(intent);
        } else {
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this,errorMes);
            }
        }
    }
}
