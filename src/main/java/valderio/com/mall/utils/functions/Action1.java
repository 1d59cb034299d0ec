/*
 * Callback contract taking one typed argument and returning nothing.
 */
package valderio.com.mall.utils.functions;

public interface Action1<T1> {
    void call(T1 data);
}
