/*
 * Shows whether a payment succeeded and offers two exits: view the order or go home. It reads
 * status, pageFlag and orderId from the intent, hides the back icon and turns off swipe back,
 * which leaves the buttons as the offered way out. When it was opened from the order pay flow, it
 * waits on OrderDetailActivity and closes itself once that screen returns RESULT_OK.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.view.fragment.AllOrderFragment;

public class PayResultActivity extends BaseTitleActivity {

    public static final int PAY_RESULT_TAG = 0x01;

    Button mCheckOrderBtn;
    Button mBackHomeBtn;
    TextView mStatus;
    TextView mInfo;
    ImageView resultImg;

    private String status;
    private int pageFlag;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        status = getIntent().getStringExtra("status");
        pageFlag = getIntent().getIntExtra("pageFlag", -1);
        orderId = getIntent().getStringExtra("orderId");

        showBackIco(false);
        setSwipeBackEnable(false);
        initData();
    }

    private void initData() {
        mCheckOrderBtn = $(R.id.btn_check_order);
        mBackHomeBtn = $(R.id.btn_back_home);
        mStatus = $(R.id.tv_status_tips);
        mInfo = $(R.id.tv_info);
        resultImg = $(R.id.img_result_ico);

        // throttleFirst keeps the first tap and drops further taps for 500 ms, so a double tap
        // opens only one detail screen.
        RxView.clicks(mCheckOrderBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // From the order pay flow the detail screen is started for a result, and this
                    // screen stays open until onNavBack there sets RESULT_OK. From anywhere else
                    // this screen closes at once.
                    if (pageFlag == AllOrderFragment.ORDER_PAY_PAGE_FLAG) {
                        startActivityForResult(new Intent(this, OrderDetailActivity.class)
                                .putExtra("orderId", orderId)
                                .putExtra("pageFlag", pageFlag), 1);
                    } else {
                        startActivity(new Intent(this, OrderDetailActivity.class)
                                .putExtra("orderId", orderId)
                                .putExtra("pageFlag", pageFlag));
                        finish();
                    }
                });
        RxView.clicks(mBackHomeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                });

        // Only the exact status 1 counts as success. Null, empty or any other value, such as 0,
        // shows the failure icon and hides mInfo.
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            resultImg.setImageResource(R.mipmap.ico_pay_success);
            mStatus.setText("支付成功");
            mInfo.setVisibility(View.VISIBLE);
        } else {
            resultImg.setImageResource(R.mipmap.ico_pay_fail);
            mStatus.setText("支付失败");
            mInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK closes this screen as
        // well.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
