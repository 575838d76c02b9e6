// Stand-in for the Baidu location SDK (service not rebuilt): the listener LocationClient answers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
