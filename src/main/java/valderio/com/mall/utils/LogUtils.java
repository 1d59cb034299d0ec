/*
 * Writes debug and error logs under one fixed tag; a null message is logged as "null".
 */
package valderio.com.mall.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "mall";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
