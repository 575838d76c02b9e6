/*
 * Turns a failed request's throwable into an error code and a message, which show() displays as a
 * toast; OnErrorDefaults builds one for each error it handles.
 */
package com.melmebex.garden.interestgarden.base.baseControl;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rxhttp.wrapper.exception.ParseException;

/**
 * What a failed request tells its error consumer: the server's code and msg when the server
 * answered with a failure (ParseException), otherwise -1 and a message for the kind of failure.
 */
public class ErrorInfo {

    /**
     * Stays -1 in every branch except a ParseException whose code parses as an int.
     */
    private int errorCode = -1;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ParseException) {
            try {
                // For example, an error code of "1001" gives 1001; a non-numeric or null code
                // makes parseInt throw, and the catch keeps -1.
                errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
            } catch (NumberFormatException e) {
                errorCode = -1;
            }
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            errorMsg = "网络连接失败，请检查网络";
        } else if (throwable instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时";
        } else if (throwable instanceof IOException) {
            errorMsg = "网络异常";
        } else if (throwable instanceof JsonParseException) {
            errorMsg = "数据解析错误";
        } else {
            // Any other throwable keeps its own message, which may be null.
            errorMsg = throwable.getMessage();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void show() {
        SmartToast.show(errorMsg);
    }
}
