/*
 * Plain holder tying one point's position, its pathline index and its coordinate, to the OverPoint
 * drawn for it. Fields start null or 0 and are set only through the package-private setters, which
 * do no checks.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;

class RoundIslandInfo {

    private int mIndex; //在pathline数组中的索引
    private Coordinate mCoord; //坐标
    private OverPoint mFeature; //绘制点

    int getIndex() {
        return mIndex;
    }

    void setIndex(int index) {
        mIndex = index;
    }

    Coordinate getCoord() {
        return mCoord;
    }

    void setCoord(Coordinate coord) {
        mCoord = coord;
    }

    OverPoint getFeature() {
        return mFeature;
    }

    void setFeature(OverPoint feature) {
        mFeature = feature;
    }
}
