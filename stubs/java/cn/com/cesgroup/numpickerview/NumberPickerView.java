/*
 * A horizontal row of a minus label, a number-only EditText and a plus label, starting at 1; minus
 * taps stop at 1, and getNumText throws NumberFormatException on empty or non-numeric text.
 */
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for cesgroup NumberPickerView (cn.com.cesgroup.numpickerview), which is not served here:
 * minus (child 0), the number (child 1, editable) and plus (child 2). Minus stops at 1.
 */
public class NumberPickerView extends LinearLayout {

    private final EditText mNumText;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("-");
        mNumText = new EditText(context);
        mNumText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumText.setGravity(Gravity.CENTER);
        TextView plus = button("+");
        addView(minus);
        addView(mNumText);
        addView(plus);
        setCurrentNum(1);
        minus.setOnClickListener(v -> {
            if (getNumText() > 1) {
                setCurrentNum(getNumText() - 1);
            }
        });
        plus.setOnClickListener(v -> setCurrentNum(getNumText() + 1));
    }

    public NumberPickerView setCurrentNum(int currentNum) {
        mNumText.setText(String.valueOf(currentNum));
        return this;
    }

    public int getNumText() {
        return Integer.parseInt(mNumText.getText().toString().trim());
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth((int) (32 * getResources().getDisplayMetrics().density));
        return button;
    }
}
