package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar), which is not served here: a row of five
 * stars (child i is star i) of which setStar lights the first ones, rounded to whole stars.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        setStar(0);
    }

    public void setStar(float starCount) {
        int lit = Math.round(starCount);
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < lit ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }
}
