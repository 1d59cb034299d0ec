/*
 * Login screen offering WeChat authorization, phone-number login and account entry points.
 * onCreate injects the presenter and registers with EventBus. Tapping the WeChat button sends a
 * SendAuth request through the shared BaseAppContext.api, and a LoginEvent received on the main
 * thread hands its code to presenter.wechartLogin. The presenter answers through loginData, which
 * either sets ON_WX_LOGIN_RESULT and finishes or opens WxBindingPhoneActivity. The EventBus
 * registration made in onCreate is released in onDestroy.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.LoginBean;
import valderio.com.mall.entity.LoginEvent;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.StringUtils;
import valderio.com.mall.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseTitleActivity implements LoginContract.View {


    /**
     * Result code set just before finishing after a successful login of an existing user, so the
     * starting screen can tell this outcome apart.
     */
    public static final int ON_WX_LOGIN_RESULT = 1006;
    View wxLogin;
    TextView mobileLogin;
    TextView confirmUserAgreement;
    private TextView btn_acount_regist;
    private TextView btn_acount_login;
    TextView back;
    @Inject
    LoginPresenter presenter;
    TextView closeLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must run before initData and before any LoginEvent arrives, because both the
        // click handlers and the event handler reach the presenter.
        DaggerLoginComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .build()
                .inject(this);
        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hideTitleView();
        initData();
    }

    private void initData() {

        btn_acount_regist=$(R.id.btn_acount_regist);
        btn_acount_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxBindingPhoneActivity.startWxBindPhoneActivty(LoginActivity.this,2);
            }
        });
        btn_acount_login=$(R.id.btn_acount_login);
        btn_acount_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxBindingPhoneActivity.startWxBindPhoneActivty(LoginActivity.this,2);
            }
        });
        closeLogin=$(R.id.tv_login_title);
        wxLogin = $(R.id.btn_wx_login);
        mobileLogin = $(R.id.btn_mobile_login);
        confirmUserAgreement = $(R.id.tv_confirm_user_agreement);
        back=$(R.id.tv_login_title);

        //改变特定字段的颜色
        String confirmUserAgreementSourceText = confirmUserAgreement.getText().toString().trim();
        // Passes the range 0 to 8 and the gray color resource to StringUtils.changeTextViewColor,
        // and shows the returned text in place of the plain agreement text.
        confirmUserAgreement.setText(StringUtils.changeTextViewColor(confirmUserAgreementSourceText, 0, 8, R.color.c999999));

        confirmUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = "file:///android_asset/userAgreement.html";
                WebActivity.startWebActivity(LoginActivity.this, filePath);
            }
        });
        // throttleFirst lets through only the first click in each 500 ms window, so a double tap
        // opens one MobileLoginActivity.
        RxView.clicks(mobileLogin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, MobileLoginActivity.class);
            startActivity(intent);
        });
        RxView.clicks(wxLogin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // A null api or a missing WeChat app leads to a toast instead of an authorization
            // request.
            if (BaseAppContext.api != null &&  BaseAppContext.api.isWXAppInstalled()) {
                regToWx();
            } else {
                ToastUtils.showToast(this, "您尚未安装微信,请安装微信后重试!");
            }
        });
        RxView.clicks(back).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finish();
        });
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.ffffff)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

    }

    //微信登录
    private void regToWx() {
        // Sending returns at once without a result; this screen picks up a login code only later,
        // in onMessageEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.state = "wechat_login";
        BaseAppContext.api.sendReq(req);
    }

    /**
     * Runs on the main thread because it calls showLoading; the presenter's answer arrives in
     * loginData, which hides the loading view again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        presenter.wechartLogin(event.getCode());
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * Routing: on success with code 200, isNewUser equal to 1 opens phone binding with mode 0 and
     * any other value sets ON_WX_LOGIN_RESULT and finishes. On failure, code 45000 also opens
     * binding; otherwise an offline device gets the network alert and an online one the
     * presenter's message, for example the generic failure text sent with code 0.
     */
    @Override
    public void loginData(boolean Isok, int code, LoginBean bean, String errorMes) {
        hideLoading();
        if (Isok && code == 200) {
            // Only the presenter's success path passes a bean, and Isok is true only there, so
            // this branch reads the bean the service returned.
            if(bean.getBody().getIsNewUser()==1){
                WxBindingPhoneActivity.startWxBindPhoneActivty(this,0);
            }else{
                setResult(ON_WX_LOGIN_RESULT);
                finish();
            }

        } else {
            if(code==45000){
                WxBindingPhoneActivity.startWxBindPhoneActivty(this,0);
            }else if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this,errorMes);
            }
        }
    }
}
