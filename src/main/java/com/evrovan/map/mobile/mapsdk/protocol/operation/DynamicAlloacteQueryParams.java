package com.evrovan.map.mobile.mapsdk.protocol.operation;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * query parameter
 * 
 */
public class DynamicAlloacteQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;
    
    /** location */
    private static final String S_KEY_LOC = "loc";
    /** data version */
    private static final String S_KEY_DATA_VERSION = "dataVersion";
    /** city name */
    private static final String S_KEY_CITY = "city";
    /**
     * current city name
     */
    private String mCity;
    /**
     * current position
     */
    private Coordinate mCurPosition;
    
    private String mDataVersion;

    /**
     * Every field is optional, so no combination of values is rejected.
     */
    @Override
    protected boolean checkParamsValid() {
        // nothing to do
        return true;
    }

    /* (non-Javadoc)
     * @see com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams#getQueryParams()
     */
    @Override
    protected String getQueryParams() {
        // Every pair starts with "&", so the result always begins with "&". With no city, no
        // position and no version it is "&dataVersion=0".
        StringBuffer params = new StringBuffer();
        // The city is sent only when it is non-empty, and it is passed through DataIdUtils.encode.
        if (!EmptyUtils.isEmpty(mCity)) {
            params.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
        }
        // The position is sent as "x,y". For example, x=116.3 and y=39.9 give "&loc=116.3,39.9".
        if (mCurPosition != null) {
            params.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() + ","
                    + mCurPosition.getY());
        }
        // dataVersion is always sent. A null or empty version is sent as "0".
        if (!EmptyUtils.isEmpty(mDataVersion)) {
            params.append("&" + S_KEY_DATA_VERSION + "=" + DataIdUtils.encode(mDataVersion));
        } else {
            params.append("&" + S_KEY_DATA_VERSION + "=" + "0");
        }
        return params.toString();
    }

    @Override
    public DynamicAlloacteQueryParams clone() {
        // The position is copied so that changing the clone's coordinate leaves this object
        // untouched. The strings are immutable and can be shared.
        DynamicAlloacteQueryParams c = (DynamicAlloacteQueryParams)super.clone();
        if (mCurPosition != null) {
            c.mCurPosition = new Coordinate(mCurPosition);
        }
        
        return c;
    }
    
    /**
     * set current position
     * 
     * @param value current position
     */
    public void setCurPosition(Coordinate value) {
        // Stored by reference. Only clone() makes a copy of the coordinate.
        mCurPosition = value;
    }
    
    /**
     * get current position
     * 
     * @return current position
     */
    public Coordinate getCurPosition() {
        return mCurPosition;
    }
    
    /**
     * get current city name
     * 
     * @return current city name
     */
    public String getCity() {
        return mCity;
    }

    /**
     * set current city name
     * 
     * @param city
     *            current city name
     */
    public void setCity(String city) {
        mCity = city;
    }
    /**
     * get data version
     * 
     * @return data version
     */
    public String getVersion() {
        return mDataVersion;
    }

    /**
     * set data version
     * 
     * @param version
     *            data version
     */
    public void setVersion(String version) {
        mDataVersion = version;
    }
}
