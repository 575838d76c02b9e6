package com.melmebex.garden.interestgarden.ui.story;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Stateless OnError that ignores AudioPlayActivity's play-report errors. Use the shared instance.
 */
final class AudioPlayErrorHandlerC implements OnError {
    static final OnError instance = new AudioPlayErrorHandlerC();

    private AudioPlayErrorHandlerC() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        errorInfo.getErrorMsg();
    }
}
