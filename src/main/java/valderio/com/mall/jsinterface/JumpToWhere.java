package valderio.com.mall.jsinterface;

import android.content.Context;

/**
 * The "bridge" object WebActivity and WebFragment add to their pages. Nothing in the app names a
 * method of it, so it offers none.
 */
public class JumpToWhere {

    public JumpToWhere(Context context) {
    }
}
