// Stand-in for Umeng analytics (service not rebuilt): only what the app calls. The mode is kept; nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {

    private static PageMode sPageMode;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }
}
