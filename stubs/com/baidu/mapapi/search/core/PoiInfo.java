// Stand-in for the Baidu map search SDK (service not rebuilt): one POI of a search result.
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
