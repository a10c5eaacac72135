/*
 * Builds bus line query parameters from a keyword, used either as the line uid or as the line
 * name, with an optional city filter.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.line.BusLineQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class BusQueryParamBuilder {
    
    public static BusLineQueryParams buildParamByID(String searchKeyword, String city){
        // A keyword that NullUtils.isNull rejects yields null instead of params, so callers must
        // null-check the result.
        if(NullUtils.isNull(searchKeyword)){
            return null;
        }
        
        BusLineQueryParams param = new BusLineQueryParams();
        param.setLineUid(searchKeyword);
        
        // City stays unset when missing.
        if(!NullUtils.isNull(city)){ 
            param.setCity(city);
        }
        
        return param;
    }
    
    public static BusLineQueryParams buildParamByName(String searchKeyword,String city) {
        if(NullUtils.isNull(searchKeyword)){
            return null;
        }
        
        BusLineQueryParams param = new BusLineQueryParams();
        param.setLineName(searchKeyword); 
        if(!NullUtils.isNull(city)){ 
            param.setCity(city);
        }
        
        return param;
        
    }

}
