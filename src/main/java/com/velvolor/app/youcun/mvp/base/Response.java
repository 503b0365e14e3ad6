/*
 * Generic wrapper of one server reply with no setters or constructor arguments, so its fields are
 * filled only by deserializing the reply.
 */
package com.velvolor.app.youcun.mvp.base;

/**
 * 服务器返回的统一格式：{"success":true,"info":"...","result":...}
 */
public class Response<T> {
    private boolean success;
    private String info;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public T getResult() {
        return result;
    }
}
