/*
 * Adapts the OnError callback to a KnowledgeFragment, forwarding every ErrorInfo to that
 * fragment's onLoadError through the reference held since construction.
 */
package com.melmebex.garden.interestgarden.ui.book;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

final class KnowledgeErrorHandler implements OnError {
  private final KnowledgeFragment activity;

  KnowledgeErrorHandler(KnowledgeFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo error) throws Exception {
    activity.onLoadError(error);
  }
}
