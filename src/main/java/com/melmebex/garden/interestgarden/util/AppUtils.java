/*
 * Reads the installed app's version code and version name from the package manager, querying this
 * app's own package with no extra flags.
 */
package com.melmebex.garden.interestgarden.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app.
 */
public class AppUtils {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0 instead of an exception, so callers always get a number.
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Here the fallback is empty text.
            return "";
        }
    }
}
