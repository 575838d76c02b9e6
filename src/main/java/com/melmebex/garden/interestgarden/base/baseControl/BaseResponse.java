package com.melmebex.garden.interestgarden.base.baseControl;

/**
 * The server's answer envelope {code, msg, data}; code 1 means success (see ResponseParser).
 */
public class BaseResponse<T> {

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
}
