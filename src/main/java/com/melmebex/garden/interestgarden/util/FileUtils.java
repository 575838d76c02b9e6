package com.melmebex.garden.interestgarden.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Files and folders of the downloads, and storage sizes as text.
 */
public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /**
     * Creates the folder (and its parents) when missing; false if it cannot exist as a folder.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Deletes the folder with everything in it (a plain file is deleted too).
     */
    public static boolean deleteDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        return deleteRecursively(new File(dirPath));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!deleteRecursively(f)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * 1536 gives "1.50KB"; a null size counts as 0.
     */
    public static String byte2FitMemorySize(Long byteNum) {
        long bytes = byteNum == null ? 0 : byteNum;
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", bytes / (1024.0 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", bytes / (1024.0 * 1024 * 1024));
        }
    }

    /**
     * Used space of the external storage, as text.
     */
    public static String getUseSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return byte2FitMemorySize(stat.getTotalBytes() - stat.getAvailableBytes());
    }

    /**
     * Free space of the external storage, as text.
     */
    public static String getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return byte2FitMemorySize(stat.getAvailableBytes());
    }
}
