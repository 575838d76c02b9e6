package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

/**
 * A local menu entry: its image is a resource id written as text, menuID picks the target.
 */
public class HomeMenuBean implements Serializable {
    private String title;
    private String imgUrl;
    private int menuID;

    public HomeMenuBean(String title, String imgUrl, int menuID) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.menuID = menuID;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMenuID() {
        return menuID;
    }
}
