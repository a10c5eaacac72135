/*
 * Builds reverse-geocoding query parameters from one coordinate. checkParamsValid requires the
 * coordinate. getQueryParams emits it along with fixed pois, startIndex and endIndex values and,
 * when the API key from the superclass is non-empty, a clientid pair.
 */
package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class ReGeocodeQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private static final String S_KEY_COORD = "coord";
    private static final String S_KEY_POIS = "pois";
    private static final String S_KEY_RADIUS = "radius";
    private static final String S_KEY_STARTINDEX = "startIndex";
    private static final String S_KEY_ENDINDEX = "endIndex";
    private static final String S_KEY_CLIENTID = "clientid";

    private Coordinate mCoord;

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mCoord, "Coord");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // For example, with X 116.3, Y 39.9 and no API key, the output is
        // "&coord=116.3,39.9&pois=1&startIndex=0&endIndex=1".
        StringBuffer buffer = new StringBuffer();

        if (null != mCoord) {
            buffer.append("&" + S_KEY_COORD + "=" + mCoord.getX() + "," + mCoord.getY());
        }
        buffer.append("&" + S_KEY_POIS + "=1");

        // The index range is fixed at 0 to 1; there is no setter to change it.
        buffer.append("&" + S_KEY_STARTINDEX + "=0");
        buffer.append("&" + S_KEY_ENDINDEX + "=1");

        String ak = getApiKey();
        // The clientid pair is added only when the key is non-empty, so a missing key just
        // shortens the string.
        if (EmptyUtils.isNotEmpty(ak)) {
            buffer.append("&" + S_KEY_CLIENTID + "=" + ak);
        }
        return buffer.toString();
    }

    public void setCoord(Coordinate coord) {
        mCoord = coord;
    }

    public Coordinate getCoord() {
        return mCoord;
    }

}
