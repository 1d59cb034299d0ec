/*
 * Callback contract taking four typed arguments and returning nothing.
 */
package valderio.com.mall.utils.functions;

public interface Action4<T1, T2, T3, T4> {
    void call(T1 data1, T2 data2, T3 data3, T4 data4);
}
