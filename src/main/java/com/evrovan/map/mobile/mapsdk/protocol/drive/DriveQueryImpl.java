/*
 * Runs driving-route queries on top of AbstractQuery. getRequestBaseUrl picks an endpoint for each
 * request, and fetch hands off to parseDriveResult. Short-link params already carry route JSON and
 * are parsed without a download. Otherwise, when the request asks for start/end resolution and
 * some point has only a uid, data id or name, a StartEndQuery geocodes start, end and waypoint
 * first. When no point is left ambiguous, the matches are written into the same DriveQueryParams
 * and the query is executed again. Ambiguous points instead yield a MIDDLE result for the user to
 * choose from. All remaining requests download a protobuf route or traffic update and return it
 * with a clone of the params.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQuery;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.startend.StartEndQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;

/**
 * 车行查询实现如下：<br/><br/>
 * <ul>
 *  <li>1、起终点需要地址解析时，使用{@link StartEndQuery}与车行查询进行串联。</li>
 *  <li>2、{@link #execute(AbstractQueryParams)}，如果传入参数有需要，地址解析需要的参数，首先进行地址解析，按地址解析的结果进行重新合并组成车行参数，
 *  进行车行查询。若地址存在中间结果，将中间结果返回，进行用户选择。<br/>
 *  如果没有需要地址解析的点，直接进行车行查询。</li>
 * </ul>
 *
 */
public class DriveQueryImpl extends AbstractQuery {

    /**
     * These endpoints are chosen per request in getRequestBaseUrl; driveUrl is also given to the base class
     * as its default.
     */
    private String driveUrl = null;
    private String startEndUrl = null;
    private String routeIdUrl = null;
    private String naviTrafficUrl = null;

    /**
     * Built once in the constructor from the geocoding URL and reused by every call that needs
     * start/end resolution.
     */
    private StartEndQuery startEndQuery = null;
    
    public DriveQueryImpl(String driveUrl , String geocodingUrl , String routeIdUrl , String naviTrafficUrl){
        super( driveUrl );
        this.startEndUrl = geocodingUrl;
        this.driveUrl = driveUrl;
        this.routeIdUrl = routeIdUrl;
        this.naviTrafficUrl = naviTrafficUrl;
        
        // Must follow the assignment of startEndUrl, because the geocoding query is built from
        // that field.
        this.startEndQuery = new StartEndQuery(this.startEndUrl);
    }
    
    @Override
    protected String getRequestBaseUrl(AbstractQueryParams params) {
        if( params instanceof DriveQueryParams ){
            DriveQueryParams ps = (DriveQueryParams)params;
            if( ps.getNaviTrafficUpdateParam() != null ){ // first check if route traffic info update is running, otherwise might switch to routeIdUrl rather than naviTrafficUrl
                return this.naviTrafficUrl;
            }
            // A null or empty route id selects the plain drive endpoint; any non-empty id switches
            // to routeIdUrl.
            if( TextUtils.isEmpty( ps.getRouteid() ) ){
                return this.driveUrl;
            }else{
                return this.routeIdUrl;
            }
        }else{
            // Params that are not DriveQueryParams fall back to the base class's URL choice.
            return super.getRequestBaseUrl(params);
        }
    }
    
    @Override
    protected Object fetch(AbstractQueryParams params , String url) {
        return this.parseDriveResult( params , url );
    }
    
    /**
     * SneakyThrows lets the checked ParseException escape through fetch, whose signature declares
     * no exceptions.
     */
    @SneakyThrows
    protected DriveQueryResult parseDriveResult(AbstractQueryParams params , String url) {
        
        // Short-link params hold the route as a JSON string, so nothing is downloaded and url is
        // only logged. A JSON error, or any exception from parsePathResult, is rethrown as
        // ParseException.
        if( params instanceof TinyParseQueryImpl.TinyDriveQueryParams ){
            Logger2.verbose("Query", "DriveQueryResult url:"+url);
            TinyParseQueryImpl.TinyDriveQueryParams tinyParams = (TinyParseQueryImpl.TinyDriveQueryParams)params;
            try {
                RouteProtoc.PathResult pb = DescriptionParser.parseJsonRoute(tinyParams.getJsonStr());
                try {
                    return DescriptionParser.parsePathResult(pb);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ParseException( e.getMessage() );
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException( e.getMessage() );
            }
        }

        // Every other request is cast to DriveQueryParams, so any other params type fails here
        // with ClassCastException.
        DriveQueryParams ps = (DriveQueryParams)params;
        if( ps.isShouldQueryStartAndEnd() ){ // 需要进行起终点地址解析时
            // A single point that needs geocoding is enough to send all three to StartEndQuery; if
            // the flag is off, the route is fetched directly.
            if( needsGeocode(ps.getStart()) || needsGeocode(ps.getEnd()) || needsGeocode(ps.getWayPoint()) ){ // 从参数中确定起终点是否需要地址解析
                StartEndQueryParams geocodingParams = new StartEndQueryParams();
                geocodingParams.setStart( ps.getStart() );
                geocodingParams.setEnd( ps.getEnd() );
                Poi p = ps.getWayPoint();
                // The optional waypoint becomes a one-element list; without a waypoint the pass
                // points are set to null rather than an empty list.
                List<Poi> plist = null;
                if( p != null ){
                    plist = new ArrayList<Poi>( 1 );
                    plist.add( p );
                }
                geocodingParams.setPassPoints( plist );
                geocodingParams.setBound( ps.getBound() );
                geocodingParams.setCurPosition(ps.getCurPosition());
                geocodingParams.setType( StartEndQueryParams.EType.DRIVE );
                // A duplicated-extra error from setLogs is only printed, and geocoding still runs
                // without the logs.
                HashMap<String, String> logs = new HashMap<String, String>();
                logs.put( "st", String.valueOf( ps.getSt() ) );
                try {
                    geocodingParams.setLogs(logs);
                } catch (AbstractQueryParams.ExtraDuplicatedException e) {
                    e.printStackTrace();
                }
                // Blocks on the geocoding request before any route request is made.
                StartEndQueryResult startendResult = (StartEndQueryResult) startEndQuery.execute( geocodingParams );
                // A non-zero geocoding status ends the query: a FINAL result carries that status
                // and message, and no route is requested.
                if( startendResult.getStatus() != 0 ){
                    DriveQueryResult result = new DriveQueryResult( startendResult.getStatus() , startendResult.getMsg() );
                    result.setRequest( ps.clone() );
                    result.setType( AbstractQueryResult.Type.FINAL );
                    return result;
                }
                // 用地址解析的第一个结果设置参数中的起终点poi
                if( startendResult != null && startendResult.getEndList() != null && startendResult.getEndList().getPois() != null
                        && startendResult.getEndList().getPois().size() > 0 && startendResult.getEndList().getPois().get(0) != null ){
                    ps.setmEndPoi(startendResult.getEndList().getPois().get(0));
                }
                
                if( startendResult != null && startendResult.getStartList() != null && startendResult.getStartList().getPois() != null
                        && startendResult.getStartList().getPois().size() > 0 && startendResult.getStartList().getPois().get(0) != null ){
                    ps.setmStartPoi(startendResult.getStartList().getPois().get(0));
                }
                // 根据地址解析结果返回中间结果，或直接进行路线查询
                return applyStartEndResults( ps , startendResult );
            }
        }
        // Reached when resolution is turned off or no point needs it.
        return this.fetchDriveResult( ps , url );
    }
    
    //判断此点是否需要地址解析
    private boolean needsGeocode( Poi p ){
        // Checks run in this order: an empty Poi needs nothing. A Poi that is not XY-first and has
        // a uid or data id needs geocoding. Otherwise any coordinate is enough, and a name alone
        // still needs geocoding. Example: name plus coordinate gives false; name only gives true;
        // XY-first with uid and coordinate gives false.
        if (EmptyUtils.isEmpty(p)){
            return false;
        }
        if (p != null && !p.isXYFirst() && !EmptyUtils.isEmpty(p.getUid())) {
            return true;
        } else if (p != null && !p.isXYFirst() && !EmptyUtils.isEmpty(p.getDataId())) {
            return true;
        } else if ( p != null && p.getCoord() != null) {
            return false;
        } else if (p != null && !EmptyUtils.isEmpty(p.getName())) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Each point that still needs geocoding is handled by its candidate count. One candidate
     * copies uid, coordinate and data id into the existing Poi in ps and marks it usable. Several
     * candidates add a RecommondInfo list, and zero add nothing. Example: one start match and
     * three end matches give a MIDDLE result with the END list first, then the START list.
     */
    private DriveQueryResult applyStartEndResults( DriveQueryParams ps , StartEndQueryResult r ){
        DriveQueryResult result = null;
        List<RecommondInfo> list = new ArrayList<RecommondInfo>();
        // Records which points were settled by a single match, so they can be re-added to a middle
        // result.
        boolean startUsable = false , endUsable = false , viaUsable = false;
        // Reused as scratch for each RecommondInfo added to list.
        RecommondInfo before = null;
        StartEndQueryResult.PoiList startList = r.getStartList();
        if( startList != null ){
            if( needsGeocode( ps.getStart() )){
                if( r.getStartList().getPois().size() == 1 && needsGeocode( ps.getStart() )){
                    // 如果需要进行最优地址解析，当起终点只有一个结果的时候，更新参数为唯一的起终点，重新进行路线查询。
                    startUsable = true;
                    Poi p = r.getStartList().getPois().get(0);
                    // Writes into the Poi object already held by ps; setStart then hands the same
                    // object back.
                    ps.getStart().setUid( p.getUid() );
                    ps.getStart().setCoord( p.getCoord() );
                    ps.getStart().setDataId( p.getDataId() );
                    ps.setStart( ps.getStart() );
                }else if( r.getStartList().getPois().size() > 1 ){
                    before = new RecommondInfo();
                    before.setType( RecommondInfo.RecommondType.START );
                    before.setDatas( r.getStartList().getPois() );
                    list.add( before );
                }
            }
        }
        if( r.getEndList() != null ){
            if( needsGeocode( ps.getEnd() )){
                // With an empty candidate list neither branch runs, so the point stays unresolved
                // and unflagged.
                if( r.getEndList().getPois().size() == 1 ){
                    // 如果需要进行最优地址解析，当起终点只有一个结果的时候，更新参数为唯一的起终点，重新进行路线查询。
                    endUsable = true;
                    Poi p = r.getEndList().getPois().get(0);
                    ps.getEnd().setUid( p.getUid() );
                    ps.getEnd().setCoord( p.getCoord() );
                    ps.getEnd().setDataId( p.getDataId() );
                    ps.setEnd( ps.getEnd() );
                }else if( r.getEndList().getPois().size() > 1 ){
                    before = new RecommondInfo();
                    before.setType( RecommondInfo.RecommondType.END );
                    before.setDatas( r.getEndList().getPois() );
                    list.add( before );
                }
            }
        }
        if( r.getViaList() != null ){
            if( needsGeocode( ps.getWayPoint() )){
                if( r.getViaList().getPois().size() == 1 ){
                    viaUsable = true;
                    // 如果需要进行最优地址解析，当起终点只有一个结果的时候，更新参数为唯一的起终点，重新进行路线查询。
                    Poi p = r.getViaList().getPois().get(0);
                    ps.getWayPoint().setUid( p.getUid() );
                    ps.getWayPoint().setCoord( p.getCoord() );
                    ps.getWayPoint().setDataId( p.getDataId() );
                    ps.setWayPoint( ps.getWayPoint() );
                }else if( r.getViaList().getPois().size() > 1 ){
                    before = new RecommondInfo();
                    before.setType( RecommondInfo.RecommondType.VIA );
                    before.setDatas( r.getViaList().getPois() );
                    list.add( before );
                }
            }
        }
        // 所有点中间结果都为唯一时，直接进入最终路线查询，否则还需要提示用户选择中间结果
        if( list.size() > 0 || r.getUidLoseInfoLocals().size() > 0 ){
            // Status 0 with an empty message marks this as a successful intermediate step, not an
            // error.
            result = new DriveQueryResult( 0 , "" );
            // Single matches are appended after the ambiguous lists, so the caller sees every
            // point's candidates in one list.
            if( startUsable ){// 某一类型start/end/via存在唯一解，重新组装成一个中间结果回传
                before = new RecommondInfo();
                before.setType( RecommondInfo.RecommondType.START );
                before.setDatas( r.getStartList().getPois() );
                list.add( before );
            }
            
            if( endUsable ){// 某一类型start/end/via存在唯一解，重新组装成一个中间结果回传
                before = new RecommondInfo();
                before.setType( RecommondInfo.RecommondType.END );
                before.setDatas( r.getEndList().getPois() );
                list.add( before );
            }
            
            if( viaUsable ){// 某一类型start/end/via存在唯一解，重新组装成一个中间结果回传
                before = new RecommondInfo();
                before.setType( RecommondInfo.RecommondType.VIA );
                before.setDatas( r.getViaList().getPois() );
                list.add( before );
            }
            
            result.setType( AbstractQueryResult.Type.MIDDLE );
            result.setMiddleResults( list );
            // The cloned request already holds the single-match updates made above.
            result.setRequest( ps.clone() );
            result.setUidLoseInfoLocals(r.getUidLoseInfoLocals());
            return result;
        }else{
            // Clearing the flag makes the nested execute skip geocoding and go straight to
            // fetchDriveResult, so it cannot loop back here.
            ps.setShouldQueryStartAndEnd( false );
            // 经过地址解析后，起终点由poi变为坐标点直接重新进行路线查询
            return (DriveQueryResult)execute( ps );
        }
    }
    
    /**
     * Reads either a traffic-update protobuf or a full path protobuf from the URL, depending on
     * whether the request carries a traffic-update parameter.
     */
    private DriveQueryResult fetchDriveResult( DriveQueryParams ps , String url ) throws ParseException {
        Logger2.verbose("Query", "DriveQueryImpl url:"+url);
        InputStream is = HttpHelper.getStream( url );
        try {
            DriveQueryResult result = null;
            if (ps.getNaviTrafficUpdateParam() != null) {
                Logger2.error("NaviLogCallback", "event: 839 ----url:"+url);
                NaviRouteTrafficUpdateProtoc.RouteUpdateResult pb = NaviRouteTrafficUpdateProtoc.RouteUpdateResult.parseFrom( is );
                Logger2.error("NaviLogCallback", "event: 839 ----RouteUpdateResult:"+pb);
                // The update is applied against the previous protobuf result and old route info
                // stored in the traffic parameter.
                result = DescriptionParser.parseTrafficUpdate(pb, ps.getNaviTrafficUpdateParam().getDrivePBResult(), ps.getNaviTrafficUpdateParam().getOldRouteInfo());
                Logger2.error("NaviLogCallback", "event: 839 ----DriveQueryResult:"+result);
            } else {
                RouteProtoc.PathResult pb = RouteProtoc.PathResult.parseFrom( is );
                result = DescriptionParser.parsePathResult( pb );
            }
            // Recorded before cloning so the clone attached to the result carries the URL.
            ps.updateRequestUrl( url );
            // The parser may return null; the method then returns null with no request attached.
            if( result != null ){
                result.setRequest( ps.clone() );
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException( e.getMessage() );
        }
    }

}
