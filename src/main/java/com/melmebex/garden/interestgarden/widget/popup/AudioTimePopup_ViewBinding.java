/*
 * Connects an AudioTimePopup's recyclerView field to the view with that id in the given content
 * view, and unbind clears it again. The lookup fails at bind time if the view is missing or is of
 * another type.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class AudioTimePopup_ViewBinding<T extends AudioTimePopup> implements Unbinder {
  protected T target;

  @UiThread
  public AudioTimePopup_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
