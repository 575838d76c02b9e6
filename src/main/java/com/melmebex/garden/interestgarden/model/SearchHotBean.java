/*
 * Hot search words are held as a list of ListBean, each carrying one name; the list is null when
 * none was filled.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words.
 */
public class SearchHotBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One hot word; its name is null unless filled from outside the class.
     */
    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
