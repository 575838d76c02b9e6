/*
 * Adapts BookDetailActivity to the OnError callback: a raw throwable goes to
 * OnErrorDefaults.accept together with this handler, and each ErrorInfo reaching onError is passed
 * to the activity's handleError.
 */
package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.baseControl.OnErrorDefaults;

final class BookDetailErrorHandler implements OnError {
  private final BookDetailActivity activity;

  BookDetailErrorHandler(BookDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnErrorDefaults.accept(this, e);
  }

  @Override
  public void onError(ErrorInfo error) {
    try {
      activity.handleError(error);
    } catch (Throwable thrown) {
      // The call infers T as RuntimeException, so a checked exception from handleError escapes
      // unchanged. Writing it as a throw tells the compiler that this branch ends.
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
