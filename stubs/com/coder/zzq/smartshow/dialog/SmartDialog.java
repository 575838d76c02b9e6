// Stand-in for SmartShow (not served): only what the app calls. Shows the creator's dialog over an activity.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

public class SmartDialog {

    private final DialogCreator creator;
    private Dialog dialog;

    private SmartDialog(DialogCreator creator) {
        this.creator = creator;
    }

    public static SmartDialog newInstance(DialogCreator creator) {
        return new SmartDialog(creator);
    }

    /** Does nothing when the activity is gone or finishing. */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = creator.createDialog(activity);
            dialog.setOwnerActivity(activity);
        }
        dialog.show();
    }
}
