package com.melmebex.garden.interestgarden;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.lzx.starrysky.StarrySky;
import com.melmebex.garden.interestgarden.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * The app's BaseApplication as the host runs it. Android never calls onTerminate on a device, but
 * Robolectric calls it after each test, and BaseApplication's exits the JVM there; this is the only
 * change.
 */
public class HostApplication extends BaseApplication {
    /**
     * As a new process: no player left from an earlier test (Robolectric keeps StarrySky's static
     * one), and the manifest's providers made before the application (okdownload's gives OkDownload
     * its context).
     */
    @Override
    public void onCreate() {
        try {
            Field player = StarrySky.class.getDeclaredField("sPlayerControl");
            player.setAccessible(true);
            player.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new OkDownloadProvider().attachInfo(this, null);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
