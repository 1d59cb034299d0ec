/*
 * Callback contract with no arguments and no result, invoked through call().
 */
package valderio.com.mall.utils.functions;

public interface Action0 {
    void call();
}
