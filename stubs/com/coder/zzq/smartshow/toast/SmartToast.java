// Stand-in for SmartShow (not served): only what the app calls. A short Toast on the main thread,
// reusing one Toast so a new message replaces the one on screen.
package com.coder.zzq.smartshow.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.coder.zzq.smartshow.core.SmartShow;

public class SmartToast {

    private static Toast sToast;

    public static void show(final CharSequence msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(SmartShow.getContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
