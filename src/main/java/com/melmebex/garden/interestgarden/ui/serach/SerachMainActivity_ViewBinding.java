/*
 * Binds the search screen's views for ButterKnife. The constructor finds each @BindView id in the
 * source view and assigns it to the matching field on the activity, and unbind later sets those
 * same fields back to null. The base binding class handles its own views first in both the
 * constructor and unbind.
 */
package com.melmebex.garden.interestgarden.ui.serach;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SerachMainActivity_ViewBinding<T extends SerachMainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SerachMainActivity_ViewBinding(T target, View source) {
        // Base-class views are bound before this class's own fields.
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the expected class. The quoted field name is used in that error message.
        target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        target.ivGrayFound = Utils.findRequiredViewAsType(source, R.id.iv_gray_found, "field 'ivGrayFound'", ImageView.class);
        target.edToolbarContent = Utils.findRequiredViewAsType(source, R.id.ed_search_content, "field 'edToolbarContent'", EditText.class);
        target.ivToolbarClose = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_close, "field 'ivToolbarClose'", ImageView.class);
        target.llToorSerarch = Utils.findRequiredViewAsType(source, R.id.ll_toor_serarch, "field 'llToorSerarch'", LinearLayout.class);
        target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.lySearchHistory = Utils.findRequiredViewAsType(source, R.id.ly_search_history, "field 'lySearchHistory'", LinearLayout.class);
        target.tySearchHistory = Utils.findRequiredViewAsType(source, R.id.ty_search_history, "field 'tySearchHistory'", TagFlowLayout.class);
        target.lySearchHot = Utils.findRequiredViewAsType(source, R.id.ly_search_hot, "field 'lySearchHot'", LinearLayout.class);
        target.tySearchHot = Utils.findRequiredViewAsType(source, R.id.ty_search_hot, "field 'tySearchHot'", TagFlowLayout.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.ryHistory = Utils.findRequiredViewAsType(source, R.id.ry_history, "field 'ryHistory'", RelativeLayout.class);
        target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
        target.ryContent = Utils.findRequiredViewAsType(source, R.id.ry_content, "field 'ryContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, and the fields are cleared
        // through that local afterwards.
        SerachMainActivity target = this.target;

        super.unbind();
        // Nulling each field drops the activity's references to its views once unbinding is done.
        target.ivSearchBack = null;
        target.ivGrayFound = null;
        target.edToolbarContent = null;
        target.ivToolbarClose = null;
        target.llToorSerarch = null;
        target.tvSearchCancle = null;
        target.rlTop = null;
        target.lySearchHistory = null;
        target.tySearchHistory = null;
        target.lySearchHot = null;
        target.tySearchHot = null;
        target.ivClear = null;
        target.ryHistory = null;
        target.tpiTab = null;
        target.viewPager = null;
        target.flContent = null;
        target.ryContent = null;
    }
}
