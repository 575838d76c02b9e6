// Stand-in for PictureSelector (not served): only what the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's image picker for a result and turns that result into LocalMedia. With
 * compress on, each picked image is re-encoded as a JPEG in the cache folder and that file is
 * the media's compress path.
 */
public final class PictureSelector {

    // Settings of the last request, read back when its result is parsed.
    static Context sAppContext;
    static boolean sCompress;
    static int sQuality = 90;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            result.add(new LocalMedia(sCompress ? compress(uri) : null));
        }
        return result;
    }

    private static String compress(Uri uri) {
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            File file = new File(sAppContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, sQuality, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
