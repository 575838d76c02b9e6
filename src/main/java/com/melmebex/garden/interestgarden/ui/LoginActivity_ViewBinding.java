/*
 * Connects LoginActivity's thirteen annotated view fields to the views in its layout and later
 * lets them go. The constructor first calls the base binding. It then looks up each id in the
 * source view, checks the type and assigns the view straight to the activity's package-private
 * field. unbind calls the base unbind and then clears the same thirteen fields, so the activity no
 * longer holds references to its views.
 */
package com.melmebex.garden.interestgarden.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted field name is used in that error message.
        target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
        target.tvLoginInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_info, "field 'tvLoginInfo'", TextView.class);
        target.edLoginName = Utils.findRequiredViewAsType(source, R.id.ed_login_name, "field 'edLoginName'", EditText.class);
        target.edLoginCapth = Utils.findRequiredViewAsType(source, R.id.ed_login_capth, "field 'edLoginCapth'", EditText.class);
        target.tvLoginCapth = Utils.findRequiredViewAsType(source, R.id.tv_login_capth, "field 'tvLoginCapth'", TextView.class);
        target.ryInput = Utils.findRequiredViewAsType(source, R.id.ry_input, "field 'ryInput'", RelativeLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
        target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
        target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
        target.tvToMain = Utils.findRequiredViewAsType(source, R.id.tv_to_main, "field 'tvToMain'", TextView.class);
        target.ryBottomInfo = Utils.findRequiredViewAsType(source, R.id.ry_bottom_info, "field 'ryBottomInfo'", RelativeLayout.class);
        target.tvLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_user_agreement, "field 'tvLoginUserAgreement'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields can still be cleared even if the
        // base call resets its own target reference.
        T target = this.target;

        super.unbind();
        // Each field nulled here matches one assigned in the constructor; adding a binding means
        // adding it in both places.
        target.ivLoginBack = null;
        target.tvLoginInfo = null;
        target.edLoginName = null;
        target.edLoginCapth = null;
        target.tvLoginCapth = null;
        target.ryInput = null;
        target.btnLogin = null;
        target.tvLoginTips = null;
        target.tvLoginAgreement = null;
        target.cbLogin = null;
        target.tvToMain = null;
        target.ryBottomInfo = null;
        target.tvLoginUserAgreement = null;
    }
}
