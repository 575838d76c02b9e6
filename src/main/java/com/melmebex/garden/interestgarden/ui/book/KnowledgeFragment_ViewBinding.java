/*
 * Fills KnowledgeFragment's eight view fields from a root view and clears them again. The
 * constructor looks up each view by id through Utils.findRequiredViewAsType, which fails when a
 * view is missing or has another type. So the layout must contain every id that
 * KnowledgeFragment's @BindView fields use. unbind nulls the same eight fields and drops the
 * target. The fragment reaches this class through the Unbinder that ButterKnife.bind returns in
 * onCreateView and calls in onDestroyView.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", TextView.class);
    target.ivHomeRestore = Utils.findRequiredViewAsType(source, R.id.iv_home_restore, "field 'ivHomeRestore'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rv_home_menu, "field 'rvHomeMenu'", RecyclerView.class);
    target.rvZone = Utils.findRequiredViewAsType(source, R.id.rv_zone, "field 'rvZone'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHomeSearch = null;
    target.ivHomeLogo = null;
    target.ivHomeRestore = null;
    target.banner = null;
    target.llBanner = null;
    target.rvHomeMenu = null;
    target.rvZone = null;
    target.srlHome = null;

    this.target = null;
  }
}
