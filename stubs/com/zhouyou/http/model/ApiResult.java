// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.model;

/**
 * The answer envelope {code, msg, data}; subclasses say which code means success.
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
