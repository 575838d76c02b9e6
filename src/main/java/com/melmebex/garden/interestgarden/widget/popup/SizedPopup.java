package com.melmebex.garden.interestgarden.widget.popup;

import android.app.Activity;
import android.view.View;

public class SizedPopup extends razerdp.basepopup.BasePopupWindow {

    /**
     * Width and height go straight to the superclass constructor; onCreateContentView() returns null.
     */
    public SizedPopup(Activity context,int width,int height) {
        super(context,width,height);
    }

    @Override
    public View onCreateContentView() {
        return null;
    }
}
