// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.utils;

import android.util.Log;

public class HttpLog {

    private static final String TAG = "RxEasyHttp";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
