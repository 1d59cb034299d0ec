/*
 * Runs one of three flows on a shared form, chosen by the integer "type" intent extra: type 0
 * binds a phone number using an SMS code, a name and an invitation code; type 1 only completes the
 * name and invitation code; type 2 logs in with an account and password. onCreate injects the
 * presenter and store, reads type, inflates the layout, and then initView reshapes the form for
 * that type, so type must be read before initView runs. Each button click validates fields, shows
 * loading and calls the presenter. The presenter answers through the contract callbacks, which
 * hide loading, show a toast and, on code 200, open MainActivity. A contact request started at
 * creation builds the dial dialog that the find-password link opens.
 */
package valderio.com.mall.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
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
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.LoginBean;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.CountDownTimer;
import valderio.com.mall.utils.ToastUtils;

public class WxBindingPhoneActivity extends BaseTitleActivity implements View.OnClickListener, WxBindPhoneContract.View{


    /**
     * Filled by the Dagger component in onCreate; it is null before that call, so nothing may use
     * it earlier.
     */
    @Inject
    WxBindPhonePresenter presenter;

    @Inject
    StoreHolder storeHolder;

    private LinearLayout mLinerTips;
    private CheckBox mCheckbox;
    private EditText mEtPhone;
    private EditText mEtName;
    private EditText mEtReecode;
    private Button mBtGetcode;
    private LinearLayout mLinerInput;
    private TextView mTvTips;
    private LinearLayout mLiner;
    private LinearLayout mLinerImg;
    private EditText mEtCode;
    private Button mBtGo;
    private TextView mTvText;


    private LinearLayout liner_recode;
    private ConstraintLayout con_getcode;
    private Button bt_go1;


    /**
     * Values 0, 1 and 2 select a flow. Any other value leaves the layout unchanged, and bt_go then
     * does nothing because onClick only falls through to break.
     */
    private int type = 0;


    /**
     * Only created when type is 0, the only flow that keeps the get-code row visible.
     */
    private CountDownTimer countDownTimer;
    private TextView tv_name_text;
    private TextView tv_phone_text;
    private LinearLayout linerPhone;
    private TextView tv_find_password;
    /**
     * Built once by onGetContact on a successful response. It stays null otherwise, so the
     * find-password link does nothing until contacts arrive.
     */
    AlertDialog alertDialogkefu;
    private String contactPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.getContact below and before any click handler runs.
        DaggerWxBindPhoneComponent.builder().appComponent(BaseAppContext.getAppComponent()).wxBindPhoneModule(new WxBindPhoneModule(this)).build().inject(this);
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_wx_binding_phone);
        initView();
        // The answer arrives asynchronously in onGetContact, which builds the customer-service
        // dialog.
        presenter.getContact();
    }

    /**
     * Launches this screen with the flow selector that onCreate reads back under the same "type"
     * key.
     */
    public static void startWxBindPhoneActivty(Context context, int type) {
        Intent intent = new Intent(context, WxBindingPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void initView() {
        bt_go1 = findViewById(R.id.bt_go1);
        tv_find_password = findViewById(R.id.tv_find_password);
        tv_find_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded because the dialog exists only after a successful contact response.
                if (alertDialogkefu != null) {
                    alertDialogkefu.show();
                }
            }
        });

        tv_name_text = findViewById(R.id.tv_name_text);
        tv_phone_text = findViewById(R.id.tv_phone_text);
        liner_recode = findViewById(R.id.liner_recode);
        con_getcode = findViewById(R.id.con_getcode);
        linerPhone = findViewById(R.id.liner_phone);
        mLinerImg = findViewById(R.id.liner_img);
        mTvText = findViewById(R.id.tv_text);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mLiner = findViewById(R.id.liner);
        mBtGetcode = findViewById(R.id.bt_getcode);
        mEtName = findViewById(R.id.et_name);
        mEtReecode = findViewById(R.id.et_reecode);
        mCheckbox = findViewById(R.id.checkbox);
        mTvTips = findViewById(R.id.tv_tips);
        mLinerTips = findViewById(R.id.liner_tips);
        mBtGo = findViewById(R.id.bt_go);
        mLinerInput = findViewById(R.id.liner_input);
        mBtGetcode.setOnClickListener(this);
        mBtGo.setOnClickListener(this);
        // Type 1 hides the phone row, the SMS-code row and mLiner, leaving only the name and
        // invitation-code inputs that infosubmit reads.
        if (type == 1) {
            mLiner.setVisibility(View.GONE);
            con_getcode.setVisibility(View.GONE);
            linerPhone.setVisibility(View.GONE);
            mTvText.setText("请完善您的账号信息");
        } else if (type == 0) {
            // Counts down on the get-code button for 60000 ms in 1000 ms ticks, which is 60 steps.
            countDownTimer = new CountDownTimer(mBtGetcode, 60000, 1000);
        } else if (type == 2) {
            // Type 2 reuses the phone field as the account and the name field as the password, and
            // hides the code and invitation rows. bt_go1 opens registration.
            bt_go1.setVisibility(View.VISIBLE);
            bt_go1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WxBindingPhoneActivity.this,RegisterActivity.class));
                }
            });
            mTvText.setText("账号密码登录");
            mBtGo.setText("登录");

            con_getcode.setVisibility(View.GONE);
            liner_recode.setVisibility(View.GONE);
            tv_name_text.setText("密码");
            tv_phone_text.setText("账号");
            mEtPhone.setHint("请输入账号");
            mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtName.setHint("请输入密码");
            // Combining the text class with the password variation masks the typed characters.
            mEtName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }


        mTvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the agreement page bundled in the app assets.
                WebActivity.startWebActivity(WxBindingPhoneActivity.this, "file:///android_asset/userAgreement.html");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_getcode:
                String phone = mEtPhone.getText().toString();
                // Length must be exactly 11, so a 10-digit entry is rejected. The text is not
                // trimmed here, so 11 digits plus a trailing space (12 characters) also fails.
                if (phone.isEmpty() || phone.length() != 11) {
                    ToastUtils.showToast(this, "请填写11位手机号码");
                    return;
                }

                // The countdown starts before the request, so the button stays disabled for the
                // period whether or not sending succeeds.
                countDownTimer.start();
                showLoading();
                presenter.getcode(phone);
                break;
            case R.id.bt_go:
                // Dispatches on the flow chosen at launch; each branch validates its own fields
                // before calling the presenter.
                if (type == 0) {
                    submit();
                    return;
                }
                if (type == 1) {
                    infosubmit();
                    return;
                }
                if (type == 2) {
                    acountLogin();
                    return;
                }
                break;
        }
    }

    /**
     * Checks the account first, then the password. The first empty value shows a toast and stops
     * without a request. The result comes back in onAcuntLogin.
     */
    private void acountLogin() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写账号", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        presenter.acountLogin(phone, password);
    }

    /**
     * Checks the name first, then the invitation code. The first empty value shows a toast and
     * aborts. The result comes back in onbindName.
     */
    private void infosubmit() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String usercode = mEtReecode.getText().toString().trim();
        if (TextUtils.isEmpty(usercode)) {
            Toast.makeText(this, "请填写邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        presenter.bindName(name, usercode);
    }

    /**
     * Checks the fields in order: phone (exactly 11 characters after trimming), SMS code, name,
     * invitation code. The first failure shows a toast and returns without a request. The result
     * comes back in onbindResult.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, "请填写11位手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请填写短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String usercode = mEtReecode.getText().toString().trim();
        if (TextUtils.isEmpty(usercode)) {
            Toast.makeText(this, "请填写邀请码", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();
        // The argument order is phone, code, invitation code, name, which differs from the order
        // of the checks above.
        presenter.bind(phone, code, usercode, name);
    }

    @Override
    public void onbindResult(boolean success, int code, CommonResult data, String msg) {
        hideLoading();
        if (success && 200 == code) {
            showToast("绑定成功");
            startActivity(new Intent(this, MainActivity.class));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetCode(boolean success, int code, CommonResult data, String msg) {
        hideLoading();
        if (success && 200 == code) {
            showToast("发送成功");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onbindName(boolean success, int code, CommonResult data, String msg) {
        hideLoading();
        if (success && 200 == code) {
            showToast("设置成功");
            startActivity(new Intent(this, MainActivity.class));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onAcuntLogin(boolean success, int code, LoginBean data, String msg) {
        hideLoading();
        if (success && 200 == code) {
            showToast("登录成功");
            storeHolder.setToken(data.getBody().getToken());
            storeHolder.setIsLogin(true);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetContact(boolean success, int code, ContactBeans data, String msg) {
        if (success && 200 == code) {
            String[] contactBeans = new String[data.getBody().size()];
            data.getBody().toArray(contactBeans);
            // Ensures repeated responses do not rebuild an existing dialog.
            if (alertDialogkefu == null) {
                View view = View.inflate(this, R.layout.dialog_dianhua, null);
                TextView mobileText = view.findViewById(R.id.tv_shouji);
                TextView phoneText = view.findViewById(R.id.tv_dianhua);
                mobileText.setText(contactBeans[0]);
                phoneText.setText(contactBeans[1]);
                view.findViewById(R.id.liner_mobile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; the dialog is then dismissed.
                        Uri data = Uri.parse("tel:" + contactBeans[0]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        startActivity(intent);
                        if (alertDialogkefu != null) {
                            alertDialogkefu.dismiss();
                        }
                    }
                });

                view.findViewById(R.id.liner_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri data = Uri.parse("tel:" + contactBeans[1]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        startActivity(intent);
                        if (alertDialogkefu != null) {
                            alertDialogkefu.dismiss();
                        }
                    }
                });
                // Only created here; it is shown solely from the find-password link click handler.
                alertDialogkefu = new AlertDialog.Builder(this).setView(view).create();

            }

        }

    }


}
