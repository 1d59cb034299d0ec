/*
 * Screen for binding a phone number. The user requests a verification code for the number, enters
 * it and saves through the right title button. A code request goes through presenter.getMobileCode
 * and locks the button for a 60-second countdown. Saving calls presenter.bindMobile and, on
 * success, stores the number in StoreHolder and closes the screen. Both results use the same
 * check: success only on code 200, otherwise a network alert when offline or the server's message.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.CountdownUtils;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class BindMobileActivity extends BaseTitleActivity implements BindMobileContract.View {

  EditText mobile, code;

  Button getMobileCode;

  @Inject BindMobilePresenter presenter;
  @Inject StoreHolder storeHolder;

  /**
   * Holds the phone as it was at the last save tap. onBindMobileResult stores this value rather
   * than the field's current text, so edits made after tapping save do not change what is stored.
   */
  private String phone;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_mobile);
    // Injection runs before initData, which needs presenter to be set.
    DaggerBindMobileComponent.builder()
        .appComponent(BaseAppContext.getAppComponent())
        .bindMobilePresenterModule(new BindMobilePresenterModule(this))
        .build()
        .inject(this);
    setTitle(R.string.bind_phone);
    showRightTitle(R.string.save);
    initData();
  }

  private void initData() {
    mobile = $(R.id.edt_phone_input);
    code = $(R.id.edt_confirm_code_input);
    getMobileCode = $(R.id.btn_get_mobile_code);

    RxView.clicks(getMobileCode)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> {
          String mobileStr = mobile.getText().toString().trim();
          if (TextUtils.isEmpty(mobileStr)) {
            ToastUtils.showToast(this, "请输入手机号码");
          } else {

            presenter.getMobileCode(mobileStr);
            showLoading();

            /*************验证码重发倒计时**************/
            CountdownUtils.Countdown(60).doOnUnsubscribe(() -> {
              getMobileCode.setClickable(true);
              getMobileCode.setFocusable(true);
              getMobileCode.setEnabled(true);
              getMobileCode.setText("重新获取");
            }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
              getMobileCode.setClickable(false);
              getMobileCode.setFocusable(false);
              getMobileCode.setEnabled(false);
              getMobileCode.setText("(" + integer + "s)后重新获取");
            });
          }
        });
  }

  @Override public void rightBtnClick(View v) {
    phone = mobile.getText().toString().trim();
    String code = this.code.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast(this, "请输入手机号码");
    } else if (TextUtils.isEmpty(code)) {
      ToastUtils.showToast(this, "请输入验证码");
    } else {
      presenter.bindMobile(phone, "", "edit", code);
      showLoading();
    }
  }

  @Override public void onBindMobileResult(boolean result, int code, CommonResult body, String msg) {
    hideLoading();
    if (result && code == 200) {
      storeHolder.setMobile(phone);
      ToastUtils.showToast(this, "绑定成功");
      finish();
    } else if (!NetworkUtils.isConnected(this)) {
      ToastUtils.showNetErrorAlert(this);
    } else {
      ToastUtils.showToast(this, msg);
    }
  }

  @Override public void onGetMobileCodeResult(boolean result, int code, CommonResult body, String msg) {
    hideLoading();
    if (result && code == 200) {
      ToastUtils.showToast(this, "验证码发送成功");
    } else if (!NetworkUtils.isConnected(this)) {
      ToastUtils.showNetErrorAlert(this);
    } else {
      ToastUtils.showToast(this, msg);
    }
  }
}
