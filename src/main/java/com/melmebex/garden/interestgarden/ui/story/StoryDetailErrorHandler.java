package com.melmebex.garden.interestgarden.ui.story;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Handles the activity's request errors: stops its loading state and shows the message. It holds
 * a strong reference to that activity for as long as the handler lives.
 */
final class StoryDetailErrorHandler implements OnError {
    private final StoryDetailActivity activity;

    StoryDetailErrorHandler(StoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        errorInfo.getErrorCode();
        this.activity.dismissLoading();
        SmartToast.show(errorInfo.getErrorMsg());
    }
}
