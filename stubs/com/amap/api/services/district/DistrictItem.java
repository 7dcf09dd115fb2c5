// AMap search stand-in: district
package com.amap.api.services.district;
import com.amap.api.services.core.LatLonPoint;
public class DistrictItem{
String n;LatLonPoint c;String[] b;
public DistrictItem(String x,LatLonPoint y,String[] z){n=x;c=y;b=z;}
public String getName(){return n;}
public LatLonPoint getCenter(){return c;}
public String[] districtBoundary(){return b;}
}
