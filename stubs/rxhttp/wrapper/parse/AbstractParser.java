// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of JSON parsers: holds the target type and reads a response body into a type with Gson.
 */
public abstract class AbstractParser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();

    protected Type mType;

    /** For anonymous subclasses: the type comes from the subclass's type argument. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    protected final <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body from " + response.request().url());
        }
        R result = GSON.fromJson(body.string(), type);
        if (result == null) {
            throw new IOException("empty answer from " + response.request().url());
        }
        return result;
    }
}
