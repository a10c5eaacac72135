package com.evrovan.map.mobile.engine.core;

/**
 * Where the engine fetches one layer's tiles: the geometry URL, the style URL and the layer type
 * string that the server configuration names.
 */
public class GeometryUrl {
    private final String geometryUrl;
    private final String styleUrl;
    private final String layerType;

    public GeometryUrl(String geometryUrl, String styleUrl, String layerType) {
        this.geometryUrl = geometryUrl;
        this.styleUrl = styleUrl;
        this.layerType = layerType;
    }

    public String getGeometryUrl() {
        return geometryUrl;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public String getLayerType() {
        return layerType;
    }
}
