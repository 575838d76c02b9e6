/*
 * Connects the player library's image loading to Glide: the URL is decoded to a Bitmap, and the
 * bitmap or the failure goes to the library's callback. No request is kept, so each call starts a
 * new load, scoped by Glide to the given context.
 */
package com.melmebex.garden.interestgarden.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzx.starrysky.imageloader.ImageLoaderCallBack;
import com.lzx.starrysky.imageloader.ImageLoaderStrategy;

/**
 * Loads the notification cover of the playing song with Glide.
 */
public class GlideLoader implements ImageLoaderStrategy {

    @Override
    public void loadImage(Context context, String url, final ImageLoaderCallBack callBack) {
        // asBitmap is needed because the callback takes a Bitmap, not a Drawable; a CustomTarget
        // made without a size loads the image at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callBack.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callBack.onBitmapFailed(errorDrawable);
            }

            // This target keeps no reference to the bitmap, so clearing needs no work here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
