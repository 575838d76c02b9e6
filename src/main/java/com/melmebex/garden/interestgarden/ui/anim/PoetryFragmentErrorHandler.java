package com.melmebex.garden.interestgarden.ui.anim;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Adapts PoetryFragment.showError to OnError. onError declares no checked exceptions, so anything
 * showError throws is rethrown unchecked.
 */
final class PoetryFragmentErrorHandler
    implements OnError {
  private final PoetryFragment fragment;

  PoetryFragmentErrorHandler(PoetryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(ErrorInfo info) {
    try {
      fragment.showError(info);
    } catch (Exception exception) {
      throw rethrow(exception);
    }
  }

  /**
   * The cast to T is erased, so the exception is thrown unchanged and unwrapped. The return type
   * only lets callers write throw.
   */
  private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable throwable) throws T  {
    throw (T)throwable;
  }
}
