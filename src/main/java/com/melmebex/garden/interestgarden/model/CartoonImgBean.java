/*
 * Holds a list of photo strings; getPhotos returns null when no list was filled.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;
import java.util.List;

public class CartoonImgBean implements Serializable {
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }
}
