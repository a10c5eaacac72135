/*
 * Converts drive route results between navigation service protobuf messages, a JSON route reply
 * and the SDK's route objects, in both directions. parsePBResult turns a PathResult into a
 * DriveQueryResult. It rebuilds the start, end and via POIs and then calls parsePath for each
 * path. parsePath fills a RouteInfo and calls parseSteps, which pairs the step descriptions read
 * by parseStepDesc with segment geometry through fillStepWithSegment. parseDriveJsonResult builds
 * a PathResult from a JSON reply, and the fill and convert methods write route objects back into
 * protobuf messages and builders. The traffic methods map traffic protobufs into TrafficInfo
 * objects, the update overload of parsePBResult reparses one updated path against an earlier
 * result, and shared state is limited to the static tag pattern fields.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk.TagInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.CameraInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.ERouteTag;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.GasStation;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.Label;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.Marker;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.TrafficLight;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo.TrafficSegment;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDriveDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter.SubPoisType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.CommonProtoc.LonLat;
import com.evrovan.naviservice.protoc.CommonProtoc.Point;
import com.evrovan.naviservice.protoc.CommonProtoc.Status;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc.Event;
import com.evrovan.naviservice.protoc.RouteProtoc.Feature;
import com.evrovan.naviservice.protoc.RouteProtoc.FeatureShapPoint;
import com.evrovan.naviservice.protoc.RouteProtoc.Path;
import com.evrovan.naviservice.protoc.RouteProtoc.PathResult;
import com.evrovan.naviservice.protoc.RouteProtoc.Request;
import com.evrovan.naviservice.protoc.RouteProtoc.Route;
import com.evrovan.naviservice.protoc.RouteProtoc.RouteCharacteristic;
import com.evrovan.naviservice.protoc.RouteProtoc.RouteResultType;
import com.evrovan.naviservice.protoc.RouteProtoc.RouteTagType;
import com.evrovan.naviservice.protoc.RouteProtoc.Segment;
import com.evrovan.naviservice.protoc.RouteProtoc.Step;
import com.evrovan.naviservice.protoc.RouteProtoc.TrafficSign;
import com.evrovan.naviservice.protoc.RouteProtoc.Way;
import com.evrovan.naviservice.protoc.RouteProtoc.WayPoint;
import com.evrovan.naviservice.protoc.TrafficProtoc.TrafficResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾车线路结果数据转换器。
 */
public class DriveDataConverter {
    /**
     * The only runtime class the constructor accepts; creating a direct instance or any other
     * subclass makes the constructor throw.
     */
    private static final Class<? extends DriveDataConverter> sfriend = FavorSyncDriveDetailInfo.DrivePathParser.class;

    /**
     * Throws UnsupportedOperationException unless getClass() is exactly sfriend, so instances
     * exist only as that subclass. All conversion work is static and can be reached without an
     * instance.
     */
    protected DriveDataConverter() {
        if (getClass() != sfriend) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Instance entry point for the permitted subclass; it delegates unchanged to the static
     * parsePBResult.
     */
    protected DriveQueryResult convertPB2Result(PathResult pResult) {
        return parsePBResult(pResult);
    }


    /**
     * Builds the query result from a full route reply. Header fields come first, then the start,
     * end and via POIs and the optional road events. Next comes one RouteInfo per kept path
     * through parsePath, and last a fallback that turns a hidden way point into a via. Every
     * RouteInfo shares the same start, end and via objects as the result.
     */
    public static DriveQueryResult parsePBResult(PathResult pResult) {
        // Only Status.OK maps to 0 and every other status becomes -1 here, while the raw status
        // number is kept separately through setPBStatus.
        int errCode = (pResult.getStatus() == Status.OK) ? 0 : -1;
        DriveQueryResult result = new DriveQueryResult(errCode, pResult.getErrorMessage());
        result.setPBStatus(pResult.getStatus().getNumber());
        result.setDrivePBResult(pResult);
        result.setStaticRouteRegionList(pResult.getStaticRouteRegionList());
        result.setType(AbstractQueryResult.Type.FINAL);
        result.setDataVersion(pResult.getDataVersion());
        result.setPicVersion(pResult.getPicVersion());
        result.setSourceType(pResult.getSource());
        // 起始地
        Poi start = DataConverter.poiFromProto(pResult.getStartPoiData(), SubPoisType.Top);
        // The POI is first built from the richer poi data block. checkPoiData then overwrites it
        // field by field from the plain start point, so non-empty point values win over the poi
        // data.
        result.setStart(start);
        checkPoiData(start, pResult.getStart()); // 用point中的数据补充poi

        // 终点
        Poi end = DataConverter.poiFromProto(pResult.getEndPoiData(), SubPoisType.Top);
        result.setEnd(end);
        checkPoiData(end, pResult.getEnd()); // 用point中的数据补充poi

        // 途经点
        List<Poi> vias = new ArrayList<Poi>();
        // Via points have no poi data block, so each one is built only from the point's caption,
        // uid, lon/lat and city. parseSteps and the update overload rebuild the same list the same
        // way.
        for (Point pviaData : pResult.getViaList()) {
            Poi poi = new Poi(pviaData.getCaption(), pviaData.getUid(), pviaData.getLonlat().getLon(), pviaData.getLonlat().getLat());
            Address address = new Address();
            address.setCity(pviaData.getCity());
            poi.setAddress(address);
            vias.add(poi);
        }
        result.setViaPoints(vias);

        // 事件点
        if (pResult.getEventCount() > 0) {
            // Road events are set only when the reply has any. Otherwise the result keeps whatever
            // road event value DriveQueryResult starts with.
            result.setRoadEvent(convertEventToRoadEvent(pResult.getEventList()));
        }

        // 构造RouteInfo信息
        List<RouteInfo> routeList = new ArrayList<RouteInfo>();

        // Counts the paths already added; it drives the long-route cut-off below.
        int index = 0;
        for (Path pPath : pResult.getPathsList()) {
            // Once MAX_LONG_ROUTE_COUNT paths have been added (only when that limit is positive),
            // the first later path with a distance above 800000 ends the loop and drops all later
            // paths. With a limit of 2, paths of 300000, 500000, 900000 and 400000 keep only the
            // first two routes.
            if (index >= DriveQueryParams.MAX_LONG_ROUTE_COUNT && DriveQueryParams.MAX_LONG_ROUTE_COUNT > 0) {
                if (pPath.getDistance() > 800000) { //长距离路线
                    break;
                }
            }
            // 解析路线
            RouteInfo route = parsePath(pResult, pPath);

            // 把包含原始数据包带入
            route.setStartPoiData(pResult.getStartPoiData());
            route.setSourceType(pResult.getSource());
            route.setEndPoiData(pResult.getEndPoiData());
            route.setStart(start);
            route.setEnd(end);
            route.setViaPoints(vias);
            // Composite id of start name, end name, tactic and route id. For example, start "A",
            // end "B", tactic 0 and route id "r1" give "A_B_0-r1".
            route.setId(start.getName() + "_" + end.getName() + "_" + route.getTactic() + "-" + route.getRouteId());

            // 跨城
            boolean differentCity = false;
            // A missing start address, start city or end address throws here, and the exception is
            // printed, so the route is marked same-city. A null end city alone compares unequal
            // and marks it cross-city.
            try {
                differentCity = !start.getAddress().getCity().equals(end.getAddress().getCity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            route.setStartAndEndDifferentCity(differentCity);

            routeList.add(route);
            index++;
            // With isEnableOneLonggerLine on, a path above 1600000 is still added, but no later
            // path is read, so it becomes the last route.
            if (DriveQueryParams.isEnableOneLonggerLine && pPath.getDistance() > 1600000) {
                break;
            }
        }
        result.setRoutes(routeList);

        // Fallback for results without explicit vias. The first route must have at least three way
        // points, and the one right after the start must be flagged hidden (toRouteStops copies
        // the via flag there). That stop then becomes a single via POI, named by its hint, placed
        // at its coord and using its text as uid, set on both the route and the result.
        if (result.getViaPoints() == null || result.getViaPoints().size() <= 0) {
            if (routeList != null && routeList.size() > 0) {
                RouteInfo route = routeList.get(0);
                if (route != null && (route.getViaPoints() == null || route.getViaPoints().size() <= 0)) {
                    if (route.getWayPoints() != null && route.getWayPoints().size() >= 3) {
                        //起点之后的第一个点
                        RouteStop wp = route.getWayPoints().get(1);
                        if (wp.hidden) {
                            List<Poi> vias0 = new ArrayList<Poi>(1);
                            Poi p = new Poi();
                            p.setName(wp.hint);
                            p.setCoord(wp.coord);
                            p.setUid(wp.text);
                            vias0.add(p);
                            route.setViaPoints(vias0);
                            result.setViaPoints(vias0);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Copies each event into a RoadEvent; a null or empty list yields an empty list, not null. An
     * event without a type gets -1, and geometry is only set when the event carries points.
     */
    private static List<RouteInfo.RoadEvent> convertEventToRoadEvent(
            List<Event> eventlist) {
        ArrayList<RouteInfo.RoadEvent> roadEvents = new ArrayList<RouteInfo.RoadEvent>();
        if (eventlist != null && eventlist.size() > 0) {
            for (Event event : eventlist) {
                RouteInfo.RoadEvent routeroadEvent = new RouteInfo.RoadEvent();
                routeroadEvent.setUid(event.getUid());
                if (event.getGeometryCount() > 0) {
                    routeroadEvent.setGeometry(event.getGeometryList());
                }
                routeroadEvent.setPointIndex(event.getPointIndex());
                if (event.hasType()) {
                    routeroadEvent.setType(event.getType());
                } else {
                    routeroadEvent.setType(-1);
                }
                routeroadEvent.setReason(event.getReason());
                routeroadEvent.setWeather(event.getWeather());
                routeroadEvent.setDescription(event.getDescription());
                roadEvents.add(routeroadEvent);
            }
        }
        return roadEvents;
    }

    /**
     * 用point中的非空数据补充poi
     */
    private static void checkPoiData(Poi poi, Point point) {
        // Each field is copied only when NullUtils.isNull reports the point value as present, so
        // an empty caption leaves the POI's existing name. A missing Address is created before the
        // city is written into it.
        if (poi != null && point != null) {
            if (!NullUtils.isNull(point.getCaption())) {
                poi.setName(point.getCaption());
            }
            if (!NullUtils.isNull(point.getCity())) {
                Address address = poi.getAddress();
                if (address == null) {
                    address = new Address();
                    poi.setAddress(address);
                }
                address.setCity(point.getCity());
            }
            if (!NullUtils.isNull(point.getLonlat())) {
                poi.setCoord(point.getLonlat().getLon(), point.getLonlat().getLat());
            }
            if (!NullUtils.isNull(point.getUid())) {
                poi.setUid(point.getUid());
            }
        }
    }

    /**
     * Maps one protobuf path into a RouteInfo. The request mode comes from the enclosing
     * PathResult, not from the path. The path's way points feed both the route stops and
     * parseSteps, which uses their via flags to place via POIs on steps. The update overload of
     * parsePBResult reuses this with an older PathResult.
     */
    static RouteInfo parsePath(PathResult result, Path pPath) {
        RouteInfo route = new RouteInfo();
        route.setCharge(pPath.getCharge());
        route.setLength(pPath.getDistance());
        route.setMode(result.getRequest().getMode());

        // Any path type other than FINAL or MIDDLE leaves the route type unset, and
        // fillPathResultBuilderWithDriveScheme then writes no type back.
        if (pPath.getType() == RouteResultType.FINAL) {
            route.setType("final");
        } else if (pPath.getType() == RouteResultType.MIDDLE) {
            route.setType("middle");
        }

        route.setCharacteristicList(pPath.getCharacteristicList());
        // The raw path is kept on the route; fillPathResultBuilderWithDriveScheme copies its way
        // points, steps and routes back into a builder.
        route.setPath(pPath);
        route.setPrice(pPath.getPrice());

        // A path-level route id takes precedence; when it is empty, the id falls back to the
        // result-wide route id.
        if (!NullUtils.isNull(pPath.getRouteId())) {
            route.setRouteId(pPath.getRouteId());
        } else {
            route.setRouteId(result.getRouteId());
        }

        // 收费站信息
        // 通过解析详细路段后补充
        List<TollStationInfo> tollStations = new ArrayList<TollStationInfo>();
        // The list is still empty when it is attached. parseSteps adds to this same list object
        // later, so the route sees the toll stations found in the step descriptions.
        route.setTollStations(tollStations);

        route.setTactic(pPath.getTactic());

        // 途经点信息
        int count = pPath.getWayPointsCount();
        List<DriveWayPoint> wayPoints = null;
        // With no way points, wayPoints stays null. Then no route stops are set, and parseSteps
        // assigns no via POIs because its way point count is 0.
        if (count > 0) {
            wayPoints = new ArrayList<DriveWayPoint>();
            for (int i = 0; i < count; i++) {
                DriveWayPoint wp = new DriveWayPoint();
                WayPoint pwp = pPath.getWayPoints(i);
                wp.caption = pwp.getCaption();
                // The numeric id is stored as text; convertDriveWayPointListToWayPointList parses
                // it back with Integer.valueOf.
                wp.uid = String.valueOf(pwp.getId());
                wp.isviapoint = pwp.getIsViaPoint();
                wp.pointIndex = pwp.getPointIndex();
                wp.pct = pwp.getPct();
                wp.geo = new Coordinate(pwp.getMatchedPoint().getLon(), pwp.getMatchedPoint().getLat());
                wayPoints.add(wp);
            }
        }
        // The same DriveWayPoint list is converted to route stops here and passed to parseSteps
        // just below.
        if (wayPoints != null) {
            route.setWayPoints(toRouteStops(wayPoints));
        }

        // 填充所有阶段信息，同时补充收费站信息
        List<RouteStep> steps = parseSteps(result, pPath, tollStations, wayPoints);
        route.setSteps(steps);

        // 原始的驾车路段信息
        route.setOrginDrivesteps(toRouteSections(pPath.getStepsList()));

        //原始的路线信息
        route.setOrginDriveRoutes(toRouteSummaries(pPath.getRoutesList()));


        // 路线策略
        List<ERouteTag> tags = new ArrayList<ERouteTag>(pPath.getTagTypesCount());
        // Tag numbers 1 and 2 become NORMAL and FAST, and every other number becomes
        // ERouteTag.NONE. The list keeps the path's order and length, so one tag entry exists per
        // protobuf tag.
        for (RouteTagType tagType : pPath.getTagTypesList()) {
            switch (tagType.getNumber()) {
                case 0x01:
                    tags.add(ERouteTag.NORMAL);
                    break;
                case 0x02:
                    tags.add(ERouteTag.FAST);
                    break;
                default:
                    tags.add(ERouteTag.NONE);
                    break;
            }
        }
        route.setTags(tags);

        if (pPath.hasWeightType()) {
            route.setWeightType(pPath.getWeightType());
        }

        // 标签
        List<Label> labels = new ArrayList<Label>(pPath.getLabelCount());
        for (com.evrovan.naviservice.protoc.RouteProtoc.Label plabel : pPath.getLabelList()) {
            Label label = new Label();
            label.color = plabel.getColor();
            label.title = plabel.getTitle();
            labels.add(label);
        }
        route.setLabels(labels);

        // 危险地点
        List<DangerInfo> dangers = new ArrayList<DangerInfo>();
        // Each traffic sign becomes a DangerInfo keyed by its point index on the route line and by
        // the numeric value of the sign type.
        for (TrafficSign pds : pPath.getTrafficSignList()) {
            DangerInfo danger = new DangerInfo();
            danger.setIndex(pds.getPointIndex());
            danger.setType(pds.getType().getNumber());
            dangers.add(danger);
        }
        route.setDangers(dangers);

        route.setTimeMS(pPath.getTimeMs());

        // The path's traffic summary goes through the same parseTrafficInfo that traffic query
        // results use.
        route.setTraffic(parseTrafficInfo(pPath.getTrafficSummary()));

        route.setTrafficLightCount(pPath.getTrafficLightCount());

        route.setMainRoadNames(pPath.getMainroadNamesList());

        // 加油站
        List<GasStation> gasStations = new ArrayList<GasStation>();
        // Each gas station keeps its own point index and distance, plus the parallel range lists
        // of distances, point indexes and times copied as given.
        for (com.evrovan.naviservice.protoc.RouteProtoc.GasStation pgs : pPath.getGasList()) {
            GasStation gas = new GasStation();
            gas.setCoord(new Coordinate(pgs.getCoord().getLon(), pgs.getCoord().getLat()));
            gas.setDistance(pgs.getDistance());
            gas.setType(pgs.getType());
            gas.setName(pgs.getName());
            gas.setPointIndex(pgs.getPointIndex());
            gas.setDistanceList(pgs.getRangeDistanceList());
            gas.setPointIndexList(pgs.getRangeIndexList());
            gas.setRangeTimeList(pgs.getRangeTimeList());

            gasStations.add(gas);
        }
        route.setGasStationList(gasStations);

        // 摄像头
        List<CameraInfo> cameras = new ArrayList<CameraInfo>(pPath.getCamerasCount());
        // Cameras are copied only when the route already reports a line string at this point.
        // Otherwise the camera list is set empty, even if the path has cameras.
        if (route.getLineString() != null) {
            for (com.evrovan.naviservice.protoc.RouteProtoc.Camera camera : pPath.getCamerasList()) {
                cameras.add(new CameraInfo(camera.getType().getNumber(), camera.getSpeed(),
                        camera.getPointIndex(), camera.getDistToEnd()));
            }
        }
        route.setCameras(cameras);

        // 红绿灯
        List<TrafficLight> lights = new ArrayList<RouteInfo.TrafficLight>(pPath.getLightCount());
        for (com.evrovan.naviservice.protoc.RouteProtoc.TrafficLight pLight : pPath.getLightList()) {
            TrafficLight light = new TrafficLight();
            light.setDisToEnd(pLight.getDistToEnd());
            light.setPointIndex(pLight.getPointIndex());
            lights.add(light);
        }
        route.setLights(lights);

        // 标记
        List<Marker> markers = new ArrayList<Marker>(pPath.getMarkerCount());
        // Markers span route points from fromPointIndex to toPointIndex; the int value, type and
        // adj are copied as given.
        for (com.evrovan.naviservice.protoc.RouteProtoc.Marker pMarker : pPath.getMarkerList()) {
            Marker adapter = new Marker();
            adapter.setFromPointIndex(pMarker.getFromPointIndex());
            adapter.setToPointIndex(pMarker.getToPointIndex());
            adapter.setIntValue(pMarker.getIntValue());
            adapter.setType(pMarker.getType());
            adapter.setAdj(pMarker.getAdj());
            markers.add(adapter);
        }
        route.setMarkers(markers);

        if (pPath.getEventCount() > 0) {
            // Path-level events use the same conversion as result-level events. A path without
            // events leaves the route's road events unset.
            route.setRoadEvents(convertEventToRoadEvent(pPath.getEventList()));
        }

        route.setRegionList(pPath.getRegionList());

        route.setServiceList(pPath.getServiceList());

        //途经的高速公路
        route.setHighWayList(pPath.getViaHighwayList());

        return route;
    }

    /**
     * 填充所有阶段信息，同时补充收费站信息。
     */
    static List<RouteStep> parseSteps(PathResult pPathResult, Path pPath, List<TollStationInfo> tollStations,
                                      List<DriveWayPoint> routeWayPoints) {
        // Builds one RouteStep per protobuf step, then walks the segments of every route in order
        // and gives each run of equal segment ids to the next step. The whole body sits in one try
        // block. An exception is printed and the steps built so far are returned, and some of them
        // may then lack geometry.
        List<RouteStep> steps = new ArrayList<RouteStep>();
        try {
            for (Step pStep : pPath.getStepsList()) {
                RouteStep step = parseStepDesc(pStep, tollStations);
                steps.add(step);
            }

            // 途经点：在route切换处分配给前一个step
            List<Poi> viaPoints = new ArrayList<Poi>();
            // Via POIs are rebuilt from the result's via list the same way parsePBResult does it.
            // They are handed out in order, one for each route boundary that qualifies.
            for (Point pviaData : pPathResult.getViaList()) {
                Poi poi = new Poi(pviaData.getCaption(), pviaData.getUid(), pviaData.getLonlat().getLon(), pviaData.getLonlat().getLat());
                Address address = new Address();
                address.setCity(pviaData.getCity());
                poi.setAddress(address);
                viaPoints.add(poi);
            }

            // nStepIndex is the step that the current segment run will fill. nCaclStepLength holds
            // that run's segment id, not a length, and segList collects the run's segments.
            int nStepIndex = 0; // 当前step的index
            int nCaclStepLength = Integer.MIN_VALUE; // 当前step对应的segment id
            boolean bGetMinSegId = false; // 是否获取到初始的segmentId
            ArrayList<Segment> segList = new ArrayList<Segment>(); // 一段step的所有segment
            int nViaCount = viaPoints.size();
            int nViaPointIndex = 0;
            int nroutePointCount = routeWayPoints != null ? routeWayPoints.size() : 0;
            // Starts at 1 to skip the start way point, so the inner way point checked at each
            // route boundary follows route by route.
            int nRoutePointIndex = 1;
            for (int i = 0; i < pPath.getRoutesCount(); i++) {
                Route route = pPath.getRoutes(i);
                // At each route boundary after the first, the next inner way point is checked when
                // four things hold. Some step must already be closed, via POIs must remain, and
                // there must be more than two way points. If it is a via, the next via POI goes to
                // steps[nStepIndex - 1], the step before the open run. For example, way points
                // start, V, end with one via put that via on the step closed before the second
                // route.
                if (i > 0) {
                    if (nStepIndex > 0 && nViaPointIndex < nViaCount && nroutePointCount > 2) {
                        if (nRoutePointIndex < nroutePointCount && nViaPointIndex < nroutePointCount - 2) {
                            if (routeWayPoints.get(nRoutePointIndex).isviapoint) {
                                steps.get(nStepIndex - 1).setViaPoi(viaPoints.get(nViaPointIndex));
                                nViaPointIndex += 1;
                            }
                        }

                        nRoutePointIndex += 1;
                    }
                }

                // Consecutive segments with the same id, even across route boundaries, form one
                // step. Ids 3, 3, 5, 5, 5 fill step 0 with the two 3s now and step 1 with the
                // three 5s after the loop. More distinct runs than steps throw
                // IndexOutOfBoundsException, which the catch below handles.
                for (Segment pSegment : route.getSegmentsList()) {
                    if (!bGetMinSegId) {// 获得初始的segment id
                        nCaclStepLength = pSegment.getId();
                        bGetMinSegId = true;
                    }

                    if (pSegment.getId() == nCaclStepLength) { // segment id相同，属于同一段step
                        nCaclStepLength = pSegment.getId();
                        segList.add(pSegment);
                    } else { // segment id不相同，不属于同一段step
                        // 将当前的segment加入到step中
                        fillStepWithSegment(steps.get(nStepIndex), segList);

                        segList.clear();
                        segList.add(pSegment);
                        nCaclStepLength = pSegment.getId(); //获取下一个step的起始id
                        nStepIndex++;
                    }
                }
            }

            // The last run is never closed inside the loop, so it is flushed into the current step
            // here.
            if (segList.size() > 0) {
                fillStepWithSegment(steps.get(nStepIndex), segList);
                segList.clear();
            }
        } catch (Exception e) {
            // The exception is only printed; the caller still gets the list, and later steps may
            // lack geometry or via POIs.
            e.printStackTrace();
        }

        return steps;
    }

    /**
     * 将segment内的数据绑定到RouteStep中，同时填充子级的数据
     */
    static void fillStepWithSegment(RouteStep step, Segment segment) {
        // Fills a step from one segment, then recurses into its children paired by position with
        // the step's sub-steps, up to the shorter list. Each sub-step's line is cut from the
        // parent line, from the child's shape index to the next child's index, or to the end for
        // the last child. A 10-point parent with child indexes 0 and 4 gives sub-lines of 4 and 6
        // points.
        Bound bound = DataConverter.boundFromNaviProto(segment.getFeature().getBound());
        step.setBound(bound);
        step.setLength(segment.getDistance());
        step.setRoadName(segment.getWay().getName());

        //父级
        PreparedLineString lineString = LineStringUtil.getWalkLineString(segment.getFeature().getShapPoint().getCompressedPoints(), segment.getFeature().getShapPoint().getLevel());
        step.setLineString(lineString);
        step.setTuringPointIndex(segment.getTurningPointIndex());

        //子级
        if (segment.getSegmentsCount() > 0) {//子级
            for (int i = 0; i < segment.getSegmentsList().size() && i < step.getSubSteps().size(); i++) {//size取子级个数和substeps个数小的那个
                Segment psubseg = segment.getSegmentsList().get(i);
                RouteStep substep = step.getSubSteps().get(i);
                // The recursive call first sets the sub-step's own line from the child's
                // compressed points. The slice below replaces that line only when the indexes fit.
                fillStepWithSegment(substep, psubseg);

                int subIndex = psubseg.getFeature().getShapPoint().getIndex();
                // A null parent line, an index outside it, a non-positive length or a slice past
                // the end leaves the sub-step with its own decoded line.
                if (lineString != null && subIndex >= 0 && subIndex < lineString.size()) {
                    //同段Length
                    int sublen = 0;
                    if (i + 1 < segment.getSegmentsList().size()) {
                        Segment pnextsubSeg = segment.getSegmentsList().get(i + 1);
                        sublen = pnextsubSeg.getFeature().getShapPoint().getIndex() - subIndex;
                    } else {
                        sublen = lineString.size() - subIndex;
                    }
                    if (sublen > 0 && subIndex + sublen <= lineString.size()) {
                        int[] player = lineString.getDisplayLayer();
                        int[] sublayer = null;
                        // The display layer is copied for the same range only when it is long
                        // enough; otherwise the sub-line gets a null layer.
                        if (player != null && subIndex + sublen <= player.length) {
                            sublayer = new int[sublen];
                            for (int x = 0; x < sublen; x++) {
                                sublayer[x] = player[subIndex + x];
                            }
                        }
                        PreparedLineString subline = new PreparedLineString(lineString.subLine(subIndex, sublen), sublayer);
                        substep.setLineString(subline);
                    }
                }
            }
        }
    }

    /**
     * Merges a run of same-id segments into one step. It takes the union of the bounds and the
     * summed distance, concatenates the decoded points and level strings, and takes the road name
     * and turning point from the last segment. The run's child segments are then grouped by
     * distance, and each group fills one sub-step with a slice of the merged line. A null or empty
     * list leaves the step unchanged.
     */
    static void fillStepWithSegment(RouteStep step, ArrayList<Segment> segments) {
        if (segments == null || segments.size() < 1) {
            return;
        }

        ArrayList<Coordinate> coordinates = new ArrayList<Coordinate>();
        // The first segment's bound seeds min and max, and later bounds can only widen them.
        float minX = 0, minY = 0, maxX = 0, maxY = 0;
        String uName = "";
        int length = 0;
        int preLength = 0;
        String levels = "";
        int turningPointIndx = 0;
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            Bound bound = DataConverter.boundFromNaviProto(segment.getFeature().getBound());
            if (i == 0) {
                minX = bound.getMinX();
                maxX = bound.getMaxX();
                minY = bound.getMinY();
                maxY = bound.getMaxY();
            } else {
                if (bound.getMaxX() > maxX) {
                    maxX = bound.getMaxX();
                }
                if (bound.getMinX() < minX) {
                    minX = bound.getMinX();
                }
                if (bound.getMaxY() > maxY) {
                    maxY = bound.getMaxY();
                }
                if (bound.getMinY() < minY) {
                    minY = bound.getMinY();
                }
            }

            // A segment whose distance equals the previous segment's distance is not added again.
            // Distances 100, 100, 50 give 150, and 100, 50, 100 give 250.
            if (segment.getDistance() != preLength) {
                length += segment.getDistance();
            }

            preLength = segment.getDistance();
            uName = segment.getWay().getName();

            // Each segment's points are decoded and appended in order. The full list is re-encoded
            // below into one compressed string, and the level strings are concatenated in the same
            // segment order.
            String decode = segment.getFeature().getShapPoint().getCompressedPoints();
            coordinates.addAll(PolylineEncoder.decodePoints(decode, 0));

            String plevels = segment.getFeature().getShapPoint().getLevel();
            levels += plevels;

            turningPointIndx = segment.getTurningPointIndex();
        }

        Bound bound = new Bound(minX, minY, maxX, maxY);
        // Coordinates are flattened to x0, y0, x1, y1 and so on for encodePoints, so two points
        // give a four-element array.
        double[] elements = new double[2 * coordinates.size()];
        for (int i = 0; i < 2 * coordinates.size(); i += 2) {
            elements[i] = coordinates.get(i / 2).getX();
            elements[i + 1] = coordinates.get(i / 2).getY();
        }
        String str = PolylineEncoder.encodePoints(elements, 0, false);

        step.setBound(bound);
        step.setLength(length);
        step.setRoadName(uName);
        PreparedLineString linestring = LineStringUtil.getWalkLineString(str, levels);
        step.setLineString(linestring);
        step.setTuringPointIndex(turningPointIndx);

        //子级
        ArrayList<ArrayList<Segment>> subSegments = new ArrayList<ArrayList<Segment>>();
        ArrayList<Segment> subSegData = new ArrayList<Segment>();

        // Children of every segment in the run are grouped in one pass. A child joins the open
        // group when its distance equals the distance of the group's first child; otherwise that
        // group is closed and a new one starts. Distances 40, 40, 70, 70, 20 give the groups [40,
        // 40], [70, 70] and [20].
        Segment lastSeg = null;

        //将当前segment的各级segments按照distance分组
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            for (int j = 0; j < segment.getSegmentsList().size(); j++) {
                // Set only once, from the first child seen in the run.
                if (lastSeg == null) {
                    lastSeg = segment.getSegmentsList().get(0);
                }

                Segment subSeg = segment.getSegmentsList().get(j);
                if (subSeg.getDistance() == lastSeg.getDistance()) {
                    subSegData.add(subSeg);
                } else {
                    subSegments.add(subSegData);

                    subSegData = new ArrayList<Segment>();
                    subSegData.add(subSeg);

                    lastSeg = segment.getSegmentsList().get(j);
                }
            }
        }

        // The open group is added only if any child was seen, so a run without children yields no
        // groups.
        if (lastSeg != null) {
            subSegments.add(subSegData);
        }

        //遍历groupSegment，给相应的subStep填充数据
        if (step.getSubSteps().size() > 0 && step.getSubSteps().size() == subSegments.size()) {
            // Groups and sub-steps are paired by position only when their counts match and are
            // non-zero; otherwise the sub-steps keep whatever they had.
            for (int i = 0; i < step.getSubSteps().size(); i++) {
                RouteStep subStep = step.getSubSteps().get(i);
                ArrayList<Segment> subSeg = subSegments.get(i);
                fillStepWithSegment(subStep, subSeg);

                //取该子线对应的PolyLine
                int cIndex = 0;
                // A group starts on the merged line at the largest shape index among its children,
                // counting from 0. The next group's largest index ends it, and the last group runs
                // to the end of the line. Groups with largest indexes 0, 6 and 9 on a 12-point
                // line give slices of 6, 3 and 3 points.
                for (int x = 0; x < subSeg.size(); x++) {
                    Segment childSegment = subSeg.get(x);
                    if (childSegment.getFeature().getShapPoint().getIndex() > cIndex) {
                        cIndex = childSegment.getFeature().getShapPoint().getIndex();
                    }
                }
                if (linestring != null && cIndex >= 0 && cIndex < linestring.size()) {
                    //同段Length
                    int sublen = 0;
                    if (i + 1 < subSegments.size()) {
                        ArrayList<Segment> pnextsubSegs = subSegments.get(i + 1);
                        int nextIndex = 0;
                        for (int x = 0; x < pnextsubSegs.size(); x++) {
                            Segment pnextSeg = pnextsubSegs.get(x);
                            if (pnextSeg.getFeature().getShapPoint().getIndex() > nextIndex) {
                                nextIndex = pnextSeg.getFeature().getShapPoint().getIndex();
                            }
                        }
                        sublen = nextIndex - cIndex;
                    } else {
                        sublen = linestring.size() - cIndex;
                    }
                    if (sublen > 0 && cIndex + sublen <= linestring.size()) {
                        int[] player = linestring.getDisplayLayer();
                        int[] sublayer = null;
                        if (player != null && cIndex + sublen <= player.length) {
                            sublayer = new int[sublen];
                            for (int x = 0; x < sublen; x++) {
                                sublayer[x] = player[cIndex + x];
                            }
                        }
                        PreparedLineString subline = new PreparedLineString(linestring.subLine(cIndex, sublen), sublayer);
                        subStep.setLineString(subline);
                    }
                }
            }
        }
    }

    /**
     * Parses one step, handling its sub-steps recursively first with the same toll list. Each
     * bracket tag in the description becomes a TagInfo whose start and end indexes point into the
     * stripped description, where each tag is replaced by its first field. A type 6 tag with at
     * least seven fields also adds a toll station, unless an equal one is already listed.
     */
    static RouteStep parseStepDesc(Step pStep, List<TollStationInfo> tollStations) {
        RouteStep step = new RouteStep();

        if (pStep.getStepsCount() > 0) {
            List<RouteStep> subSteps = new ArrayList<RouteStep>();
            for (Step pSubStep : pStep.getStepsList()) {
                RouteStep subStep = parseStepDesc(pSubStep, tollStations);
                subSteps.add(subStep);
            }
            step.setSubSteps(subSteps);
        }

        List<TagInfo> tags = new ArrayList<TagInfo>();

        Matcher matcher = sTagPattern.matcher(pStep.getDesc());

        // nOffset totals the characters removed by earlier tags. In "go [Main,1,0,0] now" the tag
        // starts at 3, so the TagInfo covers 3 to 7. nOffset then grows by 12 - 4 = 8, which is
        // subtracted from the start of every later tag.
        int nOffset = 0;
        while (matcher.find()) {
            String str = matcher.group();
            int nLen = str.length();
            String temp = str.substring(1, nLen - 1);

            String[] arrs = temp.split(",");

            TagInfo tag = new TagInfo();
            tag.setStartIndex(matcher.start() - nOffset);
            tag.setEndIndex(tag.getStartIndex() + arrs[0].length());

            nOffset += str.length() - arrs[0].length();

            // Field 1 is the tag type. A non-numeric value throws NumberFormatException out of
            // this method, and parseSteps catches it.
            int type = Integer.parseInt(arrs[1]);
            switch (type) {
                // 路名
                case 0x01:
                    break;
                // 收费
                case 0x06:
                    // Fields used: 0 is the toll name, 4 the price, 5 the distance and 6 the toll
                    // start name. Duplicates are detected with TollStationInfo.equals.
                    if (arrs.length >= 7) {
                        TollStationInfo info = new TollStationInfo();
                        info.setPrice(Float.parseFloat(arrs[4]));
                        info.setDistance(Float.parseFloat(arrs[5]));
                        info.setTollStartName(arrs[6]);
                        info.setTollName(arrs[0]);

                        // 已存在的收费站不重复添加
                        boolean contains = false;
                        if (tollStations != null) {
                            for (TollStationInfo i : tollStations) {
                                if (info.equals(i)) {
                                    contains = true;
                                    break;
                                }
                            }
                        }

                        if (!contains) {
                            tollStations.add(info);
                        }
                    }
                    break;
                default:
                    break;
            }

            tags.add(tag);
        }

        // The raw text is kept as the old description. The shown description keeps only each tag's
        // first field, through group 1 of the same pattern.
        step.setOldDesc(pStep.getDesc());
        step.setDesc(pStep.getDesc().replaceAll(sTagPatter, "$1"));
        step.setTags(tags);
        return step;
    }

    /**
     * Group 1 captures the text up to the first comma inside a bracket, and the rest up to the
     * closing bracket is matched but dropped. This field must stay declared above sTagPattern,
     * because static fields initialise in textual order.
     */
    static String sTagPatter = "\\[([^,]+),[^\\]]+\\]"; // [路名,1,1,1,3.0,3.0]
    static Pattern sTagPattern = Pattern.compile(sTagPatter);


    /**
     * 将驾车的json字符串解析成路线规划的PB数据对象
     */
    static PathResult parseDriveJsonResult(String jsonDrive) throws ParseException, JSONException {
        // Builds a one-path PathResult from a JSON reply. Only a response type of FINAL, in any
        // letter case, fills it; MIDDLE or any other type returns a PathResult built from an empty
        // builder. JSON lists may arrive as an array or as a single object, and the array helper
        // below wraps both forms.
        PathResult.Builder bdResult =  PathResult.newBuilder();

        JSONObject jsonObject = new JSONObject(jsonDrive);
        JSONObject jresponse = jsonObject.optJSONObject("response");

        String resultType = jresponse.optString("type");
        if(!resultType.equalsIgnoreCase("MIDDLE")){
            if(resultType.equalsIgnoreCase("FINAL")){
                //request
                Request.Builder requst = Request.newBuilder();

                // The request keeps bounds, tactic, level and mode, and the same tactic value is
                // also set on the path.
                requst.setBound(jresponse.optString("bounds"));
                int triffic = jresponse.optInt("tactic");
                requst.setTactic(triffic);
                requst.setMapLevel((byte)jresponse.optInt("level"));
                requst.setMode(jresponse.optInt("mode"));

                bdResult.setRequest(requst);

                //start
                JSONObject jstart = jresponse.optJSONObject("Start");
                JSONObject jend = jresponse.optJSONObject("End");

                //解析起始点
                DriveNode start = parseDriveNode(jstart);
                DriveNode end = parseDriveNode(jend);

                // Start and end are parsed once and serve both as the result's points and as the
                // way point fallback below.
                bdResult.setStart(convertDriveNodeToPoint(start));
                bdResult.setEnd(convertDriveNodeToPoint(end));

                JSONArray vias = optJSONArrayFromSogou(jresponse, "Via");
                int size = vias.length();
                for (int i = 0; i < size; i++) {
                    JSONObject via = vias.optJSONObject(i);
                    DriveNode viaNode = parseDriveNode(via);

                    bdResult.addVia(convertDriveNodeToPoint(viaNode));
                }

                // 解析Path路线
                Path.Builder bdPath = Path.newBuilder();
                bdPath.setTactic(triffic);
                bdPath.setType(RouteResultType.FINAL);
                bdPath.setCost(jresponse.optInt("cost"));
                // Distance is read as a double and truncated, so 1234.9 becomes 1234.
                bdPath.setDistance((int)jresponse.optDouble("distance"));
                int timeMs = jresponse.optInt("time-ms");
                bdPath.setTimeMs(timeMs);
                // A positive time-ms gives minutes by integer division, so 1500000 ms gives 25.
                // Otherwise the time string is parsed and divided the same way, and a missing
                // value gives 0.
                if(timeMs > 0){
                    bdPath.setTime(timeMs / 60000);
                }else{
                    bdPath.setTime(Integer.parseInt(jresponse.optString("time", "0")) / 60000);
                }
                bdPath.setRouteId(jresponse.optString("routeId"));
                bdPath.setTrafficLightCount(jresponse.optInt("trafficLightCount"));
                bdPath.setPrice((int) jresponse.optDouble("price", 0));

                // Characteristics are added only when the key is present.
                if (jresponse.has("characteristic")) {
                    bdPath.addAllCharacteristic(parthCharacteristic(jresponse));
                }

                JSONObject jwayPoints = jresponse.optJSONObject("Waypoints");
                JSONArray jarrWayPoint = jwayPoints != null ? jwayPoints.optJSONArray("Waypoint") : null;
                // Way points come from Waypoints.Waypoint when it is a non-empty array. Otherwise
                // the start and end nodes become the only two way points, and neither is flagged
                // as a via.
                if(jarrWayPoint != null && jarrWayPoint.length() > 0){

                    for (int i = 0; i < jarrWayPoint.length(); i++) {
                        JSONObject jwayPoint = jarrWayPoint.getJSONObject(i);

                        WayPoint.Builder bdwayPoint = WayPoint.newBuilder();

                        bdwayPoint.setCaption(jwayPoint.optString("caption",""));
                        // The uid is parsed as an int through safeValueOf, so non-numeric text
                        // gives 0.
                        bdwayPoint.setId(safeValueOf(jwayPoint.optString("uid","0")));

                        LonLat.Builder lonlatBd = LonLat.newBuilder();
                        // x and y are truncated to int. A missing value is NaN, and casting NaN to
                        // int gives 0.
                        lonlatBd.setLon((int) jwayPoint.optDouble("x"));
                        lonlatBd.setLat((int) jwayPoint.optDouble("y"));

                        bdwayPoint.setMatchedPoint(lonlatBd.build());
                        bdwayPoint.setPct(jwayPoint.optInt("pct"));
                        bdwayPoint.setIsViaPoint(jwayPoint.optBoolean("via"));

                        bdPath.addWayPoints(bdwayPoint);
                    }

                }else{
                    //没有Waypoint时用起终点构造WayPoint
                    WayPoint.Builder bdStartWayPoint = WayPoint.newBuilder();

                    bdStartWayPoint.setCaption(start.caption);
                    bdStartWayPoint.setId(safeValueOf(start.uid));

                    if(start.geo != null){
                        LonLat.Builder lonlatBd = LonLat.newBuilder();
                        lonlatBd.setLon((int) start.geo.getX());
                        lonlatBd.setLat((int) start.geo.getY());

                        bdStartWayPoint.setMatchedPoint(lonlatBd.build());
                    }
                    bdPath.addWayPoints(bdStartWayPoint);

                    WayPoint.Builder bdEndWayPoint = WayPoint.newBuilder();

                    bdEndWayPoint.setCaption(end.caption);
                    bdEndWayPoint.setId(safeValueOf(end.uid));

                    if(end.geo != null){
                        LonLat.Builder lonlatBd = LonLat.newBuilder();
                        lonlatBd.setLon((int) end.geo.getX());
                        lonlatBd.setLat((int) end.geo.getY());

                        bdEndWayPoint.setMatchedPoint(lonlatBd.build());
                    }
                    bdPath.addWayPoints(bdEndWayPoint);
                }

                //驾车路段信息
                JSONObject jSteps = jresponse.optJSONObject("Steps");
                // Each step and its nested Steps.Step list become protobuf steps with numeric ids
                // and raw descriptions, tags included, which parseStepDesc reads later.
                JSONArray jarrSteps = optJSONArrayFromSogou(jSteps, "Step");
                for(int i = 0; i < jarrSteps.length(); i++){
                    JSONObject jstep = jarrSteps.getJSONObject(i);

                    Step.Builder bdStep = getStep(jstep.optString("id"), jstep.optString("Desc"));

                    JSONObject jsteps = jstep.optJSONObject("Steps");
                    JSONArray jsArr = optJSONArrayFromSogou(jsteps, "Step");
                    for(int j = 0; j < jsArr.length(); j++){
                        JSONObject substep = jsArr.getJSONObject(j);

                        bdStep.addSteps(getStep(substep.optString("id"), substep.optString("Desc")));
                    }

                    bdPath.addSteps(bdStep);
                }

                //env+驾车路段信息
                JSONObject jrouteenv = jresponse.optJSONObject("Routes");
                // Routes hold segments, and each segment carries its feature geometry, way level
                // and name, and optionally one level of child segments.
                if(jrouteenv != null){
                    JSONArray jarrroutes = optJSONArrayFromSogou(jrouteenv, "Route");
                    for(int i=0;i<jarrroutes.length();i++){
                        JSONObject jroute = jarrroutes.getJSONObject(i);

                        if(jroute != null){
                            Route.Builder bdroute= Route.newBuilder();

                            bdroute.setDistance((int)jroute.optDouble("distance"));
                            bdroute.setId(jroute.optInt("id"));
                            bdroute.setTime(jroute.optInt("time"));

                            JSONObject jsegments = jroute.optJSONObject("Segments");
                            JSONArray jarrSegments = optJSONArrayFromSogou(jsegments, "Segment");
                            for(int j=0;j<jarrSegments.length();j++){
                                JSONObject jsegment = jarrSegments.optJSONObject(j);

                                Segment.Builder bdSegment = Segment.newBuilder();

                                bdSegment.setDistance((int) jsegment.optDouble("distance"));
                                bdSegment.setId(safeValueOf(jsegment.optString("id")));
                                bdSegment.setFeature(parseLineFeature(jsegment.optJSONObject("Feature")));
                                // turningPointIndex defaults to -1 when the field is absent.
                                bdSegment.setTurningPointIndex(jsegment.optInt("turningPointIndex", -1));

                                //way
                                Way.Builder bdWay = Way.newBuilder();
                                bdWay.setLevel((byte)jsegment.optJSONObject("Way").optInt("level"));
                                bdWay.setName(jsegment.optJSONObject("Way").optString("name"));

                                bdSegment.setWay(bdWay);

                                //子segment
                                JSONObject jsubsegs = jsegment.optJSONObject("Segments");
                                if(jsubsegs != null){
                                    JSONArray jarrsegments = optJSONArrayFromSogou(jsubsegs, "Segment");
                                    if(jarrsegments != null){
                                        for(int k = 0; k< jarrsegments.length(); k++){
                                            JSONObject jsubsegment = jarrsegments.getJSONObject(k);

                                            Segment.Builder bdsubsegment = Segment.newBuilder();
                                            bdsubsegment.setDistance((int) jsubsegment.optDouble("distance"));

                                            bdsubsegment.setTurningPointIndex(jsubsegment.optInt("turningPointIndex", -1));

                                            //有点号时取点号之后的部分作为id
                                            String tid =jsubsegment.optString("id");
                                            // A child id such as "12.3" keeps the part after the
                                            // first dot, 3. "12.3.4" leaves "3.4", which
                                            // safeValueOf turns into 0.
                                            int lastindex = tid.indexOf(".");
                                            if(lastindex >= 0){
                                                lastindex += 1;
                                                tid = tid.substring(lastindex, tid.length());
                                            }
                                            bdsubsegment.setId(safeValueOf(tid));

                                            bdsubsegment.setFeature(parseLineFeature(jsubsegment.optJSONObject("Feature")));

                                            Way.Builder bdcWay = Way.newBuilder();
                                            bdcWay.setLevel((byte)jsubsegment.optJSONObject("Way").optInt("level"));
                                            bdcWay.setName(jsubsegment.optJSONObject("Way").optString("name"));

                                            bdsubsegment.setWay(bdcWay);

                                            bdSegment.addSegments(bdsubsegment);
                                        }
                                    }
                                }

                                bdroute.addSegments(bdSegment);
                            }

                            bdPath.addRoutes(bdroute);
                        }
                    }
                }

                bdResult.addPaths(bdPath);
            }
        }

        return bdResult.build();
    }

    /**
     * Returns null when the key is missing or its value is not an array. Values 0 and 1 map to
     * CHA_TYPE_NONE and CHA_TYPE_NO_EXPRESSWAY, and other integers are skipped. The first element
     * that is not an integer stops reading, and the values collected so far are kept.
     */
    private static Iterable<? extends RouteCharacteristic> parthCharacteristic(JSONObject jresponse) {
        JSONArray jsonArray;
        List<RouteCharacteristic> characteristicList;
        try {
            if (jresponse == null || !jresponse.has("characteristic")) {
                return null;
            }
            jsonArray = jresponse.getJSONArray("characteristic");
            characteristicList = new ArrayList<RouteCharacteristic>();
        } catch (Exception e) {
            return null;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                switch (jsonArray.getInt(i)) {
                    case 0:
                        characteristicList.add(RouteCharacteristic.CHA_TYPE_NONE);
                        break;
                    //屏蔽高速 1
                    case 1:
                        characteristicList.add(RouteCharacteristic.CHA_TYPE_NO_EXPRESSWAY);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                break;
            }
        }
        return characteristicList;
    }

    /**
     * Missing strings become empty strings, and a missing x or y becomes NaN in the coordinate.
     * geo is always set here, and alias starts out equal to caption.
     */
    private static DriveNode parseDriveNode(JSONObject jnode){
        DriveNode node = new DriveNode();

        node.uid = jnode.optString("uid");
        node.caption = jnode.optString("caption");
        node.alias = node.caption;
        node.type = jnode.optString("type");
        node.city = jnode.optString("city");
        node.geo = new Coordinate((float)jnode.optDouble("x"), (float)jnode.optDouble("y"));

        return node;
    }

    /**
     * Copies only non-null node fields, with coordinates truncated to int, so 116.9 becomes 116. A
     * null node gives an empty Point.
     */
    private static Point convertDriveNodeToPoint(DriveNode node){

        Point.Builder bdPoint = Point.newBuilder();

        if(node != null){
            if(node.caption != null){
                bdPoint.setCaption(node.caption);
            }
            if(node.uid != null){
                bdPoint.setUid(node.uid);
            }
            if(node.type != null){
                bdPoint.setType(node.type);
            }
            if(node.city != null){
                bdPoint.setCity(node.city);
            }
            if(node.geo != null){
                LonLat.Builder lonlatBd = LonLat.newBuilder();
                lonlatBd.setLon((int) node.geo.getX());
                lonlatBd.setLat((int) node.geo.getY());

                bdPoint.setLonlat(lonlatBd.build());
            }
        }

        return bdPoint.build();
    }

    /**
     * Normalises a field that may hold an array or a single object. An array is returned as is,
     * and an object is wrapped in a one-element array. A null parent or a missing field gives an
     * empty array, so callers can loop without null checks.
     */
    private static JSONArray optJSONArrayFromSogou(JSONObject jobject, String tag){
        if(jobject == null){
            return new JSONArray();
        }

        JSONArray jarr = jobject.optJSONArray(tag);
        if(jarr == null){
            jarr = new JSONArray();
            JSONObject jtem = jobject.optJSONObject(tag);
            if(jtem != null){
                jarr.put(jtem);
            }
        }

        return jarr;
    }

    /**
     * The id passes through safeValueOf, so a non-numeric id becomes 0; the description, tags
     * included, is stored unchanged.
     */
    private static Step.Builder getStep(String id,String desc){
        Step.Builder step = Step.newBuilder();
        step.setId(safeValueOf(id));
        step.setDesc(desc);
        return step;
    }

    /**
     * Any parse failure, including null, empty or non-numeric text, returns 0, so 0 also stands
     * for a missing id.
     */
    private static int safeValueOf(String sid){
        try{
            return Integer.valueOf(sid);
        }catch(Exception e){
            return 0;
        }
    }
    /**
     * 构造Feature
     */
    private static Feature.Builder parseLineFeature(JSONObject jfeature){
        // Builds a feature from JSON: id, caption and type, an optional bound from Bounds, and
        // shape points from Points with precision, count, levels, type and compressed text. Bound
        // values pass through float before they are truncated to int.
        Feature.Builder featureBd = Feature.newBuilder();

        featureBd.setId(jfeature.optInt("id"));
        featureBd.setCaption(jfeature.optString("caption"));
        featureBd.setType(jfeature.optString("type"));

        //构造Bound
        JSONObject boundObj = jfeature.optJSONObject("Bounds");
        if(boundObj != null){
            CommonProtoc.Bound.Builder pbBound = CommonProtoc.Bound.newBuilder();

            //min
            LonLat.Builder lonLatBd = LonLat.newBuilder();
            lonLatBd.setLon((int) (float)boundObj.optDouble("minx"));
            lonLatBd.setLat((int) (float)boundObj.optDouble("miny"));
            pbBound.setMinPoint(lonLatBd.build());

            //max
            LonLat.Builder lonLatBdMax = LonLat.newBuilder();
            lonLatBdMax.setLon((int) (float)boundObj.optDouble("maxx"));
            lonLatBdMax.setLat((int) (float)boundObj.optDouble("maxy"));
            pbBound.setMaxPoint(lonLatBdMax.build());

            featureBd.setBound(pbBound.build());
        }

        //构造ShapPoint
        FeatureShapPoint.Builder pointBd = FeatureShapPoint.newBuilder();

        pointBd.setPrecision(jfeature.optJSONObject("Points").optInt("precision"));
        pointBd.setPointCount(jfeature.optJSONObject("Points").optInt("count"));
        pointBd.setLevel(jfeature.optJSONObject("Points").optString("levels"));
        pointBd.setType(jfeature.optJSONObject("Points").optString("type"));
        pointBd.setCompressedPoints(jfeature.optJSONObject("Points").optString("txt"));

        //index需要int类型，判空后再set
        String strindex = jfeature.optJSONObject("Points").optString("index");
        if(!NullUtils.isNull(strindex)){
            pointBd.setIndex(Integer.parseInt(strindex));
        }

        featureBd.setShapPoint(pointBd.build());

        return featureBd;
    }

    /**
     * 将状态转换为错误码，状态值为1时返回0
     */
    static int getErrCode(Status status) {
        // Unlike parsePBResult, which maps every non-OK status to -1, this keeps the raw number
        // for the other statuses, so 3 stays 3.
        if (status.getNumber() == 1) {
            return 0;
        } else {
            return status.getNumber();
        }

    }

    /**
     * Wraps a traffic query reply. Each TrafficInfo is converted in order with parseTrafficInfo,
     * and the raw reply and its route update rules are kept alongside.
     */
    static TrafficQueryResult parseTrafficResult(TrafficResult pResult) {
        TrafficQueryResult result = new TrafficQueryResult(getErrCode(pResult.getStatus()),
                pResult.getErrorMessage());
        List<TrafficInfo> traffics = new ArrayList<TrafficInfo>(pResult.getTrafficInfoCount());
        for (CommonProtoc.TrafficInfo pTraffic : pResult.getTrafficInfoList()) {
            traffics.add(parseTrafficInfo(pTraffic));
        }
        result.setTraffics(traffics);
        result.setPBResult(pResult);
        result.setRouteUpdateRuleList(pResult.getRouteUpdateRuleList());
        return result;
    }

    /**
     * Copies expiry, route id, travel time and timestamp, and adds one TrafficSegment per protobuf
     * segment. A segment's point index becomes its start point index, and its jam level becomes
     * its traffic level. The protobuf itself is stored on the result as well.
     */
    static TrafficInfo parseTrafficInfo(com.evrovan.naviservice.protoc.CommonProtoc.TrafficInfo pTrafficInfo) {
        TrafficInfo traffic = new TrafficInfo();
        traffic.setExpireTime(pTrafficInfo.getExpire());
        traffic.setRouteId(pTrafficInfo.getRouteID());
        traffic.setRouteTimeMS(pTrafficInfo.getTravelTimeMS());
        List<TrafficSegment> segments = new ArrayList<TrafficSegment>(pTrafficInfo.getSegmentsCount());
        for (CommonProtoc.TrafficSegment pSegment : pTrafficInfo.getSegmentsList()) {
            TrafficSegment segment = new TrafficSegment();
            segment.setIndex(pSegment.getIndex());
            segment.setLength(pSegment.getLength());
            segment.setLinkID(pSegment.getLinkID());
            segment.setLinkIndex(pSegment.getLinkIndex());
            segment.setStartPointIndex(pSegment.getPointIndex());
            segment.setTrafficLevel(pSegment.getJamLevel());
            segment.setTrafficSpeed(pSegment.getTrafficSpeed());
            segments.add(segment);
        }
        traffic.setSegments(segments);
        traffic.setTimeStamp(pTrafficInfo.getTimeStamp());
        traffic.setPBResult(pTrafficInfo);
        return traffic;
    }


    /**
     * Converts the routes in order; null or empty input gives an empty list.
     */
    private static ArrayList<DriveRoute> convertRouteListToDriveRouteList(List<Route> routeList) {
        ArrayList<DriveRoute> driveRoutes = new ArrayList<DriveRoute>();
        if(routeList != null && routeList.size() > 0){
            for(Route route : routeList){
                DriveRoute driveRoute = convertRouteToDriveRoute(route);
                driveRoutes.add(driveRoute);
            }
        }
        return driveRoutes;
    }

    /**
     * A null route gives an empty DriveRoute, and segments are set only when the route has any.
     */
    private static DriveRoute convertRouteToDriveRoute(Route route) {
        DriveRoute driveRoute = new DriveRoute();
        if(route != null){
            driveRoute.id = route.getId();
            driveRoute.distance = route.getDistance();
            driveRoute.time = route.getTime();
            if(route.getSegmentsCount() > 0){
                driveRoute.segments = new ArrayList<DriveSegment>();
                for(Segment segment : route.getSegmentsList()){
                    DriveSegment driveSegment = convertSegmentToDriveSegment(segment);
                    driveRoute.segments.add(driveSegment);
                }
            }
        }
        return driveRoute;
    }

    /**
     * Converts a segment and one level of its children. A child's id is the parent id, an
     * underscore and its own id, so parent 7 with child 2 gives "7_2".
     * convertDriveSegmentToSegment splits this back apart.
     */
    private static DriveSegment convertSegmentToDriveSegment(Segment segment) {
        DriveSegment driveSegment = new DriveSegment();
        if(segment != null){
            driveSegment.distance = segment.getDistance();
            driveSegment.id = String.valueOf(segment.getId());
            driveSegment.wayLevel = (byte) segment.getWay().getLevel();
            driveSegment.wayName = segment.getWay().getName();
            driveSegment.feature = convertFeatureToDriveLineFeature(segment.getFeature());
            driveSegment.turningPointIndex = segment.getTurningPointIndex();//拐点索引

            if(segment.getSegmentsCount() > 0){
                driveSegment.segments = new ArrayList<DriveSegment>();
                for(Segment segment1 : segment.getSegmentsList()){
                    DriveSegment driveSegment1 = new DriveSegment();
                    driveSegment1.distance = segment1.getDistance();
                    driveSegment1.id = driveSegment.id + "_" + segment1.getId();
                    driveSegment1.wayLevel = (byte) segment1.getWay().getLevel();
                    driveSegment1.wayName = segment1.getWay().getName();
                    driveSegment1.feature = convertFeatureToDriveLineFeature(segment1.getFeature());
                    driveSegment1.turningPointIndex = segment1.getTurningPointIndex();//拐点索引

                    driveSegment.segments.add(driveSegment1);
                }
            }
        }
        return driveSegment;
    }

    /**
     * Copies the bound from the protobuf min and max points and the shape point fields one to one;
     * a null feature gives an empty object.
     */
    private static DriveLineFeature convertFeatureToDriveLineFeature(Feature feature) {
        DriveLineFeature driveLineFeature = new DriveLineFeature();
        if(feature != null){
            try {
                driveLineFeature.id = feature.getId();
                driveLineFeature.bound = new Bound(feature.getBound().getMinPoint().getLon(),
                        feature.getBound().getMinPoint().getLat(),feature.getBound().getMaxPoint().getLon(),
                        feature.getBound().getMaxPoint().getLat());
                driveLineFeature.caption    = feature.getCaption();
                driveLineFeature.type = feature.getType();
                driveLineFeature.pointsPrecision = feature.getShapPoint().getPrecision();
                driveLineFeature.pointsCount = feature.getShapPoint().getPointCount();
                //线段开始点、结束点在整条路线中的index
                driveLineFeature.pointsIndex = feature.getShapPoint().getIndex();
                driveLineFeature.pointsEndIndex = feature.getShapPoint().getEndIndex();
                driveLineFeature.pointsLevels = feature.getShapPoint().getLevel();
                driveLineFeature.pointsType = feature.getShapPoint().getType();
                driveLineFeature.pointsTxt = feature.getShapPoint().getCompressedPoints();

            } catch (OutOfMemoryError e) {

            }
        }

        return driveLineFeature;
    }

    /**
     * Numbers the steps with one running idx. A step without sub-steps takes the next value, while
     * a step with sub-steps takes its first sub-step's value and each sub-step takes the next. A,
     * then B with b1 and b2, then C give A 0, B 1, b1 1, b2 2 and C 3.
     */
    private static ArrayList<DriveStep> convertStepListToDriveStepList(List<Step> stepList) {
        ArrayList<DriveStep> driveSteps = new ArrayList<DriveStep>();
        if(stepList != null && stepList.size() > 0){
            try {
                int idx = 0;
                for(Step step : stepList){
                    DriveStep driveStep = new DriveStep();
                    driveStep.id = String.valueOf(step.getId());
                    driveStep.tags = new ArrayList<DriveTag>();
                    String orignal = step.getDesc();
                    if(orignal != null){
                        // Tags and the stripped description come from the string overload of
                        // parseStepDesc.
                        parseStepDesc(orignal, driveStep);
                    }
                    if(step.getStepsCount() > 0){
                        driveStep.idx = idx;
                        driveStep.steps = new ArrayList<DriveStep>();
                        for(Step step1 : step.getStepsList()){
                            DriveStep driveStep1 = new DriveStep();
                            driveStep1.id = driveStep.id + "_" + String.valueOf(step1.getId());
                            driveStep1.tags = new ArrayList<DriveTag>();
                            String orginal1 = step1.getDesc();
                            if(orginal1 != null){
                                parseStepDesc(orginal1, driveStep1);
                            }
                            driveStep1.idx = idx;
                            idx += 1;
                            driveStep.steps.add(driveStep1);
                        }
                    }else{
                        driveStep.idx = idx;
                        idx += 1;
                    }

                    driveSteps.add(driveStep);
                }
            } catch (OutOfMemoryError e) {

            }
        }
        return driveSteps;
    }
    /**
     * The route's way points as the route page shows them: caption as hint, id as text, a via
     * point as hidden, its point index, share of the route and matched position.
     */
    private static List<RouteStop> toRouteStops(List<DriveWayPoint> wayPoints) {
        List<RouteStop> stops = new ArrayList<RouteStop>(wayPoints.size());
        for (DriveWayPoint wp : wayPoints) {
            RouteStop stop = new RouteStop();
            stop.hint = wp.caption;
            stop.text = wp.uid;
            stop.hidden = wp.isviapoint;
            stop.index = wp.pointIndex;
            stop.distance = wp.pct;
            stop.coord = wp.geo;
            stops.add(stop);
        }
        return stops;
    }

    /**
     * The path's steps as sections, with their tags read by DescriptionParser; sub-steps become
     * sub-sections with ids such as "4_2".
     */
    private static ArrayList<RouteSection> toRouteSections(List<Step> steps) {
        // One section per step, in the path's order; subSections is assigned only for steps that
        // have sub-steps.
        ArrayList<RouteSection> sections = new ArrayList<RouteSection>(steps.size());
        for (Step step : steps) {
            RouteSection section = new RouteSection();
            section.id = String.valueOf(step.getId());
            DescriptionParser.parse(step.getDesc(), section);
            if (step.getStepsCount() > 0) {
                section.subSections = new ArrayList<RouteSection>(step.getStepsCount());
                for (Step sub : step.getStepsList()) {
                    RouteSection subSection = new RouteSection();
                    subSection.id = section.id + "_" + sub.getId();
                    DescriptionParser.parse(sub.getDesc(), subSection);
                    section.subSections.add(subSection);
                }
            }
            sections.add(section);
        }
        return sections;
    }

    /**
     * The path's routes as summaries: id, length and time, and one step per segment carrying its
     * road name, turning point and compressed line.
     */
    private static ArrayList<RouteSummary> toRouteSummaries(List<Route> routes) {
        // summary.type takes the route's numeric id. A route without segments gets an empty step
        // list, not null.
        ArrayList<RouteSummary> summaries = new ArrayList<RouteSummary>(routes.size());
        for (Route route : routes) {
            RouteSummary summary = new RouteSummary();
            summary.type = route.getId();
            summary.distance = route.getDistance();
            summary.duration = route.getTime();
            summary.steps = new ArrayList<com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep>(route.getSegmentsCount());
            for (Segment segment : route.getSegmentsList()) {
                summary.steps.add(toSummaryStep(segment, String.valueOf(segment.getId())));
            }
            summaries.add(summary);
        }
        return summaries;
    }

    /**
     * Recursive: each child's name appends an underscore and its own id, so segment 12 with child
     * 3 and grandchild 1 gives "12", "12_3" and "12_3_1". The geometry keeps the compressed points
     * and levels undecoded, with the shape index as offset.
     */
    private static com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep toSummaryStep(Segment segment, String name) {
        com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep step = new com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep();
        step.name = name;
        step.length = segment.getDistance();
        step.description = segment.getWay().getName();
        step.index = segment.getTurningPointIndex();
        step.geometry = new DriveQueryOptions();
        step.geometry.bound = DataConverter.boundFromNaviProto(segment.getFeature().getBound());
        step.geometry.coordinates = segment.getFeature().getShapPoint().getCompressedPoints();
        step.geometry.levels = segment.getFeature().getShapPoint().getLevel();
        step.geometry.offset = segment.getFeature().getShapPoint().getIndex();
        if (segment.getSegmentsCount() > 0) {
            step.children = new ArrayList<com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep>(segment.getSegmentsCount());
            for (Segment sub : segment.getSegmentsList()) {
                step.children.add(toSummaryStep(sub, name + "_" + sub.getId()));
            }
        }
        return step;
    }

    /**
     * String form of tag parsing for DriveStep, using the same bracket pattern as sTagPatter. Tag
     * indexes are shifted by the characters removed by earlier tags, as in the Step overload. Any
     * exception ends parsing silently; the tags found so far stay, and desc is left unassigned.
     */
    public static void parseStepDesc(String orignal, DriveStep driveStep) {
        try{
            driveStep.orignalDesc = orignal;
            // 0x06:收费站
            // desc传进来时，应为原始的desc
            Pattern pattern = Pattern.compile("\\[([^,]+),[^\\]]+\\]");
            Matcher matcher = pattern.matcher(orignal);
            int offset = 0;
            while (matcher.find()) {
                String str = matcher.group();
                String substr = str.substring(1, str.length() - 1);
                DriveTag tag = new DriveTag();
                tag.startIdx = matcher.start() - offset;
                String[] arr = substr.split(",");
                tag.name = arr[0];
                tag.endIdx = tag.startIdx + tag.name.length();
                offset += str.length() - tag.name.length();
                tag.type = Integer.parseInt(arr[1]);
                // Fields 2 and 3 are read as the tag's coordinate when both are present.
                if (arr.length > 3) {
                    tag.geo = new Coordinate(Float.parseFloat(arr[2]),Float.parseFloat(arr[3]));
                }

                switch (tag.type) {
                    // 路名
                    case 0x01:
                        // A type 1 tag may carry a picture URL in field 4. A type 6 tag reads
                        // price and distance, and with at least nine fields also the toll start
                        // name and its coordinate from fields 6 to 8.
                        if (arr.length >= 5) {
                            tag.picUrl = arr[4];
                        }
                        break;
                    case 0x06:
                        if (arr.length >= 5) {
                            tag.price = Float.parseFloat(arr[4]);
                        }
                        if (arr.length >= 6) {
                            tag.distance = Float.parseFloat(arr[5]);
                        }

                        if (arr.length >= 9) {
                            tag.tollStartName = arr[6];
                            tag.tollStartGeo = new Coordinate(Float.parseFloat(arr[7]), Float.parseFloat(arr[8]));
                        }
                        break;
                    default:
                        break;
                }

                if (driveStep.tags == null) {
                    driveStep.tags = new ArrayList<DriveTag>();
                }
                driveStep.tags.add(tag);
            }

            driveStep.desc =  orignal.replaceAll("\\[([^,]+),[^\\]]+\\]", "$1");
        }catch(Exception e){

        }
    }

    /**
     *  将RouteInfo数据填充到PathResult.Builder中
     * */
    public static void fillPathResultBuilderWithDriveScheme(PathResult.Builder bd, RouteInfo driveScheme){
        // Writes one RouteInfo back as a request, route id, start, end, vias and one path, and
        // returns early on a null scheme. Map level is written as 0. Cost and charge both take the
        // scheme's charge, and time in minutes is set only for a positive timeMS, so 600000 ms
        // gives 10.
        if(driveScheme == null){
            return;
        }
        if(bd == null){
            bd = PathResult.newBuilder();
        }

        //request
        Request.Builder requst = Request.newBuilder();

        if(driveScheme.getRequestBound() != null){
            requst.setBound(driveScheme.getRequestBound());
        }
        int triffic = driveScheme.getTactic();
        requst.setTactic(triffic);
        requst.setMapLevel((byte)0);
        requst.setMode(driveScheme.getMode());

        bd.setRequest(requst.build());

        if(driveScheme.getRouteId() != null){
            bd.setRouteId(driveScheme.getRouteId());
        }
        // Start, end and vias use the Poi overload of convertDriveNodeToPoint.
        bd.setStart(convertDriveNodeToPoint(driveScheme.getStart()));
        bd.setEnd(convertDriveNodeToPoint(driveScheme.getEnd()));

        if(driveScheme.getViaPoints() != null && driveScheme.getViaPoints().size() > 0){
            for(Poi via : driveScheme.getViaPoints()){
                bd.addVia(convertDriveNodeToPoint(via));
            }
        }

        //Path
        Path.Builder pathBd = Path.newBuilder();
        pathBd.setTactic(driveScheme.getTactic());

        if(driveScheme.getType() != null){
            if(driveScheme.getType().equalsIgnoreCase("final")){
                pathBd.setType(RouteResultType.FINAL);
            }else if(driveScheme.getType().equalsIgnoreCase("middle")){
                pathBd.setType(RouteResultType.MIDDLE);
            }
        }
        // Each ERouteTag maps back to the RouteTagType of the same name.
        if(driveScheme.getTags() != null && driveScheme.getTags().size() > 0){
            for(ERouteTag tag : driveScheme.getTags()){
                if(tag == ERouteTag.NONE){
                    pathBd.addTagTypes(RouteTagType.NONE);
                }
                if(tag == ERouteTag.NORMAL){
                    pathBd.addTagTypes(RouteTagType.NORMAL);
                }
                if(tag == ERouteTag.FAST){
                    pathBd.addTagTypes(RouteTagType.FAST);
                }
            }
        }
        pathBd.setCost(driveScheme.getCharge());
        pathBd.setCharge(driveScheme.getCharge());
        pathBd.setTrafficLightCount(driveScheme.getTrafficLightCount());
        pathBd.setDistance(driveScheme.getLength());
        if(driveScheme.getTimeMS() > 0){
            pathBd.setTime(driveScheme.getTimeMS()/60000);
        }
        pathBd.setTimeMs(driveScheme.getTimeMS());
        if(driveScheme.getRouteId() != null){
            pathBd.setRouteId(driveScheme.getRouteId());
        }

        pathBd.addAllCharacteristic(driveScheme.getCharacteristicList());

        pathBd.setPrice((int)driveScheme.getPrice());
        // Way points, steps and routes are written back from the path the scheme was read from,
        // so the step descriptions keep their tags.
        if (driveScheme.getPath() != null) {
            pathBd.addAllWayPoints(driveScheme.getPath().getWayPointsList());
            pathBd.addAllSteps(driveScheme.getPath().getStepsList());
            pathBd.addAllRoutes(driveScheme.getPath().getRoutesList());
        }

        bd.addPaths(pathBd.build());

    }

    /**
     * Null or empty input gives an empty list, and the entries stay in order.
     */
    public static List<Route> convertDriveRouteListToRouteList(
            List<DriveRoute> orginDriveRoutes) {
        List<Route> routes = new ArrayList<Route>();
        if(orginDriveRoutes != null && orginDriveRoutes.size() > 0){
            for(DriveRoute droute : orginDriveRoutes){
                Route route = convertDriveRouteToRoute(droute);

                routes.add(route);
            }
        }
        return routes;
    }

    /**
     * A null DriveRoute gives an empty built Route; the distance is truncated to int.
     */
    public static Route convertDriveRouteToRoute(DriveRoute droute) {
        Route.Builder bdroute = Route.newBuilder();
        if(droute != null){
            bdroute.setDistance((int)droute.distance);
            bdroute.setId(droute.id);
            bdroute.setTime(droute.time);
            if(droute.segments != null){
                for(DriveSegment dsegment: droute.segments){
                    Segment segment = convertDriveSegmentToSegment(dsegment);

                    bdroute.addSegments(segment);
                }
            }
        }
        return bdroute.build();
    }

    /**
     * Rebuilds a segment and one level of its children. A parent id, when present, must be numeric
     * text, or Integer.valueOf throws. A child id is read after the first underscore, and an id
     * without one is used whole. If that fails, as with "7_2_1" where "2_1" is not a number, the
     * part after the last underscore, 1, is used.
     */
    public static Segment convertDriveSegmentToSegment(DriveSegment dsegment) {
        Segment.Builder bdsegment = Segment.newBuilder();

        if(dsegment != null){
            bdsegment.setDistance((int)dsegment.distance);
            if(!NullUtils.isNull(dsegment.id)){
                bdsegment.setId(Integer.valueOf(dsegment.id));
            }
            Way.Builder way = Way.newBuilder();
            way.setLevel(dsegment.wayLevel);
            if(dsegment.wayName != null){
                way.setName(dsegment.wayName);
            }
            bdsegment.setWay(way.build());
            bdsegment.setTurningPointIndex(dsegment.turningPointIndex);
            bdsegment.setFeature(convertDriveLineFeatureToFeature(dsegment.feature));
            //子级
            if(dsegment.segments != null && dsegment.segments.size() > 0){
                for(DriveSegment dsubSegment: dsegment.segments){
                    Segment.Builder subSegment = Segment.newBuilder();
                    if(dsubSegment.id != null){
                        try{
                            String sid = dsubSegment.id.substring(dsubSegment.id.indexOf("_") + 1);
                            if(!NullUtils.isNull(sid)){
                                subSegment.setId(Integer.valueOf(sid));
                            }
                        }catch(Exception e){
                            //改取最后一个下划线之后的部分
                            String sid = dsubSegment.id.substring(dsubSegment.id.lastIndexOf("_") + 1);
                            if(!NullUtils.isNull(sid)){
                                subSegment.setId(Integer.valueOf(sid));
                            }
                        }
                    }

                    subSegment.setDistance((int)dsubSegment.distance);
                    subSegment.setTurningPointIndex(dsubSegment.turningPointIndex);

                    Way.Builder subway = Way.newBuilder();
                    subway.setLevel(dsubSegment.wayLevel);
                    if(dsubSegment.wayName != null){
                        subway.setName(dsubSegment.wayName);
                    }
                    subSegment.setWay(subway.build());

                    subSegment.setFeature(convertDriveLineFeatureToFeature(dsubSegment.feature));

                    bdsegment.addSegments(subSegment.build());
                }
            }
        }

        return bdsegment.build();
    }

    /**
     * A null feature gives an empty Feature. A null bound leaves the bound unset, and the bound
     * corners are truncated to int.
     */
    public static Feature convertDriveLineFeatureToFeature(
            DriveLineFeature dfeature) {
        Feature.Builder bdFeature = Feature.newBuilder();

        if(dfeature != null){
            bdFeature.setId(dfeature.id);
            if(dfeature.bound != null){
                CommonProtoc.Bound.Builder bound = CommonProtoc.Bound.newBuilder();
                LonLat.Builder min = LonLat.newBuilder();
                min.setLon((int)dfeature.bound.getMinX());
                min.setLat((int)dfeature.bound.getMinY());
                bound.setMinPoint(min.build());

                LonLat.Builder max = LonLat.newBuilder();
                max.setLon((int)dfeature.bound.getMaxX());
                max.setLat((int)dfeature.bound.getMaxY());
                bound.setMaxPoint(max.build());

                bdFeature.setBound(bound.build());
            }
            if(dfeature.caption != null){
                bdFeature.setCaption(dfeature.caption);
            }
            if(dfeature.type != null){
                bdFeature.setType(dfeature.type);
            }
            FeatureShapPoint.Builder shapPoint = FeatureShapPoint.newBuilder();
            shapPoint.setPrecision(dfeature.pointsPrecision);
            shapPoint.setPointCount(dfeature.pointsCount);
            if(dfeature.pointsLevels != null){
                shapPoint.setLevel(dfeature.pointsLevels);
            }
            if(dfeature.pointsType != null){
                shapPoint.setType(dfeature.pointsType);
            }
            if(dfeature.pointsTxt != null){
                shapPoint.setCompressedPoints(dfeature.pointsTxt);
            }
            shapPoint.setIndex(dfeature.pointsIndex);
            shapPoint.setEndIndex(dfeature.pointsEndIndex);

            bdFeature.setShapPoint(shapPoint.build());
        }

        return bdFeature.build();
    }

    /**
     * Rebuilds protobuf steps from DriveSteps using their raw descriptions, so the tags survive
     * the round trip; a null entry still adds an empty Step. Sub-step ids are split like segment
     * ids: after the first underscore, falling back to after the last one.
     */
    public static List<Step> convertDriveStepListToStepList(
            List<DriveStep> steps) {
        List<Step> tempList = new ArrayList<Step>();
        if(steps != null && steps.size() > 0){
            for(DriveStep dstep : steps){
                Step.Builder step = Step.newBuilder();
                if(dstep != null){
                    if(!NullUtils.isNull(dstep.id)){
                        step.setId(Integer.valueOf(dstep.id));
                    }
                    if(dstep.orignalDesc != null){
                        step.setDesc(dstep.orignalDesc);
                    }
                    if(dstep.steps != null && dstep.steps.size() > 0){
                        for(DriveStep dsubstep : dstep.steps){
                            Step.Builder subStep = Step.newBuilder();
                            if(dsubstep.id != null){
                                try{
                                    String sid = dsubstep.id.substring(dsubstep.id.indexOf("_") + 1);
                                    if(!NullUtils.isNull(sid)){
                                        subStep.setId(Integer.valueOf(sid));
                                    }
                                }catch(Exception e){
                                    //改取最后一个下划线之后的部分
                                    String sid = dsubstep.id.substring(dsubstep.id.lastIndexOf("_") + 1);
                                    if(!NullUtils.isNull(sid)){
                                        subStep.setId(Integer.valueOf(sid));
                                    }
                                }
                            }
                            if(dsubstep.orignalDesc != null){
                                subStep.setDesc(dsubstep.orignalDesc);
                            }
                            step.addSteps(subStep.build());
                        }
                    }
                }

                tempList.add(step.build());
            }
        }

        return tempList;
    }

    /**
     * Writes way points from the DriveWayPoints, keeping the via flag, caption, numeric id and
     * matched point. With no way points it falls back to the start and end of result, each one
     * optional, and result must then be non-null.
     */
    public static  List<WayPoint> convertDriveWayPointListToWayPointList(
            List<DriveWayPoint> driveWayPoints, RouteInfo  result) {
        List<WayPoint> wayPoints = new ArrayList<WayPoint>();
        if(driveWayPoints != null && driveWayPoints.size() > 0){
            for(DriveWayPoint wp : driveWayPoints){
                WayPoint.Builder bdrescue = WayPoint.newBuilder();

                bdrescue.setIsViaPoint(wp.isviapoint);
                if(wp.caption != null){
                    bdrescue.setCaption(wp.caption);
                }
                // The uid, when present, must be numeric text, or Integer.valueOf throws.
                if(!NullUtils.isNull(wp.uid)){
                    bdrescue.setId(Integer.valueOf(wp.uid));
                }
                if(wp.geo != null){
                    LonLat.Builder lonLat = LonLat.newBuilder();
                    lonLat.setLon((int)wp.geo.getX());
                    lonLat.setLat((int)wp.geo.getY());
                    bdrescue.setMatchedPoint(lonLat.build());
                }
                wayPoints.add(bdrescue.build());
            }
        }else{//退一步用起终点构造WayPoint

            Poi start = result.getStart();
            Poi end = result.getEnd();

            if(start != null){
                WayPoint.Builder bdStartWayPoint = WayPoint.newBuilder();

                if(start.getName() != null){
                    bdStartWayPoint.setCaption(start.getName());
                }

                if(start.getCoord() != null){
                    LonLat.Builder lonlatBd = LonLat.newBuilder();
                    lonlatBd.setLon((int) start.getCoord().getX());
                    lonlatBd.setLat((int) start.getCoord().getY());

                    bdStartWayPoint.setMatchedPoint(lonlatBd.build());
                }
                wayPoints.add(bdStartWayPoint.build());
            }
            if(end != null){
                WayPoint.Builder bdEndWayPoint = WayPoint.newBuilder();

                if(end.getName() != null){
                    bdEndWayPoint.setCaption(end.getName());
                }

                if(end.getCoord() != null){
                    LonLat.Builder lonlatBd = LonLat.newBuilder();
                    lonlatBd.setLon((int) end.getCoord().getX());
                    lonlatBd.setLat((int) end.getCoord().getY());

                    bdEndWayPoint.setMatchedPoint(lonlatBd.build());
                }
                wayPoints.add(bdEndWayPoint.build());
            }
        }
        return wayPoints;
	}

    /**
     * Poi counterpart of the DriveNode overload. The name becomes the caption, the type is written
     * as its String.valueOf text, and the city comes from the address when both exist.
     */
    private static Point convertDriveNodeToPoint(Poi node) {
        Point.Builder bdPoint = Point.newBuilder();

        if(node != null){
            if(node.getName() != null){
                bdPoint.setCaption(node.getName());
            }
            if(node.getUid() != null){
                bdPoint.setUid(node.getUid());
            }
            if(node.getType() != null){
                bdPoint.setType(String.valueOf(node.getType()));
            }
            if(node.getAddress() != null && node.getAddress().getCity()!= null){
                bdPoint.setCity(node.getAddress().getCity());
            }
            if(node.getCoord() != null){
                LonLat.Builder lonlatBd = LonLat.newBuilder();
                lonlatBd.setLon((int) node.getCoord().getX());
                lonlatBd.setLat((int) node.getCoord().getY());

                bdPoint.setLonlat(lonlatBd.build());
            }
        }

        return bdPoint.build();
    }

    /**
     * 解析路况返回的updateResult
     */
    public static DriveQueryResult parsePBResult(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult updateResult, DriveQueryResult oldResult, RouteInfo oldscheme) {
        // Returns a new result only when all of these hold: the update reply, the old result and
        // its protobuf exist, the update list is non-empty, the first update is non-null and the
        // status is OK. Otherwise it returns null, and only the first update is ever used.
        if(updateResult != null && oldResult != null && oldResult.getDrivePBResult() != null && updateResult.getUpdateList() != null && updateResult.getUpdateList().size() != 0){
            int idx = 0;
            NaviRouteTrafficUpdateProtoc.RouteUpdate routeUpdate = updateResult.getUpdateList().get(idx);
            if(routeUpdate == null){
                return null;
            }else{

                if(updateResult.getStatus() != Status.OK ){
                    return null;
                }
            }
            // The clone's routes are cleared before the single updated route is added, so no old
            // route carries over.
            DriveQueryResult newresult = oldResult.clone();
            //设置null列表,不塞数据
            newresult.setRoutes(null);

            // Start, end and vias are rebuilt from the old protobuf the same way parsePBResult
            // builds them.
            Poi start = DataConverter.poiFromProto(oldResult.getDrivePBResult().getStartPoiData(), SubPoisType.Top);
            newresult.setStart(start);
            checkPoiData(start, oldResult.getDrivePBResult().getStart()); // 用point中的数据补充poi

            // 终点
            Poi end = DataConverter.poiFromProto(oldResult.getDrivePBResult().getEndPoiData(), SubPoisType.Top);
            newresult.setEnd(end);
            checkPoiData(end, oldResult.getDrivePBResult().getEnd()); // 用point中的数据补充poi

            // 途经点
            List<Poi> vias = new ArrayList<Poi>();
            for (Point pviaData : oldResult.getDrivePBResult().getViaList()) {
                Poi poi = new Poi(pviaData.getCaption(), pviaData.getUid(), pviaData.getLonlat().getLon(), pviaData.getLonlat().getLat());
                Address address = new Address();
                address.setCity(pviaData.getCity());
                poi.setAddress(address);
                vias.add(poi);
            }

            newresult.setViaPoints(vias);
            List<RouteInfo> routeList = new ArrayList<RouteInfo>();
            Path messagePath = routeUpdate.getPath();
            // The updated path is parsed against the old PathResult, so the request mode and via
            // POIs come from the original query.
            RouteInfo route = parsePath(oldResult.getDrivePBResult(), messagePath);

            //把包含原始数据包带入
            route.setStartPoiData(oldResult.getDrivePBResult().getStartPoiData());
            route.setEndPoiData(oldResult.getDrivePBResult().getEndPoiData());
            route.setStart(start);
            route.setEnd(end);
            route.setViaPoints(vias);
            // The composite id is built before the route id override below, so it keeps the route
            // id from the path or the old result.
            route.setId(start.getName()+"_"+end.getName()+"_"+route.getTactic()+"-"+route.getRouteId());


            //更新结果带有routeId时使用它
            if(!NullUtils.isNull(updateResult.getRouteId())){
                route.setRouteId(updateResult.getRouteId());
            }

            // 路线更新相关信息
            route.setFromPointIndex(routeUpdate.getFromPointIndex());
            route.setToPointIndex(routeUpdate.getToPointIndex());
            route.setGuidanceList(routeUpdate.getGuidanceList()); // 引导信息
            route.setInvaliDistance(routeUpdate.getInvalidDistance()); // 失效距离
            route.setTimeAdvantage(routeUpdate.getTimeAdvantage()); // 时间优势
            route.setfromPointIndexDisToEnd(routeUpdate.getDistToEnd()); // 起始点到终点的距离
            //tip内容
            route.setTipStr(routeUpdate.getTip());
            //更新路线类型
            route.setRouteUpdateType(routeUpdate.getType());
            //行程卡片显示标志
            route.setJamPopVisiable(routeUpdate.getVisible());

            routeList.add(route);
            newresult.setRoutes(routeList);

            //更新策略
            newresult.setRouteUpdateStrategy(updateResult.getUpdateStrategy());
            return newresult;
        }else{
            return null;
        }
    }

    /**
     * Holder for a start, end or via node read from JSON. The search helpers choose between uid,
     * coordinate and name in that order.
     */
    static class DriveNode {
        public String uid;			//唯一标识
        public String caption;		//名称
        public String alias;		//别名
        public String type;			//类型
        public String city;			//城市
        public String level;		//等级
        public Coordinate geo;

        public DriveNode() {
        }

        /**
         * True when uid is null or empty and the type is not "name", so a node with a uid never
         * counts as GPS.
         */
        public boolean isGps(){
            return                  (uid == null || uid.equals(""))
                    &&              (!type.equals("name"));
        }

        /**
         * A uid wins. Without one, a GPS node searches by "coord" and any other node by "name".
         */
        public String getSearchType() {
            if (uid != null && !uid.equals(""))
                return "uid";

            if (isGps()) {
                return "coord";
            } else {
                return "name";
            }
        }

        /**
         * Follows getSearchType: the uid, or "x,y" from geo for a GPS node, such as "116.3,39.9",
         * or else the caption.
         */
        public String getSearchDesc() {
            if (uid != null && !uid.equals(""))
                return uid;

            if (isGps()) {
                return geo.getX() + "," + geo.getY();
            } else {
                return caption;
            }
        }

        public String getSearchName() {
            return caption;
        }

        public String getAliasName() {
            return alias;
        }

        /**
         * The uid followed by the truncated coordinates, so uid "42" with geo (116.9, 39.2) gives
         * "42_116_39"; without geo it is the uid alone.
         */
        public String getUniqueString() {
            String r = uid;

            if (geo != null) {
                r += "_" + (int)geo.getX() + "_" + (int)geo.getY();
            }

            return r;
        }

    }
}
