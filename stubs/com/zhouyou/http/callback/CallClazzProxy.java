// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.callback;

import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names the envelope class (first type argument of an anonymous subclass, e.g. BaseResult) in
 * which the data type arrives.
 */
public abstract class CallClazzProxy<T extends ApiResult<R>, R> {

    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /** The whole answer's type, e.g. BaseResult&lt;Bean&gt;. */
    public Type getType() {
        return resultType(getClass(), type);
    }

    static Type resultType(Class<?> proxyClass, Type dataType) {
        Type envelope = ApiResult.class;
        Type superclass = proxyClass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type first = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (first instanceof ParameterizedType) {
                envelope = ((ParameterizedType) first).getRawType();
            } else if (first instanceof Class) {
                envelope = first;
            }
        }
        return TypeToken.getParameterized(envelope, dataType).getType();
    }
}
