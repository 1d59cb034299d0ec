/*
 * Callback contract taking two typed arguments and returning nothing.
 */
package valderio.com.mall.utils.functions;

public interface Action2<T1, T2> {
    void call(T1 data1, T2 data2);
}
