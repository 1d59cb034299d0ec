package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for ImmersionBar's SimpleImmersionProxy (com.gyf.barlibrary), not the real library:
 * calls the owner's initImmersionBar() whenever its fragment, once its activity exists, is visible
 * to the user (activity created, visibility hint set, shown again, configuration changed).
 */
public class SimpleImmersionProxy {

    private final Fragment mFragment;
    private final SimpleImmersionOwner mOwner;
    private boolean mActivityCreated;

    /** The fragment must implement SimpleImmersionOwner. */
    public SimpleImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        mOwner = (SimpleImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        initIfShown();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mActivityCreated = true;
        initIfShown();
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initIfShown();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        initIfShown();
    }

    public void onDestroy() {
        mActivityCreated = false;
    }

    private void initIfShown() {
        if (mActivityCreated && mFragment.getUserVisibleHint() && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }
}
