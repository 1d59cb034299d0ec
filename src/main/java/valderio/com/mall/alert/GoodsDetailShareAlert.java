/*
 * Shows a product share card: getView inflates it and initData wires two share buttons, and
 * setData fills in the QR code, product image, name and price. Each share tap calls the
 * constructor's callback with a target code, 1 or 2, and the container layout, so the caller gets
 * the view to share. setData writes to views bound in initData, so it must run after getView.
 */
package valderio.com.mall.alert;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.yoojia.qrcode.qrcode.QRCodeEncoder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.customview.OverLayer;
import valderio.com.mall.utils.ImageUtils;
import valderio.com.mall.utils.functions.Action2;

/**
 * 描述：商品详情 弹出分享
 */

public class GoodsDetailShareAlert extends OverLayer {

    private View rootView;
    /**
     * Called with 1 for the first share button or 2 for the second, plus the container view.
     */
    private Action2<Integer, View> callBack;
    private ImageView qrCodeImg;
    private TextView goodsName;
    private TextView startPrice;

    public GoodsDetailShareAlert(Context context, Action2<Integer, View> callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_detail_share_alert_view, parent, false);
        initData();
        return rootView;
    }

    private ImageView goodsImg;
    private TextView userName;

    private void initData() {
        TextView mShareToWX = rootView.findViewById(R.id.img_share_to_wx);
        TextView mShareToFriend = rootView.findViewById(R.id.img_share_to_friend);
        qrCodeImg = rootView.findViewById(R.id.img_qr_code);
        ConstraintLayout container = rootView.findViewById(R.id.container);
        goodsName = rootView.findViewById(R.id.tv_goods_name);
        startPrice = rootView.findViewById(R.id.tv_start_price);
        goodsImg = rootView.findViewById(R.id.img_goods_img);

        // throttleFirst passes the first click and drops others for the next 500 ms: taps at 0 ms
        // and 300 ms give one call, and a third tap at 600 ms gives another.
        RxView.clicks(mShareToWX)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    callBack.call(1, container);
                });
        RxView.clicks(mShareToFriend)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    callBack.call(2, container);
                });
    }

    /**
     * Last measured QR view width, used as both the width and the height of the generated code.
     */
    private int width;

    public void setData(String head, String uid, String title, String goodsName, String startPrice, String imgPath) {
        // QR generation is posted to the view's queue, so getWidth is read after pending layout
        // rather than while the view may still be unmeasured. The code encodes a share address
        // carrying uid, and the bitmap that ImageUtils.returnBitMap yields for head is the center
        // image.
        qrCodeImg.post(() -> {
            width = qrCodeImg.getWidth();
            String origin = "https://share.example/share?uid=" + uid;
            Bitmap bitmap = new QRCodeEncoder.Builder()
                    .width(width)
                    .height(width)
                    .paddingPx(1)
                    .marginPt(1)
                    .centerImage(ImageUtils.returnBitMap(head, context))//设置二维码中心图片
                    .build()
                    .encode(origin);
            qrCodeImg.setImageBitmap(bitmap);
        });
        // The placeholder and the error image are both ico_product, so the same icon shows while
        // the image loads and when imgPath fails.
        RequestOptions requestOption = new RequestOptions();
        requestOption.fitCenter();
        requestOption.error(R.mipmap.ico_product);
        requestOption.placeholder(R.mipmap.ico_product);
        Glide.with(context).load(imgPath).apply(requestOption).into(goodsImg);
        this.goodsName.setText(goodsName);
        // The price gets a yuan sign and a space in front: 99.00 is shown as ￥ 99.00.
        this.startPrice.setText("￥ " + startPrice);
    }
}
