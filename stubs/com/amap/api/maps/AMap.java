// AMap map stand-in: records shapes, camera
package com.amap.api.maps;
import com.amap.api.maps.model.*;import java.util.*;import java.util.concurrent.*;
public class AMap{
List<Polyline> ls=new CopyOnWriteArrayList<>();List<Polygon> gs=new CopyOnWriteArrayList<>();volatile CameraUpdate cam;
public Polyline addPolyline(PolylineOptions o){Polyline p=new Polyline(o);ls.add(p);return p;}
public Polygon addPolygon(PolygonOptions o){Polygon p=new Polygon(o);gs.add(p);return p;}
public void moveCamera(CameraUpdate c){cam=c;}
public void clear(){ls.clear();gs.clear();}
public List<Polyline> getPolylines(){return ls;}
public List<Polygon> getPolygons(){return gs;}
public CameraUpdate getCamera(){return cam;}
}
