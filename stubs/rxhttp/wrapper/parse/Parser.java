// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns an OkHttp response into the value an asXxx Observable emits.
 */
public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
