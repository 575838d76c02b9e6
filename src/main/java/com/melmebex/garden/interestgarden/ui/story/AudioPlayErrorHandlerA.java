package com.melmebex.garden.interestgarden.ui.story;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Stateless OnError that shows AudioPlayActivity's collect error message as a toast. Use the
 * shared instance.
 */
final class AudioPlayErrorHandlerA implements OnError {
    static final OnError instance = new AudioPlayErrorHandlerA();

    private AudioPlayErrorHandlerA() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        SmartToast.show(errorInfo.getErrorMsg());
    }
}
