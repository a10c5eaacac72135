/*
 * Mutable holder that bundles one camera's navigation info with its map overlay point, its popup
 * view and an integer distance. It has no logic beyond getters and setters, so callers must keep
 * these four values in step themselves.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mobile.engine.core.OverPoint;

public class CameraFeatureInfo {
    /**
     * 相机信息
     */
    private CameraInfo cameraInfo;
    /**
     * 地图中的坐标点的展示
     */
    private OverPoint cameraFeature;
    /**
     * 弹出界面
     */
    private CameraView cameraView;
    /**
     * 距离
     */
    private int dis;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public OverPoint getCameraFeature() {
        return cameraFeature;
    }

    public void setCameraFeature(OverPoint cameraFeature) {
        this.cameraFeature = cameraFeature;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public int getDis() {
        return dis;
    }

    /**
     * The value is stored as given, with no range check, so a negative or stale distance is kept.
     */
    public void setDis(int dis) {
        this.dis = dis;
    }
}
