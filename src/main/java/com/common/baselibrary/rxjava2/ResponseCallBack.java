package com.common.baselibrary.rxjava2;

/**
 * Outcome of one request: the raw reply body, or an error message.
 */
public interface ResponseCallBack {
    void onSuccess(Object data);

    void onFault(String errorMsg);
}
