/*
 * Binds the view holder's book image field from an inflated item view and clears it again on
 * unbind. The constructor stores the target and requires the ImageView with id iv_book to exist;
 * unbind nulls the field and the stored target.
 */
package com.melmebex.garden.interestgarden.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;

public class BookReadingActivity$MyAdapter$ViewHolder_ViewBinding<T extends BookReadingActivity.MyAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public BookReadingActivity$MyAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.ivBook = Utils.findRequiredViewAsType(view, R.id.iv_book, "field 'ivBook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivBook = null;
    this.target = null;
  }
}
