/*
 * Measures and empties both the app's internal and external cache folders. getTotalCacheSize adds
 * both folder sizes recursively and formats the sum through FileUtils. cleanInternalCache deletes
 * everything inside both folders but keeps the folders themselves.
 */
package com.melmebex.garden.interestgarden.util;

import android.content.Context;

import com.melmebex.garden.interestgarden.base.BaseApplication;

import java.io.File;

/**
 * Size and cleaning of the app's cache folders (internal and external).
 */
public class CleanUtils {

    /**
     * Uses the application context, so callers need none, and it empties the external cache as
     * well as the internal one.
     */
    public static void cleanInternalCache() {
        Context context = BaseApplication.getApplication();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return FileUtils.byte2FitMemorySize(size);
    }

    private static long getFolderSize(File file) {
        // A null folder, such as an external cache dir that is unavailable, counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null on an I/O error, and that folder then counts as empty.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Each child is removed with everything inside it, so nested folders go as well.
            FileUtils.deleteDir(f.getAbsolutePath());
        }
    }
}
