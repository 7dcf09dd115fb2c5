// AMap map stand-in: a line drawn.
package com.amap.api.maps.model;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) { this.options = options; }
    public PolylineOptions getOptions() { return options; }
}
