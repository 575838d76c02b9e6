/*
 * Connects a SignBookPopup's ivSign and btnSignCommit fields to the views with those ids in the
 * content view, and unbind clears both. Each lookup fails at bind time if its view is missing or
 * is of another type.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class SignBookPopup_ViewBinding<T extends SignBookPopup> implements Unbinder {
  protected T target;

  @UiThread
  public SignBookPopup_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.btnSignCommit = Utils.findRequiredViewAsType(source, R.id.btn_sign_commit, "field 'btnSignCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSign = null;
    target.btnSignCommit = null;

    this.target = null;
  }
}
