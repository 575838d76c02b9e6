// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls.
package com.baidu.location;

public class Poi {

    private String name;
    private String tags;
    private String addr;

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    public String getAddr() {
        return addr;
    }
}
