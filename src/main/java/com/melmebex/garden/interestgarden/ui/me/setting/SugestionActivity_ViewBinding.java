/*
 * Binds the feedback screen's back icon, header views, two input fields and submit button from the
 * source view after the parent has bound the base views, and nulls them in unbind.
 */
package com.melmebex.garden.interestgarden.ui.me.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class SugestionActivity_ViewBinding<T extends SugestionActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Runs on the UI thread, with source as the root view that holds these ids.
   */
  @UiThread
  public SugestionActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or a wrong view type makes findRequiredViewAsType throw, naming the quoted
    // field.
    target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.edSugestionInfo = Utils.findRequiredViewAsType(source, R.id.ed_sugestion_info, "field 'edSugestionInfo'", EditText.class);
    target.edSugestionTel = Utils.findRequiredViewAsType(source, R.id.ed_sugestion_tel, "field 'edSugestionTel'", EditText.class);
    target.btnSugestionCommit = Utils.findRequiredViewAsType(source, R.id.btn_sugestion_commit, "field 'btnSugestionCommit'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, so the fields can still be cleared afterward.
    SugestionActivity target = this.target;

    super.unbind();
    target.ivSearchBack = null;
    target.tvSearchCancle = null;
    target.rlTop = null;
    target.edSugestionInfo = null;
    target.edSugestionTel = null;
    target.btnSugestionCommit = null;
  }
}
