package valderio.com.mall.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A short toast. Does nothing without a context (a fragment that has left its activity).
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNetErrorAlert(Context context) {
        showToast(context, "网络不可用，请检查网络设置");
    }
}
