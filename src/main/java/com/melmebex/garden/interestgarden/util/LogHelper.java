/*
 * Writes log lines. Tags get a common prefix and are cut to 23 characters, and a message is built
 * by joining any number of parts. A trailing Throwable is taken out of the text and appended as
 * its stack trace. The three level methods all pass to one private writer that calls Log.println.
 */
package com.melmebex.garden.interestgarden.util;

import android.util.Log;

/**
 * Log calls that join their message parts. A Throwable as the last part is logged with its
 * stack trace.
 */
public class LogHelper {

    private static final String LOG_PREFIX = "garden_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class cls) {
        String name = LOG_PREFIX + cls.getSimpleName();
        // A 20-character class name makes a 27-character tag, so its last 4 characters are
        // dropped.
        return name.length() > MAX_LOG_TAG_LENGTH ? name.substring(0, MAX_LOG_TAG_LENGTH) : name;
    }

    public static void d(String tag, Object... messages) {
        log(Log.DEBUG, tag, messages);
    }

    public static void i(String tag, Object... messages) {
        log(Log.INFO, tag, messages);
    }

    public static void e(String tag, Object... messages) {
        log(Log.ERROR, tag, messages);
    }

    private static void log(int level, String tag, Object... messages) {
        Throwable t = null;
        int count = messages.length;
        // Only the last part is checked; a Throwable anywhere else is appended through its
        // toString like any other part.
        if (count > 0 && messages[count - 1] instanceof Throwable) {
            t = (Throwable) messages[count - 1];
            count--;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < count; k++) {
            sb.append(messages[k]);
        }
        String message = sb.toString();
        if (t != null) {
            message = message + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, tag, message);
    }
}
