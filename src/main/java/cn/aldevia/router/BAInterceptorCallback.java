/*
 * Lets an interceptor pass a route onward or stop navigation with an error.
 */
package cn.aldevia.router;

public interface BAInterceptorCallback {
    void onContinue(BARoute postcard);

    void onInterrupt(Throwable exception);
}
