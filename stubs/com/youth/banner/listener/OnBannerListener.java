// Stand-in for Banner 1.4.x (not served): only what the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
