/*
 * Assigns AnimMoreActivity's back icon, title text and list fields from views found by ID under
 * the given root view, after the base class binds its own views. unbind does the base class's
 * unbinding and then clears these three fields.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class AnimMoreActivity_ViewBinding<T extends AnimMoreActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AnimMoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup requires a view with that ID and type to exist; the quoted field name identifies
    // it if the lookup fails.
    target.ivAnimTypeBack = Utils.findRequiredViewAsType(source, R.id.iv_anim_type_back, "field 'ivAnimTypeBack'", ImageView.class);
    target.tvAnimType = Utils.findRequiredViewAsType(source, R.id.tv_anim_type, "field 'tvAnimType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing the fields drops the activity's references to the views, so the activity must not
    // use them after unbind.
    target.ivAnimTypeBack = null;
    target.tvAnimType = null;
    target.recyclerView = null;
  }
}
