// AMap map stand-in: a polygon drawn.
package com.amap.api.maps.model;

public class Polygon {
}
