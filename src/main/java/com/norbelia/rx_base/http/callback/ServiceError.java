package com.norbelia.rx_base.http.callback;

/**
 * Error raised for a response whose code is not a success code. It is deliberately not an
 * IOException, so DealResultMessage shows the server message instead of the I/O text.
 */
public class ServiceError extends Throwable {
    private final String status;
    private final String errorMsg;

    public ServiceError(String status, String msg) {
        super(msg);
        this.status = status;
        this.errorMsg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
