package com.melmebex.garden.interestgarden.ui;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * 错误处理类
 */

final class FristLoginSendCodeErrorHandler implements OnError {

    private final FristLoginActivity activity;


    FristLoginSendCodeErrorHandler(FristLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Passes every error unchanged to FristLoginActivity's handleError, with no filtering or
        // logging here.
        activity.handleError(error);
    }
}
