// Stand-in for MagicIndicator (not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark drawn under the tab titles; it follows the pager's scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Gives the title views, in tab order, whose bounds the indicator follows.
     */
    void onPositionDataProvide(List<View> titleViews);
}
