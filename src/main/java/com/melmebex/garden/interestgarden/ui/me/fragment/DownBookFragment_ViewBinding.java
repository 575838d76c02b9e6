/*
 * Binds and releases the RecyclerView field of DownBookFragment for ButterKnife. The constructor
 * finds R.id.ry_audio in the root view and throws if it is missing or not a RecyclerView. unbind
 * sets the field and the target to null, and calling it twice throws.
 */
package com.melmebex.garden.interestgarden.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class DownBookFragment_ViewBinding<T extends DownBookFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DownBookFragment_ViewBinding(T target, View source) {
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
