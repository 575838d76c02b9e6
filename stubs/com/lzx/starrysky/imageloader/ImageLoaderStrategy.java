// Stand-in for StarrySky 2.x (not served): the image loader the app registers (util.GlideLoader).
package com.lzx.starrysky.imageloader;

import android.content.Context;

public interface ImageLoaderStrategy {

    void loadImage(Context context, String url, ImageLoaderCallBack callBack);
}
