/*
 * A collapsible title bar that switches between a title view (an optional icon plus centered text)
 * and a search input with a cancel button, and reports searches to a caller-set Action2. Setup
 * reads the showTitleIco, hintInfo and centerTitle attributes, wires throttled click handlers,
 * then collapses to the title view. Tapping the search image expands the bar and raises the
 * keyboard. The IME search key or the cancel button then send SEARCH_FLAG with the trimmed input.
 * Only clickCancelBtn collapses the bar again, so the caller decides when to return to the title.
 */
package valderio.com.mall.customview;

import android.content.Context;
import android.content.res.TypedArray;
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

public class SearchAndShoppingView extends LinearLayout {

    /**
     * First argument passed to callBack, both for the IME search action and for the cancel button.
     */
    public static final int SEARCH_FLAG = 0x01;

    ImageView mSearchBtn;//搜索样式
    ImageView search;//搜索样式带图片
    EditText mInputEdt;//输入框
    TextView cancelBtn;//取消按钮
    View searchContainer;//搜索框容器
    ImageView imgTitle;
    TextView centerInfo;

    /**
     * Read once from attributes; decides whether the title icon shows whenever the bar is
     * collapsed.
     */
    private boolean showTitleIco;

    Action2<Integer,String> callBack;

    public SearchAndShoppingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SearchAndShoppingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_and_shopping_view,this,true);
        // Attributes absent from the XML fall back to false for showTitleIco and to null for the
        // two strings; defStyleRes is 0, so only defStyleAttr supplies theme defaults.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchAndShoppingView, defStyleAttr,0);
        showTitleIco = array.getBoolean(R.styleable.SearchAndShoppingView_showTitleIco,false);
        String hintInfo = array.getString(R.styleable.SearchAndShoppingView_hintInfo);
        String topTitle = array.getString(R.styleable.SearchAndShoppingView_centerTitle);
        mSearchBtn = view.findViewById(R.id.img_search);
        search = view.findViewById(R.id.img_search_img);
        mInputEdt = view.findViewById(R.id.edt_input);
        cancelBtn = view.findViewById(R.id.tv_cancel);
        searchContainer = view.findViewById(R.id.view_search_container);
        imgTitle = view.findViewById(R.id.img_title_ico);
        centerInfo = view.findViewById(R.id.tv_center_info);
        // The cursor stays hidden until the user taps the search image or the input, and both of
        // those switch it on.
        mInputEdt.setCursorVisible(false);
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap expands the bar and shows the keyboard only once.
        RxView.clicks(search).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click->{
            showSearchView(true);
            mInputEdt.setCursorVisible(true);
            KeyboardUtils.showKeyboard(mInputEdt);
        });

        RxView.clicks(mInputEdt).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(click->{
                KeyboardUtils.showKeyboard(mInputEdt);
                mInputEdt.setCursorVisible(true);
        });
        // Returning true consumes the search action; with no callBack set it returns false and the
        // IME handles the key itself.
        mInputEdt.setOnEditorActionListener((textView,actionId,event)->{
                if (actionId == EditorInfo.IME_ACTION_SEARCH && callBack!=null) {
                    String input = mInputEdt.getText().toString().trim();
                    callBack.call(SEARCH_FLAG,input);
                    KeyboardUtils.hideKeyboard(mInputEdt);
                    return true;
                }
            return false;
        });
        // Sends the same SEARCH_FLAG as the search key and does not collapse the bar; nothing
        // happens without a callBack.
        RxView.clicks(cancelBtn).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(click->{
            if (callBack!=null) {
                String input = mInputEdt.getText().toString().trim();
                callBack.call(SEARCH_FLAG,input);
                KeyboardUtils.hideKeyboard(mInputEdt);
            }
        });
        imgTitle.setVisibility(showTitleIco ? VISIBLE : GONE);
        centerInfo.setText(topTitle);
        mInputEdt.setHint(hintInfo);
        // Starts collapsed; this also re-applies the title icon visibility set just above.
        showSearchView(false);
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be read again.
        array.recycle();
    }

    public void clickCancelBtn(){
        showSearchView(false);
    }

    /**
     * 控制搜索框的显示隐藏
     * 第一次进入是隐藏搜索框（默认）
     */
    private void showSearchView(boolean show) {
        cancelBtn.setVisibility(show ? VISIBLE : GONE);
        searchContainer.setVisibility(show ? VISIBLE : GONE);
        mSearchBtn.setVisibility(show ? VISIBLE : GONE);
        mInputEdt.setVisibility(show ? VISIBLE : GONE);
        search.setVisibility(show ? GONE : VISIBLE);
        centerInfo.setVisibility(show ? GONE : VISIBLE);
        // When collapsed the icon shows only if showTitleIco is true; when expanded it is always
        // hidden.
        imgTitle.setVisibility(show ? GONE : showTitleIco ? VISIBLE : GONE);
    }

    public void setCallBack(Action2<Integer, String> callBack) {
        this.callBack = callBack;
    }
}
