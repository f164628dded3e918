/*
 * One link of the route interception chain, reporting its outcome through the callback.
 */
package cn.aldevia.router;

public interface BAInterceptor {

    void process(BARoute postcard, BAInterceptorCallback callback);

}
