package com.melmebex.garden.interestgarden.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A category (zone, album or banner entry). As a banner entry, type 2 opens address as a web page
 * and type 3 opens the category itself. The list holds its articles.
 */
public class CategoryBean implements Serializable, MultiItemEntity {
    private int id;
    private String name;
    private String subtitle;
    private int number;
    private String thumbnail;
    private String photos;
    private int type;
    private String address;
    private String post_content;
    private List<String> keyword;
    private String keyword_book;
    private List<VideoBean> list;
    /**
     * View type for BaseMultiItemQuickAdapter, set by the screen, not by the server.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getNumber() {
        return number;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPhotos() {
        return photos;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPost_content() {
        return post_content;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public String getKeyword_book() {
        return keyword_book;
    }

    public List<VideoBean> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
