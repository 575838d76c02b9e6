// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.melmebex.garden.interestgarden.base.baseControl.BaseHost;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request with parameters, sent with OkHttp. Its url is resolved against the base url the way a
 * browser resolves a link ("/a/b" from the host's root, "a/b" below the base path). The base url
 * is the one RxHttp uses: the system property "interestgarden.server" when set, else
 * BaseHost.RELEASE_SERVER.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The OkHttp request for the resolved url, carrying the parameters. */
    protected abstract Request buildRequest(HttpUrl httpUrl);

    public <T> Observable<T> execute(Type type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {
        });
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(clazz) {
        });
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }

    /** Emits the data of a successful answer on Schedulers.io(). */
    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        return call(proxy.getType());
    }

    /** Delivers the data, or the failure as an ApiException, to the callback on the main thread. */
    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        CallBack<T> callBack = proxy.getCallBack();
        Observable<T> observable = call(proxy.getType());
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onSuccess, e -> callBack.onError(e instanceof ApiException
                        ? (ApiException) e : new ApiException(e.getMessage(), e)));
    }

    private <T> Observable<T> call(Type resultType) {
        return Observable.<T>create(emitter -> {
            T data;
            try {
                String base = System.getProperty("interestgarden.server", BaseHost.RELEASE_SERVER);
                HttpUrl httpUrl = HttpUrl.get(base).resolve(url);
                if (httpUrl == null) {
                    throw new ApiException("bad url " + url, null);
                }
                Call call = CLIENT.newCall(buildRequest(httpUrl));
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + httpUrl);
                    }
                    ApiResult<T> result = GSON.fromJson(body.string(), resultType);
                    if (result == null || !result.isOk()) {
                        throw new ApiException(result == null ? "empty answer" : result.getMsg(), null);
                    }
                    if (result.getData() == null) {
                        throw new ApiException("no data", null);
                    }
                    data = result.getData();
                }
            } catch (Throwable e) {
                // A failure after dispose goes nowhere.
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(data);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
