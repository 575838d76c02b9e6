/*
 * Passes each ErrorInfo from a failed request to ModifyActivity.handleError unchanged, holding the
 * activity so failures reach that screen.
 */
package com.melmebex.garden.interestgarden.ui.me;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * 错误处理类
 */
final class ModifyErrorHandler implements OnError {

    private final ModifyActivity activity;

    ModifyErrorHandler(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Any exception from handleError propagates.
        activity.handleError(error);
    }
}
