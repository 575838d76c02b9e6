// Stand-in for StarrySky 2.x (not served): only what the app calls. The options are stored; this
// stand-in shows no notification and keeps no audio cache.
package com.lzx.starrysky;

public class StarrySkyBuilder {

    private boolean openNotification;
    private boolean openCache;
    private String cacheDestFileDir;

    public void setOpenNotification(boolean openNotification) {
        this.openNotification = openNotification;
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public void setCacheDestFileDir(String cacheDestFileDir) {
        this.cacheDestFileDir = cacheDestFileDir;
    }
}
