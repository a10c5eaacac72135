/*
 * Converts route-service protobuf messages into navigation model objects through static methods
 * that share no state. convertNaviData is the main path. It requires matching route IDs, builds
 * the route skeleton with convertRouteBasic, and then converts the waypoints of the base path and
 * the features of the guide path through NaviDataConverter. convertRouteBasic copies the path's
 * points with fillRouteJunctions and walks every guide route's links, joining any link split
 * across two routes into one. Separate entry points convert via points, traffic snapshots and lane
 * lists, and assignFeatureContents numbers the features of an already built NaviData.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.CameraFeature;
import com.evrovan.map.mobile.navidata.NaviAdminRegionFeature;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviLink;
import com.evrovan.map.mobile.navidata.NaviLinkKey;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviRouteBasic;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;
import com.evrovan.map.mobile.navidata.NaviRouteLink;
import com.evrovan.map.mobile.navidata.NaviRouteLinkTraffic;
import com.evrovan.map.mobile.navidata.NaviRouteTraffic;
import com.evrovan.map.mobile.navidata.NaviServiceAreaFeature;
import com.evrovan.map.mobile.navidata.NaviTollGateFeature;
import com.evrovan.map.mobile.navidata.NaviTrafficSignFeature;
import com.evrovan.map.mobile.navidata.NaviViaPoint;
import com.evrovan.map.mobile.navidata.NaviWayPoint;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.navi.pathassembly.PathLane;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;
import com.evrovan.naviservice.protoc.ToplogyProtoc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NaviDataConvert {

    /**
     * Pairs via i with the next waypoint flagged as a via point, scanning forward from just after
     * the previous match, so vias and flagged waypoints match in order. Example: flags at
     * positions 1 and 4 give via 0 → waypoint 1 and via 1 → waypoint 4. Vias left over once the
     * flagged waypoints run out are dropped. The method returns null rather than an empty array
     * when no via is set, when pathIndex is out of range or when nothing matched.
     */
    public static NaviViaPoint[] convertViaPoints(RouteProtoc.PathResult pbPathResult, int pathIndex) {
        if (pbPathResult.getViaCount() <= 0 || pathIndex < 0 || pathIndex >= pbPathResult.getPathsCount()) {
            return null;
        }

        ArrayList<NaviViaPoint> tempList = new ArrayList<NaviViaPoint>();
        List<RouteProtoc.WayPoint> wayPoints = pbPathResult.getPaths(pathIndex).getWayPointsList();
        RouteProtoc.WayPoint wayPoint = null;
        int wayPointIndex = 0;
        for (int i = 0; i < pbPathResult.getViaCount(); i++) {
            wayPoint = null;
            for (int loop = wayPointIndex; loop < wayPoints.size(); loop++) {
                if (wayPoints.get(loop).getIsViaPoint()) {
                    wayPointIndex = loop + 1;
                    wayPoint = wayPoints.get(loop);
                    break;
                }
            }
            if (wayPoint != null) {
                tempList.add(NaviDataConverter.convertViaPoint(pbPathResult.getVia(i), wayPoint));
            }
        }
        if (tempList.size() > 0) {
            return tempList.toArray(new NaviViaPoint[0]);
        }
        return null;
    }

    /**
     * 把基础路线和引导路线转换为导航数据
     *
     * @param pbPathBase:用于路线基础信息和途经点
     * @param pbPathGuide:用于link、电子眼、导航点、收费站、服务区、交通标志和行政区域
     * @param mDataVersion:数据版本
     * @param mPathLaneInfo:路线的点，可能为null
     * @param broadcastTemplate:播报模板
     */
    public static NaviData convertNaviData(RouteProtoc.Path pbPathBase, RouteProtoc.Path pbPathGuide,
                                           String mDataVersion, PreparedLineString mPathLaneInfo,
                                           BroadcastTemplate broadcastTemplate) throws Exception {
        // Mismatched route IDs throw here, whereas convertRouteBasic returns null for the same
        // case.
        if (!pbPathBase.getRouteId().equals(pbPathGuide.getRouteId())) {
            throw new Exception("convert: pbPathBase and pbPathGuide don't have the same routeid");
        }
        NaviData naviData = new NaviData();

        // convertRouteBasic returns null when the base path has no routes, and the next lines
        // dereference its result.
        naviData.mRouteBasic = convertRouteBasic(pbPathBase, pbPathGuide, mPathLaneInfo);
        naviData.mRouteBasic.mDataVersion = mDataVersion;
        Logger2.info("snavi", String.format("Java convertBase success(%s) link(%d),point(%d)", mDataVersion, naviData.mRouteBasic.mLinks.length, naviData.mRouteBasic.mPoints.length));

        //途经点
        ArrayList<NaviWayPoint> listNaviWayPoint = new ArrayList<NaviWayPoint>();
        // Waypoints come from the base path, while every feature list below comes from the guide
        // path.
        for (RouteProtoc.WayPoint wayPoint : pbPathBase.getWayPointsList()) {
            NaviWayPoint naviWayPoint = NaviDataConverter.convertWayPoint(wayPoint);
            listNaviWayPoint.add(naviWayPoint);
        }
        Logger2.info("snavi", String.format("Java process WayPoint success waypoint(%d)", listNaviWayPoint.size()));

        //电子眼
        ArrayList<CameraFeature> vecCameras = new ArrayList<CameraFeature>();
        for (RouteProtoc.Camera pbCarmera : pbPathGuide.getCamerasList()) {
            vecCameras.add(NaviDataConverter.convertCamera(pbCarmera, broadcastTemplate));
        }
        Logger2.info("snavi", String.format("Java process carmera success carmera(%d)", vecCameras.size()));

        //导航点
        ArrayList<NaviPointFeature> vecNaviPoints = NaviDataConverter.convertNaviPoints(pbPathGuide, broadcastTemplate);
        Logger2.info("snavi", String.format("Java process NaviPoint success(%d)", vecNaviPoints.size()));

        ArrayList<NaviPointFeature> vecSecondsNaviPoints = NaviDataConverter.convertSecondaryNaviPoints(pbPathGuide, broadcastTemplate);
        Logger2.info("snavi", String.format("Java process secondsNaviPoint success(%d)", vecSecondsNaviPoints.size()));

        //收费站
        ArrayList<NaviTollGateFeature> vecTollGates = new ArrayList<NaviTollGateFeature>();
        for (RouteProtoc.TollGate pbTollGate : pbPathGuide.getTollList()) {
            vecTollGates.add(NaviDataConverter.convertTollGate(pbTollGate, broadcastTemplate));
        }
        Logger2.info("snavi", String.format("Java process toll success(%d)", vecTollGates.size()));

        //服务区
        ArrayList<NaviServiceAreaFeature> vecServieArea = new ArrayList<NaviServiceAreaFeature>();
        for (RouteProtoc.ServiceArea pbServieArea : pbPathGuide.getServiceList()) {
            vecServieArea.add(NaviDataConverter.convertServiceArea(pbServieArea, broadcastTemplate));
        }
        Logger2.info("snavi", String.format("Java process Service Area success(%d)", vecServieArea.size()));

        //交通标志
        ArrayList<NaviTrafficSignFeature> vecTrafficSign = new ArrayList<NaviTrafficSignFeature>();
        for (RouteProtoc.TrafficSign pbTrafficSign : pbPathGuide.getTrafficSignList()) {
            vecTrafficSign.add(NaviDataConverter.convertTrafficSign(pbTrafficSign, broadcastTemplate));
        }
        Logger2.info("snavi", String.format("Java process TrafficSign success(%d)", vecTrafficSign.size()));

        //行政区域
        ArrayList<NaviAdminRegionFeature> vecAdminRegion = new ArrayList<NaviAdminRegionFeature>();
        for (RouteProtoc.AdminRegion pbAdminRegion : pbPathGuide.getRegionList()) {
            vecAdminRegion.add(NaviDataConverter.convertAdminRegion(pbAdminRegion, broadcastTemplate));
        }
        Logger2.info("snavi", String.format("Java process vecAdminRegion success(%d)", vecAdminRegion.size()));

        // Each list becomes an array even when empty, so these fields get zero-length arrays
        // rather than null.
        naviData.mAdmins = vecAdminRegion.toArray(new NaviAdminRegionFeature[0]);
        naviData.mCameras = vecCameras.toArray(new CameraFeature[0]);
        naviData.mServieAreas = vecServieArea.toArray(new NaviServiceAreaFeature[0]);
        naviData.mTollGates = vecTollGates.toArray(new NaviTollGateFeature[0]);
        naviData.mTrafficSigns = vecTrafficSign.toArray(new NaviTrafficSignFeature[0]);
        naviData.mNaviPoints = vecNaviPoints.toArray(new NaviPointFeature[0]);
        naviData.mStraightNaviPoints = vecSecondsNaviPoints.toArray(new NaviPointFeature[0]);
        naviData.mWayPoints = listNaviWayPoint.toArray(new NaviWayPoint[0]);
        return naviData;
    }

    /**
     * 转换路线基础信息：路线ID、耗时、距离、首段link、点和link
     */
    public static NaviRouteBasic convertRouteBasic(RouteProtoc.Path pbPathBase, RouteProtoc.Path pbPathGuide, PreparedLineString mPathLaneInfo) throws Exception {
        //基础数据没有路线时直接返回null
        if (pbPathBase.getRoutesCount() == 0) {
            // A base path without routes yields null instead of throwing.
            return null;
        }
        // Mismatched IDs also yield null, so callers other than convertNaviData must check the
        // result.
        if (!pbPathBase.getRouteId().equals(pbPathGuide.getRouteId())) {
            return null;
        }
        NaviRouteBasic naviRouteBasic = new NaviRouteBasic();

        // In this proto API a message without a route ID reports the default value, so two
        // messages that both lack it pass the comparison above and are rejected only here.
        if (!pbPathBase.hasRouteId()) {
            throw new Exception("convertBase,pbdata routeid is null!");
        }
        naviRouteBasic.mRouteID = pbPathBase.getRouteId();

        // A missing time or distance is stored as 0 rather than failing.
        if (pbPathBase.hasTimeMs()) {
            naviRouteBasic.mTimeCost = pbPathBase.getTimeMs();
        } else {
            naviRouteBasic.mTimeCost = 0;
        }

        if (pbPathBase.hasDistance()) {
            naviRouteBasic.mDistance = pbPathBase.getDistance();
        } else {
            naviRouteBasic.mDistance = 0;
        }

        //首段link
        if (pbPathGuide.hasFirstLink()) {
            // The flag is set whenever the guide path carries a first topology link, whatever that
            // link's direction.
            naviRouteBasic.mIsFirstBothWay = true;
            ToplogyProtoc.ToplogyLink toplogyLink = pbPathGuide.getFirstLink();
            // The protocol direction number is remapped: 1 → 2, 2 → 0, 3 → 1. Any other number
            // leaves mDirect at its default.
            int direction = toplogyLink.getDir().getNumber();
            naviRouteBasic.mFullInitLinkInfo = new NaviLink();
            naviRouteBasic.mFullInitRouteLink = new NaviRouteLink();
            //转换方向
            if (direction == 1) {
                naviRouteBasic.mFullInitLinkInfo.mDirect = 2;
            } else if (direction == 2) {
                naviRouteBasic.mFullInitLinkInfo.mDirect = 0;
            } else if (direction == 3) {
                naviRouteBasic.mFullInitLinkInfo.mDirect = 1;
            }
            // NaviDataConverter decodes the compressed shape, and mPointNum is kept equal to the
            // length of mShp.
            ArrayList<NaviRouteJunction> arrTmp = NaviDataConverter.parseRouteJunctions(toplogyLink.getCompressedPoints());
            naviRouteBasic.mFullInitLinkInfo.mPointNum = arrTmp.size();
            naviRouteBasic.mFullInitLinkInfo.mShp = arrTmp.toArray(new NaviRouteJunction[0]);
            naviRouteBasic.mFullInitLinkInfo.mSpeedlimited = toplogyLink.getSpeedLimit();
            // The same link ID is written to both the route link and the link info, so the two
            // describe one link.
            naviRouteBasic.mFullInitRouteLink.SNodeID = toplogyLink.getSid();
            naviRouteBasic.mFullInitRouteLink.ENodeID = toplogyLink.getEid();
            naviRouteBasic.mFullInitRouteLink.linkID = toplogyLink.getLinkID();
            naviRouteBasic.mFullInitLinkInfo.mLinkID = toplogyLink.getLinkID();
        } else {
            naviRouteBasic.mIsFirstBothWay = false;
        }

        if (pbPathBase.getRoutesCount() == 0) {
            throw new Exception("convertBase,pbPathBase link count  is 0!");
        }

        //拷贝点内容
        ArrayList<NaviRouteJunction> tempPointList = new ArrayList<NaviRouteJunction>();
        // The point list must cover every pointIndex the guide links use, because the link loop
        // looks up begin and end points by index.
        ArrayList<Integer> tempDisplayLayer = new ArrayList<Integer>();
        // When mPathLaneInfo is null or empty, tempPointList stays empty, and any index lookup
        // further down then throws.
        fillRouteJunctions(mPathLaneInfo, tempPointList, tempDisplayLayer);

        ArrayList<NaviRouteLink> routeLinkArray = new ArrayList<NaviRouteLink>();
        NaviRouteJunction fristRouteJunction = null;
        NaviRouteJunction lastRouteJunction = null;
        //取首尾点，用于构建首尾link的key
        for (int j = 0; j < pbPathGuide.getRoutesCount(); j++) {

            // The first point is taken only from route 0 and the last only from the final route,
            // so a single route supplies both.
            RouteProtoc.Route route = pbPathGuide.getRoutes(j);
            if (j == 0 && route.hasFirstPoint()) {
                fristRouteJunction = new NaviRouteJunction();
                fristRouteJunction.x = route.getFirstPoint().getLon();
                fristRouteJunction.y = route.getFirstPoint().getLat();
            }
            if (j == pbPathGuide.getRoutesCount() - 1 && route.hasLastPoint()) {
                lastRouteJunction = new NaviRouteJunction();
                lastRouteJunction.x = route.getLastPoint().getLon();
                lastRouteJunction.y = route.getLastPoint().getLat();
            }

        }

        // Holds the latest non-inherited link name across route boundaries, so unnamed same-road
        // links can reuse it.
        String prevLinkName = null;
        //和上一个route最后一条link合并过时，从第二条link开始
        int startLinkIndex = 0;
        for (int j = 0; j < pbPathGuide.getRoutesCount(); j++) {
            RouteProtoc.Route route = pbPathGuide.getRoutes(j);
            // Reset for each route, and set to 1 only when this route's last link is merged with
            // the next route's first.
            int nextStartLinkIndex = 0;
            // startLinkIndex skips link 0 of a route whose first link was already absorbed into
            // the previous route's last link.
            for (int k = startLinkIndex; k < route.getLinksCount(); k++) {
                RouteProtoc.RouteLink pbLink = route.getLinks(k);
                NaviRouteLink link = new NaviRouteLink();
                link.crossName = pbLink.getCrossName();
                link.idxBegin = pbLink.getPointIndex();
                link.travelTime = pbLink.getTravelTime();
                link.driveLength = pbLink.getDriveLength();
                // A link ends where the next link in the same route begins. At a route boundary it
                // ends at the next route's first link, or it merges with it. The final link ends
                // at the last point.
                if (k < route.getLinksCount() - 1) {
                    RouteProtoc.RouteLink nextLink = route.getLinks(k + 1);
                    link.idxEnd = nextLink.getPointIndex();
                } else if (k == route.getLinksCount() - 1 && j < pbPathGuide.getRoutesCount() - 1) {
                    // Each route after the first must have at least one link, because its link 0
                    // is read here.
                    RouteProtoc.Route nextRoute = pbPathGuide.getRoutes(j + 1);
                    RouteProtoc.RouteLink nextLink = nextRoute.getLinks(0);
                    //和下一个route第一条link的linkid 一样，说明同一条link被切为了两段，合并
                    if (nextLink.getLinkID() == pbLink.getLinkID()) {
                        // The merged link ends where the next route's second link begins. If the
                        // next route has no second link, it ends where the route after that
                        // begins, or at the last point of the whole path when none follows.
                        if (nextRoute.getLinksCount() > 1) {
                            RouteProtoc.RouteLink nextLinkNoCompensation = nextRoute.getLinks(1);
                            link.idxEnd = nextLinkNoCompensation.getPointIndex();
                        } else if (j + 2 < pbPathGuide.getRoutesCount()) {
                            // Takes the begin index of the route two ahead, whose link 0 must
                            // exist.
                            link.idxEnd = pbPathGuide.getRoutes(j + 2).getLinks(0).getPointIndex();
                        } else {
                            // Uses the last point of the whole path. This evaluates to -1 when no
                            // points were copied.
                            link.idxEnd = tempPointList.size() - 1;
                        }
                        link.driveLength = nextLink.getDriveLength() + pbLink.getDriveLength();
                        link.travelTime = nextLink.getTravelTime() + pbLink.getTravelTime();
                        nextStartLinkIndex = 1;
                    } else {
                        link.idxEnd = nextLink.getPointIndex();
                        nextStartLinkIndex = 0;
                    }
                } else {
                    // Only the final route's last link reaches this branch, and it always runs to
                    // the last copied point.
                    link.idxEnd = tempPointList.size() - 1;
                }

                // Enum fields are stored by their protocol numbers, not by enum constants.
                link.roadLevel = pbLink.getLinkClass().getNumber();
                link.roadCrossType = pbLink.getToNodeDegreeSchema();
                link.linkID = pbLink.getLinkID();
                link.speedLimit = pbLink.getSpeedLimit();
                link.crossName = pbLink.getCrossName();
                link.heavyJamSpeed = pbLink.getHeavyJamSpeed();
                link.timeToNext = pbLink.getTimeToNext();
                link.direction = pbLink.getLinkDirection().getNumber();
                link.isSameRoad = pbLink.getIsSameRoad();
                String linkName = pbLink.getLinkName();
                // A same-road link whose name NullUtils.isNull flags inherits prevLinkName.
                // prevLinkName is updated only in the else branch, so a run of such links all
                // carry the last explicit name, which is null if none came earlier.
                if (link.isSameRoad && NullUtils.isNull(linkName)) {
                    //和前面是同一条路，而且名字为空的话，取前一个名字
                    link.linkName = prevLinkName;
                } else {
                    link.linkName = linkName;
                    prevLinkName = linkName;
                }
                link.ENodeID = pbLink.getToNodeID();
                link.SNodeID = pbLink.getFromNodeID();
                link.isForward = pbLink.getIsForward();

                // mTypes is left untouched when the link has no type entries.
                int typeCount = pbLink.getTypeCount();
                if (typeCount > 0) {
                    int[] types = new int[typeCount];
                    for (int index = 0; index < typeCount; index++) {
                        types[index] = pbLink.getType(index).getNumber();
                    }
                    link.mTypes = types;
                }
                // insert link
                routeLinkArray.add(link);

                // Both lookups throw IndexOutOfBoundsException if an index lies outside
                // tempPointList.
                NaviRouteJunction endPoint = tempPointList.get(link.idxEnd);
                NaviRouteJunction beginPoint = tempPointList.get(link.idxBegin);
                //首尾link的key
                if (k == 0 && j == 0) {
                    // The key's start uses route 0's first point when present, otherwise the
                    // link's begin point, and its end is always the link's end point. Coordinates
                    // are floored, so 116.9 → 116 and -0.5 → -1.
                    naviRouteBasic.mFirstLinkKey = new NaviLinkKey();
                    if (fristRouteJunction != null) {
                        naviRouteBasic.mFirstLinkKey.mStartX = (int) Math.floor(fristRouteJunction.x);
                        naviRouteBasic.mFirstLinkKey.mStartY = (int) Math.floor(fristRouteJunction.y);
                    } else {
                        naviRouteBasic.mFirstLinkKey.mStartX = (int) Math.floor(beginPoint.x);
                        naviRouteBasic.mFirstLinkKey.mStartY = (int) Math.floor(beginPoint.y);
                    }

                    naviRouteBasic.mFirstLinkKey.mEndX = (int) Math.floor(endPoint.x);
                    naviRouteBasic.mFirstLinkKey.mEndY = (int) Math.floor(endPoint.y);
                }
                // This mirrors the first key: the start is the link's begin point and the end
                // prefers the final route's last point. When the whole path has one link, both
                // keys come from it.
                if (k == route.getLinksCount() - 1 && j == pbPathGuide.getRoutesCount() - 1) {

                    naviRouteBasic.mLastLinkKey = new NaviLinkKey();

                    naviRouteBasic.mLastLinkKey.mStartX = (int) Math.floor(beginPoint.x);
                    naviRouteBasic.mLastLinkKey.mStartY = (int) Math.floor(beginPoint.y);

                    if (lastRouteJunction != null) {
                        naviRouteBasic.mLastLinkKey.mEndX = (int) Math.floor(lastRouteJunction.x);
                        naviRouteBasic.mLastLinkKey.mEndY = (int) Math.floor(lastRouteJunction.y);
                    } else {
                        naviRouteBasic.mLastLinkKey.mEndX = (int) Math.floor(endPoint.x);
                        naviRouteBasic.mLastLinkKey.mEndY = (int) Math.floor(endPoint.y);
                    }


                }
            }
            // Carries the merge decision into the next route's link loop.
            startLinkIndex = nextStartLinkIndex;

        }

        // Points and links are exposed as arrays, and the display layers collected above are not
        // stored.
        naviRouteBasic.mPoints = tempPointList.toArray(new NaviRouteJunction[0]);
        naviRouteBasic.mLinks = routeLinkArray.toArray(new NaviRouteLink[0]);
        return naviRouteBasic;
    }

    /**
     * Leaves both lists untouched when there are no points. The points are copied even when no
     * display layers exist.
     */
    private static void fillRouteJunctions(PreparedLineString laneInfo, ArrayList<NaviRouteJunction> outPointList, ArrayList<Integer> outDisplayLayer) {
        if (laneInfo == null || laneInfo.size() <= 0) {
            return;
        }
        // Missing or empty display layers become an empty array, so the layer loop below does
        // nothing.
        int[] displayLayerTmp = laneInfo.getDisplayLayer();
        if (displayLayerTmp == null || displayLayerTmp.length <= 0) {
            displayLayerTmp = new int[0];
        }
        int pointCount = laneInfo.size();
        int layerCount = displayLayerTmp.length;

        if (outPointList == null) {
            outPointList = new ArrayList<NaviRouteJunction>(pointCount);
        }
        if (outDisplayLayer == null) {
            outDisplayLayer = new ArrayList<Integer>(layerCount);
        }
        // Each coordinate is copied as a new junction holding its x and y, in the line string's
        // order.
        for (int i = 0; i < pointCount; i++) {
            NaviRouteJunction naviRouteJunction = new NaviRouteJunction();
            naviRouteJunction.x = laneInfo.getCoordinate(i).getX();
            naviRouteJunction.y = laneInfo.getCoordinate(i).getY();
            outPointList.add(naviRouteJunction);
        }
        for (int i = 0; i < layerCount; i++) {
            outDisplayLayer.add(displayLayerTmp[i]);
        }
    }

    /**
     * 转换路况信息，任一分段没有linkID时返回null
     */
    public static NaviRouteTraffic convertTrafficInfo(CommonProtoc.TrafficInfo pbTrafficInfo) {

        // Header fields are copied as they are, before any segment is checked.
        NaviRouteTraffic naviRouteTraffic = new NaviRouteTraffic();
        naviRouteTraffic.routeId = pbTrafficInfo.getRouteID();
        naviRouteTraffic.delayTime = pbTrafficInfo.getTrafficDelayMS();
        naviRouteTraffic.timestamp = pbTrafficInfo.getTimeStamp();
        naviRouteTraffic.updateIntervalSec = pbTrafficInfo.getExpire();
        naviRouteTraffic.routeTime = pbTrafficInfo.getTravelTimeMS();
        ArrayList<NaviRouteLinkTraffic> tempNaviLinkTraffic = new ArrayList<NaviRouteLinkTraffic>();
        // index records each segment's position in the message, counting from 0.
        int i = 0;
        for (CommonProtoc.TrafficSegment pbTrafficSegment : pbTrafficInfo.getSegmentsList()) {
            // A single segment without a link ID discards every segment already converted, not
            // just itself.
            if (!pbTrafficSegment.hasLinkID()) {
                return null;
            }
            NaviRouteLinkTraffic naviRouteLinkTraffic = new NaviRouteLinkTraffic();
            naviRouteLinkTraffic.color = pbTrafficSegment.getColor();
            naviRouteLinkTraffic.freeSpeed = pbTrafficSegment.getFreeSpeed();
            naviRouteLinkTraffic.index = i;
            // The jam level is clamped to 0..3, so 5 becomes 3 and -2 becomes 0.
            naviRouteLinkTraffic.jamLevel = Math.max(0, Math.min(3, pbTrafficSegment.getJamLevel()));

            naviRouteLinkTraffic.length = pbTrafficSegment.getLength();
            naviRouteLinkTraffic.linkID = pbTrafficSegment.getLinkID();
            naviRouteLinkTraffic.trafficSpeed = pbTrafficSegment.getTrafficSpeed();
            naviRouteLinkTraffic.pointIndex = pbTrafficSegment.getPointIndex();
            naviRouteLinkTraffic.linkIndex = pbTrafficSegment.getLinkIndex();
            tempNaviLinkTraffic.add(naviRouteLinkTraffic);
            i++;
        }
        naviRouteTraffic.mSegment = tempNaviLinkTraffic.toArray(new NaviRouteLinkTraffic[0]);

        return naviRouteTraffic;
    }

    /**
     * Builds one LaneFeature per lane message, with feature type 1000, the lane's point index, its
     * distance to the end and its lane list. mContent holds the lane message's serialized bytes as
     * an ISO-8859-1 string. That charset maps each byte 0–255 to one char, so the bytes can be
     * recovered from the string. Lanes rejected by isLaneValid are left out.
     */
    public static List<LaneFeature> convertPathLanes(RouteProtoc.Path mPath) {
        List<LaneFeature> result = new ArrayList<LaneFeature>();
        for (RouteProtoc.Lane mPathLane : mPath.getLaneList()) {
            LaneFeature bf = new LaneFeature();
            bf.mPointIndex = mPathLane.getPointIndex();
            bf.mLeftDistance = mPathLane.getDistToEnd();
            bf.mFeatureType = 1000;
            bf.mLane = mPathLane.getLaneList();
            try {
                bf.mContent = new String(mPathLane.toByteArray(), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (NaviDataConvert.isLaneValid(bf.mLane)) {
                result.add(bf);
            }
        }
        return result;
    }

    /**
     * Rejects a lane list whose first or last entry is 0, and inner zeros are allowed. Example:
     * [0,3,2] and [3,2,0] fail, while [3,0,2] passes. A null or empty list counts as valid.
     */
    private static boolean isLaneValid(List<Integer> mLane) {
        if (null != mLane && mLane.size() > 0) {
            int lane = mLane.get(0);
            if (lane == 0) {
                return false;
            }
            lane = mLane.get(mLane.size() - 1);
            if (lane == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors convertPathLanes for assembled paths but leaves mContent unset. A null result or a
     * null lane array gives an empty list.
     */
    public static List<LaneFeature> convertAssemblyLanes(PathAssemblyResult mPath) {
        List<LaneFeature> result = new ArrayList<LaneFeature>();
        if (null == mPath || null == mPath.mLanes) return result;
        PathLane[] lanes = mPath.mLanes;
        for (PathLane mPathLane : lanes) {
            LaneFeature bf = new LaneFeature();
            bf.mPointIndex = mPathLane.mPointIndex;
            bf.mLeftDistance = mPathLane.mDistToEnd;
            bf.mFeatureType = 1000;
            // A null or empty byte array leaves mLane null, and isLaneValid then accepts the
            // feature.
            if (null != mPathLane.mLane && mPathLane.mLane.length > 0) {
                bf.mLane = new ArrayList<Integer>();
                byte[] bs = mPathLane.mLane;
                for (byte b : bs) {
                    // Masking with 0xff turns signed bytes into the range 0..255, so byte -1
                    // becomes 255 rather than -1.
                    int i = Byte.valueOf(b).byteValue() & 0xff;
                    bf.mLane.add(i);
                }
            }
            if (NaviDataConvert.isLaneValid(bf.mLane)) {
                result.add(bf);
            }
        }
        return result;
    }

    /**
     * Overwrites mContent of the navi points, cameras, traffic signs, service areas and toll gates
     * with each feature's position in its own array. Admin regions, waypoints and straight navi
     * points are left unchanged.
     */
    public static void assignFeatureContents(NaviData data) {
        if (null == data) return;
        assignFeatureIndexes(data.mNaviPoints);
        assignFeatureIndexes(data.mCameras);
        assignFeatureIndexes(data.mTrafficSigns);
        assignFeatureIndexes(data.mServieAreas);
        assignFeatureIndexes(data.mTollGates);
    }

    private static void assignFeatureIndexes(NaviFeature[] features) {
        if (null == features || features.length <= 0) return;
        final int fc = features.length;
        for (int i = 0; i < fc; i++) {
            // Positions restart at 0 in each array, so features of different kinds can share the
            // same content string, such as "0".
            features[i].mContent = String.valueOf(i);
        }
    }

    /**
     * A NaviFeature extended with a lane list. The converters above drop it when its first or last
     * entry is 0.
     */
    public static class LaneFeature extends NaviFeature {
        public List<Integer> mLane;
    }
}
