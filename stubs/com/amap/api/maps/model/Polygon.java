// AMap map stand-in: polygon
package com.amap.api.maps.model;
public class Polygon{
PolygonOptions o;
public Polygon(PolygonOptions x){o=x;}
public PolygonOptions getOptions(){return o;}
}
