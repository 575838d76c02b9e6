/*
 * Adapts CartonDetailActivity's navigation-error method to the OnError interface used as a
 * request's failure callback, holding the activity so each failure reaches that screen.
 */
package com.melmebex.garden.interestgarden.ui.cartoon;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Routes sub-category request failures to CartonDetailActivity.handleNavigationError.
 */
final class NavigationErrorConsumer implements OnError {

    private final CartonDetailActivity activity;

    NavigationErrorConsumer(CartonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        // Exceptions from handleNavigationError pass through unchanged.
        activity.handleNavigationError(errorInfo);
    }
}
