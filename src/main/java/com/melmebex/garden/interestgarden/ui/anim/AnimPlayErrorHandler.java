package com.melmebex.garden.interestgarden.ui.anim;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Routes failures to AnimPlayActivity.onLoadError. Checked exceptions from it are rethrown as they
 * are, with no wrapping.
 */
final class AnimPlayErrorHandler
    implements OnError {
  private final AnimPlayActivity activity;

  AnimPlayErrorHandler(AnimPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) {
    try {
      activity.onLoadError(info);
    } catch (Exception exception) {
      throw rethrow(exception);
    }
  }

  /**
   * The erased cast lets a checked exception escape an onError that declares none.
   */
  private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable throwable) throws T  {
    throw (T)throwable;
  }
}
