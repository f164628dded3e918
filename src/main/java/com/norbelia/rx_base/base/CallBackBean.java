package com.norbelia.rx_base.base;

/**
 * Result handed back to the host as Gson JSON: {"result":..,"data":..,"error_msg":..}.
 */
public class CallBackBean<T> {
    private boolean result;
    private T data;
    private String error_msg;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
