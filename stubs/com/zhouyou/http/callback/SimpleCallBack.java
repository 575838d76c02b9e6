// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.callback;

/**
 * A callback that only needs onSuccess and onError.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {
}
