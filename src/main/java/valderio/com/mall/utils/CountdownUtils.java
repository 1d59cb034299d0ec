package valderio.com.mall.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CountdownUtils {

    /**
     * Emits the seconds left on the main thread, once a second: seconds, seconds - 1, ... 1, then
     * completes.
     */
    public static Observable<Integer> Countdown(int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .map(tick -> seconds - tick.intValue());
    }
}
