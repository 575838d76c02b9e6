/*
 * Connects TicketActivity's view fields to the views under a given root and releases them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind clears the
 * same fields, so the activity no longer holds its views.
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
import com.youth.banner.Banner;

public class TicketActivity_ViewBinding<T extends TicketActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TicketActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: if the id is missing or the view has a different class,
        // findRequiredViewAsType throws, and the quoted field name appears in the message.
        target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.edTicketInput = Utils.findRequiredViewAsType(source, R.id.ed_ticket_input, "field 'edTicketInput'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvTicketInfo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tvTicketInfo'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind, so the fields below can still be
        // cleared even if the base class drops its own reference.
        T target = this.target;
        super.unbind();

        target.ivSearchBack = null;
        target.tvSearchCancle = null;
        target.rlTop = null;
        target.edTicketInput = null;
        target.btnCommit = null;
        target.tvTicketInfo = null;
        target.banner = null;
    }
}
