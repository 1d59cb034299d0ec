package com.gyf.barlibrary;

/**
 * Stand-in for ImmersionBar's SimpleImmersionOwner (com.gyf.barlibrary), not the real library: a
 * fragment that sets up its own bar when SimpleImmersionProxy says it is shown.
 */
public interface SimpleImmersionOwner {

    boolean immersionBarEnabled();

    void initImmersionBar();
}
