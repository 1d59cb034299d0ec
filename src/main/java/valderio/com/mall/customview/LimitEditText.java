package valderio.com.mall.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import valderio.com.mall.utils.functions.Action1;

/**
 * EditText that keeps numeric input at or below a maximum and within a decimal count (a minimum
 * can't hold while a number is typed), rewrites the text after each change, and sorts by an
 * Integer tag.
 */
public class LimitEditText extends EditText implements Comparable<EditText> {
    private double min = 0;
    private double max = 99999.99;
    /**
     * The count includes the dot, so the default 3 allows two decimal digits. setReservedDecimal
     * adds 1 for this reason.
     */
    private int reservedDecimal = 3;

    private Action1<Integer> action;

    public LimitEditText(Context context) {
        super(context);
        addListener();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListener();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addListener();
    }

    public void setAction(@NonNull Action1<Integer> action) {
        this.action = action;
    }

    private void addListener() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String stri = s.toString();
                // Empty text becomes "0", so the field never stays empty. Each setText here runs
                // this watcher again with the new text.
                if (null == stri || TextUtils.isEmpty(stri) || "".equals(stri)) {
                    setText("0");
                }else {
                    // Drops one leading zero from whole numbers, for example "05" becomes "5".
                    if (stri.startsWith("0") && !stri.contains(".") && stri.length() > 1) {
                        setText(stri.substring(1, stri.length()));
                    }
                    // This parses the text as it was before the edits above. Above max, the text
                    // after the cursor is cut off.
                    if (Double.parseDouble(stri) > max) {
                        setText(s.delete(getSelectionEnd(), s.length()));
                    }
                    if (!TextUtils.isEmpty(stri)) {
                        setSelection(getText().toString().length());
                    }
                    // Trims extra decimals. With reservedDecimal 3, "1.2345" becomes substring(0,
                    // 1 + 3) = "1.23".
                    if (stri.contains(".") && stri.substring(stri.lastIndexOf("."), stri.length()).length() > reservedDecimal) {
                        getSelectionEnd();
                        setText(stri.substring(0, stri.lastIndexOf(".") + reservedDecimal));
                    }
                }
            }
        });
    }

    public void setReservedDecimal(int reservedDecimal) {
        this.reservedDecimal = reservedDecimal+1;
    }

    public void setMinOrMax(double min, double max) {
        this.max = max;
        this.min = min;
    }

    public void setMinOrMax(int min, int max) {
        this.max = Double.parseDouble(max + "");
        this.min = Double.parseDouble(min + "");
    }

    /**
     * Throws NumberFormatException if either string is not a number.
     */
    public void setMinOrMax(String min, String max) {
        this.max = Double.parseDouble(max);
        this.min = Double.parseDouble(min);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Any filters passed in are discarded, and this range filter always replaces them.
        super.setFilters(new InputFilter[]{new InputFilterMinMax()});
    }

    public void setInputDot(boolean isDot) {
        setInputType(isDot ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
    }

    private class InputFilterMinMax implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null accepts the edit and returning the replaced text rejects it, a
            // deletion too. The candidate text, with the replaced range taken out, is checked as a
            // whole. Emptying the field is let through; the watcher then writes "0".
            String str = stringInsert(new StringBuilder(dest).delete(dstart, dend).toString(), source.subSequence(start, end).toString(), dstart);//原字符串插入后的字符串
            if (str.isEmpty()) return null;
            if (!str.contains(".")) {//无小数点
                // Text starting with "." or "00" is rejected. Only max is checked here: a number
                // being typed lies below min on its way, e.g. 5 before 50 with min 10.
                if (!str.startsWith(".") && !str.startsWith("00")) {//以点开始 以00开始
                    try {
                        if (isInRange(Math.min(min, 0), max, Double.parseDouble(str)))//判断是否在范围内
                            return null;
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                if (str.substring(str.lastIndexOf("."), str.length()).length() > reservedDecimal) {//如果存在小数点，判断小数位数
                    // Extra decimals are only refused when the edit lands after the dot.
                    if (str.lastIndexOf(".") < dstart) {
                        return dest.subSequence(dstart, dend);//超出保留的小数位数
                    }
                }
                if (!str.startsWith(".") && !str.startsWith("00")) {
                    try {
                        if (isInRange(Math.min(min, 0), max, Double.parseDouble(str))) {
                            return null;
                        }
                    } catch (NumberFormatException e) {
                    }

                } else {
                    return dest.subSequence(dstart, dend);
                }
            }
            return dest.subSequence(dstart, dend);
        }

        /**
         * 判断数值s在某个范围内
         *
         * @param a 范围
         * @param b 范围
         * @param s 要比较的数值
         * @return true 表示在范围内，false 表示超出范围
         */
        private boolean isInRange(double a, double b, double s) {
            double big;
            double small;
            // The bounds may be given in either order, and both ends are inclusive.
            if (b > a) {
                small = a;
                big = b;
                return s >= small && s <= big;
            } else {
                small = b;
                big = a;
                return s <= big && s >= small;

            }

        }

        /**
         * 在字符串str的位置indexStart插入字符串inserted
         *
         * @param str
         * @param inserted
         * @param indexStart 插入位置
         * @return 插入后的字符串
         */
        private String stringInsert(String str, String inserted, int indexStart) {
            return str.substring(0, indexStart) + inserted + str.substring(indexStart, str.length());
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    /**
     * 按 tag 中的序号比较
     *
     * @param another the object to be compared.
     */
    @Override
    public int compareTo(@NonNull EditText another) {
        // Both tags must be non-null Integers, otherwise this throws.
        Integer cur = (Integer) this.getTag();
        Integer other = (Integer) another.getTag();
        return cur - other;
    }

    public void setEditText(String text) {
        setText(text);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //触摸时先获取焦点
        requestFocus();
        // Any touch requests focus before normal handling.
        return super.dispatchTouchEvent(event);
    }
}
