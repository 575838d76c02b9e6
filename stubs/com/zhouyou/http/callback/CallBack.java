// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the data of a request, or its failure, on the main thread.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    /** The data type named by the callback's class (e.g. new SimpleCallBack&lt;Bean&gt;() {}), Object if none. */
    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (type instanceof Class || type instanceof ParameterizedType) {
                return type;
            }
        }
        return Object.class;
    }
}
