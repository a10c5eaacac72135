/*
 * Query parameters for asking whether the user's place mark has been rejected; only deviceId is
 * checked and getQueryParams adds no query text beyond what the base class builds.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserPlaceMarkRejecteQueryParams extends AbstractUserInfoQueryParams {
    
    
    private static final long serialVersionUID = 1L;
    
    @Override
    protected boolean checkParamsValid() {
         unNullCheck(deviceId, "deviceId");
         return true;
    }

    @Override
    public AbstractQueryParams clone() {
        // No fields are added here, so the base clone covers the whole object.
        return (UserPlaceMarkRejecteQueryParams) super.clone();
    }

    @Override
    protected String getQueryParams() {return "";}
    


}
