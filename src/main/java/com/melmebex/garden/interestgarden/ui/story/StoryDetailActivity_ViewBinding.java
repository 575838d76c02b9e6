/*
 * Connects StoryDetailActivity's annotated view fields to the views found by id under a source
 * view, and clears them again on unbind. The constructor first lets BaseActivity_ViewBinding
 * handle the base class, then looks up each id and casts the view to the field's type.
 * findRequiredViewAsType throws if an id is absent or the view has another type, and names the
 * field in its message. unbind undoes this, so the activity no longer holds its views.
 */
package com.melmebex.garden.interestgarden.ui.story;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoryDetailActivity_ViewBinding<T extends StoryDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StoryDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup uses the same id as the matching @BindView annotation; the quoted field name is
    // used only in the failure message.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'mIv'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.ivBookDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_back, "field 'ivBookDetailBack'", ImageView.class);
    target.tvBookDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_title, "field 'tvBookDetailTitle'", TextView.class);
    target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'detailToolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", MagicIndicator.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The cast gives access to the subclass fields, which the base binding's target type does not
    // expose.
    StoryDetailActivity target = (StoryDetailActivity) this.target;

    super.unbind();

    // Every field is set to null, dropping the activity's references to its view tree; the fields
    // must not be used after this.
    target.mIv = null;
    target.tvBookName = null;
    target.idFlowlayout = null;
    target.ivBookDetailBack = null;
    target.tvBookDetailTitle = null;
    target.detailToolbar = null;
    target.toolbarLayout = null;
    target.tpiTab = null;
    target.appBar = null;
    target.viewPager = null;
    target.flContent = null;

  }
}
