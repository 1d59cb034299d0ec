package valderio.com.mall.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {

    /**
     * Downloads and decodes the image. Blocking, so call it off the main thread. Null when the
     * url is null or the download or decoding fails.
     */
    public static Bitmap getBitMBitmap(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            LogUtils.e("图片下载失败: " + url + " " + e);
            return null;
        }
    }

    /**
     * The image at url as a Bitmap (see getBitMBitmap).
     */
    public static Bitmap returnBitMap(String url, Context context) {
        return getBitMBitmap(url);
    }

    /**
     * A file path for the picked image: a file uri gives its path; any other uri (content://) is
     * copied into the cache folder and that copy's path is returned. Null if it cannot be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            LogUtils.e("读取图片失败: " + uri + " " + e);
            return null;
        }
    }
}
