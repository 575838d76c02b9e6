/*
 * Fills IndexFragment's annotated view fields from a root view and clears them again, acting as
 * the Unbinder that IndexFragment keeps and calls from onDestroyView.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as released.
     */
    protected T target;

    /**
     * Looks up each view by id under source; findRequiredViewAsType throws if the id is absent or
     * the view has another type, naming the field in the message.
     */
    @UiThread
    public IndexFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView
                .class);
        target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView
                .class);
        target.ivHomeRestore = Utils.findRequiredViewAsType(source, R.id.iv_home_restore, "field 'ivHomeRestore'",
                ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout
                .class);
        target.tvAgeSelect = Utils.findRequiredViewAsType(source, R.id.tv_age_select, "field 'tvAgeSelect'", TextView
                .class);
        target.tvHomeSign = Utils.findRequiredViewAsType(source, R.id.tv_home_sign, "field 'tvHomeSign'", ImageView.class);
        target.tvIndexGarden = Utils.findRequiredViewAsType(source, R.id.tv_index_garden, "field 'tvIndexGarden'",
                TextView.class);
        target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", MagicIndicator.class);
    }

    /**
     * Nulls every field so the fragment holds no views of a destroyed layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHomeSearch = null;
        target.ivHomeLogo = null;
        target.ivHomeRestore = null;
        target.viewPager = null;
        target.flContent = null;
        target.tvAgeSelect = null;
        target.tvHomeSign = null;
        target.tvIndexGarden = null;
        target.tpiTab = null;

        this.target = null;
    }
}
