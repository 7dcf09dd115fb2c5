// AMap map stand-in: target, zoom
package com.amap.api.maps;
import com.amap.api.maps.model.LatLng;
public class CameraUpdate{
public final LatLng target;public final float zoom;
CameraUpdate(LatLng t,float z){target=t;zoom=z;}
}
