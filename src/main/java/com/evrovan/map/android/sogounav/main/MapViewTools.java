/*
 * Adjusts map zoom levels and fits the map to a geographic bound. Whenever layer 16 is visible the
 * same limits apply: a level below 10 sets the layer visible state to 0, and a level above 17 is
 * capped at 17.
 */
package com.evrovan.map.android.sogounav.main;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.geometry.Bound;

/**
 *地图显示相关工具方法
 */
public class MapViewTools {


    /**
     * 根据当前地图图层状态取相应级别的比例尺值
     *
     * @param level 期望的比例尺级别
     * @return 调整后的比例尺级别
     */
    public static int checkLevel(int level) {
        int retLevel = level;
        if (SysUtils.getMapCtrl().isLayerVisible(16)) {
            // Example: 8 sets the layer state to 0 but is returned as 8, and 20 is returned as 17.
            // With layer 16 hidden, the input comes back unchanged.
            if (retLevel < 10) {
                SysUtils.getMapCtrl().setLayerVisibleState(0);
            }
            if (retLevel > 17) {
                retLevel = 17;
            }
        }
        return retLevel;
    }

    /**
     * 缩放地图以完整覆盖给定区域
     * @param bound
     */
    public static void zoomTo(Bound bound){
        zoomTo(bound, 0, 0, 0, 0);
    }

    /**
     * 缩放地图以完整覆盖给定区域
     * @param bound 地理区域
     * @param paddingL
     * @param paddingT
     * @param paddingR
     * @param paddingB
     */
    private static void zoomTo(Bound bound,int paddingL, int paddingT,int paddingR, int paddingB){
        if(bound != null) {
            if (SysUtils.getMapCtrl().isLayerVisible(16)) {
                // The fitting level is computed first and truncated to int. It decides the layer
                // change before zooming, and the cap of 17 is applied after zooming.
                int level = (int) SysUtils.getMapCtrl().getLevelByBound(bound, paddingL, paddingT, paddingR, paddingB);
                if (level < 10) {
                    SysUtils.getMapCtrl().setLayerVisibleState(0);
                }
                SysUtils.getMapCtrl().zoomToBound(bound, SysUtils.getMapCtrl().getMapW(), SysUtils.getMapCtrl().getMapH(), paddingL, paddingT, paddingR, paddingB, 0, true);
                if (level > 17) {
                    SysUtils.getMapCtrl().setZoom(17);
                }
            }
            else{
                SysUtils.getMapCtrl().zoomToBound(bound,SysUtils.getMapCtrl().getMapW(),
                        SysUtils.getMapCtrl().getMapH(),paddingL,paddingT,paddingR,
                        paddingB,0,true);
            }
        }
    }
}
