// AMap search stand-in: place
package com.amap.api.services.core;
public class PoiItem{
String t;LatLonPoint p;
public PoiItem(String x,LatLonPoint y){t=x;p=y;}
public String getTitle(){return t;}
public LatLonPoint getLatLonPoint(){return p;}
public String toString(){return t;}
}
