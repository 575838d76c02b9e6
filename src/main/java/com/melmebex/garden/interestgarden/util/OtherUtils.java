package com.melmebex.garden.interestgarden.util;

import android.widget.ProgressBar;

/**
 * Tag colours and download progress.
 */
public class OtherUtils {

    /**
     * Background colours of keyword tags, one per position.
     */
    public static final int[] TAB_COLORS = {
            0xFFFFE0B2, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFF8BBD0, 0xFFD1C4E9,
            0xFFFFF9C4, 0xFFB2EBF2, 0xFFFFCCBC, 0xFFDCEDC8, 0xFFCFD8DC
    };

    /**
     * Sets the bar to offset/total of its max.
     */
    public static void calcProgressToView(ProgressBar progressBar, long offset, long total) {
        if (total <= 0) {
            return;
        }
        float percent = (float) offset / total;
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }
}
