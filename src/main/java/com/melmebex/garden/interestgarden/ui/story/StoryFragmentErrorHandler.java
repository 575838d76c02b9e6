package com.melmebex.garden.interestgarden.ui.story;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Stateless forwarder to StoryFragment.showErrorMessage. The private constructor leaves the shared
 * instance as the only one.
 */
final class StoryFragmentErrorHandler implements OnError {
    static final OnError instance = new StoryFragmentErrorHandler();

    private StoryFragmentErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        StoryFragment.showErrorMessage(errorInfo);
    }
}
