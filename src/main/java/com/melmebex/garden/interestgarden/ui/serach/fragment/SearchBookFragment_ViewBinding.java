/*
 * Connects the two view fields of SearchBookFragment to the srl_home and ry_audio views inside the
 * given view, and clears them again on unbind. Each lookup requires the view to exist with the
 * named type. unbind works only once: after it, target is null and a second call throws
 * IllegalStateException.
 */
package com.melmebex.garden.interestgarden.ui.serach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBookFragment_ViewBinding<T extends SearchBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.ryAudio = Utils.findRequiredViewAsType(source, R.id.ry_audio, "field 'ryAudio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.srlHome = null;
    target.ryAudio = null;

    this.target = null;
  }
}
