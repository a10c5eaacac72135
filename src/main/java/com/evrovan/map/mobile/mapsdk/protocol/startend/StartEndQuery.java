/*
 * Runs one start/end point selection query. It opens the query URL through the inherited config,
 * parses the stream as a protobuf NavigationPoiSearchResponse and maps it with
 * StartEndResultMapper. It then stores a copy of the request parameters on the result and fills
 * blank fields of single-match start and end entries from that request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * 起终点选择查询接口
 * 
 */
public class StartEndQuery extends AbstractQuery {
   
	public StartEndQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams queryParams, String qurey) {
		return queryStartEnd(queryParams, qurey);
	}
	protected StartEndQueryResult queryStartEnd(AbstractQueryParams queryParams, String query) {
        Logger2.verbose("Query", "StartEndQueryImpl url:" + query);
        
        InputStream is = config.openStream(query);
        
        NavigationPoiSearchResponse result = null;
        try {
        	result = NavigationPoiSearchResponse.parseFrom(is);
        } catch (IOException e) {
            e.printStackTrace();
            // A parse failure is printed and then rethrown as ParseException, carrying only the
            // message of the IOException.
            throw new ParseException(e.getMessage());
        }
        
		StartEndQueryResult qr = StartEndResultMapper.toQueryResult(result);

		if (queryParams instanceof StartEndQueryParams) {
			qr.setRequest(((StartEndQueryParams) queryParams).clone());
		}
		// This must follow setRequest, because fillFromRequest reads the start and end points back
		// from result.getRequest().
		StartEndResultMapper.fillFromRequest(qr);

		return qr;
	}
}
