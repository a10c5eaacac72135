/*
 * Describes a bus-stop detail lookup by city plus either a stop uid or a stop name. It checks that
 * combination and encodes it as "city=...&stop=..." for the request, with the uid preferred over
 * the name.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * Bus stop detail information query parameters.
 */
public class BusStopQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private static final String S_KEY_CITY = "city";
    private static final String S_KEY_NAME = "name";
    private static final String S_KEY_STOP = "stop";
    private static final String S_KEY_UID = "uid";

    private String mName;

    private String mCity;

    private String mUid;

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mCity,"City");
        // Beyond the city check, at least one of name and uid must be non-empty, or this throws
        // IllegalArgumentException.
        if(EmptyUtils.isEmpty(mName) && EmptyUtils.isEmpty(mUid)){
            throw new IllegalArgumentException("Parameter Name or Uid can not be null.");
        }
        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer sb = new StringBuffer();
        sb.append(S_KEY_CITY + "=" + DataIdUtils.encode(mCity));

        // Uid wins over name when both are set. Example: city "X" and uid "12" give "city=" +
        // encode("X") + "&stop=" + encode("uid:12"). With the uid empty and name "Y", the stop
        // part is encode("name:Y") instead.
        if(!EmptyUtils.isEmpty(mUid)){
            sb.append("&" + S_KEY_STOP + "=" + DataIdUtils.encode(S_KEY_UID+":"+mUid));
        }else{
            sb.append("&" + S_KEY_STOP + "=" + DataIdUtils.encode(S_KEY_NAME+":"+mName));
        }
        return sb.toString();
    }

    @Override
    public BusStopQueryParams clone(){
        // No deep copy is added, since all three fields are immutable Strings.
        BusStopQueryParams c=(BusStopQueryParams)super.clone();
        return c;
    }

    /**
     * Get stop name
     * @return
     */
    public String getStopName() {
        return mName;
    }
    /**
     * set stop name
     * @param mName
     */
    public void setStopName(String mName) {
        this.mName = mName;
    }

    /**
     * Get stop uid
     * @return
     */
    public String getStopUid() {
        return mUid;
    }
    /**
     * set stop uid
     * @param mUid
     */
    public void setStopUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Get city name
     * @return
     */
    public String getCity() {
        return mCity;
    }
    /**
     * set city name
     * @param mCity
     */
    public void setCity(String mCity) {
        this.mCity = mCity;
    }
}
