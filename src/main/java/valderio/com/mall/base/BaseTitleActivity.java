/*
 * Activity base that lays out every screen as a vertical LinearLayout with a shared title bar
 * above the page content. onCreate empties the window's content frame, inserts that container with
 * the title layout, and wires the back, setting, right-text and message buttons to overridable
 * handlers. setContentView is overridden to place page views in the container below the title. The
 * class also provides an on-demand loading view, helpers for title and icon visibility, and status
 * bar colouring through ImmersionBar.
 */
package valderio.com.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;

import valderio.com.mall.R;
import valderio.com.mall.customview.LepaiLoadingView;

public class BaseTitleActivity extends BaseActivity {


    /**
     * include view
     */
    View titleView ;

    TextView title;
    ImageView pageBack;
    ConstraintLayout mBaseTitleView;
    ImageView mSetting;
    ImageView mMessage;
    TextView mRightTitle;

    LepaiLoadingView loadingView;


    private LinearLayout mContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ViewGroup root = $(android.R.id.content);
        // After this step the content frame holds only mContent. The setContentView overrides
        // below write into mContent, so subclasses must call them after super.onCreate.
        root.removeAllViews();
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        root.addView(mContent);


        // Inflating with attachToRoot true returns mContent itself, not the title layout's root,
        // so titleView refers to the container.
        titleView = LayoutInflater.from(this).inflate(R.layout.activity_base_title, mContent, true);
        initView();


    }

    public void hideSysInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mInputMethodManager.hideSoftInputFromWindow(mContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    protected void createDialogLoading() {
        // An existing loading view is reused. hideLoading sets the field back to null, so the next
        // showLoading creates a fresh one.
        if (loadingView != null) {
            return;
        }
        loadingView = new LepaiLoadingView(this);
    }

    public void showLoading() {
        createDialogLoading();
        loadingView.showLoading();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView.dismissLoading();
            loadingView = null;
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Each call appends below the title and any earlier content instead of replacing it. Both
        // overloads also make the soft keyboard pan the window rather than resize it.
        LayoutInflater.from(this).inflate(layoutResID, mContent, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void setContentView(View view) {
        mContent.addView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public LinearLayout getContent() {
        return mContent;
    }

    /**
     * The page at position of the FragmentPagerAdapter on the pager pagerId: after a recreate the
     * FragmentManager has restored the pages and the adapter shows those, found by its tag, so
     * fields and callbacks must use them; otherwise fresh.
     */
    protected Fragment restored(int pagerId, int position, Fragment fresh) {
        // The tag matches the one FragmentPagerAdapter gives its pages, built from the pager id
        // and the item id. With the default item id equal to the position, pager id 7 and position
        // 1 give "android:switcher:7:1".
        Fragment old = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return old != null ? old : fresh;
    }

    private void initView() {

        title = $(R.id.tv_title);
        pageBack = $(R.id.img_btn_back);
        mBaseTitleView = $(R.id.base_activity_swipe_container);
        mSetting = $(R.id.img_setting);
        mRightTitle = $(R.id.tv_right_title);
        mMessage = $(R.id.img_message);

        // The listeners call overridable methods, so subclasses change button behaviour by
        // overriding onNavBack, setting, rightBtnClick or messageClick.
        pageBack.setOnClickListener(this::onNavBack);
        mSetting.setOnClickListener(this::setting);
        mRightTitle.setOnClickListener(this::rightBtnClick);
        mMessage.setOnClickListener(this::messageClick);

        initImmersionBar();
    }

    /**
     * back button show
     * @param isShow
     */
    public void showBackIco(boolean isShow){
        // INVISIBLE keeps the back button's space in the bar, whereas showMessageIco uses GONE and
        // frees it.
        pageBack.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * message
     * @param isShow
     */
    public void showMessageIco(boolean isShow){
        mMessage.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * setting button
     * @param isShow
     */
    public void showSettingIco(boolean isShow){
        // Showing the setting icon hides the right text, but hiding the icon leaves the text
        // unchanged.
        if (isShow){
            mRightTitle.setVisibility(View.GONE);
        }
        mSetting.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * text  btn
     * @param string
     */
    public void showRightTitle(@StringRes int string){
        // The text replaces both icons: they are set to GONE before the text becomes visible.
        mSetting.setVisibility(View.GONE);
        mMessage.setVisibility(View.GONE);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText(getResources().getString(string));
    }

    public final void hideTitleView(){

        mBaseTitleView.setVisibility(View.GONE);
    }

    public final void showTitleView(){
        mBaseTitleView.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String titleString) { this.title.setText(titleString); }

    @Override
    public final void setTitle(@StringRes int StringID) {
        this.title.setText(getResources().getString(StringID));
    }

    public final void setTitleContainerColor(@ColorRes int colorId) {

        this.mBaseTitleView.setBackgroundColor(getResources().getColor(colorId));
    }

    protected void initImmersionBar() {
        // This runs inside onCreate through initView. A subclass override therefore runs before
        // the subclass's own onCreate body and cannot use fields that body assigns.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)   //状态栏颜色
                .fitsSystemWindows(true)
                .init();
    }


    public void messageClick(View view){}
    public void onNavBack(View view){
        finish();
    }

    public void rightBtnClick(View view){}

    public void setting(View view){}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity.
        ImmersionBar.with(this).destroy();
    }
}
