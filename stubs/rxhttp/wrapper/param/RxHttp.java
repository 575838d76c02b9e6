// Stand-in for RxHttp (not served): written by hand in place of the class that RxHttp's annotation
// processor generates from the app's @DefaultDomain (BaseHost.RELEASE_SERVER) and
// @Parser(name = "Response") (ResponseParser). Only what the app calls.
package rxhttp.wrapper.param;

import android.util.Log;

import com.melmebex.garden.interestgarden.base.baseControl.BaseHost;
import com.melmebex.garden.interestgarden.base.baseControl.ResponseParser;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.Parser;

/**
 * Requests on the default domain: {@link BaseHost#RELEASE_SERVER}, or the value of the system
 * property {@value #SERVER_PROPERTY} when it is set (read at each request). Answers arrive as
 * Observables running on {@link Schedulers#io()}.
 */
public class RxHttp {

    private static final String SERVER_PROPERTY = "interestgarden.server";
    private static final String TAG = "RxHttp";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static boolean debug;
    private static Function<Param, Param> onParamAssembly;

    private final Param param;

    private RxHttp(Param param) {
        this.param = param;
    }

    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    /** The function is applied to every request before it is sent. */
    public static void setOnParamAssembly(Function<Param, Param> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(new Param(Method.GET, format(url, formatArgs)));
    }

    public static RxHttp postForm(String url, Object... formatArgs) {
        return new RxHttp(new Param(Method.POST, format(url, formatArgs)));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp set(String key, Object value) {
        param.set(key, value);
        return this;
    }

    /** Parses {code, msg, data} with ResponseParser and emits data. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return execute(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return execute(new ResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /** Emits the body as it came. */
    public Observable<String> asString() {
        return execute(response -> {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        });
    }

    private <T> Observable<T> execute(Parser<T> parser) {
        Request request;
        try {
            Param assembled = onParamAssembly == null ? param : onParamAssembly.apply(param);
            request = assembled.buildRequest(System.getProperty(SERVER_PROPERTY, BaseHost.RELEASE_SERVER));
        } catch (Exception e) {
            return Observable.error(e);
        }
        return Observable.<T>create(emitter -> {
            if (debug) {
                Log.d(TAG, request.method() + " " + request.url());
            }
            Call call = CLIENT.newCall(request);
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                if (debug) {
                    Log.d(TAG, response.code() + " " + request.url() + "\n" + response.peekBody(64 * 1024).string());
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                result = parser.onParse(response);
            } catch (Throwable e) {
                // A failure after dispose goes nowhere.
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
