package com.melmebex.garden.interestgarden.ui.anim;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Holds no state, so the one shared INSTANCE routes every play error to the static
 * AnimPlayActivity.ignoreError.
 */
final class PlayActivityErrorHandler implements OnError {

    static final OnError INSTANCE = new PlayActivityErrorHandler();

    private PlayActivityErrorHandler() {

    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        AnimPlayActivity.ignoreError(errorInfo);
    }
}
