/*
 * Reads the system wall clock in milliseconds since the Unix epoch.
 */
package com.melmebex.garden.interestgarden.util;

/**
 * Current time.
 */
public class TimeUtils {

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
