/*
 * Base activity for the app's screens. On creation it caches the application singleton, enables
 * swipe-back from the left edge and registers with the default EventBus; it unregisters in
 * onDestroy. It also offers findViewById shortcuts and a short toast helper, and closes itself on
 * Back when exactly one fragment back-stack entry remains.
 */
package valderio.com.mall.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import valderio.com.mall.entity.PayResultEvent;
import valderio.com.mall.swipebacklayout.SwipeBackActivity;
import valderio.com.mall.swipebacklayout.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends SwipeBackActivity {

    public BaseAppContext mAppContext;

    SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = BaseAppContext.getInstance();
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        EventBus.getDefault().register(this);
    }

    protected final <T extends View> T $(@IdRes int id) {
        return findViewById(id);
    }

    protected final <T extends View> T $(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // With exactly one entry, Back finishes the activity instead of popping that last
            // fragment. Zero or several entries fall through to the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * EventBus register throws for a class with no Subscribe method, so this empty handler lets
     * every subclass register. Subclasses override it to react to PayResultEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {

    }
}
