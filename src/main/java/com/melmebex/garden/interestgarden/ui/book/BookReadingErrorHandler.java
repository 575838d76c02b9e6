/*
 * Adapts the OnError callback to a BookReadingActivity, passing each ErrorInfo straight to its
 * handleError through the activity given at construction.
 */
package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

final class BookReadingErrorHandler implements OnError {
  private final BookReadingActivity activity;

  BookReadingErrorHandler(BookReadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo error) throws Exception {
    activity.handleError(error);
  }
}
