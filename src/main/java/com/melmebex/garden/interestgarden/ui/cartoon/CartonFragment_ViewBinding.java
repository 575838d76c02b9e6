/*
 * ButterKnife binding for CartonFragment. The constructor looks up each bound id in the source
 * view and assigns it, cast to the declared type, into the fragment's field.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and it names the field
 * using the description string. unbind clears all of those fields and then nulls target, so it may
 * run only once, and a second call throws IllegalStateException.
 */
package com.melmebex.garden.interestgarden.ui.cartoon;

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

public class CartonFragment_ViewBinding<T extends CartonFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag for whether the
   * binding is still active.
   */
  protected T target;

  @UiThread
  public CartonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", TextView.class);
    target.ivHomeRestore = Utils.findRequiredViewAsType(source, R.id.iv_home_restore, "field 'ivHomeRestore'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rv_home_menu, "field 'rvHomeMenu'", RecyclerView.class);
    target.ivBookHot = Utils.findRequiredViewAsType(source, R.id.iv_book_hot, "field 'ivBookHot'", ImageView.class);
    target.tvHomeHot = Utils.findRequiredViewAsType(source, R.id.tv_home_hot, "field 'tvHomeHot'", TextView.class);
    target.tvHomeMore = Utils.findRequiredViewAsType(source, R.id.tv_home_more, "field 'tvHomeMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the destroyed views be garbage collected while the fragment object
    // stays alive.
    target.ivHomeSearch = null;
    target.ivHomeLogo = null;
    target.ivHomeRestore = null;
    target.banner = null;
    target.llBanner = null;
    target.rvHomeMenu = null;
    target.ivBookHot = null;
    target.tvHomeHot = null;
    target.tvHomeMore = null;
    target.recyclerView = null;
    target.srlHome = null;

    this.target = null;
  }
}
