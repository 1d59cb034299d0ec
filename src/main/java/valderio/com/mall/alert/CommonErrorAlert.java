/*
 * Builds a two-button error dialog on OverLayer: getView inflates the layout and binds the OK and
 * cancel buttons, the tip text and the second divider line, and the other setters restyle those
 * bound views. Both buttons dismiss the dialog, and OK then calls the registered OnEmptyListener,
 * if one is set. Most setters use the views that getView assigns without a null check, so they may
 * only be called once the view has been built.
 */
package valderio.com.mall.alert;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valderio.com.mall.R;
import valderio.com.mall.customview.OverLayer;
import valderio.com.mall.utils.StringUtils;

public class CommonErrorAlert extends OverLayer {
    private TextView commonOkBtn;
    private TextView commonCancelBtn;
    private String tips;
    private View rootView;
    private CommonErrorAlert.OnEmptyListener listener;
    private TextView mTips;
    private View lineTwo;

    public CommonErrorAlert(Context context) {
        super(context);
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_common_error_alert, parent, false);
        commonOkBtn = rootView.findViewById(R.id.btn_common_error_ok);
        commonCancelBtn = rootView.findViewById(R.id.btn_common_error_cancel);
        mTips = rootView.findViewById(R.id.txt_common_tips);
        lineTwo = rootView.findViewById(R.id.line_common_error_alert_two);
        // Dismisses before notifying, so the listener runs with the dialog already closed; with no
        // listener set, OK just closes it.
        commonOkBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.setEmpty();
            }
        });
        commonCancelBtn.setOnClickListener(v -> dismiss());
        if (!TextUtils.isEmpty("")) {
            commonCancelBtn.setText("");
        }
        if (!TextUtils.isEmpty("")) {
            commonOkBtn.setText("");
        }
        return rootView;
    }

    /**
     * Reads rootView right after super(context), so getView must already have run by then. The
     * view fields have no initializers, so values that getView stored during the superclass
     * constructor are kept. disableFadeDismiss is then called.
     */
    public CommonErrorAlert(Context context, String tips) {
        super(context);
        this.tips = tips;
        TextView txtCommonTips = rootView.findViewById(R.id.txt_common_tips);
        txtCommonTips.setText(tips);
        disableFadeDismiss();
    }

    public void setOnEmptyListener(CommonErrorAlert.OnEmptyListener listener) {
        this.listener = listener;
    }

    public interface OnEmptyListener {
        void setEmpty();
    }

    /**
     * Hides cancel and gives OK the shape_left_right_bottom_conner_common background and the
     * ffffff color resource, leaving OK as the only action. Unlike setCommonCancelBtnGone, the
     * lineTwo divider is left as it is.
     */
    public void hideCancelBtn() {
        commonCancelBtn.setVisibility(View.GONE);
        commonOkBtn.setBackgroundResource(R.drawable.shape_left_right_bottom_conner_common);
        commonOkBtn.setTextColor(context.getResources().getColor(R.color.ffffff));
    }

    /**
     * Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and a set of color names, and
     * throws IllegalArgumentException for anything else; the one parsed color goes to both
     * buttons.
     */
    public void setBtnColor(String color) {
        commonOkBtn.setTextColor(Color.parseColor(color));
        commonCancelBtn.setTextColor(Color.parseColor(color));
    }

    /**
     * Only OK's background changes; the value is passed to setBackgroundResource as a resource id.
     */
    public void setBtnBackground(@ColorRes int drawble) {
        commonOkBtn.setBackgroundResource(drawble);
    }

    public void setBtnTips(String okTips) {
        commonOkBtn.setText(okTips);
    }
    /**
     * Leaves a single acknowledge button: cancel is hidden and OK shows the got_it string, keeping
     * OK's current background and text color.
     */
    public void setGotIt(){
        commonCancelBtn.setVisibility(View.GONE);
        commonOkBtn.setText(context.getResources().getString(R.string.got_it));
    }
    /**
     * Overload taking string resource ids for both buttons, whereas setBtnTips(String) relabels OK
     * only.
     */
    public void setBtnTips(@StringRes int okTips, @StringRes int cancelTips) {
        commonOkBtn.setText(okTips);
        commonCancelBtn.setText(cancelTips);
    }

    /**
     * Toggles the cancel button and the lineTwo divider together; nothing happens if getView has
     * not bound the cancel button yet.
     */
    public void setCommonCancelBtnGone(boolean isGone) {
        if (commonCancelBtn != null) {
            commonCancelBtn.setVisibility(isGone ? View.GONE : View.VISIBLE);
            lineTwo.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Turns off fake bold on the tip's paint first, then sets the text built by
     * StringUtils.changeTextViewColorAndSize over startPos to endPos; the helper receives color
     * before textSize, the reverse of this method's parameter order.
     */
    public void setPartColorAndSizeTex(@Nullable String originStr, int startPos, int endPos, int textSize, int color) {
        mTips.getPaint().setFakeBoldText(false);
        mTips.setText(StringUtils.changeTextViewColorAndSize(originStr, startPos, endPos, color, textSize));
    }

}
