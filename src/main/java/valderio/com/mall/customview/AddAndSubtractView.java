/*
 * A RelativeLayout that inflates an input box between a minus and a plus button. Each click
 * changes the text by 1, or by 0.1 when the text already contains a dot, keeps the result within
 * the shared min and max fields, and passes the new text to callBack. Typed edits reach
 * onTextChangeListener only after 200 ms without further changes, through an RxTextView debounce
 * delivered on the main thread. setMaxOrMin and setShowDot update both this view's fields and the
 * inner LimitEditText, so the buttons and the edit box use the same limits. setCallBack must be
 * called before the first button click, since both click handlers invoke callBack directly.
 */
package valderio.com.mall.customview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.utils.DensityUtils;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.functions.Action1;

import rx.android.schedulers.AndroidSchedulers;

/**
 * description： 带加减号的自定义输入框
 */

public class AddAndSubtractView extends RelativeLayout {

    private RelativeLayout mRlyRoot;
    private LimitEditText mEdtContent;
    private ImageView mImgSubtract, mImgAdd;
    private Action1<String> callBack;
    /**
     * Values for setStyleType; any value other than NO_PLUS_MINUS is handled as NORMAL.
     */
    public static final int NORMAL = 0;
    public static final int NO_PLUS_MINUS = 1;
    //是否允许输入小数点
    private boolean mInputDot = false;
    /**
     * Set through setOnTextChangeListener and read only inside the debounced text subscription,
     * where a null listener is skipped.
     */
    private onTextChangeListener onTextChangeListener;
    // 最大和最小值
    private double min = 0, max = 99999.99;

    /**
     * Strips trailing zeros, then a trailing dot, only when a dot appears after the first
     * character: "12.50" becomes "12.5", "3.00" becomes "3", "100" is returned unchanged, and ".5"
     * is also unchanged because its dot is at index 0.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public void setOnTextChangeListener(AddAndSubtractView.onTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setCallBack(Action1<String> callBack) {
        this.callBack = callBack;
    }


    /**
     * Inflates with attachToRoot true, so the layout's children are added to this view, and the
     * lookups below find them under it.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_add_and_subtract,this,true);
        mRlyRoot = view.findViewById(R.id.rly_view_add_and_subtract_root);
        mEdtContent = view.findViewById(R.id.edt_content);
        mImgSubtract = view.findViewById(R.id.imgbtn_subtract);
        mImgSubtract.setOnClickListener((View v) -> {
                    String amount;
                    amount = mEdtContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(amount)) {
                        if (amount.contains(".")) {
                            double db = Double.parseDouble(amount);
                            // The decimal path steps down only if the result stays at or above
                            // min. For example, with min 0, "0.05" is left as it is, while "0.3"
                            // becomes "0.2".
                            if (db > min && (db - 0.1) >= min) {
                                amount = DoubleOperation.getDecimalsRemoveZero(DoubleOperation.sub(amount, "0.1"));
                                mEdtContent.setText(amount);
                            }
                        } else {
                            // Text without a dot is parsed as an int. With min 0, "1" becomes "0",
                            // and "0" fails the n > min test and stays.
                            int n = Integer.parseInt(amount);
                            if (n > min) {
                                n = n - 1;
                                if (n >= min) {
                                    mEdtContent.setText(String.valueOf(n));
                                }
                            }
                        }
                        // setText leaves the cursor at the start, so it is moved to the end after
                        // every change.
                        mEdtContent.setSelection(mEdtContent.getText().toString().length());
                    } else {
                        // Empty text becomes min, e.g. "0", or "0.0" when decimals are allowed,
                        // so only then does the next click take the decimal path.
                        mEdtContent.setText(mInputDot ? String.valueOf(min) : String.valueOf((int) min));
                        mEdtContent.setSelection(mEdtContent.getText().toString().length());
                    }
                    // Runs after every click, even when the value was already at min and the text
                    // did not change.
                    callBack.call(mEdtContent.getText().toString().trim());

                }
        );

        mImgAdd = view.findViewById(R.id.imagbtn_add);
        mImgAdd.setOnClickListener(
                (View v) -> {
                    String amount = mEdtContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(amount)) {
                        if (amount.contains(".")) {
                            double db = Double.parseDouble(amount);
                            // Above max, the value is clamped instead of skipped. With max
                            // 99999.99, "99999.95" goes to getDecimals(max) rather than to
                            // 100000.05.
                            if ((db + 0.1) <= max) {
                                amount = DoubleOperation.getDecimalsRemoveZero(DoubleOperation.add(amount, "0.1"));
                                mEdtContent.setText(amount);
                            } else {
                                amount = DoubleOperation.getDecimals(max);
                                mEdtContent.setText(amount);
                            }
                        } else {
                            // The integer path also clamps. With the default max, "99999" plus one
                            // is 100000, which exceeds 99999.99, so the text becomes (int) max,
                            // that is "99999".
                            int n = Integer.parseInt(amount);
                            n = n + 1;
                            if (n <= max) {
                                mEdtContent.setText(String.valueOf(n));
                            } else {
                                mEdtContent.setText(String.valueOf((int) max));
                            }
                        }
                        mEdtContent.setSelection(mEdtContent.getText().toString().length());
                    } else {
                        // An empty box becomes "1" without being checked against min or max.
                        mEdtContent.setText(String.valueOf(1));
                        mEdtContent.setSelection(mEdtContent.getText().toString().length());
                    }
                    callBack.call(mEdtContent.getText().toString().trim());
                }
        );
        /*
         * 输入内容变化监听
		 */
        RxTextView.textChanges(mEdtContent)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CharSequence charSequence) -> {
                    String content = mEdtContent.getText().toString().trim();
                    if (onTextChangeListener != null) {
                        onTextChangeListener.textChange(content);
                    }
                });
    }

    public interface onTextChangeListener {
        void textChange(String text);
    }

    public void setText(String text) {
        if (mEdtContent != null) {
            mEdtContent.setText(text);
        }
    }

    public void setText(@StringRes int text) {
        if (mEdtContent != null) {
            mEdtContent.setText(text);
        }
    }

    public String getText() {
        return mEdtContent.getText().toString();
    }

    public void setBackGroundStyle(@DrawableRes int resId) {
        if (mRlyRoot != null) {
            mRlyRoot.setBackgroundResource(resId);
        }
    }

    /**
     * Both overloads store the limits as doubles and pass them to the edit box. For example, (1,
     * 10) stops the plus button at "10".
     */
    public void setMaxOrMin(int min, int max) {
        this.min = min;
        this.max = max;
        mEdtContent.setMinOrMax(min, max);
    }

    public void setMaxOrMin(double min, double max) {
        this.min = min;
        this.max = max;
        mEdtContent.setMinOrMax(min, max);
    }

    public void setInnerBackGround(@DrawableRes int resId) {
        mEdtContent.setBackgroundResource(resId);
    }

    /**
     * @param styleType 0:普通,1:隐藏加减号
     */
    public void setStyleType(int styleType) {
        // getLayoutParams() is dereferenced, so this must be called only once the view has layout
        // params, such as after it has been inflated into a parent.
        if (styleType == NO_PLUS_MINUS) {
            mImgSubtract.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.GONE);
            mRlyRoot.setBackgroundResource(R.drawable.bg_more_select_time_txt);

            // The width is given in dp and converted to pixels, 60 without the buttons and 115
            // with them.
            getLayoutParams().width = DensityUtils.dp2px(getContext(), 60);
        } else {
            mImgSubtract.setVisibility(View.VISIBLE);
            mImgAdd.setVisibility(View.VISIBLE);
            mRlyRoot.setBackgroundResource(R.drawable.shape_purchase_input_line_view);

            getLayoutParams().width = DensityUtils.dp2px(getContext(), 115);
        }
    }

    /**
     * 设置是否显示小数点
     *
     * @param isShow true:显示小数点,false:不显示
     */
    public void setShowDot(boolean isShow) {
        // mInputDot also decides whether the minus button fills an empty box with "0.0" or with
        // "0" (using the default min).
        mEdtContent.setInputDot(isShow);
        mInputDot = isShow;
    }

    /**
     * Every constructor runs initView, so the child views exist before any setter can be used.
     */
    public AddAndSubtractView(Context context) {
        super(context);
        initView(context);
    }

    public AddAndSubtractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddAndSubtractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
