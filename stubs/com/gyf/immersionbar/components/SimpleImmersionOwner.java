// Stand-in for ImmersionBar 3.x (not served): a fragment that sets its own bars when it is shown.
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
