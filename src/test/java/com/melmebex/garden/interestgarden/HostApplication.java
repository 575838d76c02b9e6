package com.melmebex.garden.interestgarden;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.lzx.starrysky.StarrySky;
import com.melmebex.garden.interestgarden.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * The app's BaseApplication as the host runs it. Android never calls onTerminate on a device, but
 * Robolectric calls it after each test, and BaseApplication's exits the JVM there.
 */
public class HostApplication extends BaseApplication {
    /**
     * As a new process: no player left from an earlier test (Robolectric keeps StarrySky's static
     * one), and the manifest's content providers made before the application, as Android does
     * (SoulPermission's InitProvider, okdownload's provider); Robolectric does not make them.
     */
    @Override
    public void onCreate() {
        try {
            Field player = StarrySky.class.getDeclaredField("sPlayerControl");
            player.setAccessible(true);
            player.set(null, null);
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
