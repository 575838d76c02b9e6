// Stand-in for StarrySky 2.x (not served): the callback an ImageLoaderStrategy answers.
package com.lzx.starrysky.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageLoaderCallBack {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Drawable errorDrawable);
}
