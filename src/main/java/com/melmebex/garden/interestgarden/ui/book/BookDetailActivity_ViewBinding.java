/*
 * Connects the view fields of BookDetailActivity to the views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and casts the view to the field's type.
 * It fails with the quoted field name when a view is missing or has another type. unbind lets the
 * base binding release its part first, then sets each field this binding filled back to null, so
 * the activity must not use these views after unbind.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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

/**
 * Generic in T, so the same binding serves BookDetailActivity and any subclass of it.
 */
public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BookDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup runs against source, the root view passed in, so every id must sit inside that
    // view tree.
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
    target.itemDetailContainer = Utils.findRequiredViewAsType(source, R.id.item_detail_container, "field 'itemDetailContainer'", NestedScrollView.class);
    target.tvBookDetailRead = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_read, "field 'tvBookDetailRead'", TextView.class);
    target.tvBookDetailDown = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_down, "field 'tvBookDetailDown'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local first, so these fields can still be cleared after
    // super.unbind() has run.
    T target = this.target;
    super.unbind();

    // Clears only the fields this binding set; fields of the base type are left to super.unbind().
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
    target.itemDetailContainer = null;
    target.tvBookDetailRead = null;
    target.tvBookDetailDown = null;
  }
}
