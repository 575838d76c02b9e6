// Stand-in for SmartShow (not served): a dialog button's click callback (which = DialogInterface.BUTTON_*).
package com.coder.zzq.smartshow.dialog;

import android.app.Dialog;

public interface DialogBtnClickListener {

    void onBtnClick(Dialog dialog, int which, Object data);
}
