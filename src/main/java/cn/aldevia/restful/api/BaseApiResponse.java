/*
 * Generic reply envelope: code, msg and status around a payload T; CollectionResponse carries
 * counted lists.
 */
package cn.aldevia.restful.api;

import java.util.List;

/**
 * 接口返回数据基类
 */
public class BaseApiResponse<T> {
    public int code;
    public String msg;
    public T data;
    public int status;

    public static class CollectionResponse<T> {
        public int count;
        public List<T> list;
    }
}
