/*
 * Builder setters fill plain fields, which stay zero or null until set, and build() copies them
 * into a final encoder; each encode call then makes a fresh hint map, encodes the content at the
 * size left after taking the padding off both sides, and rethrows zxing's WriterException as an
 * IllegalArgumentException.
 */
package com.github.yoojia.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for yoojia NextQRCode's QRCodeEncoder (com.github.yoojia.qrcode), which is not served
 * here: zxing's QRCodeWriter makes the code (quiet zone of marginPt modules, high error correction
 * so a centre image stays readable), drawn black on white inside paddingPx pixels, with the centre
 * image, if any, over the middle fifth.
 */
public class QRCodeEncoder {

    private final int mWidth, mHeight, mPadding, mMargin;
    private final Bitmap mCenterImage;

    private QRCodeEncoder(Builder builder) {
        mWidth = builder.width;
        mHeight = builder.height;
        mPadding = builder.paddingPx;
        mMargin = builder.marginPt;
        mCenterImage = builder.centerImage;
    }

    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, mMargin);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    Math.max(0, mWidth - 2 * mPadding), Math.max(0, mHeight - 2 * mPadding), hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int width = matrix.getWidth() + 2 * mPadding, height = matrix.getHeight() + 2 * mPadding;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= mPadding && y >= mPadding && x < width - mPadding && y < height - mPadding
                        && matrix.get(x - mPadding, y - mPadding);
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (mCenterImage != null) {
            int size = width / 5, left = (width - size) / 2, top = (height - size) / 2;
            new Canvas(bitmap).drawBitmap(mCenterImage, null, new Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }

    public static class Builder {

        private int width, height, paddingPx, marginPt;
        private Bitmap centerImage;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder paddingPx(int paddingPx) {
            this.paddingPx = paddingPx;
            return this;
        }

        public Builder marginPt(int marginPt) {
            this.marginPt = marginPt;
            return this;
        }

        public Builder centerImage(Bitmap centerImage) {
            this.centerImage = centerImage;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
