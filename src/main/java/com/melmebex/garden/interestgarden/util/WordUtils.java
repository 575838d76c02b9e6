/*
 * Colours each non-overlapping, case-insensitive match of a keyword in a text. Both strings are
 * lowered with the default locale, then scanned with indexOf.
 */
package com.melmebex.garden.interestgarden.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Highlighting of search keywords.
 */
public class WordUtils {

    /**
     * Returns text with every occurrence of keyword (ignoring case) drawn in color.
     */
    public static SpannableString matcherSearchTitle(Context context, int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // An empty keyword would match at every index without ever moving on, so an empty text or
        // keyword returns the text with no colour.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = keyword.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search starts again at end, so matches never overlap: keyword "aa" in "aaaa"
            // colours 0–2 and 2–4, never 1–3.
            start = lowerText.indexOf(lowerKey, end);
        }
        return s;
    }
}
