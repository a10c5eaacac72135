/*
 * Builds the query for fetching one transfer route's details. checkParamsValid runs unNullCheck on
 * the city and the route id. getQueryParams always writes city, routekey and cps, and adds start
 * and end names and uids only when the Poi exists and that value is not empty. Every value except
 * cps goes through DataIdUtils.encode. clone gives the copy its own start and end Poi.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class TransferDetailQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;
    private static final String S_KEY_ROUTEKEY = "routekey";
    private static final String S_KEY_CITY = "city";
    private static final String S_KEY_CPS = "cps";
    private static final String S_KEY_STARTNAME = "startname";
    private static final String S_KEY_ENDNAME = "endname";
    private static final String S_KEY_STARTUID = "startuid";
    private static final String S_KEY_ENDUID = "enduid";

    private Poi mStart;
    private Poi mEnd;
    private String mRouteId;
    private String mCity;
    /**
     * No setter exists and the class is final, so every query carries cps=1.
     */
    private String mCps = "1";

    @Override
    protected boolean checkParamsValid() {
        // Returns true whenever both unNullCheck calls return normally; what a null or missing
        // value triggers is up to unNullCheck.
        unNullCheck(mCity, "City");
        unNullCheck(mRouteId, "RouteId");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Every parameter starts with "&", so the result starts with "&". For example, with city,
        // route id and only a start name set, it is "&city=…&routekey=…&startname=…&cps=1", with
        // each value encoded.
        StringBuffer query = new StringBuffer();
        query.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
        query.append("&" + S_KEY_ROUTEKEY + "=" + DataIdUtils.encode(mRouteId));
        // The name and uid are checked separately, so a start Poi with a uid but an empty name
        // adds only startuid. Names always come before uids.
        if (mStart != null && !EmptyUtils.isEmpty(mStart.getName())) {
            query.append("&" + S_KEY_STARTNAME + "=" + DataIdUtils.encode(mStart.getName()));
        }

        if (mEnd != null && !EmptyUtils.isEmpty(mEnd.getName())) {
            query.append("&" + S_KEY_ENDNAME + "=" + DataIdUtils.encode(mEnd.getName()));
        }

        if (mStart != null && !EmptyUtils.isEmpty(mStart.getUid())) {
            query.append("&" + S_KEY_STARTUID + "=" + DataIdUtils.encode(mStart.getUid()));
        }

        if (mEnd != null && !EmptyUtils.isEmpty(mEnd.getUid())) {
            query.append("&" + S_KEY_ENDUID + "=" + DataIdUtils.encode(mEnd.getUid()));
        }

        query.append("&" + S_KEY_CPS + "=" + mCps);

        return query.toString();
    }

    @Override
    public TransferDetailQueryParams clone() {
        TransferDetailQueryParams obj = null;
        // Only start and end are cloned again. The route id, city and cps are strings and are
        // shared safely after super.clone.
        obj = (TransferDetailQueryParams) super.clone();
        if (mStart != null) {
            obj.mStart = mStart.clone();
        }
        if (mEnd != null) {
            obj.mEnd = mEnd.clone();
        }
        return obj;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public void setRouteId(String mRouteId) {
        this.mRouteId = mRouteId;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public Poi getStart() {
        return mStart;
    }

    public void setStart(Poi start) {
        this.mStart = start;
    }

    public Poi getEnd() {
        return mEnd;
    }

    public void setEnd(Poi end) {
        this.mEnd = end;
    }
}
