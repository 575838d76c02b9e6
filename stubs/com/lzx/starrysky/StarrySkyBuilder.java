// Stand-in for StarrySky 2.x (not served): only what the app calls. The options are accepted; this
// stand-in shows no notification and keeps no audio cache.
package com.lzx.starrysky;

public class StarrySkyBuilder {

    public void setOpenNotification(boolean openNotification) {
    }

    public void setOpenCache(boolean openCache) {
    }

    public void setCacheDestFileDir(String cacheDestFileDir) {
    }
}
