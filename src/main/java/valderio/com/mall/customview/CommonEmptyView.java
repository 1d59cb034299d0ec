/*
 * A LinearLayout status page that inflates a layout holding a header title, a bottom title, a
 * button and a SmartRefreshLayout. It sets their text, visibility and refresh enabling from the
 * CommonEmptyView styleable attributes. Button clicks, throttled to one per 500 ms, go to callBack
 * if it is set. Pull-to-refresh goes to refreshCallBack, and the caller ends the refresh with
 * finshRefresh. The title setters change the texts after inflation.
 */
package valderio.com.mall.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.utils.functions.Action0;

/**
 * description：列表状态页
 */

public class CommonEmptyView extends LinearLayout {

    View rootView;

    //根据需求可以添加更多控件
    private TextView mHeaderTitle, mBottomTile;
    private Button mLookOtherBtn;
    private Action0 callBack, refreshCallBack;
    private SmartRefreshLayout refreshLayout;


    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        rootView = LayoutInflater.from(context).inflate(R.layout.order_data_empty_view, this, true);

        // Missing strings come back null, and every boolean defaults to false. So the bottom title
        // and the button stay hidden, and refresh stays off, unless the XML turns them on. The
        // TypedArray is recycled once all values are read.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CommonEmptyView, defStyleAttr, 0);
        String headTitle = attributes.getString(R.styleable.CommonEmptyView_headTitle);
        String bottomTitle = attributes.getString(R.styleable.CommonEmptyView_bottomTitle);
        String headerBtnName = attributes.getString(R.styleable.CommonEmptyView_headBtnName);
        boolean isShowHeaderBtn = attributes.getBoolean(R.styleable.CommonEmptyView_isShowBtn, false);
        boolean isShowBottomTitle = attributes.getBoolean(R.styleable.CommonEmptyView_isShowBottomTitle, false);
        boolean isEnableRefresh = attributes.getBoolean(R.styleable.CommonEmptyView_isEnableRefresh, false);
        attributes.recycle();

        mHeaderTitle = rootView.findViewById(R.id.tv_header_title);
        mBottomTile = rootView.findViewById(R.id.tv_bottom_title);
        mLookOtherBtn = rootView.findViewById(R.id.btn_look_other_goods);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_lyt);

        mBottomTile.setVisibility(isShowBottomTitle ? View.VISIBLE : View.GONE);
        mLookOtherBtn.setVisibility(isShowHeaderBtn ? View.VISIBLE : View.GONE);

        mHeaderTitle.setText(headTitle);
        mBottomTile.setText(bottomTitle);
        mLookOtherBtn.setText(headerBtnName);
        refreshLayout.setEnableRefresh(isEnableRefresh);

        // The listener calls refreshCallBack directly, so setRefreshCallBack must be called before
        // refresh can be triggered.
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshCallBack.call());
        // Asks the layout to finish any refresh after a 2000 ms delay.
        refreshLayout.finishRefresh(2000);

        RxView.clicks(mLookOtherBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(x -> {
                    // A click is ignored until setCallBack has supplied a callback.
                    if (callBack != null) {
                        callBack.call();
                    }
                });
    }

    public void setCallBack(Action0 callBack) {
        this.callBack = callBack;
    }

    public void setHeadTitle(String headTitle) {
        mHeaderTitle.setText(headTitle);
    }

    public void setHeadTitle(@StringRes int headTitle) {
        mHeaderTitle.setText(headTitle);
    }

    public void setBottomTile(String bottomTile) {
        mBottomTile.setText(bottomTile);
    }

    public void setBottomTitle(@StringRes int bottomTitle) {
        mBottomTile.setText(bottomTitle);
    }

    public void setRefreshCallBack(Action0 callBack) {
        this.refreshCallBack = callBack;
    }

    /**
     * Ends the refresh only when a refresh callback has been set; otherwise it does nothing.
     */
    public void finshRefresh() {
        if ((refreshCallBack != null) && (refreshLayout != null)) {
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     * Both constructors take an AttributeSet, since initView reads the styleable values from it
     * together with defStyleAttr.
     */
    public CommonEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CommonEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
}
