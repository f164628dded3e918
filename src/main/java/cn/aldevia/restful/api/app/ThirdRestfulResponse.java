/*
 * Generic reply envelope for third-auth calls: numeric status, message text and a payload of type
 * T.
 */
package cn.aldevia.restful.api.app;

public class ThirdRestfulResponse<T> {
    public int status;
    public String msg;
    public T data;
}
