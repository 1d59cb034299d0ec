/*
 * Account registration screen: it binds the form views, checks the fields locally and hands them
 * to RegisterPresneter, which reports back through onAcountRegister. Injection runs before the
 * layout is set, and initView has to run after setContentView because it looks up every view by
 * id. On success the returned token is saved and the login flag set in StoreHolder before
 * MainActivity opens; on failure only a toast is shown. Tapping the tips text opens the bundled
 * user agreement page in WebActivity.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.LoginBean;
import valderio.com.mall.holder.StoreHolder;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener, RegisterContract.View {

    private ConstraintLayout mConPassword;
    private EditText mEtNickname, mEtPassword, mEtConfirmPassword, mEtPhone, mEtReecode;
    private LinearLayout mLiner, mLinerConfirmPassword, mLinerNickname, mLinerRecode, mLinerTips, mLinerImg, mLinerInput, mLinerAcount;
    private TextView mTvTips, mTvText, mTvNicknameText, mTvNameText, mTvPhoneText;
    private Button mBtGetcode, mBtGo, mBtGo1;
    private CheckBox mCheckbox;

    @Inject
    RegisterPresneter presneter;
    @Inject
    StoreHolder storeHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerRegisterComponent.builder().appComponent(BaseAppContext.getAppComponent())
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {

        mLinerImg =  findViewById(R.id.liner_img);
        mTvText =  findViewById(R.id.tv_text);
        mTvPhoneText =  findViewById(R.id.tv_phone_text);
        mEtPhone =  findViewById(R.id.et_phone);
        mLinerAcount =  findViewById(R.id.liner_acount);
        mEtPassword =  findViewById(R.id.et_password);
        mLiner =  findViewById(R.id.liner);
        mBtGetcode =  findViewById(R.id.bt_getcode);
        mConPassword =  findViewById(R.id.con_password);
        mTvNameText =  findViewById(R.id.tv_name_text);
        mEtConfirmPassword =  findViewById(R.id.et_confirm_password);
        mLinerConfirmPassword =  findViewById(R.id.liner_confirm_password);
        mEtReecode =  findViewById(R.id.et_reecode);
        mLinerRecode =  findViewById(R.id.liner_recode);
        mCheckbox =  findViewById(R.id.checkbox);
        mTvTips =  findViewById(R.id.tv_tips);
        mLinerTips =  findViewById(R.id.liner_tips);
        mBtGo =  findViewById(R.id.bt_go);
        mBtGo1 =  findViewById(R.id.bt_go1);
        mLinerInput =  findViewById(R.id.liner_input);
        mTvNicknameText =  findViewById(R.id.tv_nickname_text);
        mEtNickname =  findViewById(R.id.et_nickname);
        mLinerNickname =  findViewById(R.id.liner_nickname);

        mBtGetcode.setOnClickListener(this);
        mBtGo.setOnClickListener(this);
        mBtGo1.setOnClickListener(this);
        mTvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWebActivity(RegisterActivity.this,"file:///android_asset/userAgreement.html");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_go:{
                submit();
            }break;

        }
    }

    /**
     * Fields are checked in screen order, and the first failing one shows a toast and returns, so
     * no request goes out with a required field empty.
     */
    private void submit() {
        // validate
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写账号", Toast.LENGTH_SHORT).show();
            return;
        }

        String password = mEtPassword.getText().toString().trim();
        // Length is measured after trimming: " abc12 " becomes 5 characters and is rejected, while
        // "abc123" passes.
        if (TextUtils.isEmpty(password)||password.length()<6) {
            Toast.makeText(this, "请填写6位数以上密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String repassword = mEtConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(repassword)) {
            Toast.makeText(this, "再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String nickName = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show();
            return;
        }

        // The referral code is optional and goes to the presenter even when empty.
        String referralCode = mEtReecode.getText().toString().trim();

        // The loading indicator shown here is hidden in onAcountRegister on both success and
        // failure.
        showLoading();
        presneter.register(phone,nickName,password,repassword,referralCode);

    }

    @Override
    public void onAcountRegister(boolean isRequestSuccess, int resultCode, LoginBean loginBean, String msg) {
        hideLoading();
        // Both the flag and code 200 are needed, because the presenter reports every server reply
        // as a request success together with the server's own code.
        if (isRequestSuccess && resultCode == 200) {
            // The token and login flag are written before MainActivity starts; this activity is
            // not finished here, so it stays on the back stack.
            storeHolder.setToken(loginBean.getBody().getToken());
            storeHolder.setIsLogin(true);
            showToast("注册成功");
            startActivity(new Intent(this, MainActivity.class));
        }else{
            // For failures other than ValderioException, the presenter passes an empty message.
            showToast(msg);
        }

    }
}
