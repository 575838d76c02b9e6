/*
 * Binds ModifyActivity's view fields to the inflated layout in one pass on the UI thread, after
 * the base binding's own step, and clears each of them on unbind. The constructor must finish
 * before the activity uses any of these fields, and after unbind they are all null again. The
 * constructor and unbind list the same nineteen fields in the same order, so a field added to one
 * list has to be added to the other.
 */
package com.melmebex.garden.interestgarden.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ModifyActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Looked up as a plain View without a type check, so a view of any class with this id
        // satisfies it.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        // From here on each field is checked against the given class; a view that has the id but a
        // different type fails at binding, with a message naming the field.
        target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        target.tvModifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_modify_info, "field 'tvModifyInfo'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.ivMeHeadMore = Utils.findRequiredViewAsType(source, R.id.iv_me_head_more, "field 'ivMeHeadMore'", ImageView.class);
        target.rlInfoHead = Utils.findRequiredViewAsType(source, R.id.rl_info_head, "field 'rlInfoHead'", RelativeLayout.class);
        target.tvInfoHead = Utils.findRequiredViewAsType(source, R.id.tv_info_head, "field 'tvInfoHead'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.ivMePlayMore = Utils.findRequiredViewAsType(source, R.id.iv_me_play_more, "field 'ivMePlayMore'", ImageView.class);
        target.rlMeLastPlay = Utils.findRequiredViewAsType(source, R.id.rl_me_last_play, "field 'rlMeLastPlay'", RelativeLayout.class);
        // The two RadioButtons and their RadioGroup get separate fields, so the group and each
        // button can be reached without searching inside the group.
        target.rbInfoMan = Utils.findRequiredViewAsType(source, R.id.rb_info_man, "field 'rbInfoMan'", RadioButton.class);
        target.rbInfoWomen = Utils.findRequiredViewAsType(source, R.id.rb_info_women, "field 'rbInfoWomen'", RadioButton.class);
        target.rgUserInfo = Utils.findRequiredViewAsType(source, R.id.rg_user_info, "field 'rgUserInfo'", RadioGroup.class);
        target.rlModifySex = Utils.findRequiredViewAsType(source, R.id.rl_modify_sex, "field 'rlModifySex'", RelativeLayout.class);
        target.tvModifyDate = Utils.findRequiredViewAsType(source, R.id.tv_modify_date, "field 'tvModifyDate'", TextView.class);
        target.ivModifyDateMore = Utils.findRequiredViewAsType(source, R.id.iv_modify_date_more, "field 'ivModifyDateMore'", ImageView.class);
        target.rlModifyDate = Utils.findRequiredViewAsType(source, R.id.rl_modify_date, "field 'rlModifyDate'", RelativeLayout.class);
        target.tvModifySave = Utils.findRequiredViewAsType(source, R.id.tv_modify_save, "field 'tvModifySave'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind, so the fields below are cleared through it.
        T target = this.target;

        super.unbind();

        // Releases the bound views in the same order the constructor bound them.
        target.vTop = null;
        target.ivSearchBack = null;
        target.tvModifyInfo = null;
        target.rlTop = null;
        target.ivHead = null;
        target.ivMeHeadMore = null;
        target.rlInfoHead = null;
        target.tvInfoHead = null;
        target.tvNickName = null;
        target.ivMePlayMore = null;
        target.rlMeLastPlay = null;
        target.rbInfoMan = null;
        target.rbInfoWomen = null;
        target.rgUserInfo = null;
        target.rlModifySex = null;
        target.tvModifyDate = null;
        target.ivModifyDateMore = null;
        target.rlModifyDate = null;
        target.tvModifySave = null;
    }
}
