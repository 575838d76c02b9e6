package com.melmebex.garden.interestgarden.widget.popup;

import android.app.Activity;
import android.view.View;

public class ActivityPopup extends razerdp.basepopup.BasePopupWindow {

    /**
     * Uses the single-argument superclass constructor and returns no view from onCreateContentView().
     */
    public ActivityPopup(Activity context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return null;
    }
}
