package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Luban (top.zibin.luban), which is not served here: launch() compresses the image on
 * a background thread (decoded with inSampleSize so its long side is at most 1280 px, re-encoded as
 * JPEG quality 60 into cache/luban_disk_cache) and reports on the main thread. A file not larger
 * than ignoreBy KB is handed back as it is.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private String mPath;
    private int mIgnoreBy = 100;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        mListener.onStart();
        new Thread(() -> {
            try {
                File file = compress();
                main.post(() -> mListener.onSuccess(file));
            } catch (Exception e) {
                main.post(() -> mListener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(mPath);
        if (source.length() <= mIgnoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + mPath);
        }
        File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
