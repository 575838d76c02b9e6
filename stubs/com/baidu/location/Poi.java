// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls.
package com.baidu.location;

public class Poi {

    private final String name;
    private final String tags;
    private final String addr;

    public Poi(String name, String tags, String addr) {
        this.name = name;
        this.tags = tags;
        this.addr = addr;
    }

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
