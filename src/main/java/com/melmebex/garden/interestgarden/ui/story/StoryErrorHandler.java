package com.melmebex.garden.interestgarden.ui.story;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Stateless forwarder to StoryActivity.showErrorMessage. The private constructor leaves the shared
 * instance as the only one.
 */
final class StoryErrorHandler implements OnError {
    static final OnError instance = new StoryErrorHandler();

    private StoryErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        StoryActivity.showErrorMessage(errorInfo);
    }
}
