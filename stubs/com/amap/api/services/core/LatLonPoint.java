// AMap search stand-in: point
package com.amap.api.services.core;
public class LatLonPoint{
double a,o;
public LatLonPoint(double x,double y){a=x;o=y;}
public double getLatitude(){return a;}
public double getLongitude(){return o;}
}
