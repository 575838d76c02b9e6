// Stand-in for MagicIndicator (not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with the indicator over it. In adjust mode the titles share the width
 * equally; otherwise each takes its own width.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<View> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This stub only stores the adapter, and titles are built in onAttachToMagicIndicator, so an
     * adapter set after attaching changes nothing on screen; the library's CommonNavigator
     * rebuilds its titles then.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void setAdjustMode(boolean is) {
        mAdjustMode = is;
    }

    /**
     * Builds the titles and the indicator from the adapter; called when the navigator is put
     * into a MagicIndicator.
     */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        mSelected = -1;
        if (mAdapter == null) {
            return;
        }
        // The titles sit in a plain LinearLayout with no HorizontalScrollView, so outside adjust
        // mode, titles wider than the strip are cut off; the library scrolls them instead.
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            View view = (View) titleView;
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(view, lp);
            mTitles.add(view);
            titleView.onDeselected(i, count);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitles);
        }
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        int count = mTitles.size();
        if (mSelected >= 0 && mSelected < count && mSelected != position) {
            ((IPagerTitleView) mTitles.get(mSelected)).onDeselected(mSelected, count);
        }
        mSelected = position;
        ((IPagerTitleView) mTitles.get(position)).onSelected(position, count);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, 0f, 0);
        }
    }
}
