// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

/**
 * Wraps a callback and names the envelope class (first type argument of an anonymous subclass,
 * e.g. BaseResult) in which the callback's data type arrives.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {

    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    /** The whole answer's type, e.g. BaseResult&lt;Bean&gt;. */
    public Type getType() {
        return CallClazzProxy.resultType(getClass(), callBack.getType());
    }
}
