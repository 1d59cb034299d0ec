/*
 * Shows a full-width dialog at the bottom of the screen holding a save-image control, and calls
 * the listener's save when that control is tapped; with no listener set, a tap does nothing.
 */
package valderio.com.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import valderio.com.mall.R;

public class SaveImageDialog extends Dialog{
    private OnSaveImageLisetner listener;
    public void setLisetner(OnSaveImageLisetner listener) {
        this.listener = listener;
    }

    public SaveImageDialog(@NonNull Context context) {
        super(context,R.style.FullDialog);
        initView();
    }
    private void initView(){
        View view = getLayoutInflater().inflate(R.layout.img_save_dialog,null);
        view.findViewById(R.id.tv_save_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping doesn't dismiss the dialog; it stays open after save returns.
                if(listener!=null){
                    listener.save();
                }
            }
        });
      setContentView(view);
      // Window attributes are set after setContentView: aligned to the bottom, full width, and
      // height wrapped to the content.
      Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
       WindowManager.LayoutParams layoutParams = window.getAttributes();
       layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
       layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
       window.setAttributes(layoutParams);
    }
    public interface OnSaveImageLisetner{
        void save();
    }
}
