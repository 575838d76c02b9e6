/*
 * Connects the seven view fields of SearchVideoFragment to views found by id in the given view,
 * and nulls them all in unbind. Each lookup requires the view to exist with the named type, and
 * the quoted string names the field when it does not. After unbind, target is null, so a second
 * unbind throws IllegalStateException instead of clearing twice.
 */
package com.melmebex.garden.interestgarden.ui.serach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchVideoFragment_ViewBinding<T extends SearchVideoFragment> implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind.
   */
  protected T target;

  @UiThread
  public SearchVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSearchInfo = Utils.findRequiredViewAsType(source, R.id.iv_search_info, "field 'ivSearchInfo'", TextView.class);
    target.tvSearchMore = Utils.findRequiredViewAsType(source, R.id.tv_search_more, "field 'tvSearchMore'", TextView.class);
    target.ryAlbum = Utils.findRequiredViewAsType(source, R.id.ry_Album, "field 'ryAlbum'", RecyclerView.class);
    target.ivSearchVideo = Utils.findRequiredViewAsType(source, R.id.iv_search_video, "field 'ivSearchVideo'", TextView.class);
    target.tvSearchVideoMore = Utils.findRequiredViewAsType(source, R.id.tv_search_video_more, "field 'tvSearchVideoMore'", TextView.class);
    target.ryVideo = Utils.findRequiredViewAsType(source, R.id.ry_video, "field 'ryVideo'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivSearchInfo = null;
    target.tvSearchMore = null;
    target.ryAlbum = null;
    target.ivSearchVideo = null;
    target.tvSearchVideoMore = null;
    target.ryVideo = null;
    target.srlHome = null;

    // Dropping target lets the fragment be collected even if this binding is still referenced.
    this.target = null;
  }
}
