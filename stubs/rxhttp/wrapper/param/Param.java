// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request being assembled: method, url, parameters (query for GET, form fields for POST) and
 * headers.
 */
public class Param {

    private final Method method;
    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    Param(Method method, String url) {
        this.method = method;
        this.url = url;
    }

    public Method getMethod() {
        return method;
    }

    /** Adds a parameter; a null value leaves it out. */
    public Param add(String key, Object value) {
        if (value != null) {
            params.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    /** Replaces every parameter of that name. */
    Param set(String key, Object value) {
        Iterator<String[]> it = params.iterator();
        while (it.hasNext()) {
            if (it.next()[0].equals(key)) {
                it.remove();
            }
        }
        return add(key, value);
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    /** Relative urls are appended to the domain, with one slash between them. */
    Request buildRequest(String domain) {
        String fullUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            boolean slashEnd = domain.endsWith("/");
            boolean slashStart = url.startsWith("/");
            if (slashEnd && slashStart) {
                fullUrl = domain + url.substring(1);
            } else if (slashEnd || slashStart) {
                fullUrl = domain + url;
            } else {
                fullUrl = domain + "/" + url;
            }
        }
        HttpUrl httpUrl = HttpUrl.get(fullUrl);
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (method == Method.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (String[] param : params) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            builder.url(httpUrl).post(form.build());
        }
        return builder.build();
    }
}
