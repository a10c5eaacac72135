/*
 * Converts walking-route results between the SDK model (WalkQueryResult, RouteInfo, Walk, Poi,
 * WalkNavPoint) and WalkRouteMessage protobuf messages, in both directions. toPB and fromPB are
 * the instance entry points, usable only through the one permitted subclass. They delegate to
 * package-level static methods that handle routes, then steps (recursively), facilities, via
 * points and navigation points. Encoding writes start, via points and end into one flat viaPoints
 * list, and decoding splits that list back by position. Decoding also adds synthetic start and end
 * navigation points around the server's list when it does not already reach the line's ends.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncWalkDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.protos.CommonDefMessage;
import com.evrovan.map.protos.WalkRouteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 行走路线规划 查询结果的解码转换<br />
 */
public class WalkDataConverter {
    
    /**
     * Compared with getClass() in the constructor, so the exact class must match and even a
     * subclass of WalkResultConverter is refused.
     */
    private static final Class<? extends WalkDataConverter> friendClass = FavorSyncWalkDetailInfo.WalkResultConverter.class;
    
    /**
     * Only FavorSyncWalkDetailInfo.WalkResultConverter may be instantiated; any other subclass
     * throws UnsupportedOperationException.
     */
    protected WalkDataConverter(){
        if(getClass() != friendClass){
            throw new UnsupportedOperationException();
        }
    }
    
    /**
     * Returns an unbuilt builder, so the caller can still modify or build it.
     */
    protected WalkRouteMessage.ServiceResult.Builder toPB(WalkQueryResult result) {
        return convertWalkResult2PB(result);
    }
    
    /**
     * Passes null params, so decoded start and end names come only from the message captions,
     * otherwise they are empty strings.
     */
    protected WalkQueryResult fromPB(WalkRouteMessage.ServiceResult serviceResult) {
        return convertPB2WalkResult(serviceResult, null);
    }

    /**
     * Only routes are written; the result's code and message are not. A null route list yields an
     * empty ServiceResult.
     */
    static WalkRouteMessage.ServiceResult.Builder convertWalkResult2PB(WalkQueryResult walkResult){
        final WalkRouteMessage.ServiceResult.Builder serviceResultPB = WalkRouteMessage.ServiceResult.newBuilder();
        if(walkResult.getRouteResults() != null){
            for(RouteInfo routeData:walkResult.getRouteResults()){
                serviceResultPB.addRoute(convertRoute2PB(routeData));
            }
        }
        
        return serviceResultPB;
    }
    
    /**
     * params may be null; it is used only to supply fallback names for the start and end points.
     */
    static WalkQueryResult convertPB2WalkResult(WalkRouteMessage.ServiceResult serviceResultPB, WalkQueryParams params){
        final WalkQueryResult mapResult = new WalkQueryResult(serviceResultPB.getCode(),serviceResultPB.getMsg());
        // Results decoded here are always marked FINAL.
        mapResult.setType(AbstractQueryResult.Type.FINAL);
        
        final List<RouteInfo> routs = new ArrayList<RouteInfo>();
        for(WalkRouteMessage.Route route:serviceResultPB.getRouteList()){
            routs.add(convertRoute(route,params));
        }
        mapResult.setRouteResults(routs);

        // The source message is also kept on the result next to the converted routes.
        mapResult.setPbResult(serviceResultPB);
        return mapResult;
    }
    
    /**
     * route.getViaPoints(), getWalkDetails() and getWalkNavPointList() are iterated without null
     * checks, so they must be non-null; only getWalkVias() may be null.
     */
    private static WalkRouteMessage.Route.Builder convertRoute2PB(RouteInfo route){
        final WalkRouteMessage.Route.Builder walkRouteData = WalkRouteMessage.Route.newBuilder();
        
        walkRouteData.setDistance(route.getLength());
        walkRouteData.setTime(route.getTime());
        walkRouteData.setCompass(route.getStartDirection());
        // Start goes first and end last, with intermediate points between; convertRoute depends on
        // this order to split them back. A null start or end still adds an empty entry, which
        // keeps the positions aligned.
        walkRouteData.addViaPoints(getPointDataPB(route.getStart()));
        for(Poi poi:route.getViaPoints()){
            walkRouteData.addViaPoints(getPointDataPB(poi));
        }
        
        walkRouteData.addViaPoints(getPointDataPB(route.getEnd()));
        
        for (Walk walk : route.getWalkDetails()) {
            walkRouteData.addStep(getWalkDetail2PB(walk));
        }
        
        if (route.getWalkVias() != null) {
            for (Walk.WalkVia overPass : route.getWalkVias()) {
                final WalkRouteMessage.Facility.Builder facilityBuilder = WalkRouteMessage.Facility.newBuilder();
                // Maps the three known types one to one; any other value, including null, becomes
                // NONE.
                if (Walk.WalkVia.ViaType.OVERPASS == overPass.getType()) {
                    facilityBuilder.setType(WalkRouteMessage.Facility.FacilityType.OVERPASS);
                }
                else if (Walk.WalkVia.ViaType.SQUARE == overPass.getType()) {
                    facilityBuilder.setType(WalkRouteMessage.Facility.FacilityType.SQUARE);
                } else if (Walk.WalkVia.ViaType.UNDERPASS == overPass.getType()) { 
                    facilityBuilder.setType(WalkRouteMessage.Facility.FacilityType.UNDERPASS);
                } else {
                    facilityBuilder.setType(WalkRouteMessage.Facility.FacilityType.NONE);
                }
                // The point is optional here, matching the facility.hasPoint() check on decode.
                if (overPass.getPoint() != null) {
                    facilityBuilder.setPoint(getPointPB(overPass.getPoint().getX(), 
                            overPass.getPoint().getY()).build());
                }
               walkRouteData.addFacility(facilityBuilder);
            }
        }
        
        // Appends every entry of the route's nav point list, including any synthetic start/end
        // entries that convertNavPoints added.
        for (WalkNavPoint point : route.getWalkNavPointList()) {
            walkRouteData.addNaviPoint(getWalkNavPoint(point));
        }
        return walkRouteData;
    }
    
    /**
     * Writes only distance to end, goto road, point index, turn and tags. Length, start index and
     * current road name are recomputed by convertNavPoints on decode.
     */
    private static WalkRouteMessage.NaviPoint.Builder getWalkNavPoint(WalkNavPoint point) {
        WalkRouteMessage.NaviPoint.Builder builder = WalkRouteMessage.NaviPoint.newBuilder();
        builder.setDistToEnd(point.getDisToEnd());
        builder.setGotoRoad(point.getGotoRoad());
        builder.setPointIndex(point.getPointIndex());
        builder.setTurnTo(point.getTurnTo());
        if (point.getTagList() != null) {
            for (Integer integer : point.getTagList()) {
                builder.addTag(integer);
            }
        }
        
        return builder;
    }
    
    /**
     * Rebuilds a RouteInfo from one Route. Via points, steps and facilities come first, and
     * navigation points last, because convertNavPoints reads values set here.
     */
    private static RouteInfo convertRoute(WalkRouteMessage.Route walkRouteData, WalkQueryParams params){
        final RouteInfo routeData = new RouteInfo();
        routeData.setLength(walkRouteData.getDistance());
        routeData.setTime(walkRouteData.getTime());
        // The message's price goes into taxiCost; convertRoute2PB does not write it back.
        routeData.setTaxiCost(walkRouteData.getPrice());
        routeData.setStartDirection(walkRouteData.getCompass());
        
        final List<Poi> viaPoint = new ArrayList<Poi>();
        for(int i = 0; i < walkRouteData.getViaPointsCount(); ++i){
            // Position decides the role: index 0 is the start, the last index is the end, and the
            // rest are via points. With one entry only the start is set; with none, neither is.
            if(i == 0){
                // The query's start name is only a fallback; convertPoi prefers the caption in the
                // message.
                if ((params == null || params.getStart() == null)) {
                routeData.setStart(convertPoi(walkRouteData.getViaPoints(i), ""));    
                } else {
                    routeData.setStart(convertPoi(walkRouteData.getViaPoints(i), params.getStart().getName()));
                }
            }
            else if(i == walkRouteData.getViaPointsCount()-1){
                if (((params == null || params.getEnd() == null))) {
                    routeData.setEnd(convertPoi(walkRouteData.getViaPoints(i), ""));
                } else {
                    routeData.setEnd(convertPoi(walkRouteData.getViaPoints(i), params.getEnd().getName()));
                }
                
            }else{
                // Via points never get a fallback name, only their own caption or an empty string.
                viaPoint.add(convertPoi(walkRouteData.getViaPoints(i), ""));
            }
        }
        routeData.setViaPoints(viaPoint);
        
        final List<Walk> details = new ArrayList<Walk>();
        for (WalkRouteMessage.Step pb : walkRouteData.getStepList()) {
            details.add(getWalkDetailFromPB(pb));
        }
        routeData.setWalkDetails(details);
        
        final List<Walk.WalkVia> facilities = new ArrayList<Walk.WalkVia>();
        for (WalkRouteMessage.Facility facility : walkRouteData.getFacilityList()) {
            final Walk.WalkVia via = new Walk.WalkVia();
            // Without a point in the message, the via keeps whatever point a fresh WalkVia has.
            if (facility.hasPoint()) {
                via.setPoint(new Coordinate(facility.getPoint().getX(), facility.getPoint().getY()));
            }
            if (facility.getType() == WalkRouteMessage.Facility.FacilityType.OVERPASS) {
                via.setType(Walk.WalkVia.ViaType.OVERPASS);
            }
            else if (facility.getType() == WalkRouteMessage.Facility.FacilityType.SQUARE) {
                via.setType(Walk.WalkVia.ViaType.SQUARE);
            } else if (facility.getType() == WalkRouteMessage.Facility.FacilityType.UNDERPASS) {
                via.setType(Walk.WalkVia.ViaType.UNDERPASS);
            } else {
                via.setType(Walk.WalkVia.ViaType.NONE);
            }
            facilities.add(via);
        }
        
        routeData.setWalkVias(facilities);
        // Reads the length set above and routeData.getLineString(), whose size is taken, so that
        // line string must be non-null by now.
        routeData.setWalkNavPointList(convertNavPoints(walkRouteData, routeData));
        
        return routeData;
    }
    
    /**
     * Builds the nav point list: optional synthetic start, the server points with derived lengths
     * and road names, then an optional synthetic end. Returns null only when an argument is null.
     */
    private static List<WalkNavPoint> convertNavPoints(WalkRouteMessage.Route pb, RouteInfo route) {
        if (pb == null || route == null) {
            return null;
        }
        
        List<WalkNavPoint> pointList = new ArrayList<WalkNavPoint>();
        
        // Synthetic start: at line index 0, the whole route distance still to go, zero length,
        // marked by turnTo 10000.
        WalkNavPoint agency1 = new WalkNavPoint();
        agency1.setDisToEnd(pb.getDistance());
        agency1.setLength(0);
        agency1.setPointIndex(0);
        agency1.setStartIndex(0);
        agency1.setTurnTo(10000);
        
        // Synthetic end: at the last line index, nothing left to go, marked by turnTo -10000. If
        // it is appended after server points, its length and start index are overwritten below.
        WalkNavPoint agency2 = new WalkNavPoint();
        agency2.setDisToEnd(0);
        agency2.setLength(route.getLength());
        agency2.setPointIndex(route.getLineString().size() - 1);
        agency2.setStartIndex(0);
        agency2.setTurnTo(-10000);
        
        // With no server points the result is exactly the two synthetic points. agency2 keeps the
        // full route length and start index 0.
        if (pb.getNaviPointList() == null || pb.getNaviPointList().size() == 0 ) {
            pointList.add(agency1);
            pointList.add(agency2);
        } else {
            WalkRouteMessage.NaviPoint point = pb.getNaviPointList().get(0);
            // The synthetic start is added only when the first server point is not already at
            // index 0.
            if (point.getPointIndex() != 0) {
                pointList.add(agency1);
            }
        }
        
        WalkNavPoint lastPoint = null;
        
        if (pb.getNaviPointList() != null) {
            for (WalkRouteMessage.NaviPoint point : pb.getNaviPointList()) {
                WalkNavPoint p = new WalkNavPoint();
                p.setDisToEnd(point.getDistToEnd());
                p.setGotoRoad(point.getGotoRoad());
                p.setPointIndex(point.getPointIndex());
                p.setTagList(point.getTagList());
                p.setTurnTo(point.getTurnTo());
                
                // The first point's leg starts at index 0. Its length is the route distance minus
                // its distance to end: a 500 m route with 380 m left gives 120. It takes the first
                // step's name as its road.
                if (lastPoint == null) {
                    p.setStartIndex(0);
                    p.setLength(pb.getDistance() - p.getDisToEnd());
                    if (pb.getStepList() != null && pb.getStepList().size() > 0) {
                        p.setCurrentRoadName(pb.getStepList().get(0).getName());
                    }
                } else {
                    // Each later leg runs from the previous point's index; its length is the drop
                    // in distance to end, so 380 then 150 gives 230. It travels the road the
                    // previous point turned into.
                    p.setStartIndex(lastPoint.getPointIndex());
                    p.setLength(lastPoint.getDisToEnd() - p.getDisToEnd());
                    p.setCurrentRoadName(lastPoint.getGotoRoad());
                }
                
                p.setGuidance(point.getGuidanceList());
                
                pointList.add(p);
                
                lastPoint = p;
            }
        }
        
        // The synthetic end is appended only if the last server point is not at the line's last
        // index. Its leg then covers that point's remaining distance, starting from that point's
        // index.
        if (pb.getNaviPointList() != null && pb.getNaviPointList().size() > 0) {
            WalkRouteMessage.NaviPoint point = pb.getNaviPointList().get(pb.getNaviPointList().size() - 1);
            if (point.getPointIndex() != route.getLineString().size() - 1) {
                agency2.setLength(point.getDistToEnd());
                agency2.setStartIndex(point.getPointIndex());
                pointList.add(agency2);
            }
        }
        
        return pointList;
    }
    
    /**
     * Encodes one step and, recursively, its sub-steps, so nesting depth is preserved.
     */
    private static WalkRouteMessage.Step.Builder getWalkDetail2PB(Walk walk){
        final WalkRouteMessage.Step.Builder walkDetail = WalkRouteMessage.Step.newBuilder();
        walkDetail.setDistance(walk.getLength());
        // The compressed geometry and its level are copied unchanged; decoding rebuilds the line
        // with LineStringUtil.getWalkLineString.
        walkDetail.setSequence(walk.getCompress_sequence());
        walkDetail.setLevel(walk.getCompress_level());
        // Guarded because generated protobuf string setters throw on null.
        if (!NullUtils.isNull(walk.getDesc())) {
            walkDetail.setDesc(walk.getDesc());
        }
        if (!NullUtils.isNull(walk.getCurrentRoadName())) {
            walkDetail.setName(walk.getCurrentRoadName());
        }
        
        if (walk.getTags() != null) {
            // Each tag becomes a descTextProperty with the same start index, end index and type.
            for (Walk.TagInfo tag : walk.getTags()) {
                final WalkRouteMessage.TextProperty.Builder textPropertyBuilder = WalkRouteMessage.TextProperty.newBuilder();
                textPropertyBuilder.setStartIndex(tag.getStartIndex());
                textPropertyBuilder.setEndIndex(tag.getEndIndex());
                textPropertyBuilder.setType(tag.getTagType());
                walkDetail.addDescTextProperty(textPropertyBuilder);
            }
        }
        
        if (walk.getSubSteps() != null) {
            for (Walk subWalk : walk.getSubSteps()) {
                walkDetail.addSubStep(getWalkDetail2PB(subWalk));
            }
        }
        // Always written, even when the value is -1, so a -1 round-trips as an explicit
        // breakIndex.
        walkDetail.setBreakIndex(walk.getTuringPointIndex());
        
        return walkDetail;
    }

    private static Walk getWalkDetailFromPB(WalkRouteMessage.Step pb) {
        Walk walk = new Walk();
        
        walk.setLength(pb.getDistance());
        
        // No line string is built when the sequence is empty.
        if (!NullUtils.isNull(pb.getSequence())) {
            final PreparedLineString lineString = LineStringUtil.getWalkLineString(pb.getSequence(), pb.getLevel());
            walk.setLineString(lineString);
        }
        
        walk.setDesc(pb.getDesc());
        walk.setCurrentRoadName(pb.getName());
        
        List<Walk.TagInfo> infoList = new ArrayList<Walk.TagInfo>();
        for (WalkRouteMessage.TextProperty p : pb.getDescTextPropertyList()) {
            Walk.TagInfo info = new Walk.TagInfo();
            info.setStartIndex(p.getStartIndex());
            info.setEndIndex(p.getEndIndex());
            info.setTagType(p.getType());
            infoList.add(info);
        }
        walk.setTags(infoList);
        
        List<Walk> subList = new ArrayList<Walk>();
        for (WalkRouteMessage.Step subPb : pb.getSubStepList()) {
            subList.add(getWalkDetailFromPB(subPb));
        }
        walk.setSubSteps(subList);
        
        // A step without breakIndex gets -1 as its turning point index.
        if (pb.hasBreakIndex()) {
            walk.setTuringPointIndex(pb.getBreakIndex());
        } else {
            walk.setTuringPointIndex(-1);
        }
        
        return walk;
    }
    
    /**
     * Copies protobuf points into Coordinates in the same order, presizing the list to the input
     * size.
     */
    static List<Coordinate> getCoords(List<CommonDefMessage.Point> points){
        final List<Coordinate> coords = new ArrayList<Coordinate>(points.size());
        for(CommonDefMessage.Point point:points){
            coords.add(new Coordinate(point.getX(),point.getY()));
        }
        return coords;
    }
    
    /**
     * The message point takes float coordinates; callers pass a facility point's x and y.
     */
    private static CommonDefMessage.Point.Builder getPointPB(float x, float y){
        return CommonDefMessage.Point.newBuilder().setX(x).setY(y);
    }

    private static Poi convertPoi(CommonDefMessage.PoiPointData pointData, String defaultName){
        final Poi poi = new Poi();
        poi.setUid(pointData.getUid());
        poi.setDataId(pointData.getDataId());
        poi.setCpid(pointData.getCpid());
        // The caption in the message wins; defaultName is used only when the caption is empty.
        if (!NullUtils.isNull(pointData.getCaption()))
            poi.setName(pointData.getCaption());
        else 
            poi.setName(defaultName);
        // Only the single address string is carried over; the other three Address constructor
        // arguments are empty strings.
        poi.setAddress(new Address("","","",pointData.getAddress()));
        // An unset position reads as the protobuf default Point, giving coordinate (0,0).
        poi.setCoord(pointData.getPosition().getX(), pointData.getPosition().getY());
        return poi;
    }
    
    private static CommonDefMessage.PoiPointData.Builder getPointDataPB(Poi poi){
        final CommonDefMessage.PoiPointData.Builder builder = CommonDefMessage.PoiPointData.newBuilder();
        // A null Poi still returns an empty builder instead of being skipped, so the positional
        // start/via/end layout stays intact.
        if(poi == null){return builder;}
        if(!NullUtils.isNull(poi.getUid()))
            builder.setUid(poi.getUid());
        if(!NullUtils.isNull(poi.getDataId()))
            builder.setDataId(poi.getDataId());
        if(!NullUtils.isNull(poi.getCpid()))
            builder.setCpid(poi.getCpid());
        if(!NullUtils.isNull(poi.getName()))
            builder.setCaption(poi.getName());
        if(poi.getAddress() != null && !NullUtils.isNull(poi.getAddress().getAddress()))
            builder.setAddress(poi.getAddress().getAddress());
        if(poi.getCoord() != null)
            builder.setPosition(CommonDefMessage.Point.newBuilder().setX(poi.getCoord().getX()).setY(poi.getCoord().getY()).build());
        return builder;
    }
    
}
