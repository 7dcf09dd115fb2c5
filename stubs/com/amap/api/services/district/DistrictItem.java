// AMap search stand-in: a district.
package com.amap.api.services.district;

import com.amap.api.services.core.Data;
import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private String name, center;
    // Rings of "longitude,latitude" points joined by ";".
    private String[] boundary;

    public String getName() { return name; }
    public LatLonPoint getCenter() { return Data.point(center); }
    public String[] districtBoundary() { return boundary; }
}
