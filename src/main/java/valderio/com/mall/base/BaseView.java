package valderio.com.mall.base;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * R is the lifecycle event type taken by bindUntilEvent. The method's own <T> shadows the
 * presenter type T.
 */
public interface BaseView <T extends BasePresenter , R> {
    /**
     *
     * Binds a stream until the given lifecycle event.
     *
     * @param event
     * @param <T>
     * @return
     */
    @NonNull
    @CheckResult
    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull R event);

}
