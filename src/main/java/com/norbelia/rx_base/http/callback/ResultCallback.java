/*
 * Adapts RxJava's MaybeObserver to three request callbacks: subscription goes to onStart, a value
 * to onReqSuccess, and an error to onReqError with a status and display text.
 */
package com.norbelia.rx_base.http.callback;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public abstract class ResultCallback<Result> implements MaybeObserver<Result> {

    public static final String DEFAULT_STATUS = "-1";
    public static final String DEFAULT_EMPTY_STATUS = "empty_result";
    public static final String DEFAULT_EMPTY_MESSAGE = "请求内容不存在";

    /**
     * description: 请求成功
     */
    public abstract void onReqSuccess(Result data);

    /**
     * description: 请求失败
     */
    public abstract void onReqError(String state, String tip);

    /**
     * description: 请求开启
     */
    public abstract void onStart(Disposable disposable);


    @Override
    public void onSubscribe(Disposable disposable) {
        onStart(disposable);
    }

    @Override
    public void onSuccess(Result data) {
        onReqSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // Status is -1 unless the error is a ServiceError with its own status; the text comes from
        // DealResultMessage, with the throwable's own message as fallback.
        String tip = e.getMessage();
        String status = DEFAULT_STATUS;
        if (e instanceof ServiceError) {
            status = ((ServiceError) e).getStatus();
        }
        tip = DealResultMessage.dealErrorMessage(tip, e);


        onReqError(status, tip);
    }

    /**
     * A Maybe that completes without a value triggers none of the abstract callbacks.
     */
    @Override
    public void onComplete() {
    }
}
