/*
 * A fixed search bar with a back image, a text input and a search label that forwards user actions
 * to a caller-set Action2 as a flag plus text. Back clicks send BACK_FLAG with an empty string.
 * The search label and the IME search key send SEARCH_FLAG with the trimmed input and hide the
 * keyboard. Each click source passes only its first click in any 500 ms window.
 */
package valderio.com.mall.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.utils.KeyboardUtils;
import valderio.com.mall.utils.functions.Action2;

public class SearchView extends LinearLayout {

    /**
     * These two flags tell the callback which event fired; BACK_FLAG has the same value as
     * SearchAndShoppingView.SEARCH_FLAG, so a shared callback cannot tell the two apart by flag
     * alone.
     */
    public static final int BACK_FLAG = 0x01;
    public static final int SEARCH_FLAG = 0x02;


    private ImageView back;
    private EditText searchInput;
    TextView  searchtv;
    Action2<Integer,String> callBack;

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_v,this,true);
        back = view.findViewById(R.id.img_back);
        searchInput = view.findViewById(R.id.edt_search_input);
        searchtv = view.findViewById(R.id.tv_searchtv);
        RxView.clicks(back).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(click->{
                if (callBack!=null) {
                    callBack.call(BACK_FLAG,"");
                }
        });

        // The keyboard is hidden even when no callBack is set, so this tap always ends typing.
        RxView.clicks(searchtv).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(callBack!=null){
                String input = searchInput.getText().toString().trim();
                callBack.call(SEARCH_FLAG,input);
            }
            KeyboardUtils.hideKeyboard(searchInput);
        });
        RxView.clicks(searchInput).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(click->{
            KeyboardUtils.showKeyboard(searchInput);
        });
        // The search key is consumed and closes the keyboard whether or not a callBack is set; any
        // other action returns false for default handling.
        searchInput.setOnEditorActionListener((textView,actionId,event)->{
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = searchInput.getText().toString().trim();
                    if (callBack!=null) {
                        callBack.call(SEARCH_FLAG,input);
                    }
                    KeyboardUtils.hideKeyboard(searchInput);
                    return true;
                }
            return false;
        });
    }

    /**
     * Replaces the input text; the text is only read and trimmed when a search is triggered.
     */
    public void setTex(String tex){
        searchInput.setText(tex);
    }

    public void setCallBack(Action2<Integer, String> callBack) {
        this.callBack = callBack;
    }
}
