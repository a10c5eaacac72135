/*
 * Holds the car records returned by a user car sync together with the params that produced them.
 * Package-private setters let same-package code fill it. clone copies the request but shares the
 * car records. isNull reports an empty or null list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCarInfoQueryResult extends AbstractQueryResult{
    
    private UserCarInfoParam mRequest;
    /**
     * Starts as an empty list rather than null.
     */
    private List<UserCarInfo> lstCarInfo = new ArrayList<>();
    protected UserCarInfoQueryResult(int code, String message) {
        super(code, message);
    }

    public List<UserCarInfo> getLstCarInfo() {
        return lstCarInfo;
    }

    void setLstCarInfo(List<UserCarInfo> carInfo) {
        this.lstCarInfo = carInfo;
    }
    
    public UserCarInfoParam getRequest() {
        // Returns the stored instance itself, so changes made by the caller also change this
        // result's request.
        return mRequest;
    }

    void setRequest(UserCarInfoParam r) {
        this.mRequest = r;
    }
    
    public UserCarInfoQueryResult clone() {
        UserCarInfoQueryResult result = (UserCarInfoQueryResult) super.clone();
        if(mRequest!=null){
            result.mRequest = mRequest.clone();
        }
        if (lstCarInfo != null) {
            // The copy gets its own list with the same UserCarInfo objects, so adding or removing
            // items is independent, but editing an item shows in both.
            result.lstCarInfo = new ArrayList<UserCarInfo>(lstCarInfo.size());
            for (UserCarInfo bus : lstCarInfo) {
                result.lstCarInfo.add(bus);
            }
        }
        return result;
    }

    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(lstCarInfo);
    }

}
