package com.melmebex.garden.interestgarden.ui.serach.fragment;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.baseControl.OnErrorDefaults;

/**
 * Sends request errors to SearchBookFragment.onLoadError; accept hands the throwable to
 * OnErrorDefaults.accept, and this class supplies only onError.
 */
final class BookErrorHandler implements OnError {

  private final SearchBookFragment fragment;

  BookErrorHandler(SearchBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnErrorDefaults.accept(this, e);
  }

  @Override
  public void onError(ErrorInfo error) {
    try {
      // onLoadError declares Exception; it is rethrown as is, not wrapped, so callers see its
      // original type.
      fragment.onLoadError(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Lets a checked exception pass through onError, which declares none.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
