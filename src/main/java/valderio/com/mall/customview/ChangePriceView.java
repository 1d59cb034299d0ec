package valderio.com.mall.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;

/**
 * Steps the price by whole units only; text that is not an int, such as "9.9", is left as it is.
 */
public class ChangePriceView extends LinearLayout {

    View rootView;

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_change_price_view, this, true);
        ImageView mImgReducePrice=rootView.findViewById(R.id.img_reduce_price);
        EditText mEdtProductPrice=rootView.findViewById(R.id.edt_product_price);
        ImageView mImgPlusPrice=rootView.findViewById(R.id.img_plus_price);
        // throttleFirst passes the first click in each 200 ms window and drops repeats, for both
        // buttons.
        RxView.clicks(mImgReducePrice)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> {
                            String price = mEdtProductPrice.getText().toString().trim();
                            // Empty text, 0 and text that is not an int are left alone; a negative
                            // value such as "-3" jumps straight to 0.
                            try {
                                if (!TextUtils.isEmpty(price)&&Integer.parseInt(price)!=0){
                                    mEdtProductPrice.setText(String.valueOf(Integer.parseInt(price)-1<0?0:Integer.parseInt(price)-1));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                );

        RxView.clicks(mImgPlusPrice)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> {
                            //点击加号
                            String price = mEdtProductPrice.getText().toString().trim();
                            // Empty text and text that is not an int stay as they are, and there
                            // is no upper bound, so Integer.MAX_VALUE plus one wraps to a negative
                            // number.
                            try {
                                if (!TextUtils.isEmpty(price)){
                                    mEdtProductPrice.setText(String.valueOf(Integer.parseInt(price)+1));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                );
    }

    public ChangePriceView(Context context) {
        super(context);
        initView(context);
    }

    public ChangePriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
