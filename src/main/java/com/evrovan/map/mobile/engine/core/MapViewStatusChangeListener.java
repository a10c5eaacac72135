package com.evrovan.map.mobile.engine.core;

public interface MapViewStatusChangeListener {
    void onMapStatusChangeStart(MapStatus status);
    void onMapStatusChanging(MapStatus status);
    void onMapStatusChangeFinished(MapStatus status);
}
