/*
 * Query parameters for the speech guide list. An optional location and city are appended to the
 * URL query, and every value passes validation.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SpeechGuideListParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;
    public static final String S_KEY_LOC = "loc";  // 经纬度坐标  x,y 
    public static final String S_KEY_CITY = "city"; // 城市

    private String mLoc;
    private String mCity;

    public void setCity(String city) {
        mCity = city;
    }

    public void setLoc(String loc) {
        this.mLoc = loc;
    }

    public String getCity() {
        return mCity;
    }

    public String getLoc() {
        return mLoc;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();

        // The location is appended as given, e.g. "116.3,39.9" gives "&loc=116.3,39.9".
        if (!EmptyUtils.isEmpty(mLoc)) {
            params.append("&" + S_KEY_LOC + "=" + mLoc);
        }

        // 当前城市，Ex：北京市
        if (!EmptyUtils.isEmpty(mCity)) {
            // Unlike loc, the city text passes through DataIdUtils.encode before it is appended.
            params.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
        }
        // With neither field set, the result is an empty string.
        return params.toString();
    }

    @Override
    protected boolean checkParamsValid() {
        return true;
    }

}
