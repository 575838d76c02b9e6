package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;
import java.util.List;

/**
 * A navigation tab, menu entry or section, with the categories under it. Screens add a local
 * "全部分类" entry whose icon is a resource id written as text.
 */
public class NavigationBean implements Serializable {
    private int id;
    private String name;
    private String icon;
    private List<CategoryBean> category;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "NavigationBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", category=" + (category == null ? 0 : category.size()) +
                '}';
    }
}
