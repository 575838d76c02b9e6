// Stand-in for PictureSelector (not served): only what the app calls.
package com.luck.picture.lib.entity;

/**
 * One picked image; the compress path is the re-encoded copy (null when compress was off or the
 * image could not be read).
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
