package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), not the real library: the
 * title and the two icons of one tab.
 */
public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
