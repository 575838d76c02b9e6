// Stand-in for SmartShow (not served): only what the app calls.
package com.coder.zzq.smartshow.dialog.creator.type.impl;

public class DialogCreatorFactory {

    /** A confirm dialog: a message with a confirm and a cancel button. */
    public static EnsureDialogCreator ensure() {
        return new EnsureDialogCreator();
    }
}
