/*
 * Translates between the app's drive-query model and the path engine's types, in both directions.
 * buildPathRequest turns DriveQueryParams (start, end, via points, blocked links) plus a priority
 * into a PathRequest, and buildAssemblyConfigure supplies a default-constructed
 * PathAssemblyConfigure. toDriveQueryResult maps a PathAssemblyResult back into a DriveQueryResult
 * holding one RouteInfo, using the request for start/end coordinates and preference and the params
 * for names. The private helpers toDriveSegment, toDriveSteps and toWalkTagInfos handle segments,
 * step text and tags for that output. All methods are static and share no state, so they can be
 * called in any order.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine;

import android.location.Location;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DescriptionParser;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryOptions;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RoutePoint;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSection;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStop;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviWayPoint;
import com.evrovan.map.navi.pathassembly.PathAssemblyConfigure;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathassembly.PathRoute;
import com.evrovan.map.navi.pathassembly.PathSegment;
import com.evrovan.map.navi.pathassembly.PathStep;
import com.evrovan.map.navi.pathassembly.PathSummary;
import com.evrovan.map.navi.pathassembly.PathTrafficLight;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathRequestLocation;

import java.util.ArrayList;
import java.util.List;

public class RouteConverter {

    /**
     * Returns null when params are null, when start or end lacks a coordinate, or when any via
     * point lacks one; a Coord's X becomes longitude and Y latitude, and the priority becomes the
     * request preference.
     */
    public static PathRequest buildPathRequest(DriveQueryParams queryParams, int priority) {

        if (queryParams == null) {
            return null;
        }
        // The request is created before the start is checked; on an early null return it is simply
        // dropped.
        PathRequest pathRequest = new PathRequest();

        Poi start = queryParams.getStart();
        if (start == null || start.getCoord() == null) {
            return null;
        }
        PathRequestLocation startLoc = new PathRequestLocation();
        startLoc.isVia = false;
        startLoc.mLocation = new Location("");
        startLoc.mLocation.setLongitude(start.getCoord().getX());
        startLoc.mLocation.setLatitude(start.getCoord().getY());
        startLoc.mLocation.setBearing(0);
        // By default the start has range -1 and bearing 0; only a positive start accuracy switches
        // both on, e.g. accuracy 0 keeps -1/0, accuracy 15 gives range 15 and the params' bearing.
        startLoc.mSearchRange = -1;
        if (queryParams.getStartAccuracy() > 0) {
            startLoc.mSearchRange = queryParams.getStartAccuracy();
            startLoc.mLocation.setBearing(queryParams.getStartBearing());
        }
        // A non-positive link id leaves mMapMatchNavID as the constructor set it, so only real
        // link ids reach the engine.
        if (queryParams.getStartLinkId() > 0) {
            startLoc.mMapMatchNavID = queryParams.getStartLinkId();
        }
        pathRequest.setStart(startLoc);


        Poi end = queryParams.getEnd();
        if (end == null || end.getCoord() == null) {
            return null;
        }
        PathRequestLocation endLoc = new PathRequestLocation();
        endLoc.isVia = false;
        endLoc.mLocation = new Location("");
        endLoc.mLocation.setLongitude(end.getCoord().getX());
        endLoc.mLocation.setLatitude(end.getCoord().getY());
        // The end never carries a matched link or search range; both are fixed at -1.
        endLoc.mMapMatchNavID = -1;
        endLoc.mSearchRange = -1;
        pathRequest.setEnd(endLoc);

        List<Poi> viaPoints = queryParams.getViaPointList();
        if (viaPoints != null && viaPoints.size() > 0) {

            // Anything thrown while building via points is printed and swallowed, and the request
            // is still returned without via points; a null element in the list ends up here
            // through getCoord.
            try {

                int nViaCount = viaPoints.size();
                PathRequestLocation[] viaWayPoints = new PathRequestLocation[nViaCount];
                for (int i = 0; i < nViaCount; ++i) {
                    PathRequestLocation viaLoc = new PathRequestLocation();

                    Poi poi = viaPoints.get(i);
                    // A via point without a coordinate fails the whole request, unlike a thrown
                    // exception, which only drops the via points.
                    if (poi.getCoord() == null) {
                        return null;
                    }
                    viaLoc.mLocation = new Location("");
                    viaLoc.mLocation.setLongitude(poi.getCoord().getX());
                    viaLoc.mLocation.setLatitude(poi.getCoord().getY());
                    viaLoc.isVia = true;
                    viaLoc.mMapMatchNavID = -1;
                    viaLoc.mSearchRange = -1;
                    viaWayPoints[i] = viaLoc;
                }
                pathRequest.setViaPoints(viaWayPoints);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each topology entry becomes one blocked link carrying its link id, an optional
        // coordinate and an engine direction code.
        ArrayList<DriveQueryParams.TopologyEntry> topologyItems = queryParams.getBl();
        if (topologyItems != null && topologyItems.size() > 0) {

            PathRequestLocation[] blockLinks = new PathRequestLocation[topologyItems.size()];

            for (int i = 0; i < topologyItems.size(); i++) {
                DriveQueryParams.TopologyEntry te = topologyItems.get(i);

                PathRequestLocation blockLinkLoc = new PathRequestLocation();
                if (te.coordinate != null) {
                    blockLinkLoc.mLocation = new Location("");
                    blockLinkLoc.mLocation.setLongitude(te.coordinate.getX());
                    blockLinkLoc.mLocation.setLatitude(te.coordinate.getY());
                    // Each block link's coordinate is written to the log at error level as "x,y".
                    Logger2.error("hyw", te.coordinate.getX() + "," + te.coordinate.getY());
                }
                blockLinkLoc.mMapMatchNavID = te.linkId;
                // map the query's block direction to the engine's direction code
                if (te.direction == 1) {
                    blockLinkLoc.nBlockLindDirect = 2;
                } else if (te.direction == 2) {
                    blockLinkLoc.nBlockLindDirect = 3;
                } else {
                    // Every other direction value, including 0, falls through to 1; for example 1
                    // gives 2, 2 gives 3, and 0 or 5 gives 1.
                    blockLinkLoc.nBlockLindDirect = 1;
                }
                blockLinks[i] = blockLinkLoc;
            }

            pathRequest.setBlockLinks(blockLinks);
        }

        // The preference is set on every returned request, whether or not via points or block
        // links were added.
        pathRequest.setPreference(priority);

        return pathRequest;
    }

    /**
     * Returns null for null params; otherwise the params are not read and a default configure is
     * built, or null if its constructor throws, after the exception is printed.
     */
    public static PathAssemblyConfigure buildAssemblyConfigure(DriveQueryParams queryParams) {
        if (queryParams == null) {
            return null;
        }
        PathAssemblyConfigure configure = null;
        try {
            configure = new PathAssemblyConfigure();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return configure;
    }

    /**
     * Returns null unless result, its summary and its navi data are all present. Start and end
     * come first from the request's locations, named from params when they have a non-empty name;
     * otherwise they fall back to the first and last waypoint coordinates.
     */
    public static DriveQueryResult toDriveQueryResult(PathAssemblyResult result, PathRequest request, DriveQueryParams params) {

        if (result == null || result.mSummary == null || result.mNaviData == null) {
			return null;
		}
        
        NaviData nd = result.mNaviData;
        PathSummary sum = result.mSummary;
        
        // Result code 0 with an empty message, marked FINAL.
        DriveQueryResult res = new DriveQueryResult(0, "");
        res.setType(AbstractQueryResult.Type.FINAL);
     
        RouteInfo route = new RouteInfo();
        
        if (request != null && request.getStart() != null && request.getStart().mLocation != null) {
            Poi start = new Poi();
            // Doubles are narrowed to float, longitude as X and latitude as Y, so some coordinate
            // precision is lost.
            start.setCoord((float) request.getStart().mLocation.getLongitude(), (float)request.getStart().mLocation.getLatitude());
            if (params != null && params.getStart() != null && !EmptyUtils.isEmpty(params.getStart().getName())) {
            	start.setName(params.getStart().getName());
            }
            
            res.setStart(start);
            route.setStart(start);
        }
        
        if (request != null && request.getEnd()!= null && request.getEnd().mLocation != null) {
            Poi end = new Poi();
            end.setCoord((float) request.getEnd().mLocation.getLongitude(), (float)request.getEnd().mLocation.getLatitude());
            if (params != null && params.getEnd() != null && !EmptyUtils.isEmpty(params.getEnd().getName())) {
            	end.setName(params.getEnd().getName());
            }

            res.setEnd(end);
            route.setEnd(end);
        }
        
        route.setCameras(null);
        route.setCharacteristicList(null);
        route.setCharge(sum.mTaxiPrice);
        route.setLength(sum.mDistance);
        // The route id is the fixed string "-1", and the id mirrors it.
        route.setRouteId(String.valueOf(-1));
        route.setId(route.getRouteId());
        if (request != null) {
	        route.setTactic(request.getPreference());
        }

        // Each engine route becomes one RouteSummary; each segment becomes a RouteStep named by
        // its id, and sub-segments are named parent_child, e.g. segment 3 with child 1 gives
        // "3_1".
        RouteSummary rs = null;
        if (result.mRoutes != null && result.mRoutes.length > 0) {
            int nSize = result.mRoutes.length;

            ArrayList<RouteSummary> summaries = new ArrayList<RouteSummary>(nSize);
            for(int i = 0; i < nSize; ++i)
            {
                PathRoute pathRoute = result.mRoutes[i];

                rs = new RouteSummary();

                rs.type = pathRoute.mID;
                rs.distance = pathRoute.mDistance;

                if (pathRoute.m_Segments != null && pathRoute.m_Segments.length > 0) {

                    rs.steps = new ArrayList<RouteStep>();

                    for (PathSegment seg : pathRoute.m_Segments) {
                        RouteStep step = new RouteStep();

                        step.length = seg.mDistance;
                        step.name = String.valueOf(seg.mID);
                        step.description = seg.mName;
                        step.geometry = toDriveSegment(seg);
                        step.index = seg.mTurnPointIndex;
                        step.startIndex = seg.mStartPointIndex;
                        step.endIndex = seg.mEndPointIndex;

                        if (seg.mSubSegments != null && seg.mSubSegments.length > 0) {
                            step.children = new ArrayList<RouteStep>();
                            PathSegment[] pathSegments = seg.mSubSegments;
                            for (PathSegment seg2 : pathSegments) {
                                RouteStep step2 = new RouteStep();

                                step2.length = seg2.mDistance;
                                step2.name = step.name + "_" + seg2.mID;
                                step2.description = seg2.mName;
                                step2.geometry = toDriveSegment(seg2);
                                // Makes the child geometry's offset relative to its parent: a
                                // parent starting at point 100 and a child at 130 give offset 30.
                                step2.geometry.offset = seg2.mStartPointIndex - seg.mStartPointIndex;
                                step2.index = seg2.mTurnPointIndex;
                                step2.startIndex = seg2.mStartPointIndex;
                                step2.endIndex = seg2.mEndPointIndex;

                                step.children.add(step2);
                            }
                        }

                        rs.steps.add(step);
                    }
                }
                summaries.add(rs);
            }
            route.setOrginDriveRoutes(summaries);
        }
        
        // The parsed sections are stored raw and also copied into RouteInfo steps, where title
        // becomes desc, text becomes oldDesc and items become tags.
        if (result.mSteps != null && result.mSteps.length > 0) {
        	ArrayList<RouteSection> sections = toDriveSteps(result.mSteps);
        	route.setOrginDrivesteps(sections);
        	if (sections != null && !sections.isEmpty()) {
        		List<RouteInfo.RouteStep> steps = new ArrayList<RouteInfo.RouteStep>();
        		for (RouteSection section : sections) {
        			RouteInfo.RouteStep step = new RouteInfo.RouteStep();
        			step.setBound(null);
        			step.setDesc(section.title);
        			step.setOldDesc(section.text);
        			// Only one level of sub-sections is copied; toDriveSteps builds no deeper
        			// levels.
        			if (section.subSections != null && section.subSections.size() > 0) {
        				List<RouteInfo.RouteStep> subSteps = new ArrayList<RouteInfo.RouteStep>(section.subSections.size());
                        for (RouteSection secSec : section.subSections) {
                        	RouteInfo.RouteStep subStep = new RouteInfo.RouteStep();
                        	subStep.setDesc(secSec.title);
                        	subStep.setOldDesc(secSec.text);
                        	subStep.setTags(toWalkTagInfos(secSec.items));
                        	subSteps.add(subStep);
                        }
                        step.setSubSteps(subSteps);
        			}
        			step.setTags(toWalkTagInfos(section.items));
        			steps.add(step);
        		}
        		route.setSteps(steps);
        	}
        }
        // Both price and charge take the summary's taxi price.
        route.setPrice(sum.mTaxiPrice);
        route.setTrafficLightCount(sum.mLightCount);
        route.setMainRoadNames(null);
        route.setTimeMS(sum.mTime);
        PathTrafficLight[] sumLights = result.mLights;
        List<RouteStop> wayPointsList = null;
        List<Poi> viaPointsList = new ArrayList<Poi>();

        if (nd.mWayPoints != null && nd.mWayPoints.length > 0)
        {
            wayPointsList = new ArrayList<RouteStop>();

            // nViaIdx counts via waypoints seen so far, so the k-th via waypoint pairs with the
            // k-th params via point; for waypoints [start, via, via, end] the second via uses
            // params index 1.
            int nViaIdx = 0;
            for(int i = 0, nLen = nd.mWayPoints.length; i < nLen; ++i)
            {
                NaviWayPoint naviWP = nd.mWayPoints[i];

                RouteStop rwp = new RouteStop();
                if (naviWP.mIsViaPoint) {
                    // 经由点
                    if (EmptyUtils.isEmpty(naviWP.mCaption)) {
                        if (params != null && params.getViaPointList() != null && params.getViaPointList().size() > nViaIdx) {
                            // The caption is written back into the NaviWayPoint itself, so the
                            // name also appears in the navi data kept on the route.
                            naviWP.mCaption = params.getViaPointList().get(nViaIdx).getName();
                        }
                    }
                    // A via waypoint without a matched point is left out of viaPointsList but
                    // still advances nViaIdx, keeping later pairings aligned.
                    if (naviWP.mMatchedPoint != null) {
                        Poi viaPoint = new Poi(naviWP.mCaption, "", (float) naviWP.mMatchedPoint.x, (float) naviWP.mMatchedPoint.y);
                        viaPoint.setPointIdx(naviWP.mPointIndex);
                        viaPointsList.add(viaPoint);
                    }
                    nViaIdx++;
                }

                rwp.hint = naviWP.mCaption;
                // Via points are marked hidden, and mPct is carried over as the distance.
                rwp.hidden = naviWP.mIsViaPoint;
                rwp.index = naviWP.mPointIndex;
                rwp.distance = naviWP.mPct;
                if (naviWP.mMatchedPoint != null){
                    rwp.coord = new Coordinate((float) naviWP.mMatchedPoint.x, (float) naviWP.mMatchedPoint.y);
                }
                wayPointsList.add(rwp);

                // Fallback start and end; their coordinate is null if the waypoint had no matched
                // point.
                if (i == 0 && res.getStart() == null) {
                    Poi start = new Poi();
                    start.setCoord(rwp.coord);
                    res.setStart(start);
                    route.setStart(start);
                }
                if (i == nLen - 1 && res.getEnd() == null) {
                    Poi end = new Poi();
                    end.setCoord(rwp.coord);
                    res.setEnd(end);
                    route.setEnd(end);
                }
            }
        }

        // Waypoints are set only when the navi data had any, while via points are always set,
        // possibly as an empty list.
        if (wayPointsList != null) {
	        route.setWayPoints(wayPointsList);
        }
        
        route.setViaPoints(viaPointsList);
        // The raw engine result is kept on the route alongside the converted data.
        route.setPathAssemblyResult(result);
        
        // Each engine traffic light keeps only its distance to end and point index.
        if (sumLights != null && sumLights.length > 0) {
            
        	int nSize = sumLights.length;

            List<RouteInfo.TrafficLight> lights = new ArrayList<RouteInfo.TrafficLight>(nSize);
            
            RouteInfo.TrafficLight tl = null;
            for (PathTrafficLight light : sumLights) {
                tl = new RouteInfo.TrafficLight();
                tl.setDisToEnd(light.mDistToEnd);
                tl.setPointIndex(light.mPointIndex);
                lights.add(tl);
            }
            route.setLights(lights);
        }

        // The result always holds exactly one RouteInfo; multiple engine routes survive only as
        // its orginDriveRoutes summaries.
        ArrayList<RouteInfo> routes = new ArrayList<RouteInfo>(1);
        routes.add(route);
        res.setRoutes(routes);
        // The same viaPointsList instance is shared by the route and the result.
        res.setViaPoints(viaPointsList);
        return res;
    }
    
    /**
     * Returns null for a null or empty list; otherwise each point's priority becomes the tag start
     * index and its state the end index.
     */
    private static List<Walk.TagInfo> toWalkTagInfos(ArrayList<RoutePoint> rps) {
    	List<Walk.TagInfo> tis = null;
    	if (rps != null && rps.size() != 0) {
    		tis = new ArrayList<Walk.TagInfo>();
    		Walk.TagInfo ti = null;
    		for (RoutePoint rp : rps) {
    			ti = new Walk.TagInfo();
    			ti.setStartIndex(rp.priority);
    			ti.setEndIndex(rp.state);
    			tis.add(ti);
    		}
    	}
    	
    	return tis;
    }
    
    /**
     * Always returns a list, never null. An OutOfMemoryError stops conversion and returns the
     * sections added so far. Levels come from one counter: a section without sub-steps takes
     * nLevel and increments it, while a section with sub-steps takes nLevel without incrementing
     * and its sub-sections increment it. For steps A, B(two subs), C this gives A=0, B=1, subs 1
     * and 2, C=3.
     */
    private static ArrayList<RouteSection> toDriveSteps(PathStep[] pathSteps) {
        ArrayList<RouteSection> result = new ArrayList<RouteSection>();
        if (pathSteps != null) {
            try {
                if (pathSteps.length > 0) {
                    int nLevel = 0;
                    for (PathStep step : pathSteps) {
                        RouteSection section = new RouteSection();
                        section.id = String.valueOf(step.mID);
                        section.items = new ArrayList<RoutePoint>();
                        String mText = step.mDescription;
                        if (mText != null) {
                            // A null description skips DescriptionParser, leaving the section with
                            // its id and an empty item list.
                            DescriptionParser.parse(mText, section);
                        }

                        if (step.mSubSteps != null && step.mSubSteps.length > 0) {
                            section.level = nLevel;
                            section.subSections = new ArrayList<RouteSection>();
                            for (PathStep subStep : step.mSubSteps) {
                                RouteSection subSection = new RouteSection();
                                // Sub-section ids join the parent id and sub-step id with an
                                // underscore, matching the segment naming above.
                                subSection.id = section.id + "_" + String.valueOf(subStep.mID);
                                subSection.items = new ArrayList<RoutePoint>();
                                String text = subStep.mDescription;
                                if (text != null) {
                                    DescriptionParser.parse(text, subSection);
                                }
                                subSection.level = nLevel++;
                                section.subSections.add(subSection);
                            }
                        } else {
                            section.level = nLevel++;
                        }
                        result.add(section);
                    }
                }
            }catch (OutOfMemoryError e) {

            }
        }
        return result;
    }
    /**
     * Carries segment data in DriveQueryOptions fields: id in sortType, the min/max box in bound,
     * caption in keyword, point type as a string in city and routeId, precision in minLevel and
     * turn point index in pageNum. A null segment yields default options, never null, which the
     * child offset assignment relies on.
     */
    private static DriveQueryOptions toDriveSegment(PathSegment seg) {
        DriveQueryOptions dqo = new DriveQueryOptions();
        if (seg != null) {
            try {
                dqo.sortType = seg.mID;
                dqo.bound = new Bound();
                dqo.bound.setMinX((float) seg.minx);
                dqo.bound.setMinY((float) seg.miny);
                dqo.bound.setMaxX((float) seg.maxx);
                dqo.bound.setMaxY((float) seg.maxy);
                dqo.keyword = seg.mCaption;
                dqo.city = String.valueOf(seg.mPointType);
                dqo.minLevel = seg.mPointPrecision;
                dqo.pageNum = seg.mTurnPointIndex;
                dqo.routeId = String.valueOf(seg.mPointType);
            }catch (OutOfMemoryError e) {

            }
        }

        return dqo;
    }


}
