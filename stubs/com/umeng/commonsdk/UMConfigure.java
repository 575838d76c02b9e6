// Stand-in for the Umeng common SDK (service not rebuilt): only what the app calls. init has nothing to start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
