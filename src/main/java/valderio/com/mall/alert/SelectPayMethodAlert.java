/*
 * Pay confirmation dialog: getView inflates it and binds the price label, a title that dismisses
 * on tap, and a go-pay button. The go-pay button runs the constructor's callback, at most once per
 * 500 ms. setData formats the amount and must run after getView, since it writes to the bound
 * price view.
 */
package valderio.com.mall.alert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.customview.OverLayer;
import valderio.com.mall.utils.DensityUtils;
import valderio.com.mall.utils.StringUtils;
import valderio.com.mall.utils.functions.Action0;

public class SelectPayMethodAlert extends OverLayer {

    private View view;
    private Action0 callBack;
    private TextView payPrice;

    public SelectPayMethodAlert(Context context, Action0 callBack) {
        super(context);
        this.callBack = callBack;
        disableFadeDismiss();
    }

    /**
     * Builds ￥ plus price and asks StringUtils for a 13sp size, converted to pixels, over the
     * range 0 to 1, which covers only the leading ￥; 25.00 becomes ￥25.00.
     */
    public void setData(String price){
        CharSequence sequence = StringUtils.changeTextViewCharSize("￥" + price, DensityUtils.sp2px(context,13), 0, 1);
        payPrice.setText(sequence);
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.view_select_pay_method_alert, parent, false);
        initData();
        return view;
    }

    private void initData() {
        view.findViewById(R.id.tv_title).setOnClickListener(v->dismiss());
        payPrice = view.findViewById(R.id.tv_pay_price);
        TextView goPayBtn = view.findViewById(R.id.tv_go_pay);
        RxView.clicks(goPayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    callBack.call();
                });
    }
}
