// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.exception;

/**
 * A failed request: the server's msg for a refused request, or the cause's message.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
