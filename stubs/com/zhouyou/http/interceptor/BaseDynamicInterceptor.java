// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp interceptor that hands a request's parameters (query, or form body for a form POST)
 * to {@link #dynamic} and sends the parameters it returns instead.
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    private HttpUrl httpUrl;
    // No code of the app turns these on.
    private boolean sign;
    private boolean timeStamp;
    private boolean accessToken;

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public boolean isSign() {
        return sign;
    }

    public boolean isTimeStamp() {
        return timeStamp;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        httpUrl = request.url();
        TreeMap<String, String> params = new TreeMap<>();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : dynamic(params).entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request = request.newBuilder().post(form.build()).build();
        } else {
            for (String name : httpUrl.queryParameterNames()) {
                params.put(name, httpUrl.queryParameter(name));
            }
            HttpUrl.Builder builder = httpUrl.newBuilder().query(null);
            for (Map.Entry<String, String> param : dynamic(params).entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            request = request.newBuilder().url(builder.build()).build();
        }
        return chain.proceed(request);
    }
}
