package com.melmebex.garden.interestgarden.base.baseControl;

import android.os.Environment;

/**
 * Folders for downloads and caches. Each ends with a separator, so a file name can be appended
 * directly.
 */
public class AppConstant {

    private static final String APP_ROOT_LOCATION = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melmebex/";

    public static final String DOWN_VIDEO_LOCATION = APP_ROOT_LOCATION + "video/";

    public static final String DOWN_AUDIO_LOCATION = APP_ROOT_LOCATION + "audio/";

    public static final String DOWN_BOOK_LOCATION = APP_ROOT_LOCATION + "book/";

    public static final String DOWN_CACHE_LOCATION = APP_ROOT_LOCATION + "cache/";
}
