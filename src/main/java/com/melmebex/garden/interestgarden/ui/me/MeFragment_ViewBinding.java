/*
 * Connects MeFragment's seventeen @BindView fields to views in an inflated layout and disconnects
 * them again. The constructor looks up each resource id under the source view, checks its type and
 * writes it into the matching package-private field of the fragment, which is why this class sits
 * in the same package. unbind nulls every one of those fields and then drops its own target, after
 * which a second unbind throws. MeFragment gets an instance from ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.melmebex.garden.interestgarden.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null value is what marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type. The quoted field name appears in that error message.
     */
    @UiThread
    public MeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
        target.ivMeUsername = Utils.findRequiredViewAsType(source, R.id.iv_me_username, "field 'ivMeUsername'", TextView.class);
        target.ivMeDate = Utils.findRequiredViewAsType(source, R.id.iv_me_date, "field 'ivMeDate'", TextView.class);
        target.ivMeSex = Utils.findRequiredViewAsType(source, R.id.iv_me_sex, "field 'ivMeSex'", ImageView.class);
        target.ivMeModify = Utils.findRequiredViewAsType(source, R.id.iv_me_modify, "field 'ivMeModify'", ImageView.class);
        target.rlMeMall = Utils.findRequiredViewAsType(source, R.id.rl_me_mall, "field 'rlMeMall'", RelativeLayout.class);
        target.ryMeHead = Utils.findRequiredViewAsType(source, R.id.ry_me_head, "field 'ryMeHead'", RelativeLayout.class);
        target.ivMePlayMore = Utils.findRequiredViewAsType(source, R.id.iv_me_play_more, "field 'ivMePlayMore'", ImageView.class);
        target.rlMeLastPlay = Utils.findRequiredViewAsType(source, R.id.rl_me_last_play, "field 'rlMeLastPlay'", RelativeLayout.class);
        target.ryLastPlay = Utils.findRequiredViewAsType(source, R.id.ry_last_play, "field 'ryLastPlay'", RecyclerView.class);
        target.ivMeDowmMore = Utils.findRequiredViewAsType(source, R.id.iv_me_dowm_more, "field 'ivMeDowmMore'", ImageView.class);
        target.rlMeDown = Utils.findRequiredViewAsType(source, R.id.rl_me_down, "field 'rlMeDown'", RelativeLayout.class);
        target.rlMeSetting = Utils.findRequiredViewAsType(source, R.id.rl_me_setting, "field 'rlMeSetting'", RelativeLayout.class);
        target.ivMeColletionMore = Utils.findRequiredViewAsType(source, R.id.iv_me_colletion_more, "field 'ivMeColletionMore'", ImageView.class);
        target.rlMeColletion = Utils.findRequiredViewAsType(source, R.id.rl_me_colletion, "field 'rlMeColletion'", RelativeLayout.class);
        target.rlMeInvite = Utils.findRequiredViewAsType(source, R.id.rl_me_invite, "field 'rlMeInvite'", RelativeLayout.class);
        target.rlMeAddress = Utils.findRequiredViewAsType(source, R.id.rl_me_address, "field 'rlMeAddress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing these lets the fragment drop its references to a destroyed view tree while the
        // fragment itself lives on.
        target.ivMeHead = null;
        target.ivMeUsername = null;
        target.ivMeDate = null;
        target.ivMeSex = null;
        target.ivMeModify = null;
        target.rlMeMall = null;
        target.ryMeHead = null;
        target.ivMePlayMore = null;
        target.rlMeLastPlay = null;
        target.ryLastPlay = null;
        target.ivMeDowmMore = null;
        target.rlMeDown = null;
        target.rlMeSetting = null;
        target.ivMeColletionMore = null;
        target.rlMeColletion = null;
        target.rlMeInvite = null;
        target.rlMeAddress = null;

        this.target = null;
    }
}
