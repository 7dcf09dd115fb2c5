// AMap search stand-in: a point of interest.
package com.amap.api.services.core;

public class PoiItem {
    private String name, location;

    public String getTitle() { return name; }
    public LatLonPoint getLatLonPoint() { return Data.point(location); }

    @Override
    public String toString() { return name; }
}
