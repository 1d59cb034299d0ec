/*
 * Lifecycle contract for presenters, with start, stop and onDestroy hooks.
 */
package valderio.com.mall.base;

public interface BasePresenter {

    void start();
    void stop();


    void onDestroy();

}
