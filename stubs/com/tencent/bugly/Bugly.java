// Stand-in for Bugly crashreport_upgrade 1.4.2 (its served classes fail the JVM verifier; the crash
// report and upgrade service isn't rebuilt): only what the app calls. init keeps the settings and
// starts the upgrade module when Beta.autoInit is set.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {

    private static String sAppChannel;
    private static String sAppId;
    private static boolean sDebug;

    public static void setAppChannel(Context context, String channel) {
        sAppChannel = channel;
    }

    public static void init(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        sDebug = isDebug;
        if (Beta.autoInit) {
            Beta.init(context);
        }
    }
}
