/*
 * Connects the five view fields of BookEndActivity to their ids in the layout and fails with the
 * field's name if a view is missing or has another type. unbind releases the base binding first,
 * then clears those same five fields.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class BookEndActivity_ViewBinding<T extends BookEndActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BookEndActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivBookReplay = Utils.findRequiredViewAsType(source, R.id.iv_book_replay, "field 'ivBookReplay'", ImageView.class);
    target.ivBookShare = Utils.findRequiredViewAsType(source, R.id.iv_book_share, "field 'ivBookShare'", ImageView.class);
    target.bookAutoPlay = Utils.findRequiredViewAsType(source, R.id.book_auto_play, "field 'bookAutoPlay'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so these fields can still be cleared after super.unbind() has
    // run.
    T target = this.target;
    super.unbind();

    target.ivHomeSearch = null;
    target.recyclerView = null;
    target.ivBookReplay = null;
    target.ivBookShare = null;
    target.bookAutoPlay = null;
  }
}
