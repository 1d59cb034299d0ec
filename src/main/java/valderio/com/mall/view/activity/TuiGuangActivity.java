/*
 * Shows a referral screen for one user. The caller passes a serializable user bean through
 * startTuiguangActivity, and onCreate first binds the views and then fills them from that bean.
 * The avatar and invite code are set at once, while the QR code image is built only after the code
 * view has a size.
 */
package valderio.com.mall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.yoojia.qrcode.qrcode.QRCodeEncoder;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.utils.ImageLoadUtils;

public class TuiGuangActivity extends BaseTitleActivity{
    private ImageView mImgBackGround;
    private ImageView mImgUser;
    private TextView mTvUserCode;
    private ImageView mImgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang);
        initView();
        initData();
    }

    private void initData() {
        // Reads the bean under the same "user" key that startTuiguangActivity writes, so the two
        // keys must stay in step.
        UserInfoBean userInfo = (UserInfoBean) getIntent().getExtras().getSerializable("user");
        ImageLoadUtils.loadRound(mImgUser,userInfo.getBody().getAvatar_url(),5);
        mTvUserCode.setText("邀请码："+userInfo.getBody().getRecode());
        // Posting defers encoding until after layout, when getWidth returns the measured size
        // rather than 0. The bitmap is square: for example, a view 600 px wide yields a 600 by 600
        // px code.
        mImgCode.post(() -> {
            int width = mImgCode.getWidth();
            QRCodeEncoder encoder = new QRCodeEncoder.Builder()
                    .width(width)
                    .height(width)
                    .paddingPx(1)
                    .marginPt(1)
                    .build();
            Bitmap encode = encoder.encode(userInfo.getBody().getQrcode_url());
            mImgCode.setImageBitmap(encode);
        });
    }

    private void initView() {
        mImgBackGround = findViewById(R.id.img_back_ground);
        mImgUser = findViewById(R.id.img_user);
        mTvUserCode = findViewById(R.id.tv_user_code);
        mImgCode = findViewById(R.id.img_code);
        setTitle("推广");
    }

    public static void startTuiguangActivity(Context context, UserInfoBean userInfoBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("user",userInfoBean);
        Intent intent = new Intent(context, TuiGuangActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
