/*
 * Request to add or remove a favourite route by its id. Only the route id is written into the
 * query string, as "&routeid=<id>". The remove flag is stored and read through its accessors but
 * does not appear in that string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 收藏
 */
public class DriveFavorQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private static final String S_KEY_ROUTEID = "routeid";

    private String mRouteId;
    private boolean mRemoveFavor;

    protected boolean checkParamsValid() {
        // The route id is the only required value; the method returns true and leaves rejection to
        // unNullCheck.
        unNullCheck(mRouteId, "RouteId");
        return true;
    }

    protected String getQueryParams() {
        StringBuffer paras = new StringBuffer();
        // For route id "r42" this yields "&routeid=r42".
        paras.append("&" + S_KEY_ROUTEID + "=" + mRouteId);
        return paras.toString();
    }

    public DriveFavorQueryParams clone() {
        return (DriveFavorQueryParams) super.clone();
    }

    public String getRouteId() {
        return mRouteId;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    public boolean isRemoveFavor() {
        return mRemoveFavor;
    }

    public void setRemoveFavor(boolean removeFavor) {
        // Kept alongside the id; getQueryParams does not include it.
        mRemoveFavor = removeFavor;
    }
}
