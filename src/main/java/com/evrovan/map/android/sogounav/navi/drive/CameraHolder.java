/*
 * A mutable holder that keeps one camera's data record, its map overlay point, its view widget, an
 * index and a distance together as one object. Each setter stores its argument as given and each
 * getter returns the stored field, with no checks.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mobile.engine.core.OverPoint;

public class CameraHolder {
    private CameraInfo cameraInfo;
    private OverPoint overPoint;
    private CameraView cameraView;
    /**
     * Plain int that stays 0 until setCameraIndex is called; nothing here checks it against any
     * list or range.
     */
    private int cameraIndex;
    // metres from the current point to the camera when it was placed
    private int distance;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public OverPoint getOverPoint() {
        return overPoint;
    }

    public void setOverPoint(OverPoint overPoint) {
        this.overPoint = overPoint;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
