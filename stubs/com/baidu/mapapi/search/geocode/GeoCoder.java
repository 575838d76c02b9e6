// Stand-in for the Baidu map search SDK (service not rebuilt): the app only declares a field of this type.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
