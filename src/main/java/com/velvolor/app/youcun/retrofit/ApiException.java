/*
 * Checked exception carrying an error message, also exposed as public msg.
 */
package com.velvolor.app.youcun.retrofit;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
        this.msg = msg;
    }

    /**
     * 错误信息
     */
    public String msg;
}
