/*
 * Fetches a segmented drive route as a protobuf stream and maps it onto a
 * SegmenticDriveQueryResult. doQuery parses the stream with SegmenticRouteResult.parseFrom and
 * hands the message to parseResult, which copies status, error, via links and routes, then
 * converts any embedded POI results. An IOException while parsing is logged and yields null
 * instead of an exception.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.segmentic.protoc.SegmenticProtoc;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class SegmenticDriveQueryImpl extends AbstractQuery<SegmenticDriveQueryResult> {

    public SegmenticDriveQueryImpl(String urlString) {
        super(urlString);
    }

    @Override
    protected SegmenticDriveQueryResult doQuery(AbstractQueryParams param, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "CustomDriveQueryImpl url:" + url);
        InputStream input = mNetUtil.httpGetInputStream(url);
        try {
            SegmenticProtoc.SegmenticRouteResult result = SegmenticProtoc.SegmenticRouteResult.parseFrom(input);
            return parseResult(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private SegmenticDriveQueryResult parseResult(SegmenticProtoc.SegmenticRouteResult segmenticRouteResult) {
        if (null == segmenticRouteResult)
            return null;
        // Status and error are copied as they are, with no check on status, so a failed route
        // still yields a result carrying whatever lists the message holds.
        SegmenticDriveQueryResult result = new SegmenticDriveQueryResult(segmenticRouteResult.getStatus(), segmenticRouteResult.getError());
        result.setViaLinks(segmenticRouteResult.getVialinksList());
        result.setRoutes(segmenticRouteResult.getRouteList());
        // Each PoiData is converted with SubPoisType.Top, keeping the order of the results; when
        // the POI block is present the list is set even if it is empty.
        PoiSearchMessage.ServiceResult poiParseResult = segmenticRouteResult.getPoi();
        if (null != poiParseResult) {
            PoiSearchMessage.PoiResults poiResults = poiParseResult.getPoiResults();
            if (null != poiResults) {
                List<Poi> poiList = new ArrayList<Poi>();
                for (PoiSearchMessage.PoiData poiData : poiResults.getDatasList()) {
                    poiList.add(DataConverter.poiFromProto(poiData, DataConverter.SubPoisType.Top));
                }
                result.setPois(poiList);
            }
        }

        return result;
    }


}
