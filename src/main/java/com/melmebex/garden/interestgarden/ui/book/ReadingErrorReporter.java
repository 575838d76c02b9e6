package com.melmebex.garden.interestgarden.ui.book;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * A single shared instance that toasts the collect error message, so it holds no activity
 * reference.
 */
final class ReadingErrorReporter implements OnError {
  static final OnError instance = new ReadingErrorReporter();

  private ReadingErrorReporter() {
  }

  @Override
  public void onError(ErrorInfo error) {
    SmartToast.show(error.getErrorMsg());
  }
}
