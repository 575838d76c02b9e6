// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.param;

/**
 * HTTP method of a request.
 */
public enum Method {
    GET,
    POST;

    public boolean isGet() {
        return this == GET;
    }

    public boolean isPost() {
        return this == POST;
    }
}
