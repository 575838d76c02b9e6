package com.melmebex.garden.interestgarden.ui.garden;

import com.melmebex.garden.interestgarden.base.baseControl.ErrorInfo;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;

/**
 * Sends errors from a detail request to the activity's showVideosError. It holds that activity
 * for as long as the handler lives.
 */
final class GardenDetailErrorHandler implements OnError {
    private final GardenDetailActivity activity;
    GardenDetailErrorHandler(GardenDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(ErrorInfo error) {
        try {
            activity.showVideosError(error);
        } catch (Throwable thrown) {
            // Anything the callee throws, checked or not, leaves onError unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
