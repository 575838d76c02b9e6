// Stand-in for SmartShow (not served): only what the app calls. Keeps the application context that
// SmartToast shows its toasts with.
package com.coder.zzq.smartshow.core;

import android.app.Application;

public class SmartShow {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getContext() {
        return sApplication;
    }
}
