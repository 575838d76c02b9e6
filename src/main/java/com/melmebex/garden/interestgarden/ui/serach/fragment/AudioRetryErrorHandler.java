package com.melmebex.garden.interestgarden.ui.serach.fragment;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.base.baseControl.OnErrorDefaults;

/**
 * Sends request errors to SearchAudioFragment.onSearchError; accept hands the throwable to
 * OnErrorDefaults.accept, and this class supplies only onError.
 */
final class AudioRetryErrorHandler implements OnError {

  private final SearchAudioFragment fragment;

  AudioRetryErrorHandler(SearchAudioFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnErrorDefaults.accept(this, e);
  }

  @Override
  public void onError(ErrorInfo error) {
    try {
      // Any checked exception from onSearchError is rethrown as is, not wrapped, so callers see
      // its original type.
      fragment.onSearchError(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Lets a checked exception pass through onError, which declares none.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
