package com.norbelia.rx_base.base;

/**
 * Common response envelope of the gateway: a string code ("200", "0" or "9999" on success), a
 * message and the payload.
 */
public class BaseResponseDTO<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
