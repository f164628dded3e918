/*
 * Treats a ServiceError whose status and message both equal the empty-result constants as success
 * with null data, so onReqSuccess receives null; any other error takes the normal ResultCallback
 * path.
 */
package com.norbelia.rx_base.http.callback;

import com.norbelia.rx_base.utils.StringUtils;

/**
 * description: 处理空返回
 */
public abstract class EmptyAbleCallback<Result> extends ResultCallback<Result> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServiceError) {
            if (StringUtils.equals(((ServiceError) e).getStatus(), DEFAULT_EMPTY_STATUS)
                    && StringUtils.equals(((ServiceError) e).getErrorMsg(), DEFAULT_EMPTY_MESSAGE)) {
                onSuccess(null);
                return;
            }
        }
        super.onError(e);
    }

}
