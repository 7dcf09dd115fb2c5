// AMap map stand-in: a line's points and color.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Ignored here; AMap draws the line this wide.
     */
    public PolylineOptions width(float width) { return this; }
    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
}
