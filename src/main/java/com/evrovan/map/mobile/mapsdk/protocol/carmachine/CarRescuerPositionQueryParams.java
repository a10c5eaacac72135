/*
 * Carries the VIN, an optional phone and request headers for the rescuer position query.
 * getQueryParams appends the VIN and phone to the URL as encoded parameters. The headers are read
 * by the query through getHeader and never go into the URL.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class CarRescuerPositionQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    private static final String S_KEY_VIN_ID = "vin";
    private static final String S_KEY_PHONE = "phone";
    
    private String mCarVin = "";
    private String mPhone;
     private HashMap<String, String> mHeader;
    
    public void setCarVin(String carVin) {
        mCarVin = carVin;
    }
    
    public void setRequestPhone(String phone) {
        mPhone = phone;
    }

    public void setHeader(HashMap<String, String> mHeader) {
        this.mHeader = mHeader;
    }
    
    public HashMap<String,String> getHeader() {
        return this.mHeader;
    }
    
    @Override
    protected boolean checkParamsValid() {
        // The check's outcome is not used; the method returns true whenever unNullCheck returns
        // normally.
        unNullCheck(mCarVin, S_KEY_VIN_ID);
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Each pair starts with "&", giving "&vin=..." and then "&phone=..." only when the phone
        // is non-empty; both values pass through DataIdUtils.encode.
        StringBuffer buffer = new StringBuffer();
        buffer.append("&"+S_KEY_VIN_ID+"="+DataIdUtils.encode(mCarVin));
        if (EmptyUtils.isNotEmpty(mPhone)) {
            buffer.append("&"+S_KEY_PHONE+"="+DataIdUtils.encode(mPhone));
        }
        return buffer.toString();
    }
    
    @Override
    public CarRescuerPositionQueryParams clone() {
        return (CarRescuerPositionQueryParams)super.clone();
    }
}
