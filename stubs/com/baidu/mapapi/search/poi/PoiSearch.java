// Stand-in for the Baidu map search SDK (service not rebuilt): only what the app calls.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public void destroy() {
    }
}
