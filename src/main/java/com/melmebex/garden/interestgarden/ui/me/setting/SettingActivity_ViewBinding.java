/*
 * Connects SettingActivity's view fields to the inflated layout and disconnects them again. The
 * constructor first lets BaseActivity_ViewBinding bind the base class's views, then looks up every
 * id the settings screen uses in the given source view and stores the typed view on the target.
 * unbind lets the parent clear its part and then sets each of these fields back to null, so the
 * activity no longer holds its views.
 */
package com.melmebex.garden.interestgarden.ui.me.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Runs on the UI thread; source is the root view that must contain every id listed below.
   */
  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    // The parent binds first, so the base views are set before the settings views are assigned.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and puts the quoted field description in the error message.
    target.tvSettingInfo = Utils.findRequiredViewAsType(source, R.id.tv_setting_info, "field 'tvSettingInfo'", TextView.class);
    target.rlSettingInfo = Utils.findRequiredViewAsType(source, R.id.rl_setting_info, "field 'rlSettingInfo'", RelativeLayout.class);
    target.tvSettingPassword = Utils.findRequiredViewAsType(source, R.id.tv_setting_password, "field 'tvSettingPassword'", TextView.class);
    target.rlSettingPassword = Utils.findRequiredViewAsType(source, R.id.rl_setting_password, "field 'rlSettingPassword'", RelativeLayout.class);
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    target.ivSettingCache = Utils.findRequiredViewAsType(source, R.id.iv_setting_cache, "field 'ivSettingCache'", ImageView.class);
    target.rlSettingCache = Utils.findRequiredViewAsType(source, R.id.rl_setting_cache, "field 'rlSettingCache'", RelativeLayout.class);
    target.tvSettingHelp = Utils.findRequiredViewAsType(source, R.id.tv_setting_help, "field 'tvSettingHelp'", TextView.class);
    target.rlSettingHelp = Utils.findRequiredViewAsType(source, R.id.rl_setting_help, "field 'rlSettingHelp'", RelativeLayout.class);
    target.tvSettingAbout = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tvSettingAbout'", TextView.class);
    target.tvSettingVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_num, "field 'tvSettingVersionNum'", TextView.class);
    target.ivSettingAbout = Utils.findRequiredViewAsType(source, R.id.iv_setting_about, "field 'ivSettingAbout'", ImageView.class);
    target.rlSettingAbout = Utils.findRequiredViewAsType(source, R.id.rl_setting_about, "field 'rlSettingAbout'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnSettingLogout = Utils.findRequiredViewAsType(source, R.id.btn_setting_logout, "field 'btnSettingLogout'", Button.class);
    target.tvSettingClear = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear, "field 'tvSettingClear'", TextView.class);
    target.tvSettingCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_num, "field 'tvSettingCacheNum'", TextView.class);
    target.ivSettingClear = Utils.findRequiredViewAsType(source, R.id.iv_setting_clear, "field 'ivSettingClear'", ImageView.class);
    target.rlSettingClear = Utils.findRequiredViewAsType(source, R.id.rl_setting_clear, "field 'rlSettingClear'", RelativeLayout.class);
    target.tvSettingCode = Utils.findRequiredViewAsType(source, R.id.tv_setting_code, "field 'tvSettingCode'", TextView.class);
    target.rlSettingCode = Utils.findRequiredViewAsType(source, R.id.rl_setting_code, "field 'rlSettingCode'", RelativeLayout.class);
    // The privacy, call and user views are looked up the same way; a new BindView field in
    // SettingActivity needs a matching line here and in unbind.
    target.tvSettingPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_setting_privacy, "field 'tvSettingPrivacy'", TextView.class);
    target.ivSettingPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_setting_privacy, "field 'ivSettingPrivacy'", ImageView.class);
    target.rlSettingPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_setting_privacy, "field 'rlSettingPrivacy'", RelativeLayout.class);
    target.tvSettingCall = Utils.findRequiredViewAsType(source, R.id.tv_setting_call, "field 'tvSettingCall'", TextView.class);
    target.tvSettingUser = Utils.findRequiredViewAsType(source, R.id.tv_setting_user, "field 'tvSettingUser'", TextView.class);
    target.ivSettingUser = Utils.findRequiredViewAsType(source, R.id.iv_setting_user, "field 'ivSettingUser'", ImageView.class);
    target.rlSettingUser = Utils.findRequiredViewAsType(source, R.id.rl_setting_user, "field 'rlSettingUser'", RelativeLayout.class);
  }

  /**
   * Clears the references taken in the constructor so the destroyed activity does not keep its
   * views alive.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, which may clear the shared reference,
    // so the nulling below still reaches the activity.
    SettingActivity target = this.target;

    super.unbind();
    // Each field assigned in the constructor is nulled here, in the same order.
    target.tvSettingInfo = null;
    target.rlSettingInfo = null;
    target.tvSettingPassword = null;
    target.rlSettingPassword = null;
    target.tvSettingCache = null;
    target.ivSettingCache = null;
    target.rlSettingCache = null;
    target.tvSettingHelp = null;
    target.rlSettingHelp = null;
    target.tvSettingAbout = null;
    target.tvSettingVersionNum = null;
    target.ivSettingAbout = null;
    target.rlSettingAbout = null;
    target.llContent = null;
    target.btnSettingLogout = null;
    target.tvSettingClear = null;
    target.tvSettingCacheNum = null;
    target.ivSettingClear = null;
    target.rlSettingClear = null;
    target.tvSettingCode = null;
    target.rlSettingCode = null;
    target.tvSettingPrivacy = null;
    target.ivSettingPrivacy = null;
    target.rlSettingPrivacy = null;
    target.tvSettingCall = null;
    target.tvSettingUser = null;
    target.ivSettingUser = null;
    target.rlSettingUser = null;
  }
}
