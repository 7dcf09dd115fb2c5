// AMap map stand-in: a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    public final LatLng target;

    CameraUpdate(LatLng target) { this.target = target; }
}
