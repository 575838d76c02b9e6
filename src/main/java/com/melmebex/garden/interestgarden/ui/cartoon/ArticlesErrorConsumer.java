/*
 * Adapts CartonDetailActivity's article-error method to the OnError interface used as a request's
 * failure callback, holding the activity so each failure reaches that screen.
 */
package com.melmebex.garden.interestgarden.ui.cartoon;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Routes article request failures to CartonDetailActivity.handleArticlesError.
 */
final class ArticlesErrorConsumer implements OnError {

    private final CartonDetailActivity activity;

    ArticlesErrorConsumer(CartonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) throws Exception {
        // Exceptions from handleArticlesError pass through unchanged.
        activity.handleArticlesError(errorInfo);
    }
}
