/*
 * Holds the parameters of a location request and turns them into a query-string fragment. Callers
 * fill the four string fields through the setters; checkParamsValid passes action and location to
 * unNullCheck, and getQueryParams writes each non-null field as an "&key=value" pair.
 */
package com.evrovan.map.mobile.mapsdk.protocol.location;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class LocationQueryParams extends AbstractQueryParams {
    
    private static final long serialVersionUID = 1L;
    private String mUserId;
    private String mAction;
    private String mLocation;
    private String mCity;

    private static final String S_KEY_USERID = "userId";
    private static final String S_KEY_ACTION = "action";
    private static final String S_KEY_LOCATION = "location";
    private static final String S_KEY_CITY = "city";
    
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mAction, S_KEY_ACTION);
        unNullCheck(mLocation, S_KEY_LOCATION);
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Fields are appended in the fixed order userId, action, location, city, and a null field
        // is left out, so the result is empty when none is set and otherwise starts with "&";
        // values go in as they are, without encoding. Example: action "report" and location "1,2"
        // with the rest null give "&action=report&location=1,2".
        StringBuffer b = new StringBuffer();
        if (mUserId != null) {
            b.append("&" + S_KEY_USERID + "=" + mUserId);
        }
        if (mAction != null) {
            b.append("&" + S_KEY_ACTION + "=" + mAction);
        }
        if (mLocation != null) {
            b.append("&" + S_KEY_LOCATION + "=" + mLocation);
        }
        if (mCity != null) {
            b.append("&" + S_KEY_CITY + "=" + mCity);
        }
        return b.toString();
    }
    
    @Override
    public AbstractQueryParams clone() {
        // Adds no copying of its own; every field is an immutable String, so sharing them with the
        // copy is harmless.
        LocationQueryParams obj = (LocationQueryParams) super.clone();
        return obj;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
