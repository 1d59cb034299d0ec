/*
 * Screen for editing the user's nickname. The title bar's right button checks the input and asks
 * ChangeNickPresenter to submit it while a loading indicator shows. The presenter answers through
 * onChangeNickResult. On success the new nick is stored in StoreHolder and the screen closes. On
 * failure the user sees either a network alert or the message supplied with the result.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.ChangeNickBean;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.NetworkUtils;
import valderio.com.mall.utils.ToastUtils;

public class ChangeNickActivity extends BaseTitleActivity implements ChangeNickContract.View {

    @Inject
    ChangeNickPresenter presenter;

    EditText mNickName;

    @Inject
    StoreHolder storeHolder;

    private String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick);
        // presenter and storeHolder stay null until this injection runs, so it has to come before
        // any tap on the save button.
        DaggerChangeNickComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .changeNickPresenterModule(new ChangeNickPresenterModule(this))
                .build()
                .inject(this);
        setTitle(R.string.change_nick);
        showRightTitle(R.string.save_nick);
        initData();
    }

    private void initData() {
        mNickName = $(R.id.edt_nick);
    }

    @Override
    public void rightBtnClick(View view) {
        // The trimmed text is kept in a field because onChangeNickResult later stores exactly this
        // value once the server confirms it.
        nick = mNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showToast(this, "请输入昵称");
        } else {
            presenter.changeNick(nick);
            showLoading();
        }
    }

    @Override
    public void onChangeNickResult(boolean success, int code, ChangeNickBean bean, String msg) {
        hideLoading();
        // Only success with code 200 counts. A response with any other code is treated the same as
        // a thrown error.
        if (success && code == 200) {
            ToastUtils.showToast(this, "昵称修改成功");
            storeHolder.setNick(nick);
            finish();
        } else {
            // Connectivity is checked when the result arrives, to choose between the generic
            // network alert and the message the presenter supplied.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showNetErrorAlert(this);
            } else {
                ToastUtils.showToast(this, msg);
            }
        }
    }
}
