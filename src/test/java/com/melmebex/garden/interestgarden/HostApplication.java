package com.melmebex.garden.interestgarden;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.melmebex.garden.interestgarden.base.BaseApplication;

/**
 * The app's BaseApplication as the host runs it. Android never calls onTerminate on a device, but
 * Robolectric calls it after each test, and BaseApplication's exits the JVM there. Android creates
 * the manifest's content providers before Application.onCreate (SoulPermission's InitProvider,
 * okdownload's provider), Robolectric does not: the host does it here.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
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
