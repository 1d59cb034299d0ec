/*
 * Six EditTexts form a code entry. A shared TextWatcher moves focus to the first empty box after
 * each non-empty edit, and once all six hold text, their trimmed contents are joined in order and
 * passed to callBack. A shared key listener handles delete by clearing the last filled box, at
 * most once per 100 ms as measured by endTime. edtArry fixes the order that both walks use.
 * setCallBack must be called before the sixth box is filled.
 */
package valderio.com.mall.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.utils.KeyboardUtils;
import valderio.com.mall.utils.functions.Action1;

public class CodeInputView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    Context context;

    EditText firstInput, secondInput, thirdInput, fourInput, fiveInput, sixInput;

    private Action1<String> callBack;

    private long endTime = 0; //上次按键时间(退格)

    /**
     * Fixes the order of the boxes, first to sixth. focus walks it forward and backFocus walks it
     * backward.
     */
    private EditText[] edtArry = new EditText[6];

    public CodeInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public CodeInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View codeView = LayoutInflater.from(context).inflate(R.layout.view_code_input_v, this, true);
        codeView.setBackgroundColor(context.getResources().getColor(R.color.ffffff));
        firstInput = codeView.findViewById(R.id.edt_first_input);
        secondInput = codeView.findViewById(R.id.edt_second_input);
        thirdInput = codeView.findViewById(R.id.edt_third_input);
        fourInput = codeView.findViewById(R.id.edt_four_input);
        fiveInput = codeView.findViewById(R.id.edt_five_input);
        sixInput = codeView.findViewById(R.id.edt_six);
        firstInput.addTextChangedListener(this);
        secondInput.addTextChangedListener(this);
        thirdInput.addTextChangedListener(this);
        fourInput.addTextChangedListener(this);
        fiveInput.addTextChangedListener(this);
        sixInput.addTextChangedListener(this);

        firstInput.setOnKeyListener(this);
        secondInput.setOnKeyListener(this);
        thirdInput.setOnKeyListener(this);
        fourInput.setOnKeyListener(this);
        fiveInput.setOnKeyListener(this);
        sixInput.setOnKeyListener(this);

        // Taps on the first four boxes, throttled to one per 500 ms, move focus and a visible
        // cursor to the tapped box.
        RxView.clicks(firstInput)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(x -> {
                    firstInput.requestFocus();
                    firstInput.setFocusable(true);
                    firstInput.setCursorVisible(true);
                });

        RxView.clicks(secondInput)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(x -> {
                    secondInput.requestFocus();
                    secondInput.setFocusable(true);
                    secondInput.setCursorVisible(true);
                });

        RxView.clicks(thirdInput)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(x -> {
                    thirdInput.requestFocus();
                    thirdInput.setFocusable(true);
                    thirdInput.setCursorVisible(true);
                });

        RxView.clicks(fourInput)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(x -> {
                    fourInput.requestFocus();
                    fourInput.setFocusable(true);
                    fourInput.setCursorVisible(true);
                });

        //获取输入焦点
        firstInput.requestFocus();
        firstInput.setFocusable(true);
        firstInput.setCursorVisible(true);
        KeyboardUtils.showKeyboard(firstInput);

        // The array is filled after the listeners are attached. focus and backFocus both read it,
        // so they rely on initView having finished before any edit arrives.
        edtArry[0] = firstInput;
        edtArry[1] = secondInput;
        edtArry[2] = thirdInput;
        edtArry[3] = fourInput;
        edtArry[4] = fiveInput;
        edtArry[5] = sixInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box produces empty text and does not move focus, so deletion is left to onKey
        // and backFocus.
        if (!s.toString().isEmpty()) {
            focus();
        }
    }

    /**
     * Hides the cursor on each filled box up to the first empty one, then focuses that box and
     * returns. For example, with boxes one to three filled, focus goes to box four. Only when no
     * box is empty does it reach the result.
     */
    private void focus() {
        for (int i = 0; i < edtArry.length; i++) {
            EditText mEtd = edtArry[i];
            if (mEtd.getText().length() < 1) {
                mEtd.setCursorVisible(true);
                mEtd.requestFocus();
                return;
            } else {
                mEtd.setCursorVisible(false);
            }
        }

        if (edtArry[edtArry.length - 1].getText().length() > 0) {
            getResult();
        }

    }

    /**
     * Concatenates the trimmed text of all six boxes in array order, so "1","2","3","4","5","6" is
     * delivered as "123456".
     */
    private void getResult() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < edtArry.length; i++) {
            sb.append(edtArry[i].getText().toString().trim());
        }
        callBack.call(sb.toString());
    }

    public void setCallBack(Action1<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The event action is not checked, so both key down and key up call backFocus; its 100 ms
        // gap decides whether a second clear happens.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backFocus();
        }
        // Returning false leaves the key event unconsumed, so the EditText still processes the
        // delete itself.
        return false;
    }

    /**
     * Walks from the sixth box back and clears the last non-empty one, moving focus and the cursor
     * there. For example, with boxes one to four filled and more than 100 ms since endTime, box
     * four is emptied and endTime is set to now. Any clear within 100 ms of the previous one is
     * skipped.
     */
    private void backFocus() {
        long currentTime = System.currentTimeMillis();
        for (int i = edtArry.length - 1; i >= 0; i--) {
            EditText mEtd = edtArry[i];
            if (mEtd.getText().length() >= 1 && (currentTime - endTime > 100)) {
                mEtd.setText("");
                mEtd.setCursorVisible(true);
                mEtd.requestFocus();
                endTime = currentTime;
                break;
            }
        }
    }
}
