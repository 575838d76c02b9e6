// Stand-in for Umeng analytics (service not rebuilt): only what the app calls. Nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
