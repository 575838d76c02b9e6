/*
 * Generated view binding for DownVideoFragment: the constructor takes the RecyclerView at
 * R.id.ry_audio from the inflated layout and assigns it to ryAudio, and unbind nulls that field
 * and the target. A second unbind throws IllegalStateException because target is already null.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class DownVideoFragment_ViewBinding<T extends DownVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DownVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ryAudio = Utils.findRequiredViewAsType(source, R.id.ry_audio, "field 'ryAudio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ryAudio = null;

    this.target = null;
  }
}
