package valderio.com.mall.swipebacklayout;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * An RxAppCompatActivity (so bindUntilEvent(ActivityEvent) is there) whose content sits in a
 * SwipeBackLayout. Swipe-back is on unless setSwipeBackEnable(false) is called.
 */
public class SwipeBackActivity extends RxAppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.enable = enable;
    }
}
