package com.melmebex.garden.interestgarden;

import com.melmebex.garden.interestgarden.base.BaseApplication;

/**
 * The app's BaseApplication as the host runs it. Android never calls onTerminate on a device, but
 * Robolectric calls it after each test, and BaseApplication's exits the JVM there; this is the only
 * change.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onTerminate() {
    }
}
