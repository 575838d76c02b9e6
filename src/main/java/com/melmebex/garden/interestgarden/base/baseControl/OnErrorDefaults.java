/*
 * Wraps whatever was thrown in an ErrorInfo and hands it to the OnError handler.
 */
package com.melmebex.garden.interestgarden.base.baseControl;

public abstract class OnErrorDefaults {
    public static void accept(OnError handler, Throwable throwable) throws Exception {
        handler.onError(new ErrorInfo(throwable));
    }
}
