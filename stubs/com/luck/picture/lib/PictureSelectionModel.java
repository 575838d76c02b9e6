// Stand-in for PictureSelector (not served): only what the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The options of one picker request. The system picker has no grid, preview or crop screen, so
 * the options for those are accepted and have no effect; compress and its quality are applied to
 * the result.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private boolean mCompress;
    private int mQuality = 90;
    private int mMaxSelectNum = 1;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        mQuality = quality;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Starts the system picker; its answer reaches the activity's onActivityResult with this
     * request code, where PictureSelector.obtainMultipleResult reads it.
     */
    public void forResult(int requestCode) {
        PictureSelector.sAppContext = mActivity.getApplicationContext();
        PictureSelector.sCompress = mCompress;
        PictureSelector.sQuality = mQuality;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mMimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
