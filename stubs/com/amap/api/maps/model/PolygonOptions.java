// AMap map stand-in: a polygon's points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public List<LatLng> getPoints() { return points; }
    /**
     * Ignored here; AMap's set how the polygon is drawn.
     */
    public PolygonOptions strokeWidth(float width) { return this; }
    public PolygonOptions strokeColor(int color) { return this; }
    public PolygonOptions fillColor(int color) { return this; }
}
