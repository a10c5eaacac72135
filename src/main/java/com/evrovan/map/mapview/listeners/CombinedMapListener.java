/*
 * Merges the camera, map gesture and map view status listener contracts into one type, so one
 * object receives all three.
 */
package com.evrovan.map.mapview.listeners;

import com.evrovan.map.mobile.engine.core.Camera;
import com.evrovan.map.mobile.engine.core.MapGesture;
import com.evrovan.map.mobile.engine.core.MapViewStatusChangeListener;

public interface CombinedMapListener extends Camera.ICameraListener, MapGesture.IListener, MapViewStatusChangeListener {

}
