/*
 * Callback contract taking three typed arguments and returning nothing.
 */
package valderio.com.mall.utils.functions;

public interface Action3<T1, T2, T3> {
    void call(T1 data1, T2 data2, T3 data3);
}
