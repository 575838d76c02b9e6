/*
 * Binds MainActivity's views in the ButterKnife manner. The constructor finds each field's view by
 * id in source and assigns it to target, and unbind sets the same fields back to null after the
 * base binding is released. The base class handles the views BaseActivity binds, and this class
 * covers only MainActivity's fields, so each new @BindView field needs one matching line in each
 * method.
 */
package com.melmebex.garden.interestgarden.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;
import com.melmebex.garden.interestgarden.widget.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted field name appears in that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
        target.rbAnim = Utils.findRequiredViewAsType(source, R.id.rb_anim, "field 'rbAnim'", TextView.class);
        target.tvTabDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_dynamic_num, "field 'tvTabDynamicNum'", TextView.class);
        target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlDynamic'", RelativeLayout.class);
        target.rbBook = Utils.findRequiredViewAsType(source, R.id.rb_book, "field 'rbBook'", TextView.class);
        target.rbCarton = Utils.findRequiredViewAsType(source, R.id.rb_carton, "field 'rbCarton'", TextView.class);
        target.tvTabChatNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_chat_num, "field 'tvTabChatNum'", TextView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.rbStory = Utils.findRequiredViewAsType(source, R.id.rb_story, "field 'rbStory'", TextView.class);
        target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rbSelf'", TextView.class);
        target.rgTabContainer1 = Utils.findRequiredViewAsType(source, R.id.rg_tab_container1, "field 'rgTabContainer1'", LinearLayout.class);
        target.layoutHomeFrag = Utils.findRequiredViewAsType(source, R.id.layout_home_frag, "field 'layoutHomeFrag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Holds target in a local before super.unbind, so the fields below can still be cleared
        // without relying on this.target after the base unbind has run.
        T target = this.target;

        super.unbind();

        target.viewPager = null;
        target.flContent = null;
        target.rbAnim = null;
        target.tvTabDynamicNum = null;
        target.rlDynamic = null;
        target.rbBook = null;
        target.rbCarton = null;
        target.tvTabChatNum = null;
        target.rlMessage = null;
        target.rbStory = null;
        target.rbSelf = null;
        target.rgTabContainer1 = null;
        target.layoutHomeFrag = null;
    }
}
