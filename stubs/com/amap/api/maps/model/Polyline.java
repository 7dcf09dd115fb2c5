// AMap map stand-in: line
package com.amap.api.maps.model;
public class Polyline{
PolylineOptions o;
public Polyline(PolylineOptions x){o=x;}
public PolylineOptions getOptions(){return o;}
}
