/*
 * Runs a walking-route query in two stages. When the request asks for it and the start or end
 * point is loosely identified, a start/end lookup resolves the points first. A lookup that leaves
 * a point ambiguous returns a MIDDLE result with candidate lists instead of a route. Once every
 * point is settled, the resolved data is written into the request and the base query is re-entered
 * with the lookup flag cleared, so the second pass fetches and converts the protobuf route. The
 * two sub-category fields carry lookup results between these steps.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.protos.WalkRouteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

public final class WalkQueryImpl extends AbstractQuery<WalkQueryResult> {

    /**
     * Created once in the constructor from the start/end URL and reused for every lookup this
     * instance makes.
     */
    private StartEndQueryImpl mSEQuery;

    private String mStartEndQueryUrl;
    /**
     * Sub-categories of the uniquely matched start and end POI: cleared at the top of each doQuery
     * and set only in handleSEResult.
     */
    private String mStartPoiSubCatory;
    private String mEndPoiSubCatory;

    public WalkQueryImpl(String walkQueryUrl, String startEndQueryUrl) {
        super(walkQueryUrl);
        mStartEndQueryUrl = startEndQueryUrl;
        mSEQuery = new StartEndQueryImpl(mStartEndQueryUrl);
    }

    @Override
    protected WalkQueryResult doQuery(AbstractQueryParams params, String realUrl)
            throws HttpException, ParseException {
        WalkQueryParams walkQueryParams = (WalkQueryParams)params;
        // Cleared first so values from an earlier query, or from the outer pass when
        // handleSEResult re-enters query, do not reach this result.
        mStartPoiSubCatory = null;
        mEndPoiSubCatory = null;
        // The lookup runs only if the flag is set and at least one endpoint needs confirming; two
        // points that carry a coordinate but no uid or dataId go straight to the route fetch.
        if (walkQueryParams.isShouldQueryStartAndEnd()
                && (isPoiShouldConfirm(walkQueryParams.getStart()) || isPoiShouldConfirm(walkQueryParams.getEnd()))) {
            StartEndQueryParams startEndParams = new StartEndQueryParams();
            startEndParams.setStart(walkQueryParams.getStart());
            startEndParams.setEnd(walkQueryParams.getEnd());
            startEndParams.setBound(walkQueryParams.getBound());
            startEndParams.setCurPosition(walkQueryParams.getCurPosition());
            startEndParams.setType(StartEndQueryParams.EType.WALK);
            HashMap<String, String> logs = new HashMap<String, String>();
            logs.put("m", String.valueOf(3));
            try {
                startEndParams.setLogs(logs);
            } catch (AbstractQueryParams.ExtraDuplicatedException e) {
                // The exception is only printed and the lookup still runs.
                e.printStackTrace();
            }
            StartEndQueryResult ser = mSEQuery.query(startEndParams);
            // On a zero status the first candidate of each list is stored on the request before
            // handleSEResult judges the candidates.
            if (ser.getStatus() == 0) {
                if (ser != null && ser.getEndList() != null && ser.getEndList().getPois() != null 
                        && ser.getEndList().getPois().size() > 0 && ser.getEndList().getPois().get(0) != null) {
                    walkQueryParams.setSearchEnd(ser.getEndList().getPois().get(0));
                }
                if (ser != null && ser.getStartList() != null && ser.getStartList().getPois() != null
                        && ser.getStartList().getPois().size() > 0 && ser.getStartList().getPois().get(0) != null) {
                    walkQueryParams.setmStartPoi(ser.getStartList().getPois().get(0));
                }
                return handleSEResult(walkQueryParams, ser);
            } else {
                // A non-zero lookup status ends the query: its status and message come back with a
                // copy of the request, and no route is fetched.
                WalkQueryResult wq = new WalkQueryResult(ser.getStatus(), ser.getMsg());
                if (params instanceof WalkQueryParams) {
                    wq.setRequest((WalkQueryParams)params.clone());
                }
                return wq;
            }
        } else {
            return queryWalk(params, realUrl);
        }
    }
    
    /**
     * Checks run in order: a uid or dataId means the POI needs confirming, then a coordinate means
     * it is usable as is, then a bare name needs confirming; null or empty POIs do not. Example:
     * name plus coordinate and no ids gives false; name alone gives true.
     */
    private boolean isPoiShouldConfirm(Poi poi) {
        if (!NullUtils.isNull(poi)) {
            if (!NullUtils.isNull(poi.getUid())) {
                return true;
            }
            if (!NullUtils.isNull(poi.getDataId())) {
                return true;
            }
            if (poi.getCoord() != null) {
                return false;
            }
            if (!NullUtils.isNull(poi.getName()))
            {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Per endpoint, exactly one match is copied into the request POI (uid, coordinate, dataId) and
     * its sub-category kept; several matches become a recommendation list; zero matches, or an
     * endpoint that needed no confirming, leaves the request unchanged.
     */
    private WalkQueryResult handleSEResult(WalkQueryParams params, StartEndQueryResult ser) throws HttpException, ParseException {
        
        //唯一匹配的poi写回请求参数；多个匹配的poi作为推荐结果返回给用户选择
        List<RecommondInfo> middleResults = new ArrayList<RecommondInfo>();
        boolean hasStart = false;
        if (ser.getStartList() != null && isPoiShouldConfirm(params.getStart())) {
            if (ser.getStartList().getPois().size() == 1) {
                Poi p = ser.getStartList().getPois().get(0);
                params.getStart().setUid(p.getUid());
                params.getStart().setCoord(p.getCoord());
                params.getStart().setDataId(p.getDataId());
                mStartPoiSubCatory = p.getSubCategory();
                hasStart = true;
            } else if (ser.getStartList().getPois().size() > 1) {
                RecommondInfo recStart = new RecommondInfo();
                recStart.setType(RecommondInfo.RecommondType.START);
                recStart.setDatas(ser.getStartList().getPois());
                middleResults.add(recStart);
            }
        }
        boolean hasEnd = false;
        if (ser.getEndList() != null && isPoiShouldConfirm(params.getEnd())) {
            if (ser.getEndList().getPois().size() == 1) {
                Poi p = ser.getEndList().getPois().get(0);
                params.getEnd().setUid(p.getUid());
                params.getEnd().setCoord(p.getCoord());
                params.getEnd().setDataId(p.getDataId());
                mEndPoiSubCatory = p.getSubCategory();
                hasEnd = true;
            } else if (ser.getEndList().getPois().size() > 1) {
                RecommondInfo recEnd = new RecommondInfo();
                recEnd.setType(RecommondInfo.RecommondType.END);
                recEnd.setDatas(ser.getEndList().getPois());
                middleResults.add(recEnd);
            }
        }
        // An ambiguous endpoint or any uid-lose entry makes a MIDDLE result, and resolved
        // endpoints are added too, start at the front and end at the back. Example: start matched
        // once, end three times gives [START(1), END(3)].
        if (middleResults.size() > 0 || ser.getUidLoseInfoLocals().size() > 0) {
            if (hasStart) {
                RecommondInfo recStart = new RecommondInfo();
                recStart.setType(RecommondInfo.RecommondType.START);
                recStart.setDatas(ser.getStartList().getPois());
                middleResults.add(0, recStart);
            } 
            if (hasEnd) {
                RecommondInfo recEnd = new RecommondInfo();
                recEnd.setType(RecommondInfo.RecommondType.END);
                recEnd.setDatas(ser.getEndList().getPois());
                middleResults.add(recEnd);
            }
            WalkQueryResult wq = new WalkQueryResult(0, "");
            wq.setType(AbstractQueryResult.Type.MIDDLE);
            wq.setMiddleResults(middleResults);
            wq.setRequest(params.clone());
            wq.setUidLoseInfoLocals(ser.getUidLoseInfoLocals());
            return wq;
        } else {
            // Clearing the flag makes the nested query reach queryWalk instead of repeating the
            // lookup.
            params.setShouldQueryStartAndEnd(false);
            // Copied to locals because the nested doQuery resets both fields to null before the
            // route is fetched.
            String startSubCategory = mStartPoiSubCatory;
            String endSubCategory = mEndPoiSubCatory;
            WalkQueryResult result = query(params);
            if (result != null) {
                result.setStartPoiSubCateory(startSubCategory);
                result.setEndPoiSubCateory(endSubCategory);
            }
            return result;
        }
    }

    /**
     * Fetches the route as a protobuf stream, converts it with WalkDataConverter, and stamps the
     * result with the request URL and a copy of the request.
     */
    private WalkQueryResult queryWalk(AbstractQueryParams params, String realUrl)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "WalkQueryImpl url:" + realUrl);
    	WalkQueryParams walkQueryParams = (WalkQueryParams)params;
    	String url = realUrl;

    	InputStream is = mNetUtil.httpGetInputStream(url);
    	
    	try {
			WalkRouteMessage.ServiceResult serviceResult = WalkRouteMessage.ServiceResult.parseFrom(is);
			// The sub-categories are null here; handleSEResult attaches the resolved ones after the
			// nested query returns.
			WalkQueryResult result = WalkDataConverter.convertPB2WalkResult(serviceResult, walkQueryParams);
            result.setStartPoiSubCateory(mStartPoiSubCatory);
            result.setEndPoiSubCateory(mEndPoiSubCatory);
            walkQueryParams.updateRequestUrl(realUrl);
            // Cloned after updateRequestUrl so the copy holds the URL used for this fetch.
            result.setRequest(walkQueryParams.clone());
            return result;
		} catch (IOException e) {
			e.printStackTrace();
			// Read or parse failures of the stream surface as ParseException carrying the
			// IOException message.
			throw new ParseException(e.getMessage());
		}
    }

    @Override
    protected String getModName() {
        return "Walk";
    }
}
