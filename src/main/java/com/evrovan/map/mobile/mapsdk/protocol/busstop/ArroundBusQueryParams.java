/*
 * Holds the center coordinate for an around-bus query and turns it into a query-string fragment.
 * checkParamsValid passes the center to unNullCheck, getQueryParams writes its x and y, and clone
 * gives the copy its own Coordinate.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * Around bus query parameters.
 */
public class ArroundBusQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private Coordinate mCenter;

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mCenter,"Center");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Output starts with an ampersand, "&x=...&y=...", and is an empty string when no center
        // is set.
        StringBuffer sb = new StringBuffer();
        if(mCenter!=null){
            sb.append("&x=" + mCenter.getX() + "&y=" + mCenter.getY());
        }
        return sb.toString();
    }

    @Override
    public ArroundBusQueryParams clone(){
        ArroundBusQueryParams c=(ArroundBusQueryParams)super.clone();
        if(mCenter!=null){
            // A new Coordinate is built from the old one, so changing the copy's center does not
            // change the original's.
            c.mCenter=new Coordinate(mCenter);
        }
        return c;
    }

    /**
     * Get search center coordinate
     * @return
     */
    public Coordinate getCenter() {
        return mCenter;
    }
    /**
     * set search center coordinate
     * @param mCenter
     */
    public void setCenter(Coordinate mCenter) {
        this.mCenter = mCenter;
    }
}
