/*
 * Binds GardenDetailActivity's @BindView fields to views of the inflated layout, after the base
 * binding runs its own step, and clears them again on unbind.
 */
package com.melmebex.garden.interestgarden.ui.garden;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class GardenDetailActivity_ViewBinding<T extends GardenDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GardenDetailActivity_ViewBinding(T target, View source) {
        // Each lookup requires the id to exist with the given type, and ButterKnife raises an
        // error naming the field otherwise, so a layout that drops an id fails here at binding
        // time.
        super(target, source);
        target.ivGardenHead = Utils.findRequiredViewAsType(source, R.id.iv_garden_head, "field 'ivGardenHead'", ImageView.class);
        target.tvGardenName = Utils.findRequiredViewAsType(source, R.id.tv_garden_name, "field 'tvGardenName'", TextView.class);
        target.tvGardenInfo = Utils.findRequiredViewAsType(source, R.id.tv_garden_info, "field 'tvGardenInfo'", TextView.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind runs, so the nulling below still goes through the
        // activity.
        T target = this.target;

        super.unbind();

        // Nulling the fields stops the activity from keeping the views after unbinding.
        target.ivGardenHead = null;
        target.tvGardenName = null;
        target.tvGardenInfo = null;
        target.btnFollow = null;
        target.recyclerView = null;
    }
}
