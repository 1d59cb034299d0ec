package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SmartRefreshHeader's WaveSwipeHeader (com.scwang.smartrefresh), not the real
 * library: a spinner on the primary colour, shown by SmartRefreshLayout while refreshing.
 */
public class WaveSwipeHeader extends ProgressBar {

    public WaveSwipeHeader(Context context) {
        this(context, null);
    }

    public WaveSwipeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
