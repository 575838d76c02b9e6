/*
 * Adapts OnError to LoginActivity. The handler keeps the activity it was constructed with and
 * passes each ErrorInfo unchanged to that activity's handleError method.
 */
package com.melmebex.garden.interestgarden.ui;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * 错误处理类
 */

final class LoginErrorHandler implements OnError {

    private final LoginActivity activity;


    LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        activity.handleError(error);
    }
}
