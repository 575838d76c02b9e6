// Stand-in for the Baidu map search SDK (service not rebuilt): a result type of OnGetPoiSearchResultListener.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
