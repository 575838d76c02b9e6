/*
 * Holds a garden's id, name, introduction, thumbnail and follow value. follow is the only field
 * with a setter, so it is the only value a caller can change on a held instance.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class GardenBean implements Serializable {
    private int gardenId;
    private String name;
    private String introduce;
    private String thumbnail;
    private int follow;

    public int getGardenId() {
        return gardenId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
