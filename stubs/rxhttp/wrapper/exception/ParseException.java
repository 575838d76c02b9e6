// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Thrown by a parser when the server's answer is not a success; carries the server's code and msg
 * (the msg is the exception's message).
 */
public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
