// AMap map stand-in: polygon
package com.amap.api.maps.model;
import java.util.*;
public class PolygonOptions{
List<LatLng> p=new ArrayList<>();
public PolygonOptions addAll(Iterable<LatLng> a){for(LatLng l:a)p.add(l);return this;}
public PolygonOptions strokeWidth(float w){return this;}
public PolygonOptions strokeColor(int c){return this;}
public PolygonOptions fillColor(int c){return this;}
public List<LatLng> getPoints(){return p;}
}
