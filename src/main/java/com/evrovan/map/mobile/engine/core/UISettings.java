package com.evrovan.map.mobile.engine.core;

import android.graphics.Bitmap;

/**
 * The visible extras of one MapView: its scale bar, the sky drawn above the horizon when the map
 * is tilted, and the colour laid over maskable overlays.
 */
public class UISettings {
    private final MapView mapView;

    UISettings(MapView mapView) {
        this.mapView = mapView;
    }

    public ScaleBar getScaleBar() {
        return mapView.getScaleBar();
    }

    public void setSkyImage(Bitmap bitmap) {
        mapView.setSkyBoxImage(bitmap);
    }

    public void setOverlayMaskColor(int color) {
        mapView.setOverlayMaskColor(color);
    }
}
