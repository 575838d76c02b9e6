// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls.
package com.baidu.location;

public class PoiRegion {

    private String derectionDesc;
    private String name;
    private String tags;

    public String getDerectionDesc() {
        return derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
