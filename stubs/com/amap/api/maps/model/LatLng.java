// AMap map stand-in: coordinate
package com.amap.api.maps.model;
public class LatLng{
public final double latitude,longitude;
public LatLng(double a,double o){latitude=a;longitude=o;}
}
