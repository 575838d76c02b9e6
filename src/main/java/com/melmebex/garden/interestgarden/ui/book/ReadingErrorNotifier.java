package com.melmebex.garden.interestgarden.ui.book;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * A single shared instance. It toasts the error message, so it holds no activity reference.
 */
final class ReadingErrorNotifier implements OnError {
  static final OnError instance = new ReadingErrorNotifier();

  private ReadingErrorNotifier() {
  }

  @Override
  public void onError(ErrorInfo error) {
    SmartToast.show(error.getErrorMsg());
  }
}
