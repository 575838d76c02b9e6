// Stand-in for Bugly's upgrade module (service not rebuilt): only what the app calls. The settings
// are plain fields; with no upgrade server, a manual checkUpgrade answers that this is the latest version.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static long initDelay = 3000;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy = true;
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch = true;
    public static boolean canAutoPatch = true;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static String strNotificationDownloading = "正在下载";
    private static final String LATEST_VERSION = "你已经是最新版了";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void checkUpgrade() {
        if (sContext != null) {
            Toast.makeText(sContext, LATEST_VERSION, Toast.LENGTH_SHORT).show();
        }
    }

    public static void unInit() {
        sContext = null;
    }
}
