package com.melmebex.garden.interestgarden.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that the introduction pages place in their layouts; they set it up through
 * WebViewInitUtils.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
