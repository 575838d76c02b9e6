/*
 * Holds a title and an image string, both read-only and null unless filled from outside the class.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class AnimBean implements Serializable {
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
