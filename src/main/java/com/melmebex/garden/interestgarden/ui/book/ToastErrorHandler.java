package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.baseControl.OnErrorDefaults;

/**
 * A single stateless instance that sends every error to BookActivity.showErrorToast.
 */
final class ToastErrorHandler implements OnError {
  static final OnError INSTANCE = new ToastErrorHandler();

  private ToastErrorHandler() {
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnErrorDefaults.accept(this, e);
  }

  @Override
  public void onError(ErrorInfo error) {
    try {
      BookActivity.showErrorToast(error);
    } catch (Throwable thrown) {
      // Checked exceptions from showErrorToast propagate unchanged although onError declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
