/*
 * Shared OnError singleton that hands each ErrorInfo to the static
 * KnowledgeFragment.showErrorToast, so it keeps no fragment reference, and its private constructor
 * prevents other instances.
 */
package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

final class KnowledgeErrorReporter implements OnError {
  static final OnError instance = new KnowledgeErrorReporter();

  private KnowledgeErrorReporter() {
  }

  @Override
  public void onError(ErrorInfo error) throws Exception {
    KnowledgeFragment.showErrorToast(error);
  }
}
