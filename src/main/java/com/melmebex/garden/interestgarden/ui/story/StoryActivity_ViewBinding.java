/*
 * Binds StoryActivity's eight view fields by looking up each id in the source view and casting it
 * to the field's type, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type, and the quoted field name appears in its message.
 */
package com.melmebex.garden.interestgarden.ui.story;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class StoryActivity_ViewBinding<T extends StoryActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StoryActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so anything it binds is in place before these fields are
    // assigned.
    super(target, source);

    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", TextView.class);
    target.ivHomeRestore = Utils.findRequiredViewAsType(source, R.id.iv_home_restore, "field 'ivHomeRestore'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rv_home_menu, "field 'rvHomeMenu'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cast before super.unbind runs, so the fields can still be cleared afterwards.
    StoryActivity target = (StoryActivity) this.target;

    super.unbind();

    // Nulling every field leaves the activity holding no views once unbound.
    target.ivHomeSearch = null;
    target.ivHomeLogo = null;
    target.ivHomeRestore = null;
    target.banner = null;
    target.llBanner = null;
    target.rvHomeMenu = null;
    target.recyclerView = null;
    target.srlHome = null;
  }
}
