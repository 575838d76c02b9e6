// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls. One answer
// of LocationClient: coordinates and city (0, 0 and no city when there is no fix).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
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
