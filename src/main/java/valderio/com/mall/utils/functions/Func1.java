/*
 * Declares a call mapping one argument to a result, plus a View-returning call().
 */
package valderio.com.mall.utils.functions;

import android.view.View;

public interface Func1<T1, R> {
    R call(T1 data);

    View call();
}
