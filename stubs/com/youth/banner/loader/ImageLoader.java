// Stand-in for Banner 1.4.x (not served): only what the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Creates the view of one banner page and loads one image (as given to Banner.setImages) into it.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, View imageView);
}
