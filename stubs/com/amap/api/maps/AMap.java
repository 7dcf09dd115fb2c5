// Stand-in for AMap maps (its renderer can't be had): keeps the lines, polygons and camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<PolygonOptions> polygons = new CopyOnWriteArrayList<>();
    private volatile CameraUpdate camera;

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        polygons.add(options);
        return new Polygon();
    }

    /**
     * Only records the update for getCamera; AMap's moveCamera shifts the shown map.
     */
    public void moveCamera(CameraUpdate update) { camera = update; }

    public void clear() {
        polylines.clear();
        polygons.clear();
    }

    public List<Polyline> getPolylines() { return polylines; }
    public List<PolygonOptions> getPolygons() { return polygons; }
    public CameraUpdate getCamera() { return camera; }
}
