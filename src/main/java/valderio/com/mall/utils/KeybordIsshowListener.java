/*
 * Watches each global layout of an activity's decor view and compares the visible display height
 * with a stored baseline, calling the listener with the size of any jump over 200 px.
 */
package valderio.com.mall.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard showing and hiding, seen as the window's visible height shrinking or
 * growing by more than 200 px.
 */
public class KeybordIsshowListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View decorView = activity.getWindow().getDecorView();
        // A one-element array lets the lambda keep the baseline between layouts; 0 means none
        // recorded yet.
        int[] lastHeight = {0};
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first layout only records the baseline.
            if (lastHeight[0] == 0) {
                lastHeight[0] = height;
                return;
            }
            int diff = lastHeight[0] - height;
            if (diff > 200) {
                listener.keyBoardShow(diff);
                // The baseline moves only on a reported change: from 1800 px, a layout at 1000
                // reports show with 800, and one at 1900 reports nothing.
                lastHeight[0] = height;
            } else if (diff < -200) {
                listener.keyBoardHide(-diff);
                lastHeight[0] = height;
            }
        });
    }
}
