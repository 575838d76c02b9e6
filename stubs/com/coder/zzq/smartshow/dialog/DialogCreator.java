// Stand-in for SmartShow (not served): builds the dialog a SmartDialog shows.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

public interface DialogCreator {

    Dialog createDialog(Activity activity);
}
