package com.evrovan.map.mobile.engine.core;

/**
 * The camera state handed to MapViewStatusChangeListener: zoom level, rotation and tilt in
 * degrees, and the coordinate at the screen centre.
 */
public class MapStatus {
    public double zoomLevel;
    public double rotateAngle;
    public double tiltAngle;
    public Coordinate center;
}
