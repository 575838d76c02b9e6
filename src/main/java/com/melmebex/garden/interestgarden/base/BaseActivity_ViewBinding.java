/*
 * Assigns BaseActivity's three toolbar fields from the given root view and sets them back to null
 * on unbind; ButterKnife.bind(this) in BaseActivity.onCreate creates this binding.
 */
package com.melmebex.garden.interestgarden.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

/**
 * Binds the toolbar views and the container of activity_base.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error message.
    target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'baseToolbar'", LinearLayout.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", TextView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this check instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbar = null;
    target.baseBack = null;
    target.baseTitle = null;
  }
}
