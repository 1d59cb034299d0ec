package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JPush (cn.jpush.android.api), which is not served here: there is no push service,
 * so these calls only log.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode(" + debug + "): no push service in this build");
    }

    public static void init(Context context) {
        Log.d(TAG, "init: no push service in this build");
    }
}
