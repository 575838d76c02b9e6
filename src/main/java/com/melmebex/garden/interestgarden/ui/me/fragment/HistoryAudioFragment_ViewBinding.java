/*
 * Generated view binding for HistoryAudioFragment: the constructor takes the SmartRefreshLayout at
 * R.id.srl_home and the RecyclerView at R.id.ry_audio from the inflated layout and assigns them to
 * srlHome and ryAudio. unbind nulls both fields and then the target, so a second call finds no
 * target and throws IllegalStateException.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryAudioFragment_ViewBinding<T extends HistoryAudioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryAudioFragment_ViewBinding(T target, View source) {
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
