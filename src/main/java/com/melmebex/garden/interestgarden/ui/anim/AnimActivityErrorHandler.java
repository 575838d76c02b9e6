package com.melmebex.garden.interestgarden.ui.anim;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Holds no state; the single shared INSTANCE hands each error to AnimPlayActivity.onCollectError.
 */
final class AnimActivityErrorHandler implements OnError {

    static final OnError INSTANCE = new AnimActivityErrorHandler();

    private AnimActivityErrorHandler() {

    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        AnimPlayActivity.onCollectError(errorInfo);
    }
}
