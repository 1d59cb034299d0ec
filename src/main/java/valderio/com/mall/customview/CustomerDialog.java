/*
 * Dialog subclass with only private constructors, so only code inside this class can create one;
 * the nested Builder just holds a context, a style id and a view.
 */
package valderio.com.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class CustomerDialog extends Dialog {
    private CustomerDialog(@NonNull Context context) {
        super(context);
    }

    private CustomerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private int style;
        private View view;

    }
}
