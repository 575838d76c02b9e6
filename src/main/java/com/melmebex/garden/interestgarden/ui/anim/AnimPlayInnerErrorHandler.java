package com.melmebex.garden.interestgarden.ui.anim;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Holds no state; the single shared INSTANCE shows each share-report error of AnimPlayActivity
 * as a toast.
 */
final class AnimPlayInnerErrorHandler implements OnError {

    static final OnError INSTANCE = new AnimPlayInnerErrorHandler();

    private AnimPlayInnerErrorHandler() {

    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        SmartToast.show(errorInfo.getErrorMsg());
    }
}
