/*
 * Holds an album's name and image string; the class has no setters, so both stay null unless
 * filled from outside.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
