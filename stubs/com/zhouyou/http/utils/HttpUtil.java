// Stand-in for RxEasyHttp (not served): only what the app uses.
package com.zhouyou.http.utils;

import java.nio.charset.Charset;

public class HttpUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");
}
