package valderio.com.mall.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An overlay laid over the whole activity: a dimmed layer holding the view from getView, centred
 * unless its layout_gravity says otherwise. The constructor builds the view at once, so subclasses
 * can use their views right after super(context). A tap on the dimmed area dismisses, unless
 * disableFadeDismiss was called. context must be an Activity.
 */
public abstract class OverLayer {

    protected Context context;
    private final FrameLayout layer;
    private boolean fadeDismiss = true;

    public OverLayer(Context context) {
        this.context = context;
        layer = new FrameLayout(context);
        layer.setBackgroundColor(0x99000000);
        layer.setOnClickListener(v -> {
            if (fadeDismiss) {
                dismiss();
            }
        });
        View view = getView(context, layer);
        // Taps on the view itself must not reach the layer.
        view.setClickable(true);
        layer.addView(view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params.gravity == -1) {
            params.gravity = Gravity.CENTER;
        }
    }

    public abstract View getView(Context context, ViewGroup parent);

    public void show() {
        if (layer.getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    public void disableFadeDismiss() {
        fadeDismiss = false;
    }
}
