// Stand-in for Bugly crashreport_upgrade 1.4.2 (its served classes fail the JVM verifier; the crash
// report and upgrade service isn't rebuilt): only what the app calls. init starts the upgrade
// module when Beta.autoInit is set.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {

    public static void setAppChannel(Context context, String channel) {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        if (Beta.autoInit) {
            Beta.init(context);
        }
    }
}
