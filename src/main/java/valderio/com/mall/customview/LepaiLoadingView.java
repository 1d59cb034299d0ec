/*
 * Puts a LepaiLoadView in a dimmed dialog that can't be cancelled, and ties showing it to running
 * the animation. creatLoading builds the dialog around a layout inflated once. showLoading and
 * hideLoading show and hide that same dialog. dismissLoading drops it, after which showLoading
 * only restarts the animation until creatLoading is called again.
 */
package valderio.com.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valderio.com.mall.R;

public class LepaiLoadingView {
    private View mMainView;
    private Dialog mDialog;
    private LepaiLoadView mLoadingImageView;
    /**
     * Length in milliseconds of one segment's cycle in LepaiLoadView.
     */
    private static final int DURATION = 500;
    public void showLoading() {
        if(mDialog != null){
            mDialog.show();
        }
        startLoadingAnim();
    }

    public void hideLoading(){
        if(mDialog != null){
            mDialog.hide();
        }
        stopLoadingAnim();
    }
    public LepaiLoadingView (Context context){
        creatLoading(context);
    }
    public void creatLoading(Context context){
        // The view is inflated once and reused by every dialog creatLoading builds, taken out of
        // the previous dialog first.
        if(mMainView == null){
            mMainView = LayoutInflater.from(context).inflate(R.layout.loadingview_lepai,null);
            mLoadingImageView = mMainView.findViewById(R.id.loadingImageView);
        }
        if(mMainView.getParent() != null){
            ((ViewGroup) mMainView.getParent()).removeView(mMainView);
        }
        mDialog = new Dialog(context,R.style.FullDialog);
        mDialog.setContentView(mMainView);
        // Back presses can't close it, so it stays up until hideLoading or dismissLoading.
        mDialog.setCancelable(false);
        mDialog.getWindow().setDimAmount(0.7f);
    }

    public void dismissLoading() {
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        stopLoadingAnim();
    }

    private void startLoadingAnim(){
        // mLoadingImageView is set by the constructor's creatLoading call, before any show or
        // hide.
        mLoadingImageView.startAnim(DURATION);
    }

    private void stopLoadingAnim() {
        mLoadingImageView.stopAnim();
    }


}
