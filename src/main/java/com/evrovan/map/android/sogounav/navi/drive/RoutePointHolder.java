package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * Package-private holder for a route point's index, coordinate and map overlay point. The position
 * has a setter but no getter.
 */
class RoutePointHolder {
    private int index;
    private Coordinate position;
    private OverPoint overPoint;

    /**
     * 得到index
     * 
     * @return the index
     */
    int getIndex() {
        return index;
    }

    /**
     * @param index
     *            the index to set
     */
    void setIndex(int index) {
        this.index = index;
    }


    /**
     * @param position
     *            the position to set
     */
    void setPosition(Coordinate position) {
        this.position = position;
    }

    OverPoint getOverPoint() {
        return overPoint;
    }

    void setOverPoint(OverPoint overPoint) {
        this.overPoint = overPoint;
    }

}
