package com.gyf.barlibrary;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which is not served here: init() applies the
 * chosen bar colours, dark status-bar font / navigation icons and fitsSystemWindows to the
 * activity's window. Nothing is held between calls, so destroy() has nothing to free.
 */
public class ImmersionBar {

    private final Activity mActivity;
    private Integer mStatusBarColor, mNavigationBarColor;
    private boolean mDarkFont, mDarkNavigationIcon, mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = navigationBarColor;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean navigationBarDarkIcon) {
        mDarkNavigationIcon = navigationBarDarkIcon;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (mStatusBarColor != null) {
            window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColor));
        }
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColor));
        }
        // Unlike ImmersionBar, whose init lets the content draw under a transparent status bar by
        // setting the layout-fullscreen flags, this stub never sets them, so the content stays
        // below the bars and fitsSystemWindows only affects the first content child.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mDarkNavigationIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (mFitsSystemWindows) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    public void destroy() {
    }
}
