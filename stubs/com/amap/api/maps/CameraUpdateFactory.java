// AMap map stand-in: camera updates
package com.amap.api.maps;
import com.amap.api.maps.model.LatLng;
public class CameraUpdateFactory{
public static CameraUpdate newLatLngZoom(LatLng t,float z){return new CameraUpdate(t,z);}
}
