package com.evrovan.map.mapview.listener;

import com.evrovan.map.mapview.listeners.CombinedMapListener;

/**
 * A page's listener for everything the map reports: camera, gestures and status changes. It is
 * registered through MapWrapperController.addMapListener.
 */
public interface MapViewCallBackInterface extends CombinedMapListener {
}
