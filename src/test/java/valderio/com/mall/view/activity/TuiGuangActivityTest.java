/*
 * Tests the invite screen. The profile is fetched directly through the personal-centre service
 * with a signed request and passed in as the 'user' extra. The screen must show the avatar, the
 * invite code text and a QR image. The QR bitmap is read back with ZXing and must decode to the
 * server's share URL with the invite code as recode.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import valderio.com.mall.R;
import valderio.com.mall.ShopTest;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.SignUtils;

import static org.junit.Assert.assertEquals;

public class TuiGuangActivityTest extends ShopTest {

    @Test
    public void showsTheAvatarTheInviteCodeAndAQrCodeOfTheShareUrl() throws Exception {
        logIn();
        // the profile as the personal centre loads it and hands it on
        StoreHolder holder = BaseAppContext.getAppComponent().getStoreHolder();
        // The same mr value goes into signedParams and into the call, as the signature covers it.
        String mr = SignUtils.getNetTime();
        UserInfoBean user = BaseAppContext.getAppComponent().getPersonalCenterService()
                .getUserInfo(holder.getAppId(), SignUtils.sign(signedParams(mr)), mr, holder.getVersion(), holder.getToken()).toBlocking().first();
        TuiGuangActivity activity = start(TuiGuangActivity.class, new Intent().putExtra("user", user));

        ImageView code = activity.findViewById(R.id.img_code);
        // Both images load asynchronously, so the wait covers the QR code and the avatar.
        waitUntil(() -> code.getDrawable() != null && ((ImageView) activity.findViewById(R.id.img_user)).getDrawable() != null);
        assertEquals("邀请码：DEMO01", ((TextView) activity.findViewById(R.id.tv_user_code)).getText().toString());
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The QR bitmap is drawn at the ImageView's width, so it is shown unscaled.
        assertEquals(code.getWidth(), qr.getWidth());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills one ARGB int per pixel, row by row. RGBLuminanceSource turns these into
        // luminance, and HybridBinarizer thresholds them for the reader.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(server.url() + "share?recode=DEMO01", content);
    }
}
