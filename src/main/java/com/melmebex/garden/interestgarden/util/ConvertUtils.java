/*
 * Returns the width or height in pixels of the given activity's default display.
 */
package com.melmebex.garden.interestgarden.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Window sizes in pixels.
 */
public class ConvertUtils {

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills the new DisplayMetrics in place.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
