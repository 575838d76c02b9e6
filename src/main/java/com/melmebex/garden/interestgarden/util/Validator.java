package com.melmebex.garden.interestgarden.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
