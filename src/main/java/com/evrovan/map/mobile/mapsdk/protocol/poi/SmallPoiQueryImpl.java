/*
 * Uses the same stream-and-convert flow for small-POI searches. fetch calls querySmallPoi, which
 * reads the URL through the inherited config and parses a SmallPoiSearchMessage protobuf. It
 * converts that to a SmallPoiQueryResult and stores a clone of SmallPoiQueryParams as its request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;
import com.evrovan.map.protos.SmallPoiSearchMessage;

import java.io.IOException;
import java.io.InputStream;

public final class SmallPoiQueryImpl extends AbstractQuery{

    public SmallPoiQueryImpl(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Object fetch(AbstractQueryParams qp, String fullUrl) {
        return this.querySmallPoi(qp, fullUrl);
    }
    
    protected SmallPoiQueryResult querySmallPoi(AbstractQueryParams params, String fullUrl) {
        
        /******print full request url begin ********/
        LogUtils.e("Query", "SmallPoiQueryImpl url:" + fullUrl);
        /******print full request url end ******/
        
        InputStream is = null;
        is = config.openStream(fullUrl);
        
        try {
            SmallPoiQueryResult result = PoiResultConverter.toSmallPoiQueryResult(SmallPoiSearchMessage.ServiceResult.parseFrom(is));
            if (params instanceof SmallPoiQueryParams) {
                // The cast applies to the value returned by params.clone(), which is taken only
                // after the instanceof check has passed.
                result.setRequest((SmallPoiQueryParams) params.clone());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }
    
}
