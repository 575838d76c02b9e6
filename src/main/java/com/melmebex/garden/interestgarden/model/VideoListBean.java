/*
 * Holds a list of VideoBean; getList returns null when none was filled.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    private List<VideoBean> list;

    public List<VideoBean> getList() {
        return list;
    }
}
