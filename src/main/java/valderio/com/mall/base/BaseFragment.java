/*
 * Base fragment that forwards its visibility, lifecycle and configuration callbacks to an
 * ImmersionBar SimpleImmersionProxy. It keeps an isVisible flag in step with the user-visible
 * hint. It assumes its host is a BaseTitleActivity and routes the loading indicator calls to that
 * activity. As an RxFragment, it also gives subclasses RxJava streams bound to its lifecycle.
 */
package valderio.com.mall.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements SimpleImmersionOwner {

    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    BaseTitleActivity _baseActivity;

    protected boolean isVisible;

    private ViewGroup _mContainer;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
        }else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity is not a BaseTitleActivity.
        // showFragLoading and hideFragLoading depend on this field being set here.
        _baseActivity = (BaseTitleActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _mContainer = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void showFragLoading() {
        // Both helpers go through the host activity. It creates its loading view on demand and
        // discards it on hide, so repeated shows reuse one view until the next hide.
        _baseActivity.showLoading();
    }
    public void hideFragLoading() {
        _baseActivity.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    protected final <T> T $(View view , @IdRes int id) {
        // This is an unchecked cast: the caller's expected type decides T. A wrong type therefore
        // fails with ClassCastException only where the result is assigned.
        return (T) view.findViewById(id);
    }

    /**
     * {@link #immersionBarEnabled()} 决定是否使用 ImmersionBar
     * 此属性涉及到 {@link #onConfigurationChanged(Configuration)}
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    /**
     * {@link #immersionBarEnabled()} 决定是否使用 ImmersionBar
     *
     * @param hidden hidden True if the fragment is not visible.  False if it is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    /**
     * 对应 {@link Activity#onConfigurationChanged(Configuration)}
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean immersionBarEnabled() {
        // Returning true lets the proxy run initImmersionBar. Subclasses style the bar by
        // overriding initImmersionBar, or return false here to skip it.
        return true;
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
    }

}
