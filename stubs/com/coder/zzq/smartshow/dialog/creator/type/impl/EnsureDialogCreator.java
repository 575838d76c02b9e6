// Stand-in for SmartShow (not served): only what the app calls. Builds an AlertDialog whose
// buttons call their listeners with the dialog; a button without a listener just closes it.
package com.coder.zzq.smartshow.dialog.creator.type.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.DialogCreator;

public class EnsureDialogCreator implements DialogCreator {

    private CharSequence message;
    private CharSequence confirmLabel;
    private DialogBtnClickListener confirmListener;
    private CharSequence cancelLabel;
    private DialogBtnClickListener cancelListener;

    public EnsureDialogCreator message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialogCreator confirmBtn(CharSequence label, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmListener = listener;
        return this;
    }

    public EnsureDialogCreator cancelBtn(CharSequence label, DialogBtnClickListener listener) {
        cancelLabel = label;
        cancelListener = listener;
        return this;
    }

    @Override
    public Dialog createDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmLabel, (d, which) -> onClick(dialog, which, confirmListener));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelLabel, (d, which) -> onClick(dialog, which, cancelListener));
        return dialog;
    }

    private static void onClick(Dialog dialog, int which, DialogBtnClickListener listener) {
        if (listener != null) {
            listener.onBtnClick(dialog, which, null);
        } else {
            dialog.dismiss();
        }
    }
}
