package valderio.com.mall.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import valderio.com.mall.base.BaseAppContext;

/**
 * Spans over the characters [start, end) of a text.
 */
public class StringUtils {

    /**
     * The colour resource is resolved through the application context.
     */
    public static CharSequence changeTextViewColor(String text, int start, int end, @ColorRes int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseAppContext.getInstance(), color)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * size is in pixels.
     */
    public static CharSequence changeTextViewCharSize(String text, int size, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * color is a colour value (not a resource id), textSize is in pixels.
     */
    public static CharSequence changeTextViewColorAndSize(String text, int start, int end, int color, int textSize) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
