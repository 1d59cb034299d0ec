/*
 * Supplier contract: call() takes no arguments and returns a typed result.
 */
package valderio.com.mall.utils.functions;

public interface Func0<R> {
    R call();
}
