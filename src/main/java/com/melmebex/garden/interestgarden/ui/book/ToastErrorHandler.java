package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.baseControl.OnError$$CC;

/**
 * A single stateless instance that sends every error to BookActivity.showErrorToast.
 */
final class ToastErrorHandler implements OnError {
  static final OnError INSTANCE = new ToastErrorHandler();

  private ToastErrorHandler() {
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnError$$CC.accept(this, e);
  }

  @Override
  public void onError(ErrorInfo error) {
    try {
      BookActivity.showErrorToast(error);
    } catch (Throwable undeclared$) {
      // Checked exceptions from showErrorToast propagate unchanged although onError declares none.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
