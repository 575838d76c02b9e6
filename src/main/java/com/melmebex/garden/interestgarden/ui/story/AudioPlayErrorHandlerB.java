package com.melmebex.garden.interestgarden.ui.story;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Stateless OnError that shows AudioPlayActivity's uncollect error message as a toast. Use the
 * shared instance.
 */
final class AudioPlayErrorHandlerB implements OnError {
    static final OnError instance = new AudioPlayErrorHandlerB();

    private AudioPlayErrorHandlerB() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        SmartToast.show(errorInfo.getErrorMsg());
    }
}
