/*
 * Screen where the user enters an SMS code sent to a mobile number passed in the intent. onCreate
 * injects a GetMobileCodePresenter that has this activity as its view, then wires the clicks: back
 * closes the screen, the reminder view requests a new code, and the code input's callback requests
 * a login. Countdowns bound to the DESTROY event keep the reminder view disabled while they run.
 * The presenter answers through getMobileCodeResult and onMobileLoginResult, which hide the
 * loading indicator and then show a toast, show a network alert or navigate.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LoginBean;
import valderio.com.mall.customview.CodeInputView;
import valderio.com.mall.utils.CountdownUtils;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class GetMobileCodeActivity extends BaseTitleActivity implements GetMobileCodeContract.View{

    TextView back;
    TextView mobileGetTips;
    TextView getMobileCode;

    @Inject
    GetMobileCodePresenter presenter;
    /**
     * Sent as the "login" extra to MainActivity after a login whose isNewUser value is not 1.
     */
    public static final int ON_LOGIN_SUCCESS_RESULT_CODE = 1005;
    String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_mobile_code);
        DaggerGetMobileCodeComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .getMobileCodePresenterModule(new GetMobileCodePresenterModule(this)).build().inject(this);
        // Read before initData, which shows the number in the tips text and passes it to every
        // presenter call.
        mobile = getIntent().getStringExtra("mobile");
        hideTitleView();
        initData();
    }

    private void initData() {
        back = $(R.id.tv_back);
        mobileGetTips = $(R.id.tv_mobile_tips);
        getMobileCode = $(R.id.tv_code_remind);
        CodeInputView first = $(R.id.code_first);
        mobileGetTips.setText("验证码已发送至 +86 " + mobile);

        // throttleFirst drops clicks that come within 500 ms of one that passed, so a double tap
        // does not finish twice or send two code requests.
        RxView.clicks(back).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> GetMobileCodeActivity.this.finish());
        RxView.clicks(getMobileCode).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            presenter.getMobileCode(mobile);
            // The request is already started here, and its result callback calls hideLoading.
            showLoading();
            // Each resend starts a new 60-second countdown. The reminder view stays disabled until
            // it ends, then reads "重新获取" again.
            CountdownUtils.Countdown(60).doOnUnsubscribe(() -> {
                getMobileCode.setClickable(true);
                getMobileCode.setFocusable(true);
                getMobileCode.setEnabled(true);
                getMobileCode.setText("重新获取");
            }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
                getMobileCode.setClickable(false);
                getMobileCode.setFocusable(false);
                getMobileCode.setEnabled(false);
                getMobileCode.setText("(" + integer + "s)后重新获取验证码");
            });
        });

        // A countdown also starts on entry, below the text that says where the code was sent.
        CountdownUtils.Countdown(60).doOnUnsubscribe(() -> {
            getMobileCode.setEnabled(true);
            getMobileCode.setText("重新获取");
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
            getMobileCode.setEnabled(false);
            getMobileCode.setText("(" + integer + "s)后重新获取验证码");
        });
        // The code input calls back with the entered code, and each callback starts a login with
        // the same mobile number.
        first.setCallBack(code -> {
            presenter.mobileLogin(mobile, code);
            showLoading();
        });

        //设置系统栏的颜色
        ImmersionBar.with(this).statusBarColor(R.color.ffffff)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initData.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void getMobileCodeResult(boolean isSucceed, int code, CommonResult commonResult, String msg) {
        hideLoading();
        // Success needs the flag, server code 200 and a non-null result. Otherwise a disconnected
        // device gets the network alert, and a connected one shows the presenter's message.
        if(isSucceed&&code==200&&commonResult!=null){
            ToastUtils.showToast(GetMobileCodeActivity.this,"验证码发送成功");
        }else if(!NetworkUtils.isConnected(GetMobileCodeActivity.this)){
            ToastUtils.showNetErrorAlert(GetMobileCodeActivity.this);
        }else{
            ToastUtils.showToast(GetMobileCodeActivity.this,msg);
        }
    }

    @Override
    public void onMobileLoginResult(boolean isSucceed, int code, LoginBean loginBean, String msg) {
        hideLoading();
        if(isSucceed&&code==200){
            // loginBean is read only on success. getIsNewUser()==1 goes to phone binding, and
            // any other value opens MainActivity.
            if(loginBean.getBody().getIsNewUser()==1){
                WxBindingPhoneActivity.startWxBindPhoneActivty(this,1);
            }else{
                GetMobileCodeActivity.this.startActivity(new Intent(this, MainActivity.class).putExtra("login", ON_LOGIN_SUCCESS_RESULT_CODE));
            }
        }else if(!NetworkUtils.isConnected(GetMobileCodeActivity.this)){
            ToastUtils.showNetErrorAlert(GetMobileCodeActivity.this);
        }else{
            ToastUtils.showToast(GetMobileCodeActivity.this,msg);
        }
    }

}
