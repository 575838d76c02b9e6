/*
 * Adds a timestamp, a token and an MD5 signature to each request's parameters, each step switched
 * on by its own flag from the base interceptor. Timestamp and token are inserted first, so the
 * signature covers them.
 */
package com.melmebex.garden.interestgarden.net.interceptor;

import com.melmebex.garden.interestgarden.net.token.TokenManager;
import com.melmebex.garden.interestgarden.util.MD5;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;
import com.zhouyou.http.utils.HttpLog;
import com.zhouyou.http.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

/***
 * Description: 自动添加签名
 */
public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {
    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicParas) {
        if (isTimeStamp()) {
            dynamicParas.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        if (isAccessToken()) {
            //token
            dynamicParas.put("token", TokenManager.getInstance().getAuthModel().getToken());
        }
        if (isSign()) {
            //sign
            dynamicParas.put("sign", sign(dynamicParas));
        }
        return dynamicParas;
    }

    private String sign(TreeMap<String, String> dynamicParas) {
        String url = getHttpUrl().url().toString();
        // The text always starts with "POST", then the full URL, then each key=value followed by
        // &, in TreeMap key order; for URL U and parameters b=2, a=1 it becomes "POST" + U +
        // "a=1&b=2&".
        StringBuilder query = new StringBuilder("POST");
        query.append(url);
        for (Map.Entry<String, String> entry : dynamicParas.entrySet()) {
            query.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String clearSign = query.toString();
        try {
            // The whole string is URL-decoded before hashing; if decoding throws, the undecoded
            // text is signed.
            clearSign = URLDecoder.decode(clearSign, HttpUtil.UTF8.name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpLog.i(clearSign);
        return MD5.encode(clearSign);
    }
}
