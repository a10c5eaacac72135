/*
 * Fetches nearby search words. fetch delegates to querySearchWords, which opens the URL as a
 * stream from the inherited config and parses it as a NearSearchWordMessage protobuf. It converts
 * that into a SearchWordsQueryResult and, when the params are SearchWordsQueryParams, attaches a
 * clone of them.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;
import com.evrovan.map.protos.NearSearchWordMessage;

import java.io.IOException;
import java.io.InputStream;

public class SearchWordsQueryImpl extends AbstractQuery{

    public SearchWordsQueryImpl(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String fullUrl) {
        return this.querySearchWords(params, fullUrl);
    }

    protected SearchWordsQueryResult querySearchWords(AbstractQueryParams params, String fullUrl) {
        
        /******print full request url begin ********/
        LogUtils.e("Query", "SearchWordsQueryImpl url:" + fullUrl);
        /******print full request url end ******/
        
        InputStream is = null;
        is = config.openStream(fullUrl);    
        
        // An IOException while parsing is printed and rethrown as ParseException, so callers never
        // get a partial result.
        try {
            SearchWordsQueryResult result = PoiResultConverter.toSearchWordsQueryResult(NearSearchWordMessage.ServiceResult.parseFrom(is));
            if (params instanceof SearchWordsQueryParams) {
                result.setRequest(((SearchWordsQueryParams) params).clone());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    
}
