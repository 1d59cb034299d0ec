/*
 * Declares a call mapping two arguments to a result, plus a void call().
 */
package valderio.com.mall.utils.functions;

public interface Func2<T1, T2, R> {
    R call(T1 data1, T2 data2);

    void call();
}
