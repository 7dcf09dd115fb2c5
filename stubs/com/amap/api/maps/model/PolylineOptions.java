// AMap map stand-in: line
package com.amap.api.maps.model;
import java.util.*;
public class PolylineOptions{
List<LatLng> p=new ArrayList<>();int c;
public PolylineOptions add(LatLng l){p.add(l);return this;}
public PolylineOptions width(float w){return this;}
public PolylineOptions color(int x){c=x;return this;}
public List<LatLng> getPoints(){return p;}
public int getColor(){return c;}
}
