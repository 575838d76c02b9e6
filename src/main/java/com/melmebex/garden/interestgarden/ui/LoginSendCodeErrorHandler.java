package com.melmebex.garden.interestgarden.ui;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * 错误处理类
 */

final class LoginSendCodeErrorHandler implements OnError {

    private final LoginActivity activity;


    LoginSendCodeErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Passes every error unchanged to LoginActivity's handleError, with no filtering or
        // logging here.
        activity.handleError(error);
    }
}
