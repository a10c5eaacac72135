/*
 * Holds integer layer type codes as package-private constants; the values skip 7 and 9, so the
 * codes are not a contiguous range.
 */
package com.evrovan.map.mobile.engine.core;

class NativeLayerType {

    public static final int LAYERTYPE_BACK = 1;
    
    public static final int LAYERTYPE_GEO = 2;
    
    public static final int LAYERTYPE_SATELLITE = 3;
    
    public static final int LAYERTYPE_SATELLITE_ROAD = 4;

    public static final int LAYERTYPE_ECITY = 5;

    public static final int LAYERTYPE_IMAGE = 6;
    
    public static final int LAYERTYPE_TRANFIC = 8;

    public static final int LAYERTYPE_TRAFFIC_EVENT = 10;
    
}
