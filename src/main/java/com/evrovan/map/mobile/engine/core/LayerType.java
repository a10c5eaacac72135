/*
 * Integer codes for map layer kinds, each a distinct single bit from 0x1 to 0x80.
 */
package com.evrovan.map.mobile.engine.core;

public class LayerType {
    /**
     * Single bits can be combined with OR, for example GEO | SATELLITE = 0x3.
     */
    public static final int LAYERTYPE_GEO = 0x00000001;
    public static final int LAYERTYPE_SATELLITE = 0x00000002;
    public static final int LAYERTYPE_SATELLITE_ROAD = 0x00000004;
    public static final int LAYERTYPE_TRANFIC = 0x00000008;
    public static final int LAYERTYPE_ECITY = 0x00000010;
    public static final int LAYERTYPE_IMAGE = 0x00000020;
    public static final int LAYERTYPE_TRAFFIC_EVENT = 0x00000040;
    public static final int LAYERTYPE_BACK = 0x00000080;
}
