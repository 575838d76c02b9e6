// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls. One answer
// of LocationClient: coordinates and city, or only a failure code.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /** The stand-in knows no nearby POIs. */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }

    /** The stand-in knows no POI region. */
    public PoiRegion getPoiRegion() {
        return null;
    }
}
