/*
 * Receives the outcome of a request: the parsed model on success, or an error message.
 */
package com.velvolor.app.youcun.rxjava;

/**
 * 请求结果回调
 */
public interface ApiCallback<T> {
    void onSuccess(T model);

    void onError(String msg);
}
