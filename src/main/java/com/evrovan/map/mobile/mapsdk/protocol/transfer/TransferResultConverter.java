/*
 * Converts bus-transfer route data between the app's model objects and three wire forms: protobuf
 * plan and detail messages, the shared-data and bookmark protobufs, and a JSON route string. When
 * a route is saved, detailInfoToSharedBuilder calls buildSharedDetail, which fills a summary
 * through buildSummaryRequest and a detail through toDetailMessage, toBusLineDetail and
 * toWalkLineDetailBuilder. When a bookmark is loaded, bookmarkToDetailInfo runs the reverse path
 * through sharedDetailToQueryResult, fromDetailMessage, fromBusLineDetail and fromWalkLineDetail,
 * and uses parseSharedRoute for the summary. fromPlanMessage and parseRouteJson build route lists
 * for search results. Every method is static and shares no state, and coordinates consistently
 * store x as longitude and y as latitude through buildPoint and parsePoints.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferDetailMessage;
import com.evrovan.map.mobile.bus.view.pb.BusTransferPlanMessage;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.data.Taxi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.TransferDetailInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferResultConverter {

    /**
     * Rebuilds an editable TransferDetailInfo from a synced bookmark. The nested shared detail
     * supplies the route geometry through sharedDetailToQueryResult, while the bookmark's own name
     * and tiny URL become title and subtitle. The summary's route index, tactic string and line
     * list are folded back in, and walking totals are recomputed from the decoded walk steps
     * rather than read from the summary.
     */
    public static TransferDetailInfo bookmarkToDetailInfo(BookmarkSyncMessage.BusTransferDetailBookmark pb) {

        SharedDataMessage.SharedBusTransferDetail shared = pb.getData();

        TransferDetailInfo info = new TransferDetailInfo();

        // The query result built here is reused below for fare, walk lengths and start and end
        // POIs, so it must exist before the RouteInfo is filled.
        TransferDetailQueryResult queryResult = sharedDetailToQueryResult(shared);
        info.setQueryResult(queryResult);

        // The shared request string comes back as the description and the from-URL as the summary;
        // detailInfoToSharedBuilder writes them out through the same two slots, description as
        // query and summary as userurl, so both sides must keep this pairing.
        info.setDescription(shared.getRequest());
        info.setSummary(shared.getFromUrl());

        info.setTitle(pb.getName());
        info.setSubtitle(pb.getTinyurl());

        // summary
        SharedDataMessage.SharedBusTransferSummary pbSummary = shared.getSummary();

        info.setIndex(pbSummary.getRouteIndex());

        // parseSharedRoute rebuilds only key, length, time, group id and line segments from the
        // summary; fare and walk figures are not part of it, so they are taken from the decoded
        // detail just below.
        RouteInfo routeInfo = parseSharedRoute(shared);
        routeInfo.setFare(queryResult.getFare());
        int walk = 0;
        int pre_walk = 0;
        // Sums every walk length and keeps the first one as the walk before boarding. Example:
        // walks of 120, 300 and 80 give walk 500 and firstWalk 120; with no walks both stay 0.
        for (int i = 0; i < queryResult.getWalks().size(); i++) {
            Walk w = queryResult.getWalks().get(i);
            walk += w.getLength();
            if (i == 0) {
                pre_walk = w.getLength();
            }
        }

        routeInfo.setWalk(walk);
        routeInfo.setFirstWalk(pre_walk);

        info.setRouteInfo(routeInfo);

        // The tactic is stored as a decimal string; parseTacticType turns a non-numeric or missing
        // string into 0, which falls through to TYPE_COMBINATION.
        info.setTacticType(parseTacticType(pbSummary.getRequest().getTactic()));

        // The selected flag mirrors the no-subway test on the same tactic number; if the string
        // does not parse, parseInt throws and the flag is forced to false instead of failing the
        // whole conversion.
        try {
            int swLimitTactic = Integer.parseInt(pbSummary.getRequest().getTactic());
            info.setSelected((TransferQueryParams.isNoWubway(swLimitTactic)) ? true : false);
        }catch (Exception ex){
            info.setSelected(false);
        }

        info.setStartPoi(queryResult.getStart());
        info.setEndPoi(queryResult.getEnd());

        return info;
    }

    /**
     * Decodes the detail message, then rebuilds request parameters and any missing endpoint
     * coordinates from the summary request. Each endpoint prefers the explicit coordinate saved in
     * the summary request; without one it falls back to the first point of the first step for the
     * start, or the last point of the last step for the end, whether that step is a bus line or a
     * walk. Totals are finally copied from the detail response.
     */
    public static TransferDetailQueryResult sharedDetailToQueryResult(SharedDataMessage.SharedBusTransferDetail shared) {

        TransferDetailQueryResult res = TransferResultConverter.fromDetailMessage(shared.getDetail());
        TransferDetailQueryParams param = new TransferDetailQueryParams();

        SharedDataMessage.BusTransferSummaryRequest sr = shared.getSummary().getRequest();
        Poi start = new Poi();
        // The from-coordinate is held as X and Y and narrowed to float here; x is used as
        // longitude, matching buildPoint.
        if (sr.hasFromCoord()) {
            start.setCoord((float) sr.getFromCoord().getX(), (float) sr.getFromCoord().getY());
        } else {
            // Fallback when no coordinate was saved: take the first coordinate of the first step's
            // polyline. An empty step list, an empty polyline or a step of another type leaves the
            // start without coordinates.
            List<TransferDetailQueryResult.Step> stepList = res.getLineAndWalkList();
            if (stepList != null && stepList.size() > 0) {
                TransferDetailQueryResult.Step step = stepList.get(0);
                if (step.getStepType() == TransferDetailQueryResult.EStepType.LINE) {
                    PreparedLineString lineString = step.getLine().getLineString();
                    if (lineString != null && lineString.size() > 0) {
                        start.setCoord(lineString.getCoordinate(0));
                    }
                } else if (step.getStepType() == TransferDetailQueryResult.EStepType.WALK) {
                    PreparedLineString lineString = step.getWalk().getLineString();
                    if (lineString != null && lineString.size() > 0) {
                        start.setCoord(lineString.getCoordinate(0));
                    }
                }
            }
        }

        // Uid and name always come from the summary request, even when the coordinate was taken
        // from the geometry.
        start.setUid(sr.getFromId());
        start.setName(sr.getFromName());

        param.setStart(start);
        // fromDetailMessage always sets a start Poi, but it has coordinates only when the detail
        // carried a start point; the derived coordinate fills that gap without overwriting one
        // already present.
        if (res.getStart().getCoord() == null) {
            res.getStart().setCoord(start.getCoord());
        }

            // The city prefers the detail's request info and falls back to the summary request
            // city when that is empty.
            param.setCity(shared.getDetail().getResponse().getRequestInfo().getCity());
            if (EmptyUtils.isEmpty(param.getCity())) {
                param.setCity(sr.getCity());
            }

            // The routekey from the detail request info becomes the route id that toDetailMessage
            // writes back out.
            param.setRouteId(shared.getDetail().getResponse().getRequestInfo().getRoutekey());

        Poi end = new Poi();
        if (sr.hasToCoord()) {
            end.setCoord((float) sr.getToCoord().getX(), (float) sr.getToCoord().getY());
        } else {
            // Mirror of the start fallback, using the last coordinate at index size - 1 of the
            // last step's polyline. For a final walk of 15 points this reads point 14.
            List<TransferDetailQueryResult.Step> stepList = res.getLineAndWalkList();
            if (stepList != null && stepList.size() > 0) {
                TransferDetailQueryResult.Step step = stepList.get(stepList.size() - 1);
                if (step.getStepType() == TransferDetailQueryResult.EStepType.LINE) {
                    PreparedLineString lineString = step.getLine().getLineString();
                    if (lineString != null && lineString.size() > 0) {
                        end.setCoord(lineString.getCoordinate(lineString.size() - 1));
                    }
                } else if (step.getStepType() == TransferDetailQueryResult.EStepType.WALK) {
                    PreparedLineString lineString = step.getWalk().getLineString();
                    if (lineString != null && lineString.size() > 0) {
                        end.setCoord(lineString.getCoordinate(lineString.size() - 1));
                    }
                }
            }
        }

        end.setUid(sr.getToId());
        end.setName(sr.getToName());

        param.setEnd(end);
        if (res.getEnd().getCoord() == null) {
            res.getEnd().setCoord(end.getCoord());
        }

        // Replaces the request that fromDetailMessage created from the same request info, now with
        // start and end filled in.
        res.setRequest(param);

        BusTransferDetailMessage.ServiceResult.Response response = shared.getDetail().getResponse();

        // These four totals come from the same response that fromDetailMessage already read, so
        // they equal the values it set.
        res.setTotalTime(response.getTotalTime());
        res.setTotalLength(response.getTotalDistance());

        res.setWalkTime(response.getTotalWalkTime());
        res.setWalkLength(response.getTotalWalkDistance());

        return res;
    }


    /**
     * Serializes a TransferDetailInfo into a shared-detail builder. The selected flag is written
     * as the subway-limit flag and the maximum distance is always 0; the hint ends up in the
     * summary request's city field and the summary in the from-URL, through buildSharedDetail and
     * buildSummaryRequest.
     */
    public static SharedDataMessage.SharedBusTransferDetail.Builder detailInfoToSharedBuilder(
            TransferDetailInfo detailInfo) {

        return buildSharedDetail(detailInfo.getQueryResult(),
                detailInfo.getIndex(),
                detailInfo.getRouteInfo(),
                detailInfo.getTacticType(),
                detailInfo.isSelected(),
                0,
                detailInfo.getDescription(),
                detailInfo.getHint(),
                detailInfo.getSummary());
    }


    /**
     * Assembles the full shared-detail builder: from-URL, request string, a summary with route
     * index, request, distance, time, key and per-segment line data, and the detail message from
     * toDetailMessage. detailResult must be non-null because its request and totals are read
     * directly; routeInfo may be null, in which case the summary carries only the route index.
     */
    private static SharedDataMessage.SharedBusTransferDetail.Builder buildSharedDetail(
            TransferDetailQueryResult detailResult,
            int routeIndex,
            RouteInfo routeInfo,
            TransferTacticsConstant.TransferTacticType tacticType,
            boolean isSwLimit,
            int maxdist,
            String query,
            String userdesc,
            String userurl) {


        SharedDataMessage.SharedBusTransferDetail.Builder builder =
                SharedDataMessage.SharedBusTransferDetail.newBuilder();

        builder.setFromUrl(PolylineParser.nullToEmpty(userurl));

        // The request URL on the query's own parameters wins; the caller's query string is used
        // only when that URL is empty or the parameters are absent. If both are empty the request
        // field stays unset.
        if (detailResult.getRequest() != null &&
                !EmptyUtils.isEmpty(detailResult.getRequest().getRequestUrl())) {

            builder.setRequest(PolylineParser.nullToEmpty(detailResult.getRequest().getRequestUrl()));
        } else if (!EmptyUtils.isEmpty(query)) {
            builder.setRequest(PolylineParser.nullToEmpty(query));
        }

        SharedDataMessage.SharedBusTransferSummary.Builder summaryBuilder =
                SharedDataMessage.SharedBusTransferSummary.newBuilder();

        summaryBuilder.setRouteIndex(routeIndex);

        if (routeInfo != null) {

            SharedDataMessage.BusTransferSummaryRequest.Builder srBuilder =
                    buildSummaryRequest(detailResult, tacticType, isSwLimit, maxdist, query, userdesc);

            summaryBuilder.setRequest(srBuilder);

            // A zero total from the detail is treated as not known, so the route summary's length
            // is used instead; the same fallback applies to time below. Example: total length 0
            // and route length 4300 write 4300.
            if(detailResult.getTotalLength() != 0){
                summaryBuilder.setDistance(detailResult.getTotalLength());
            }else {
                summaryBuilder.setDistance(routeInfo.getLength());
            }

            if(detailResult.getTotalTime() != 0){
                summaryBuilder.setTime(detailResult.getTotalTime());
            }else{
                summaryBuilder.setTime(routeInfo.getTime());
            }

            summaryBuilder.setRouteKey(PolylineParser.nullToEmpty(routeInfo.getKey()));

            // Each segment becomes one entry in three parallel lists: a colon-joined name string,
            // a colon-joined uid string and a BusMeta with one value per bus line. A segment with
            // lines named 12 and 34 and uids a and b yields line "12:34", uid "a:b" and two meta
            // values. parseSharedRoute splits on the same colon, so the j-th name lines up with
            // the j-th uid and meta value.
            List<RouteLineSegment> lineList = routeInfo.getLines();
            if (lineList != null) {
                for (RouteLineSegment busLine : lineList) {
                    StringBuilder lineBuilder = new StringBuilder();
                    StringBuilder uidBuilder = new StringBuilder();
                    SharedDataMessage.SharedBusTransferSummary.BusMeta.Builder metaBuilder = SharedDataMessage.SharedBusTransferSummary.BusMeta.newBuilder();
                    if (busLine.getLines() != null) {
                        for (int i = 0; i < busLine.getLines().size(); i++) {
                            // The separator goes before every element except the first, so n lines
                            // produce n - 1 colons.
                            if (i > 0) {
                                lineBuilder.append(":");
                                uidBuilder.append(":");
                            }
                            lineBuilder.append(busLine.getLines().get(i).getName());
                            uidBuilder.append(busLine.getLines().get(i).getUid());
                            SharedDataMessage.SharedBusTransferSummary.BusMetaValue.Builder metaValueBuilder = SharedDataMessage.SharedBusTransferSummary.BusMetaValue.newBuilder();
                            // First, last and service times are written only when non-empty,
                            // leaving the proto fields unset otherwise.
                            String beginTime = busLine.getLines().get(i).getBeginTime();
                            if (!EmptyUtils.isEmpty(beginTime)) {
                                metaValueBuilder.setFirstTime(beginTime);
                            }
                            String lastTime = busLine.getLines().get(i).getLastTime();
                            if (!EmptyUtils.isEmpty(lastTime)) {
                                metaValueBuilder.setLastTime(lastTime);
                            }
                            String serviceTime = busLine.getLines().get(i).getServiceTime();
                            if (!EmptyUtils.isEmpty(serviceTime)) {
                                metaValueBuilder.setServiceTime(serviceTime);
                            }
                            // Any bus line type other than NORMAL, including null, is written as
                            // SPECIAL_Line.
                            if (busLine.getLines().get(i).getBusLineType() == BusLineType.NORMAL) {
                                metaValueBuilder.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL);
                            } else {
                                metaValueBuilder.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.SPECIAL_Line);
                            }

                            // The line type comes from the segment, not from the individual bus
                            // line, so every value in one segment gets the same string; types
                            // other than BUS and SUBWAY leave it unset.
                            if (busLine.getLineType() != null) {
                                switch (busLine.getLineType()) {
                                    case BUS:
                                        metaValueBuilder.setLineType("BUS");
                                        break;
                                    case SUBWAY:
                                        metaValueBuilder.setLineType("SUBWAY");
                                        break;
                                }
                            }

                            metaBuilder.addBusMetaValue(metaValueBuilder);
                        }
                    }

                    // These are added even when the segment has no bus lines, giving empty strings
                    // and an empty meta; this keeps the three lists the same length so
                    // parseSharedRoute indexes them in step.
                    summaryBuilder.addLine(lineBuilder.toString());
                    summaryBuilder.addUid(uidBuilder.toString());
                    summaryBuilder.addBusMetaList(metaBuilder);
                }
            }

        }

        // toDetailMessage dereferences detailResult's request, so this call needs a non-null
        // request even when the summary request was skipped.
        builder.setSummary(summaryBuilder);
        builder.setDetail(TransferResultConverter.toDetailMessage(detailResult));

        return builder;
    }

    /**
     * Fills the summary request from the query parameters. With no parameters the builder is
     * returned empty, so tactic, subway limit, maximum distance, city and URL are not written in
     * that case either.
     */
    private static SharedDataMessage.BusTransferSummaryRequest.Builder buildSummaryRequest(
            TransferDetailQueryResult detailResult,
            TransferTacticsConstant.TransferTacticType tacticType,
            boolean isSwLimit,
            int maxdist,
            String query,
            String userdesc) {

        SharedDataMessage.BusTransferSummaryRequest.Builder builder =
                SharedDataMessage.BusTransferSummaryRequest.newBuilder();

        TransferDetailQueryParams param = detailResult.getRequest();

        if (param == null)
            return builder;

        Poi start = param.getStart();
        // Endpoint type priority: a coordinate gives COORD; otherwise a non-empty uid, then a
        // non-empty data id, gives UID with that id; otherwise NAME. The name is written
        // separately whenever it is non-empty, whatever the type.
        if (start != null) {
            if (start.getCoord() != null) {
                builder.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.COORD);
                builder.setFromCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder()
                        .setX(start.getCoord().getX())
                        .setY(start.getCoord().getY()));
            } else if (!EmptyUtils.isEmpty(start.getUid())) {
                builder.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
                builder.setFromId(start.getUid());
            } else if (!EmptyUtils.isEmpty(start.getDataId())) {
                builder.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
                builder.setFromId(start.getDataId());
            } else {
                builder.setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType.NAME);
            }
            if (!EmptyUtils.isEmpty(start.getName())) {
                builder.setFromName(start.getName());
            }
        }

        Poi end = param.getEnd();
        if (end != null) {
            if (end.getCoord() != null) {
                builder.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.COORD);
                builder.setToCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder()
                        .setX(end.getCoord().getX())
                        .setY(end.getCoord().getY()));
            } else if (!EmptyUtils.isEmpty(end.getUid())) {
                builder.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
                builder.setToId(end.getUid());
            } else if (!EmptyUtils.isEmpty(end.getDataId())) {
                builder.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.UID);
                builder.setToId(end.getDataId());
            } else {
                builder.setToType(SharedDataMessage.BusTransferSummaryRequest.PointType.NAME);
            }
            if (!EmptyUtils.isEmpty(end.getName())) {
                builder.setToName(end.getName());
            }
        }

        // The tactic is stored as a decimal string so that parseTacticType can read it back.
        builder.setTactic(tacticTypeToString(tacticType));
        builder.setSwLimit(isSwLimit);

        builder.setMaxdist(maxdist);

        // userdesc goes into the city field and query into the url field, each only when
        // non-empty.
        if (!EmptyUtils.isEmpty(userdesc)) {
            builder.setCity(userdesc);
        }

        if (!EmptyUtils.isEmpty(query)) {
            builder.setUrl(query);
        }

        return builder;
    }

    /**
     * Maps a decimal tactic string to a tactic type. A string that does not parse, including null,
     * leaves type at 0 and returns TYPE_COMBINATION, as does any unlisted number. Some types
     * accept two codes: 4 and 40 both give TYPE_LESS_FOOT, 8 and 80 give TYPE_FAST, and 2 and 20
     * give TYPE_LESS_TRANSFER.
     */
    private static TransferTacticsConstant.TransferTacticType parseTacticType(String tacticStr) {
        int type = 0;
        try {
            type = Integer.parseInt(tacticStr);
        } catch (Exception ex) {

        }
        switch (type) {
            case 81: return TransferTacticsConstant.TransferTacticType.TYPE_BUS_ONLY;
            case 4:
            case 40: return TransferTacticsConstant.TransferTacticType.TYPE_LESS_FOOT;
            case 8:
            case 80: return TransferTacticsConstant.TransferTacticType.TYPE_FAST;
            case 22: return TransferTacticsConstant.TransferTacticType.TYPE_EXPRESS;
            case 20:
            case 2: return TransferTacticsConstant.TransferTacticType.TYPE_LESS_TRANSFER;
            case 10: return TransferTacticsConstant.TransferTacticType.TYPE_SUBWAY_PREFERRED;
            default:return TransferTacticsConstant.TransferTacticType.TYPE_COMBINATION;
        }
    }

    /**
     * Inverse of parseTacticType, used for writing. The hex literals are the decimal codes 20, 40,
     * 80, 81, 22 and 10, each of which parses back to the same type; the default "00" parses to 0
     * and so returns TYPE_COMBINATION.
     */
    private static String tacticTypeToString(TransferTacticsConstant.TransferTacticType tacticType) {
        switch (tacticType) {
            case TYPE_LESS_TRANSFER:
                return String.valueOf(0x14);
            case TYPE_LESS_FOOT:
                return String.valueOf(0x28);
            case TYPE_FAST:
                return String.valueOf(0x50);
            case TYPE_BUS_ONLY:
                return String.valueOf(0x51);
            case TYPE_EXPRESS:
                return String.valueOf(0x16);
            case TYPE_SUBWAY_PREFERRED:
                return String.valueOf(0xa);
            default:
                return "00";
        }
    }

    /**
     * Parses a JSON route response into a TransferQueryResult that holds at most one route. It
     * reads the city, the start and end points with optional structured POI data, the first
     * route's summary and segments, and the bus and walk lines of the first details entry. Null
     * input returns null; any exception during parsing is printed and the partly filled result is
     * returned, without route results if the failure came before they were set.
     */
    public static TransferQueryResult parseRouteJson(String content) {
        if (content == null) {
            return null;
        }
        TransferQueryResult result = new TransferQueryResult(0, "");
        JSONObject root = null;
        try {
            root = new JSONObject(content);
            JSONObject response = root.optJSONObject("response");
            // The type is set before anything else is read, so even a result cut short by an
            // exception is marked FINAL.
            result.setType(AbstractQueryResult.Type.FINAL);
            JSONObject request_info = response.optJSONObject("request_info");
            if (request_info != null) {
                Address address = new Address();
                address.setCity(request_info.optString("city"));
                result.setAddress(address);
            }
            JSONObject start_end_info = response.optJSONObject("start_end_info");
            if (start_end_info != null) {
                Poi start = new Poi();
                start.setName(start_end_info.optString("start_name"));
                JSONObject start_point = start_end_info.optJSONObject("start_point");
                if (start_point != null) {
                    // optDouble gives NaN for a missing x or y, so a start_point lacking one
                    // produces a NaN coordinate rather than an error.
                    start.setCoord((float) start_point.optDouble("x"), (float) start_point.optDouble("y"));
                }
                JSONObject start_poi_data = start_end_info.optJSONObject("start_poi_data");
                if (start_poi_data != null) {
                    start.setUid(start_poi_data.optString("uid"));
                    start.setCategory(start_poi_data.optString("sub_category"));
                    JSONObject start_structured_data = start_poi_data.optJSONObject("structured_data");
                    if (start_structured_data != null) {
                        Poi.StructuredData structuredData = new Poi.StructuredData();
                        structuredData.setCompress_level(start_structured_data.optString("compress_level"));
                        structuredData.setCompress_sequence(start_structured_data.optString("compress_sequence"));
                        // Raw points and levels are parsed even when an encoded sequence exists;
                        // they are used only when the encoded branch below is not taken.
                        JSONObject jsonObject = start_structured_data.optJSONObject("line_string");
                        List<Coordinate> coordinates = new ArrayList<Coordinate>();
                        List<Integer> displayLevels = new ArrayList<Integer>();
                        if (jsonObject != null) {
                            coordinates = parseLinePoints(jsonObject);
                            displayLevels = parseLineLevels(jsonObject);
                        }
                        List<Geometry> lineString = new ArrayList<Geometry>();
                        if (!EmptyUtils.isEmpty(structuredData.getCompress_sequence()) && !EmptyUtils.isEmpty(structuredData.getCompress_level() != null)) {
                            lineString.add(PolylineParser.createPolylineFromEncoded(structuredData.getCompress_sequence(), structuredData.getCompress_level()));
                        } else {
                            lineString.add(PolylineParser.createPolyline(coordinates, displayLevels));
                        }
                        structuredData.setLineString(lineString);
                        // Sub-POIs are attached only when the array is non-empty; otherwise the
                        // structured data's sub-POI list is left as it was.
                        JSONArray sub_pois_array = start_poi_data.optJSONArray("sub_pois");
                        List<Poi.StructuredPoi> sub_pois = new ArrayList<Poi.StructuredPoi>();
                        if (sub_pois_array != null && sub_pois_array.length() > 0) {
                            for (int i = 0; i < sub_pois_array.length(); i++) {
                                JSONObject sub_pois_json_obj = sub_pois_array.optJSONObject(i);
                                if (sub_pois_json_obj != null) {
                                    Poi.StructuredPoi structuredPoi = new Poi.StructuredPoi();
                                    structuredPoi.setUid(sub_pois_json_obj.optString("uid"));
                                    structuredPoi.setName(sub_pois_json_obj.optString("name"));
                                    structuredPoi.setMainDoor(sub_pois_json_obj.optBoolean("is_main_door"));
                                    JSONObject point_obj = sub_pois_json_obj.optJSONObject("point");
                                    // A sub-POI without a point object gets a null coordinate.
                                    Coordinate coordinate = point_obj == null ? null : new Coordinate((float) point_obj.optDouble("x"), (float) point_obj.optDouble("y"));
                                    structuredPoi.setVisiable(sub_pois_json_obj.optBoolean("is_visiable"));
                                    structuredPoi.setCoord(coordinate);
                                    sub_pois.add(structuredPoi);
                                }
                            }
                            structuredData.setSubPois(sub_pois);
                        }
                        start.setStructuredData(structuredData);
                    }
                }
                result.setStart(start);

                Poi end = new Poi();
                end.setName(start_end_info.optString("end_name"));
                JSONObject end_point = start_end_info.optJSONObject("end_point");
                if (end_point != null) {
                    end.setCoord((float) end_point.optDouble("x"), (float) end_point.optDouble("y"));
                }
                JSONObject end_poi_data = start_end_info.optJSONObject("end_poi_data");
                if (end_poi_data != null) {
                    end.setUid(end_poi_data.optString("uid"));
                    end.setCategory(end_poi_data.optString("sub_category"));
                    JSONObject end_structured_data = end_poi_data.optJSONObject("structured_data");
                    if (end_structured_data != null) {
                        Poi.StructuredData structuredData = new Poi.StructuredData();
                        structuredData.setCompress_level(end_structured_data.optString("compress_level"));
                        structuredData.setCompress_sequence(end_structured_data.optString("compress_sequence"));
                        JSONObject jsonObject = end_structured_data.optJSONObject("line_string");
                        List<Coordinate> coordinates = new ArrayList<Coordinate>();
                        List<Integer> displayLevels = new ArrayList<Integer>();
                        if (jsonObject != null) {
                            // This does the same parsing as parseLinePoints and parseLineLevels,
                            // written inline: getDouble throws JSONException for a point lacking x
                            // or y, which ends the parse through the outer catch.
                            JSONArray points_array = jsonObject.optJSONArray("points");
                            if (points_array != null && points_array.length() > 0) {
                                for (int i = 0; i < points_array.length(); i++) {
                                    Coordinate coordinate = new Coordinate((float) points_array.optJSONObject(i).getDouble("x"), (float) points_array.optJSONObject(i).getDouble("y"));
                                    coordinates.add(coordinate);
                                }
                            }
                            JSONArray levels_array = jsonObject.optJSONArray("levels");
                            if (levels_array != null && levels_array.length() > 0) {
                                for (int i = 0; i < levels_array.length(); i++) {
                                    displayLevels.add(levels_array.optInt(i));
                                }
                            }
                        }
                        List<Geometry> lineString = new ArrayList<Geometry>();
                        // The end geometry takes the encoded path whenever the sequence is
                        // non-empty; otherwise it builds the polyline from the raw points and
                        // levels, which may both be empty lists.
                        if (!EmptyUtils.isEmpty(structuredData.getCompress_sequence())) {
                            lineString.add(PolylineParser.createPolylineFromEncoded(structuredData.getCompress_sequence(), structuredData.getCompress_level()));
                        } else {
                            lineString.add(PolylineParser.createPolyline(coordinates, displayLevels));
                        }
                        structuredData.setLineString(lineString);
                        JSONArray sub_pois_array = end_poi_data.optJSONArray("sub_pois");
                        List<Poi.StructuredPoi> sub_pois = new ArrayList<Poi.StructuredPoi>();
                        if (sub_pois_array != null && sub_pois_array.length() > 0) {
                            for (int i = 0; i < sub_pois_array.length(); i++) {
                                JSONObject sub_pois_json_obj = sub_pois_array.optJSONObject(i);
                                if (sub_pois_json_obj != null) {
                                    Poi.StructuredPoi structuredPoi = new Poi.StructuredPoi();
                                    structuredPoi.setUid(sub_pois_json_obj.optString("uid"));
                                    structuredPoi.setName(sub_pois_json_obj.optString("name"));
                                    structuredPoi.setMainDoor(sub_pois_json_obj.optBoolean("is_main_door"));
                                    JSONObject point_obj = sub_pois_json_obj.optJSONObject("point");
                                    Coordinate coordinate = point_obj == null ? null : new Coordinate((float) point_obj.optDouble("x"), (float) point_obj.optDouble("y"));
                                    structuredPoi.setVisiable(sub_pois_json_obj.optBoolean("is_visiable"));
                                    structuredPoi.setCoord(coordinate);
                                    sub_pois.add(structuredPoi);
                                }
                            }
                            structuredData.setSubPois(sub_pois);
                        }
                        end.setStructuredData(structuredData);
                    }
                }
                result.setEnd(end);
            }

            JSONArray routes_array = response.optJSONArray("routes");
            List<RouteInfo> routes = new ArrayList<RouteInfo>();
            // Only index 0 of routes, and below only index 0 of details, is read; further entries
            // are ignored.
            if (routes_array != null && routes_array.length() > 0) {

                JSONObject routes_json_obj = routes_array.getJSONObject(0);

                RouteInfo route = new RouteInfo();
                route.setKey(routes_json_obj.optString("key"));
                route.setTime(routes_json_obj.optInt("time"));
                route.setLength(routes_json_obj.optInt("distance"));
                route.setFare(routes_json_obj.optInt("busfare"));
                route.setFirstWalk(routes_json_obj.optInt("pre_walk"));
                route.setOnName(routes_json_obj.optString("on_name"));
                // Any on_type other than exactly SUBWAY, including a missing one, is treated as
                // BUS.
                String onTypeStr = routes_json_obj.optString("on_type");
                if ("SUBWAY".equals(onTypeStr)) {
                    route.setOnType(EBusType.SUBWAY);
                } else {
                    route.setOnType(EBusType.BUS);
                }


                List<RouteInfo.TacticType> tacticTypes = new ArrayList<RouteInfo.TacticType>();
                JSONArray tactic_type_array = routes_json_obj.optJSONArray("tactic_type");
                if (tactic_type_array != null && tactic_type_array.length() > 0) {
                    for (int i = 0; i < tactic_type_array.length(); i++) {
                        // Tactic names are matched case-sensitively and unknown names are skipped,
                        // so the list may be shorter than the array or empty.
                        if ("FAST".equals(tactic_type_array.getString(i))) {
                            tacticTypes.add(RouteInfo.TacticType.FAST);
                        } else if ("LESS_FOOT".equals(tactic_type_array.getString(i))) {
                            tacticTypes.add(RouteInfo.TacticType.LESS_FOOT);
                        } else if ("NO_SUBWAY".equals(tactic_type_array.getString(i))) {
                            tacticTypes.add(RouteInfo.TacticType.NO_SUBWAY);
                        } else if ("NO_TRANSFER".equals(tactic_type_array.getString(i))) {
                            tacticTypes.add(RouteInfo.TacticType.NO_TRANSFER);
                        } else if ("CHEAPEST".equals(tactic_type_array.getString(i))) {
                            tacticTypes.add(RouteInfo.TacticType.CHEAPEST);
                        }
                    }
                }
                route.setTacticTypes(tacticTypes);

                // Only the presence of line_status is checked; its contents are not read and the
                // status is always NORMAL.
                JSONObject line_status_obj = routes_json_obj.optJSONObject("line_status");
                if (line_status_obj != null) {
                    LineStatus status = new LineStatus();
                    status.lineType = LineStatus.LineType.NORMAL;
                    route.setLineStatus(status);
                }

                JSONArray line_array = routes_json_obj.optJSONArray("line");
                if (line_array != null && line_array.length() > 0) {
                    List<RouteLineSegment> lines = new ArrayList<RouteLineSegment>();
                    for (int i = 0; i < line_array.length(); i++) {
                        JSONObject jsonObject = line_array.getJSONObject(i);

                        RouteLineSegment lineSegment = new RouteLineSegment();
                        lineSegment.setLength(jsonObject.optInt("length"));
                        lineSegment.setPassStopCnt(jsonObject.optInt("pass"));

                        // Unlike on_type, linetype is matched ignoring case; any other value
                        // leaves the segment's line type unset.
                        String lineType = jsonObject.optString("linetype");
                        if ("BUS".equalsIgnoreCase(lineType)) {
                            lineSegment.setLineType(EBusType.BUS);
                        } else if ("SUBWAY".equalsIgnoreCase(lineType)) {
                            lineSegment.setLineType(EBusType.SUBWAY);
                        }

                        List<BusLine> busLines = new ArrayList<BusLine>();
                        JSONArray line_ids_array = jsonObject.optJSONArray("line_ids");
                        JSONArray line_names_array = jsonObject.optJSONArray("line_names");
                        JSONArray line_infos_array = jsonObject.optJSONArray("line_infos");

                        // line_ids, line_names and line_infos are read in parallel by index j, so
                        // all three arrays must be at least as long as line_ids; a shorter or
                        // missing one makes the read throw and ends the parse.
                        if (line_ids_array != null && line_ids_array.length() > 0) {
                            for (int j = 0; j < line_ids_array.length(); j++) {
                                BusLine busLine = new BusLine();
                                busLine.setUid(line_ids_array.getString(j));
                                busLine.setName(line_names_array.getString(j));

                                JSONObject line_infos_json_obj = line_infos_array.getJSONObject(j);
                                busLine.setBeginTime(line_infos_json_obj.optString("begin_time"));
                                busLine.setLastTime(line_infos_json_obj.optString("end_time"));
                                busLine.setServiceTime(line_infos_json_obj.optString("service_time"));

                                // opt returns the raw value, so only the string NORMAL matches; a
                                // missing key or any other value gives SPECIAL_Line.
                                if ("NORMAL".equals(line_infos_json_obj.opt("bus_line_type"))) {
                                    busLine.setBusLineType(BusLineType.NORMAL);
                                } else {
                                    busLine.setBusLineType(BusLineType.SPECIAL_Line);
                                }

                                busLines.add(busLine);
                            }

                            lineSegment.setLines(busLines);
                        }

                        lines.add(lineSegment);
                    }

                    route.setLines(lines);
                }

                routes.add(route);


                JSONArray details_array = response.optJSONArray("details");
                if (details_array != null && details_array.length() > 0) {
                    List<RouteLineInfo> lineDetails = new ArrayList<RouteLineInfo>();

                    // Line and walk details come only from the first details entry and are
                    // attached to the single route built above.
                    JSONObject details_json_obj = details_array.getJSONObject(0);
                    JSONArray bus_line_array = details_json_obj.optJSONArray("bus_line");
                    if (bus_line_array != null && bus_line_array.length() > 0) {
                        for (int i = 0; i < bus_line_array.length(); i++) {
                            JSONObject bus_line_obj = bus_line_array.getJSONObject(i);
                            RouteLineInfo routeLineInfo = new RouteLineInfo();
                            routeLineInfo.setUid(bus_line_obj.optString("line_uid"));
                            routeLineInfo.setLength(bus_line_obj.optInt("distance"));
                            routeLineInfo.setName(bus_line_obj.optString("line_name"));
                            routeLineInfo.setLineColor(bus_line_obj.optInt("lineColor"));
                            if ("NORMAL".equals(bus_line_obj.optString("bus_line_type"))) {
                                routeLineInfo.setBusLineType(BusLineType.NORMAL);
                            } else {
                                routeLineInfo.setBusLineType(BusLineType.SPECIAL_Line);
                            }
                            if ("BUS".equals(bus_line_obj.opt("line_type"))) {
                                routeLineInfo.setBusType(EBusType.BUS);
                            } else if ("SUBWAY".equals(bus_line_obj.opt("line_type"))) {
                                routeLineInfo.setBusType(EBusType.SUBWAY);
                            }
                            routeLineInfo.setTime(bus_line_obj.optInt("time"));
                            routeLineInfo.setBusStopCount(bus_line_obj.optInt("pass"));
                            routeLineInfo.setLineDirection(bus_line_obj.optString("line_direction"));
                            routeLineInfo.setBeginTime(bus_line_obj.optString("begin_time"));
                            routeLineInfo.setLastTime(bus_line_obj.optString("end_time"));
                            routeLineInfo.setServiceTime(bus_line_obj.optString("service_time"));
                            routeLineInfo.setCompress_level(bus_line_obj.optString("compress_level"));
                            routeLineInfo.setCompress_sequence(bus_line_obj.optString("compress_sequence"));
                            JSONObject line_string = bus_line_obj.optJSONObject("line_string");
                            List<Coordinate> coordinates = new ArrayList<Coordinate>();
                            List<Integer> displayLevels = new ArrayList<Integer>();
                            if (line_string != null) {
                                coordinates = parseLinePoints(line_string);
                                displayLevels = parseLineLevels(line_string);
                            }
                            // Encoded geometry wins over raw points, the same rule used for POI
                            // structured data and for walks.
                            if (!EmptyUtils.isEmpty(routeLineInfo.getCompress_sequence())) {
                                routeLineInfo.setLineString(PolylineParser.createPolylineFromEncoded(routeLineInfo.getCompress_sequence(), routeLineInfo.getCompress_level()));
                            } else {
                                routeLineInfo.setLineString(PolylineParser.createPolyline(coordinates, displayLevels));
                            }

                            BusStop onStop = new BusStop();
                            onStop.setName(bus_line_obj.optString("on_name"));
                            if (bus_line_obj.optJSONObject("on_point") != null) {
                                onStop.setCoord((float) bus_line_obj.optJSONObject("on_point").optDouble("x"), (float) bus_line_obj.optJSONObject("on_point").optDouble("y"));
                            }
                            routeLineInfo.setOnStop(onStop);
                            routeLineInfo.setOnseq(bus_line_obj.optInt("on_seq"));

                            BusStop offStop = new BusStop();
                            offStop.setName(bus_line_obj.optString("off_name"));
                            if (bus_line_obj.optJSONObject("off_point") != null) {
                                offStop.setCoord((float) bus_line_obj.optJSONObject("off_point").optDouble("x"), (float) bus_line_obj.optJSONObject("off_point").optDouble("y"));
                            }
                            routeLineInfo.setOffStop(offStop);
                            routeLineInfo.setOffseq(bus_line_obj.optInt("off_seq"));

                            Poi subwayIn = new Poi();
                            subwayIn.setName(bus_line_obj.optString("subway_in"));
                            if (bus_line_obj.optJSONObject("subway_in_point") != null) {
                                subwayIn.setCoord((float) bus_line_obj.optJSONObject("subway_in_point").optDouble("x"), (float) bus_line_obj.optJSONObject("subway_in_point").optDouble("y"));
                            }
                            routeLineInfo.setSubwayIn(subwayIn);

                            Poi subwayOut = new Poi();
                            if (bus_line_obj.optJSONObject("subway_out_point") != null) {
                                subwayOut.setCoord((float) bus_line_obj.optJSONObject("subway_out_point").optDouble("x"), (float) bus_line_obj.optJSONObject("subway_out_point").optDouble("y"));
                            }

                            routeLineInfo.setSubwayOut(subwayOut);

                            // The city is read from the details entry's request_info once per bus
                            // line, so each line gets its own Address holding the same city.
                            JSONObject details_request_info = details_json_obj.optJSONObject("request_info");
                            Address address = new Address();
                            address.setCity(details_request_info.optString("city"));

                            routeLineInfo.setAddress(address);

                            JSONArray bus_stop_array = bus_line_obj.optJSONArray("bus_stop");
                            if (bus_stop_array != null && bus_stop_array.length() > 0) {
                                List<BusStop> busStops = new ArrayList<BusStop>();
                                for (int j = 0; j < bus_stop_array.length(); j++) {
                                    JSONObject bus_stop_obj = bus_stop_array.getJSONObject(j);
                                    BusStop busStop = new BusStop();
                                    busStop.setUid(bus_stop_obj.optString("uid"));
                                    busStop.setName(bus_stop_obj.optString("name"));
                                    if (bus_stop_obj.optJSONObject("point") != null) {
                                        busStop.setCoord((float) bus_stop_obj.optJSONObject("point").optDouble("x"), (float) bus_stop_obj.optJSONObject("point").optDouble("y"));
                                    }
                                    busStops.add(busStop);
                                }
                                routeLineInfo.setBusStops(busStops);
                            }

                            lineDetails.add(routeLineInfo);
                        }

                        route.setLineDetails(lineDetails);
                    }

                    JSONArray walk_line_array = details_json_obj.optJSONArray("walk_line");
                    if (walk_line_array != null && walk_line_array.length() > 0) {
                        List<Walk> walks = new ArrayList<Walk>();
                        // Each walk takes its length and time, geometry by the same encoded-or-raw
                        // rule, and any vias.
                        for (int i = 0; i < walk_line_array.length(); i++) {
                            JSONObject walk_line_obj = walk_line_array.getJSONObject(i);
                            Walk walk = new Walk();
                            walk.setLength(walk_line_obj.optInt("distance"));
                            walk.setTime(walk_line_obj.optInt("time"));
                            walk.setCompress_level(walk_line_obj.optString("compress_level"));
                            walk.setCompress_sequence(walk_line_obj.optString("compress_sequence"));
                            JSONObject line_string = walk_line_obj.optJSONObject("line_string");
                            List<Coordinate> coordinates = new ArrayList<Coordinate>();
                            List<Integer> displayLevels = new ArrayList<Integer>();
                            if (line_string != null) {
                                coordinates = parseLinePoints(line_string);
                                displayLevels = parseLineLevels(line_string);
                            }
                            if (!EmptyUtils.isEmpty(walk.getCompress_sequence())) {
                                walk.setLineString(PolylineParser.createPolylineFromEncoded(walk.getCompress_sequence(), walk.getCompress_level()));
                            } else {
                                walk.setLineString(PolylineParser.createPolyline(coordinates, displayLevels));
                            }

                            JSONArray vias_array = walk_line_obj.optJSONArray("vias");
                            if (vias_array != null && vias_array.length() > 0) {
                                ArrayList<Walk.WalkVia> walkVias = new ArrayList<Walk.WalkVia>();
                                for (int j = 0; j < vias_array.length(); j++) {

                                    JSONObject vias_json_obj = vias_array.getJSONObject(j);

                                    Walk.WalkVia walkVia = new Walk.WalkVia();
                                    // The via type string is compared with each enum constant's
                                    // name; a string that matches none leaves the via type unset.
                                    if (Walk.WalkVia.ViaType.NONE.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.NONE);
                                    } else if (Walk.WalkVia.ViaType.OVERPASS.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.OVERPASS);
                                    } else if (Walk.WalkVia.ViaType.SQUARE.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.SQUARE);
                                    } else if (Walk.WalkVia.ViaType.UNDERPASS.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.UNDERPASS);
                                    } else if (Walk.WalkVia.ViaType.CROSSWALK.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.CROSSWALK);
                                    } else if (Walk.WalkVia.ViaType.LADDER.name().equals(vias_json_obj.optString("via_type"))) {
                                        walkVia.setType(Walk.WalkVia.ViaType.LADDER);
                                    }


                                    if (vias_json_obj.optJSONObject("point") != null) {
                                        float x = (float) vias_json_obj.optJSONObject("point").optDouble("x");
                                        float y = (float) vias_json_obj.optJSONObject("point").optDouble("y");
                                        walkVia.setPoint(new Coordinate(x, y));
                                    }
                                    walkVias.add(walkVia);
                                }
                                walk.setVias(walkVias);
                            }
                            walks.add(walk);
                        }
                        route.setWalkDetails(walks);
                    }
                }
            }

            result.setRouteResults(routes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Converts a line_string's points array into coordinates, x then y, narrowed to float. A null
     * object or an empty array yields an empty list; a point missing x or y throws JSONException
     * to the caller.
     */
    private static List<Coordinate> parseLinePoints(JSONObject line_string) throws JSONException {
        List<Coordinate> coordinates = new ArrayList<Coordinate>();
        if (line_string == null) {
            return coordinates;
        }
        JSONArray points_array = line_string.optJSONArray("points");
        if (points_array != null && points_array.length() > 0) {
            for (int i = 0; i < points_array.length(); i++) {
                Coordinate coordinate = new Coordinate((float) points_array.optJSONObject(i).getDouble("x"), (float) points_array.optJSONObject(i).getDouble("y"));
                coordinates.add(coordinate);
            }
        }
        return coordinates;
    }

    /**
     * Reads the levels array as integers; optInt gives 0 for an entry that is not a number. Null
     * input returns null rather than an empty list, though every caller here passes a non-null
     * object.
     */
    private static List<Integer> parseLineLevels(JSONObject line_string) {
        if (line_string == null) {
            return null;
        }
        JSONArray levels_array = line_string.optJSONArray("levels");
        List<Integer> displayLevels = new ArrayList<Integer>();
        if (levels_array != null && levels_array.length() > 0) {
            for (int i = 0; i < levels_array.length(); i++) {
                displayLevels.add(levels_array.optInt(i));
            }
        }

        return displayLevels;
    }


    /**
     * Builds a search result from the plan message: status code and message, the raw message
     * itself, the true tactic, FINAL or MIDDLE type, candidate endpoints, lost-uid notices,
     * routes, optional taxi data, start and end POIs, and the city. Route parsing runs in its own
     * try block, so a failure there leaves route results unset while the other fields are still
     * filled.
     */
    public static TransferQueryResult fromPlanMessage(BusTransferPlanMessage.ServiceResult planMsgResult) {

        TransferQueryResult res = new TransferQueryResult(Integer.valueOf(planMsgResult.getRet()).intValue(),
                                                    planMsgResult.getMsg());
        res.setResultPB(planMsgResult);
        // The true tactic is a number in the message; it is turned into a string so that
        // parseTacticType's table applies, which gives TYPE_COMBINATION for unlisted codes.
        res.setTruetactic(TransferResultConverter.parseTacticType(String.valueOf(planMsgResult.getResponse().getTruetactic())));

        BusTransferPlanMessage.ServiceResult.Response response = planMsgResult.getResponse();
        if (response.getType() == BusTransferPlanMessage.ServiceResult.Response.Type.FINAL) {
            res.setType(AbstractQueryResult.Type.FINAL);
        } else {
            res.setType(AbstractQueryResult.Type.MIDDLE);
        }
        // Middle results and lost-uid info are set only when present, leaving the result's own
        // defaults otherwise.
        if (response.getMiddleList().size() > 0) {
            res.setMiddleResults(parseMiddleResults(response));
        }
        if (response.getUidLoseInfoList() != null && response.getUidLoseInfoList().size() > 0) {
            res.setUidLoseInfoLocals(parseUidLoseInfos(response));
        }
        try {
            res.setRouteResults(parseRoutes(response));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (response.hasTaxi()) {
            res.setTaxiInfo(parseTaxi(response.getTaxi()));
        }

        BusTransferPlanMessage.ServiceResult.StartEndInfo startEndInfo = response.getStartEndInfo();
        // Each endpoint prefers full POI data, then a bare point with the name, then the name
        // alone.
        if (startEndInfo.hasStartPoiData()) {
            res.setStart(
                    DataConverter.poiFromProto(startEndInfo.getStartPoiData(),
                            DataConverter.SubPoisType.Top));
        } else if (startEndInfo.hasStartPoint()) {
            res.setStart(new Poi(startEndInfo.getStartname(),
                    startEndInfo.getStartPoint().getLon(),
                    startEndInfo.getStartPoint().getLat()));
        } else {
            res.setStart(new Poi(startEndInfo.getStartname()));
        }
        if (startEndInfo.hasEndPoiData()) {
            res.setEnd(
                    DataConverter.poiFromProto(startEndInfo.getEndPoiData(),
                            DataConverter.SubPoisType.Top));
        } else if (startEndInfo.hasEndPoint()) {
            res.setEnd(new Poi(startEndInfo.getEndname(),
                    startEndInfo.getEndPoint().getLon(),
                    startEndInfo.getEndPoint().getLat()));
        } else {
            res.setEnd(new Poi(startEndInfo.getEndname()));
        }

        // Only the city part of the address is filled; the other three parts are empty strings.
        res.setAddress(new Address("", response.getRequestInfo().getCity(), "", ""));

        return res;
    }


    /**
     * Serializes a detail query result into a detail service result message, whose fields
     * fromDetailMessage reads back. The result's request must be non-null because its city and
     * route id are read without a check, while start and end may be null. Bus lines and walks are
     * added in list order through toBusLineDetail and toWalkLineDetailBuilder.
     */
    static BusTransferDetailMessage.ServiceResult toDetailMessage(TransferDetailQueryResult queryResult) {
        BusTransferDetailMessage.ServiceResult.Builder message = BusTransferDetailMessage.ServiceResult.newBuilder();

        BusTransferDetailMessage.ServiceResult.RequestInfo.Builder ri =
                BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder();
        if (!EmptyUtils.isEmpty(queryResult.getRequest().getCity())) {
            ri.setCity(queryResult.getRequest().getCity());
        }

        if (!EmptyUtils.isEmpty(queryResult.getRequest().getRouteId())) {
            ri.setRoutekey(queryResult.getRequest().getRouteId());
        }

        BusTransferDetailMessage.ServiceResult.Response.Builder response =
                BusTransferDetailMessage.ServiceResult.Response.newBuilder();
        response.setRequestInfo(ri);

        BusTransferDetailMessage.ServiceResult.StartEndInfo.Builder sei =
                BusTransferDetailMessage.ServiceResult.StartEndInfo.newBuilder();
        Poi startPoi = queryResult.getStart();
        if (startPoi != null) {
            if (!EmptyUtils.isEmpty(startPoi.getName())) {
                sei.setStartname(startPoi.getName());
            }
            if (!EmptyUtils.isEmpty(startPoi.getUid())) {
                sei.setStartUid(startPoi.getUid());
            }
            // The point is written only when the POI has coordinates, which is how
            // fromDetailMessage decides, through hasStartPoint, whether to restore a located POI.
            if (startPoi.getCoord() != null) {
                sei.setStartPoint(TransferResultConverter.buildPoint(
                        startPoi.getCoord().getX(),
                        startPoi.getCoord().getY()).build()
                );

            }
            // The POI type is written whenever the POI exists, even when it has no point.
            sei.setStartPoiType(DataConverter.poiDataTypeFromPoiType(startPoi.getType()));
        }
        Poi endPoi = queryResult.getEnd();
        if (endPoi != null) {
            if (!EmptyUtils.isEmpty(endPoi.getName())) {
                sei.setEndname(endPoi.getName());
            }
            if (!EmptyUtils.isEmpty(endPoi.getUid())) {
                sei.setEndUid(endPoi.getUid());
            }
            if (endPoi.getCoord() != null) {
                sei.setEndPoint(TransferResultConverter.buildPoint(
                        endPoi.getCoord().getX(),
                        endPoi.getCoord().getY()).build()
                );

            }
            sei.setEndPoiType(DataConverter.poiDataTypeFromPoiType(endPoi.getType()));
        }

        response.setStartEndInfo(sei);

        for (RouteLineInfo queryLine : queryResult.getLines()) {
            response.addBusLine(TransferResultConverter.toBusLineDetail(queryLine));
        }
        for (Walk queryWalk : queryResult.getWalks()) {
            response.addWalkLine(TransferResultConverter.toWalkLineDetailBuilder(queryWalk));
        }

        response.setBusfare(queryResult.getFare());

        response.setTotalDistance(queryResult.getTotalLength());
        response.setTotalTime(queryResult.getTotalTime());
        response.setTotalWalkDistance(queryResult.getWalkLength());
        response.setTotalWalkTime(queryResult.getWalkTime());

        message.setResponse(response);

        return message.build();
    }

    /**
     * Inverse of toDetailMessage: status, city and route key, fare, totals, endpoints and the bus
     * and walk lists. An endpoint without a point comes back as a name-only Poi with no uid or
     * type, so those fields survive a round trip only together with coordinates.
     */
    static TransferDetailQueryResult fromDetailMessage(BusTransferDetailMessage.ServiceResult result) {
        TransferDetailQueryResult res = new TransferDetailQueryResult(Integer.valueOf(result.getRet()).intValue(),
                result.getMsg());
        TransferDetailQueryParams param = TransferResultConverter.parseRequestParams(result);
        res.setRequest(param);

        BusTransferDetailMessage.ServiceResult.Response response = result.getResponse();

        res.setFare(response.getBusfare());

        res.setTotalLength(response.getTotalDistance());
        res.setTotalTime(response.getTotalTime());

        res.setWalkLength(response.getTotalWalkDistance());
        res.setWalkTime(response.getTotalWalkTime());

        BusTransferDetailMessage.ServiceResult.StartEndInfo startEndInfo = response.getStartEndInfo();
        // The Poi constructor receives longitude then latitude, matching the x-as-longitude
        // convention of buildPoint.
        if (startEndInfo.hasStartPoint()) {
            Poi poi = new Poi(startEndInfo.getStartname(),
                    startEndInfo.getStartPoint().getLon(),
                    startEndInfo.getStartPoint().getLat());
            poi.setUid(startEndInfo.getStartUid());
            poi.setType(DataConverter.poiTypeFromProto(startEndInfo.getStartPoiType()));
            res.setStart(poi);
        } else {
            res.setStart(new Poi(startEndInfo.getStartname()));
        }
        if (startEndInfo.hasEndPoint()) {
            Poi poi = new Poi(startEndInfo.getEndname(),
                    startEndInfo.getEndPoint().getLon(),
                    startEndInfo.getEndPoint().getLat());
            poi.setUid(startEndInfo.getEndUid());
            poi.setType(DataConverter.poiTypeFromProto(startEndInfo.getEndPoiType()));
            res.setEnd(poi);
        } else {
            res.setEnd(new Poi(startEndInfo.getEndname()));
        }

        List<RouteLineInfo> lines = new ArrayList<RouteLineInfo>();
        for (BusTransferDetailMessage.ServiceResult.BusLineDetail busLine : response.getBusLineList()) {
            lines.add(TransferResultConverter.fromBusLineDetail(busLine));
        }
        res.setLines(lines);

        List<Walk> walks = new ArrayList<Walk>();
        for (BusTransferDetailMessage.ServiceResult.WalkLineDetail walk : response.getWalkLineList()) {
            walks.add(TransferResultConverter.fromWalkLineDetail(walk));
        }
        res.setWalks(walks);


        return res;
    }

    /**
     * The request parameters here carry only city and route key; sharedDetailToQueryResult adds
     * the endpoints later.
     */
    private static TransferDetailQueryParams parseRequestParams(BusTransferDetailMessage.ServiceResult result) {
        TransferDetailQueryParams param = new TransferDetailQueryParams();

        BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo = result.getResponse().getRequestInfo();
        param.setCity(requestInfo.getCity());
        param.setRouteId(requestInfo.getRoutekey());

        return param;
    }

    /**
     * Converts each middle result into a RecommondInfo holding a list of candidate POIs. Any type
     * other than START is treated as END. Candidates with a position get name, uid and coordinates
     * through one constructor, and the others get name and uid only. Type, subcategory, address
     * parts and description are copied for every candidate.
     */
    private static List<RecommondInfo> parseMiddleResults(BusTransferPlanMessage.ServiceResult.Response response) {
        List<RecommondInfo> res = new ArrayList<RecommondInfo>();
        for (BusTransferPlanMessage.ServiceResult.MiddleResult result : response.getMiddleList()) {
            RecommondInfo info = new RecommondInfo();
            if (result.getType() == BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START) {
                info.setType(RecommondInfo.RecommondType.START);
            } else {
                info.setType(RecommondInfo.RecommondType.END);
            }
            List<Poi> recommendList = new ArrayList<Poi>();
            for (BusTransferPlanMessage.ServiceResult.Recommend recommend : result.getRecommendList()) {
                Poi poi;
                if (recommend.hasPosition()) {
                    poi = new Poi(recommend.getName(),
                            recommend.getUid(),
                            recommend.getPosition().getLon(),
                            recommend.getPosition().getLat());
                } else {
                    poi = new Poi(recommend.getName());
                    poi.setUid(recommend.getUid());
                }
                poi.setType(DataConverter.poiTypeFromProto(recommend.getPoiType()));
                poi.setSubCategory(recommend.getSubcategory());
                poi.setAddress(new Address("", recommend.getCity(), recommend.getDistrict(), recommend.getAddress()));
                poi.setDesc(recommend.getPoiDesc());
                recommendList.add(poi);
            }
            info.setDatas(recommendList);
            res.add(info);
        }
        return res;
    }

    /**
     * Maps each lost-uid notice, copying its message and type string; a notice whose type is
     * neither START nor END is added with its type left unset.
     */
    private static List<UidLoseInfoLocal> parseUidLoseInfos(BusTransferPlanMessage.ServiceResult.Response response) {
        List<UidLoseInfoLocal> result = new ArrayList<UidLoseInfoLocal>();
        for (BusTransferPlanMessage.ServiceResult.UidLoseInfo loseInfo : response.getUidLoseInfoList()) {
            UidLoseInfoLocal recommendInfo = new UidLoseInfoLocal();

            recommendInfo.setUidLoseMessage(loseInfo.getUidLoseMessage()); // 信息
            recommendInfo.setUidLoseTypeStr(loseInfo.getUidLoseType()); // 类型
            if (loseInfo.getType() == BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START) {
                recommendInfo.setType(UidLoseInfoLocal.Type.START);
            } else if (loseInfo.getType() == BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.END) {
                recommendInfo.setType(UidLoseInfoLocal.Type.END);
            }

            result.add(recommendInfo);
        }
        return result;
    }

    /**
     * Taxi data carries distance, time and fare; the first constructor argument is always an empty
     * string.
     */
    private static Taxi parseTaxi(BusTransferPlanMessage.ServiceResult.Taxi pbTaxi) {
        return new Taxi("", pbTaxi.getDistance(), pbTaxi.getTime(), pbTaxi.getFare());
    }

    /**
     * Rebuilds a RouteInfo from the saved summary: key, distance, time, route index as group id,
     * and segments decoded from the parallel line, uid and meta lists that buildSharedDetail
     * writes. Index i selects the i-th entry of all three lists; uid and meta lists shorter than
     * the line list are tolerated and leave the missing fields unset.
     */
    private static RouteInfo parseSharedRoute(SharedDataMessage.SharedBusTransferDetail request) {

        SharedDataMessage.SharedBusTransferSummary summary = request.getSummary();

        RouteInfo routeInfo = new RouteInfo();

        routeInfo.setKey(summary.getRouteKey());
        routeInfo.setLength(summary.getDistance());
        routeInfo.setTime(summary.getTime());
        routeInfo.setGroupId(summary.getRouteIndex());

        List<RouteLineSegment> lines = new ArrayList<RouteLineSegment>();
        for (int i=0; i<summary.getLineCount(); ++i) {
            String line = summary.getLine(i);
            String[] uids = null;
            int uidCount = summary.getUidCount();
            String uid = null;
            // uid is assigned inside the condition, so it is read only when i is in range; an
            // empty uid string leaves uids null and no line gets a uid.
            if (i < uidCount && !EmptyUtils.isEmpty((uid = summary.getUid(i)))) {
                uids = uid.split(":");
            }
            SharedDataMessage.SharedBusTransferSummary.BusMeta meta = null;
            if (i < summary.getBusMetaListCount()){
                meta = summary.getBusMetaList(i);
            }
            // An empty line string is skipped entirely, so a segment written with no bus lines
            // does not come back, while i still advances and keeps later uid and meta entries
            // aligned.
            String[] names = line.split(":");
            //首先判断 是否不为空
            if (!EmptyUtils.isEmpty(line)) {
                RouteLineSegment seg = new RouteLineSegment();
                List<BusLine> busLines = new ArrayList<BusLine>();
                // Names, uids and meta values are matched by position j. Example: line "12:34",
                // uid "a:b" and two meta values give two BusLines, 12 with a and the first value,
                // and 34 with b and the second value.
                for (int j = 0; j < names.length; j++) {
                    BusLine busLine = new BusLine();

                    busLine.setName(names[j]);
                    if (uids != null && j < uids.length) {
                        busLine.setUid(uids[j]);
                    }

                    if (meta != null) {
                        List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> mLines = meta.getBusMetaValueList();
                        if (mLines != null && j < mLines.size()) {
                            SharedDataMessage.SharedBusTransferSummary.BusMetaValue mLine = mLines.get(j);
                            if (mLine != null) {
                                busLine.setBeginTime(mLine.getFirstTime());
                                busLine.setLastTime(mLine.getLastTime());
                                busLine.setServiceTime(mLine.getServiceTime());
                                // The segment's line type is taken from its bus lines' meta, and
                                // with mixed values the last one processed wins; types other than
                                // BUS and SUBWAY leave both unset.
                                if (mLine.hasLineType()) {
                                    switch (mLine.getLineType()) {
                                        case "BUS":
                                            busLine.setBusType(EBusType.BUS);
                                            seg.setLineType(EBusType.BUS);
                                            break;
                                        case "SUBWAY":
                                            busLine.setBusType(EBusType.SUBWAY);
                                            seg.setLineType(EBusType.SUBWAY);
                                            break;
                                    }
                                }
                                if (mLine.getBusLineType() == BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL) {
                                    busLine.setBusLineType(BusLineType.NORMAL);
                                } else {
                                    busLine.setBusLineType(BusLineType.SPECIAL_Line);
                                }
                            }
                        }
                    }
                    busLines.add(busLine);
                }
                seg.setLines(busLines);

                lines.add(seg);
            }
        }

        routeInfo.setLines(lines);
        return routeInfo;
    }

    /**
     * Builds one RouteInfo per plan route. The detail entry with the same index, when there is
     * one, supplies start and end POIs and the full bus and walk line lists; routes beyond the
     * detail count get only the summary fields.
     */
    private static List<RouteInfo> parseRoutes(BusTransferPlanMessage.ServiceResult.Response response) {
        List<RouteInfo> routes = new ArrayList<RouteInfo>();
        for (int i = 0; i < response.getRouteCount(); ++i) {
            if (response.getRouteList() == null || response.getRouteList().size() == 0) break;

            BusTransferPlanMessage.ServiceResult.Route route = response.getRoute(i);

            // Routes and details are paired purely by index i, so the two lists must be in the
            // same order.
            BusTransferDetailMessage.ServiceResult.StartEndInfo startEndInfo = i < response.getDetailCount()
                    ? response.getDetail(i).getDetail().getStartEndInfo() : null;

            RouteInfo info = new RouteInfo();

            if (startEndInfo != null) {
                if (startEndInfo.getStartPoint() != null) {
                    info.setStart(new Poi(startEndInfo.getStartname(),
                            startEndInfo.getStartUid(),
                            startEndInfo.getStartPoint().getLon(),
                            startEndInfo.getStartPoint().getLat()));
                }

                if (startEndInfo.getEndPoint() != null) {
                    info.setEnd(new Poi(startEndInfo.getEndname(),
                            startEndInfo.getEndUid(),
                            startEndInfo.getEndPoint().getLon(),
                            startEndInfo.getEndPoint().getLat()));
                }
            }

            info.setKey(route.getKey());
            info.setTime(route.getTime());
            info.setLength(route.getDistance());
            info.setWalk(route.getWalk());
            info.setFare(route.getBusfare());
            // The route's start-station string is passed along so that parseLineSegments can flag
            // each bus line.
            info.setLines(parseLineSegments(route.getLineList(), route.getStartStationLine()));
            info.setGroupId(route.getGroup());

            info.setFirstWalk(route.getPreWalk());
            info.setOnName(route.getOnname());
            if (route.getOntype() == BusTransferPlanMessage.ServiceResult.Route.StopType.SUBWAY) {
                info.setOnType(EBusType.SUBWAY);
            } else {
                info.setOnType(EBusType.BUS);
            }

            // A LineStatus is always attached; line types other than the four listed, and an empty
            // name list, leave its fields as constructed.
            LineStatus lineStatus = new LineStatus();
            if (route.getLineStatus() != null) {
                if (route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL) {
                    lineStatus.lineType = LineStatus.LineType.NORMAL;
                } else if (route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.HAS_STOPED) {
                    lineStatus.lineType = LineStatus.LineType.HAS_STOPED;
                } else if (route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NOT_START) {
                    lineStatus.lineType = LineStatus.LineType.NOT_START;
                } else if (route.getLineStatus().getLineType() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.POSSIBLY_MISS) {
                    lineStatus.lineType = LineStatus.LineType.POSSIBLY_MISS;
                }
                if (route.getLineStatus().getLineNamesList() != null && route.getLineStatus().getLineNamesList().size() > 0) {
                    lineStatus.lineNames = new ArrayList<String>();
                    for (String lineName : route.getLineStatus().getLineNamesList()) {
                        lineStatus.lineNames.add(lineName);
                    }
                }
            }
            info.setLineStatus(lineStatus);

            List<RouteInfo.TacticType> tacticTypes = new ArrayList<RouteInfo.TacticType>();
            // Unknown tactic types are skipped rather than mapped.
            for (BusTransferPlanMessage.ServiceResult.TacticType tacticType : route.getTacticTypeList()) {
                if (tacticType == BusTransferPlanMessage.ServiceResult.TacticType.FAST) {
                    tacticTypes.add(RouteInfo.TacticType.FAST);
                } else if (tacticType == BusTransferPlanMessage.ServiceResult.TacticType.LESS_FOOT) {
                    tacticTypes.add(RouteInfo.TacticType.LESS_FOOT);
                } else if (tacticType == BusTransferPlanMessage.ServiceResult.TacticType.NO_SUBWAY) {
                    tacticTypes.add(RouteInfo.TacticType.NO_SUBWAY);
                } else if (tacticType == BusTransferPlanMessage.ServiceResult.TacticType.NO_TRANSFER) {
                    tacticTypes.add(RouteInfo.TacticType.NO_TRANSFER);
                } else if (tacticType == BusTransferPlanMessage.ServiceResult.TacticType.CHEAPEST) {
                    tacticTypes.add(RouteInfo.TacticType.CHEAPEST);
                }
            }
            info.setTacticTypes(tacticTypes);

            // Line and walk detail lists are attached only when a detail exists at this index;
            // otherwise they are not set at all.
            if (i < response.getDetailCount()) {
                List<RouteLineInfo> lineDetails = new ArrayList<RouteLineInfo>();
                for (BusTransferDetailMessage.ServiceResult.BusLineDetail busLine
                        : response.getDetail(i).getDetail().getBusLineList()) {
                    lineDetails.add(TransferResultConverter.fromBusLineDetail(busLine));
                }
                info.setLineDetails(lineDetails);

                List<Walk> walkDetails = new ArrayList<Walk>();
                for (BusTransferDetailMessage.ServiceResult.WalkLineDetail walkLine
                        : response.getDetail(i).getDetail().getWalkLineList()) {
                    walkDetails.add(TransferResultConverter.fromWalkLineDetail(walkLine));
                }
                info.setWalkDetails(walkDetails);
            }

            routes.add(info);
        }
        return routes;
    }

    /**
     * Converts plan line entries into segments. startStationLine is a comma-separated list of
     * boolean strings indexed across all bus lines of all segments in order, not per segment.
     * Example: "true,false,false" with a two-line segment followed by a one-line segment marks the
     * first line of segment one true and the other two false. Bus lines beyond the end of the list
     * leave the flag unset.
     */
    private static List<RouteLineSegment> parseLineSegments(List<BusTransferPlanMessage.ServiceResult.Line> lines, String startStationLine) {
        List<RouteLineSegment> segments = new ArrayList<RouteLineSegment>();
        String[] startLineArray = null;
        if (startStationLine != null) {
            startLineArray = startStationLine.split(",");
        }
        int nIndexValue = 0;
        for (BusTransferPlanMessage.ServiceResult.Line line : lines) {
            RouteLineSegment seg = new RouteLineSegment();
            seg.setLength(line.getLength());
            seg.setPassStopCnt(line.getPass());
            if (line.hasLinetype()) {
                // Line type matching upper-cases the value first, so "bus" and "Bus" both count;
                // anything else, or no type at all, becomes UNKONWN.
                String type = line.getLinetype().toUpperCase();
                switch (type) {
                    case "BUS":
                        seg.setLineType(EBusType.BUS);
                        break;
                    case "SUBWAY":
                        seg.setLineType(EBusType.SUBWAY);
                        break;
                    default:
                        seg.setLineType(EBusType.UNKONWN);
                        break;
                }
            } else {
                seg.setLineType(EBusType.UNKONWN);
            }
            List<BusLine> busLines = new ArrayList<BusLine>();
            for (int i=0; i<line.getLinenameCount(); ++i) {
                BusLine bl = new BusLine();


                if (startLineArray != null && nIndexValue < startLineArray.length) {
                    String value = startLineArray[nIndexValue];
                    // Boolean.valueOf returns true only for "true" in any letter case; any other
                    // text, including text with surrounding spaces, gives false.
                    bl.setStartStation(Boolean.valueOf(value));
                }

                bl.setName(line.getLinename(i));
                // Uid and line info are read only where the parallel lists reach index i, so a
                // shorter uid or info list leaves those fields unset for the trailing names.
                if (i < line.getLineidCount()) {
                    bl.setUid(line.getLineid(i));
                }

                if (i < line.getLineInfoCount()) {
                    bl.setBeginTime(line.getLineInfo(i).getBeginTime());
                    bl.setLastTime(line.getLineInfo(i).getEndTime());
                    bl.setServiceTime(line.getLineInfo(i).getServiceTime());

                    if(line.getLineInfo(i).getBusLineType() == BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL) {
                        bl.setBusLineType(BusLineType.NORMAL);
                    }else{
                        bl.setBusLineType(BusLineType.SPECIAL_Line);
                    }

                }

                busLines.add(bl);
                nIndexValue++;//加一，下次取值时候取的为下一个
            }
            seg.setLines(busLines);

            segments.add(seg);
        }

        return segments;
    }

    /**
     * Serializes one bus line. Name, uid, stop names, times and compress fields are written only
     * when non-empty. Points and levels come from the line string, which must be non-null, as must
     * the on-stop, off-stop, subway-in and subway-out objects, since all of them are read without
     * checks.
     */
    private static BusTransferDetailMessage.ServiceResult.BusLineDetail toBusLineDetail(RouteLineInfo queryline) {
        BusTransferDetailMessage.ServiceResult.BusLineDetail.Builder line =
                BusTransferDetailMessage.ServiceResult.BusLineDetail.newBuilder();

        if (!EmptyUtils.isEmpty(queryline.getUid())) {
            line.setLineuid(queryline.getUid());
        }

        if (queryline.getBusType() == EBusType.SUBWAY) {
            line.setLinetype(BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.SUBWAY);
        } else {
            line.setLinetype(BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS);
        }

        line.setLineDirection(queryline.getLineDirection());
        if (!EmptyUtils.isEmpty(queryline.getName())) {
            line.setLinename(queryline.getName());
        }
        line.setDistance(queryline.getLength());
        line.setTime(queryline.getTime());
        // Pass count: with an empty stop list the stored stop count is used; with n stops it is n
        // - 1 when n exceeds 1, else n. Example: 6 stops write 5, and a single stop writes 1.
        if(queryline.getBusStops().size() <= 0){
            line.setPass(queryline.getBusStopCount());
        }else{
            int pass = queryline.getBusStops().size();
            if(pass > 1){
                line.setPass(pass - 1);
            }else{
                line.setPass(pass);
            }
        }
        if (!EmptyUtils.isEmpty(queryline.getOnStop().getName())) {
            line.setOnname(queryline.getOnStop().getName());
        }
        line.setOnseq(queryline.getOnseq());
        if (queryline.getOnStop().getCoord() != null) {
            Coordinate c = queryline.getOnStop().getCoord();
            line.setOnpoint(
                    TransferResultConverter.buildPoint(c.getX(), c.getY()).build()
            );
        }

        if (!EmptyUtils.isEmpty(queryline.getOffStop().getName())) {
            line.setOffname(queryline.getOffStop().getName());
        }
        line.setOffseq(queryline.getOffseq());
        if (queryline.getOffStop().getCoord() != null) {
            Coordinate c = queryline.getOffStop().getCoord();
            line.setOffpoint(
                    TransferResultConverter.buildPoint(c.getX(), c.getY()).build()
            );
        }

        // Every coordinate of the decoded polyline is written as a raw point and the display
        // levels follow, even when compress fields are also written below.
        for (int i=0; i<queryline.getLineString().size(); i++) {
            Coordinate c = queryline.getLineString().getCoordinate(i);
            line.addPoint(TransferResultConverter.buildPoint(c.getX(), c.getY()));
        }

            int[] levels = queryline.getLineString().getDisplayLayer();
            for (int level : levels) {
                line.addLevel(level);
            }
        if (queryline.getBusStops() != null) {
            for (BusStop queryStop : queryline.getBusStops()) {
                BusTransferDetailMessage.ServiceResult.BusStop.Builder stop =
                        BusTransferDetailMessage.ServiceResult.BusStop.newBuilder();

                if (!EmptyUtils.isEmpty(queryStop.getName())) {
                    stop.setName(queryStop.getName());
        }
                if (!EmptyUtils.isEmpty(queryStop.getUid())){
                    stop.setUid(queryStop.getUid());
                }
                if (queryStop.getCoord() != null) {
                    stop.setPoint(
                            TransferResultConverter.buildPoint(queryStop.getCoord().getX(),
                                                                queryStop.getCoord().getY()).build()
                    );

                }

                line.addBusStop(stop);
            }
        }

        Poi subwayIn = queryline.getSubwayIn();
        if (!EmptyUtils.isEmpty(subwayIn.getName())) {
            line.setSubwayin(subwayIn.getName());
        }
        if (subwayIn.getCoord() != null) {
            line.setSubwayinPoint(
                    TransferResultConverter.buildPoint(subwayIn.getCoord().getX(),
                            subwayIn.getCoord().getY()).build()
            );
        }

        Poi subwayOut = queryline.getSubwayOut();
        if (!EmptyUtils.isEmpty(subwayOut.getName())) {
            line.setSubwayout(subwayOut.getName());
        }
        if (subwayOut.getCoord() != null) {
            line.setSubwayoutPoint(
                    TransferResultConverter.buildPoint(subwayOut.getCoord().getX(),
                            subwayOut.getCoord().getY()).build()
            );
        }

        if (!EmptyUtils.isEmpty(queryline.getBeginTime())) {
            line.setBeginTime(queryline.getBeginTime());
        }
        if (!EmptyUtils.isEmpty(queryline.getLastTime())) {
            line.setLastTime(queryline.getLastTime());
        }
        if (!EmptyUtils.isEmpty(queryline.getServiceTime())) {
            line.setServiceTime(queryline.getServiceTime());
        }
        // Any bus line type other than NORMAL, including null, is written as SPECIAL_Line.
        if (queryline.getBusLineType() == BusLineType.NORMAL) {
            line.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL);
        } else {
            line.setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.SPECIAL_Line);
        }
        if (!EmptyUtils.isEmpty(queryline.getCompress_level())) {
            line.setCompressLevel(queryline.getCompress_level());
        }
        if (!EmptyUtils.isEmpty(queryline.getCompress_sequence())) {
            line.setCompressSequence(queryline.getCompress_sequence());
        }
        line.setLinecolour(queryline.getLineColor());
        return line.build();
    }

    /**
     * Decodes one bus line detail. Geometry comes from the encoded sequence when it is non-empty,
     * otherwise from the raw points and levels. Each stop inherits the line's bus type, so that
     * type must be set before the stops are built.
     */
    private static RouteLineInfo fromBusLineDetail(BusTransferDetailMessage.ServiceResult.BusLineDetail busLine) {
        RouteLineInfo info = new RouteLineInfo();
        info.setUid(busLine.getLineuid());
        if (busLine.getLinetype() == BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.SUBWAY) {
            info.setBusType(EBusType.SUBWAY);
        } else {
            info.setBusType(EBusType.BUS);
        }
        info.setName(busLine.getLinename());
        info.setLength(busLine.getDistance());
        info.setTime(busLine.getTime());

        BusStop onStop = new BusStop();
        onStop.setName(busLine.getOnname());
        if (busLine.hasOnpoint()) {
            onStop.setCoord(busLine.getOnpoint().getLon(),
                            busLine.getOnpoint().getLat());
        }
        info.setOnStop(onStop);
        info.setOnseq(busLine.getOnseq());

        BusStop offStop = new BusStop();
        offStop.setName(busLine.getOffname());
        if (busLine.hasOffpoint()) {
            offStop.setCoord(busLine.getOffpoint().getLon(),
                            busLine.getOffpoint().getLat());
        }
        info.setOffStop(offStop);
        info.setOffseq(busLine.getOffseq());
        // The compress fields are copied only on the encoded path; a line built from raw points
        // keeps the compress fields a new RouteLineInfo has.
        if (!EmptyUtils.isEmpty(busLine.getCompressSequence())) {
            info.setCompress_sequence(busLine.getCompressSequence());
            info.setCompress_level(busLine.getCompressLevel());
            info.setLineString(PolylineParser.createPolylineFromEncoded(busLine.getCompressSequence(), busLine.getCompressLevel()));
        }else{
            info.setLineString(PolylineParser.createPolyline(TransferResultConverter.parsePoints(busLine.getPointList()),
                    busLine.getLevelList()));
        }

            List<BusStop> busStops = new ArrayList<BusStop>();
            for (BusTransferDetailMessage.ServiceResult.BusStop busStop : busLine.getBusStopList()) {
                BusStop mbusStop = new BusStop();
                mbusStop.setName(busStop.getName());
                mbusStop.setUid(busStop.getUid());
                if (busStop.hasPoint()) {
                    mbusStop.setCoord(busStop.getPoint().getLon(),
                            busStop.getPoint().getLat());
                }
                mbusStop.setBusType(info.getBusType());
                busStops.add(mbusStop);
                    }

            info.setBusStops(busStops);
                    // The stop count is filled from pass only when the message carries no bus
                    // stops and pass is positive.
                    if (busLine.getBusStopCount() <= 0 && busLine.getPass() > 0) {
                        info.setBusStopCount(busLine.getPass());
                    }

            // The subway points are read without a presence check, so an absent point gives the
            // protobuf default message and its default longitude and latitude.
            info.setSubwayIn(new Poi(busLine.getSubwayin(),
                    busLine.getSubwayinPoint().getLon(),
                    busLine.getSubwayinPoint().getLat()));
            info.setSubwayOut(new Poi(busLine.getSubwayout(),
                    busLine.getSubwayoutPoint().getLon(),
                    busLine.getSubwayoutPoint().getLat()));
            info.setBeginTime(busLine.getBeginTime());
            info.setLastTime(busLine.getLastTime());
            info.setLineDirection(busLine.getLineDirection());
            info.setServiceTime(busLine.getServiceTime());
            LineStatus lineStatus = new LineStatus();
            // Line status values other than the four listed leave lineType as a new LineStatus has
            // it.
            if (busLine.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL) {
                lineStatus.lineType = LineStatus.LineType.NORMAL;
            } else if (busLine.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NOT_START) {
                lineStatus.lineType = LineStatus.LineType.NOT_START;
            } else if (busLine.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.POSSIBLY_MISS) {
                lineStatus.lineType = LineStatus.LineType.POSSIBLY_MISS;
            } else if (busLine.getLineStatus() == BusTransferDetailMessage.ServiceResult.LineStatus.LineType.HAS_STOPED) {
                lineStatus.lineType = LineStatus.LineType.HAS_STOPED;
            }
            info.setLineStatus(lineStatus);

            if (busLine.getBusLineType() == BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL) {
                info.setBusLineType(BusLineType.NORMAL);
            } else {
                info.setBusLineType(BusLineType.SPECIAL_Line);
            }
            info.setLineColor(busLine.getLinecolour());

        return info;
    }

    /**
     * Serializes one walk and recurses into its sub-steps, so nested walks keep their structure.
     * Points and levels come from the line string, which must be non-null; via types not listed
     * are written as NONE.
     */
    private static BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder toWalkLineDetailBuilder(
            Walk queryWalk) {
        BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder walk =
                BusTransferDetailMessage.ServiceResult.WalkLineDetail.newBuilder();
        walk.setDistance(queryWalk.getLength());
        walk.setTime(queryWalk.getTime());

            for (int i=0; i<queryWalk.getLineString().size(); i++) {
                Coordinate c = queryWalk.getLineString().getCoordinate(i);
                walk.addPoint(TransferResultConverter.buildPoint(c.getX(), c.getY()));
            }

            int[] levels = queryWalk.getLineString().getDisplayLayer();
            for (int level : levels) {
                walk.addLevel(level);
            }
        if (queryWalk.getVias() != null) {
            for (Walk.WalkVia queryVia : queryWalk.getVias()) {
                BusTransferDetailMessage.ServiceResult.WalkVia.Builder via =
                        BusTransferDetailMessage.ServiceResult.WalkVia.newBuilder();

                if (Walk.WalkVia.ViaType.OVERPASS == queryVia.getType()) {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.OVERPASS);
                } else if (Walk.WalkVia.ViaType.SQUARE == queryVia.getType()) {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.SQUARE);
                } else if (Walk.WalkVia.ViaType.UNDERPASS == queryVia.getType()) {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.UNDERPASS);
                } else if (Walk.WalkVia.ViaType.CROSSWALK == queryVia.getType()) {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.CROSSWALK);
                } else if (Walk.WalkVia.ViaType.LADDER == queryVia.getType()) {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.LADDER);
                } else {
                    via.setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE);
                }

                if (queryVia.getPoint() != null) {
                    via.setPoint(
                            TransferResultConverter.buildPoint(
                                    queryVia.getPoint().getX(),
                                    queryVia.getPoint().getY()).build()
                    );
                }

                walk.addVia(via);
            }
        }
        if (!EmptyUtils.isEmpty(queryWalk.getDesc())) {
            walk.setCaption(queryWalk.getDesc());
        }

            if (queryWalk.getTags() != null) {
                for (Walk.TagInfo queryTag : queryWalk.getTags()) {
                    BusTransferDetailMessage.ServiceResult.TagInfo.Builder tag =
                            BusTransferDetailMessage.ServiceResult.TagInfo.newBuilder();
                    tag.setStartIndex(queryTag.getStartIndex());
                    tag.setEndIndex(queryTag.getEndIndex());
                    walk.addTags(tag);
                }
            }
        if (queryWalk.getSubSteps() != null) {
            for (Walk queryStep : queryWalk.getSubSteps()) {
                walk.addSubSteps(TransferResultConverter.toWalkLineDetailBuilder(queryStep));
            }
        }

        walk.setTurningPointIndex(queryWalk.getTuringPointIndex());

        return walk;
    }

    /**
     * Inverse of toWalkLineDetailBuilder, also recursive over sub-steps. Geometry follows the
     * encoded-or-raw rule, and the via, tag and sub-step lists are always set, empty when the
     * message has none. Via types outside the five listed become NONE.
     */
    private static Walk fromWalkLineDetail(BusTransferDetailMessage.ServiceResult.WalkLineDetail walkLine) {
        Walk walk = new Walk();
        walk.setLength(walkLine.getDistance());
        walk.setTime(walkLine.getTime());
        walk.setCompress_sequence(walkLine.getCompressSequence());
        walk.setCompress_level(walkLine.getCompressLevel());

        if (!EmptyUtils.isEmpty(walkLine.getCompressSequence())){
            walk.setLineString(PolylineParser.createPolylineFromEncoded(walkLine.getCompressSequence(), walkLine.getCompressLevel()));
        }else{
            walk.setLineString(PolylineParser.createPolyline(TransferResultConverter.parsePoints(walkLine.getPointList()), walkLine.getLevelList()));
        }

        List<Walk.WalkVia> vias = new ArrayList<Walk.WalkVia>();
        for (BusTransferDetailMessage.ServiceResult.WalkVia pbVia : walkLine.getViaList()) {
            Walk.WalkVia via = new Walk.WalkVia();
            if (pbVia.hasPoint()) {
                via.setPoint(new Coordinate(pbVia.getPoint().getLon(), pbVia.getPoint().getLat()));
            }
            if (pbVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.OVERPASS) {
                via.setType(Walk.WalkVia.ViaType.OVERPASS);
            } else if(pbVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.SQUARE){
                via.setType(Walk.WalkVia.ViaType.SQUARE);
            } else if(pbVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.UNDERPASS){
                via.setType(Walk.WalkVia.ViaType.UNDERPASS);
            } else if(pbVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.CROSSWALK){
                via.setType(Walk.WalkVia.ViaType.CROSSWALK);
            }
            else if(pbVia.getType() == BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.LADDER){
                via.setType(Walk.WalkVia.ViaType.LADDER);
            }else {
                via.setType(Walk.WalkVia.ViaType.NONE);
            }
            vias.add(via);
        }
        walk.setVias(vias);

        walk.setDesc(walkLine.getCaption());

        List<Walk.TagInfo> tags = new ArrayList<Walk.TagInfo>();
        for (BusTransferDetailMessage.ServiceResult.TagInfo pbTagInfo : walkLine.getTagsList()) {
            Walk.TagInfo tagInfo = new Walk.TagInfo();
            tagInfo.setStartIndex(pbTagInfo.getStartIndex());
            tagInfo.setEndIndex(pbTagInfo.getEndIndex());
            tags.add(tagInfo);
        }
        walk.setTags(tags);

        List<Walk> subSteps = new ArrayList<Walk>();
        for (BusTransferDetailMessage.ServiceResult.WalkLineDetail sub : walkLine.getSubStepsList()) {
            subSteps.add(TransferResultConverter.fromWalkLineDetail(sub));
        }
        walk.setSubSteps(subSteps);

        return walk;
    }

    /**
     * Turns message points into coordinates, with longitude as x and latitude as y. A null list
     * returns null and an empty list returns an empty list.
     */
    private static List<Coordinate> parsePoints(List<BusTransferDetailMessage.ServiceResult.Point> points) {
        if (points == null) return null;
        List<Coordinate> list = new ArrayList<Coordinate>(points.size());

        for (BusTransferDetailMessage.ServiceResult.Point point : points) {
            list.add(new Coordinate(point.getLon(), point.getLat()));
        }

        return list;
    }

    /**
     * x goes to longitude and y to latitude; parsePoints and the Poi constructors used in this
     * class read them back in the same order.
     */
    private static BusTransferDetailMessage.ServiceResult.Point.Builder buildPoint(float x, float y) {
        return BusTransferDetailMessage.ServiceResult.Point.newBuilder()
                      .setLon(x).setLat(y);
    }
}
