package com.youth.banner.listener;

/**
 * Stand-in for youth Banner's OnBannerListener (com.youth.banner), not the real library.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
