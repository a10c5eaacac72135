/*
 * Turns map search responses, given either as protobuf messages or as org.json objects, into the
 * SDK's own data objects: POIs, bus lines, nearby stops, bounds, extra and gas-station info, and
 * decoded line or polygon geometry. The class is stateless, and each call builds fresh objects
 * from its argument alone. poiFromProto and poiFromJson do most of the work. They fill a Poi and
 * call the bound, geometry, extra-info and stop converters. They also call themselves with
 * SubPoisType.StructData for child POIs. Encoded geometry arrives as '#'-separated coordinate
 * segments with a parallel '#'-separated level string, and the two are paired by segment index.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.AroundStopInfo;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiBasicInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.protos.CommonDefMessage;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.naviservice.protoc.CommonProtoc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proto and JSON converters come in matching pairs. The JSON variants rely on org.json defaults
 * for absent keys: "" from optString, 0 from optInt, false from optBoolean and NaN from optDouble.
 * The proto variants rely on generated getters and has-checks instead.
 */
public class DataConverter {

    /**
     * The proto's lb corner supplies min x/y and its rt corner supplies max x/y, in Bound
     * constructor order. A null proto gives null rather than an empty bound.
     */
    public static Bound boundFromCommonProto(CommonDefMessage.Bound proto) {
        return proto == null ? null : new Bound(proto.getLb().getX(), proto.getLb().getY(), proto.getRt().getX(), proto.getRt().getY());
    }

    public static Bound boundFromJson(JSONObject jsonObject) throws JSONException {
        // Only a null object returns null. When lb or rt is absent, org.json's getJSONObject
        // throws JSONException, so the exception reaches the caller. An absent x or y inside a
        // corner becomes NaN through optDouble, and the float cast keeps it NaN.
        return jsonObject == null || jsonObject.getJSONObject("lb") == null || jsonObject.getJSONObject("rt") == null ? null : new Bound((float) jsonObject.getJSONObject("lb").optDouble("x"),
                (float) jsonObject.getJSONObject("lb").optDouble("y"),
                (float) jsonObject.getJSONObject("rt").optDouble("x"),
                (float) jsonObject.getJSONObject("rt").optDouble("y"));
    }

    /**
     * Compares enum constants in turn. TUAN is renamed to GROUPON, and any value not listed, null
     * included, falls through to NORMAL. Unlike categoryTypeFromName, this mapping recognises
     * CHARGE.
     */
    public static Poi.CategoryType categoryTypeFromProto(PoiSearchMessage.CategoryType poiType) {
        if (poiType == PoiSearchMessage.CategoryType.HOTEL) {
            return Poi.CategoryType.HOTEL;
        } else if (poiType == PoiSearchMessage.CategoryType.REPAST) {
            return Poi.CategoryType.REPAST;
        } else if (poiType == PoiSearchMessage.CategoryType.PARK) {
            return Poi.CategoryType.PARK;
        } else if (poiType == PoiSearchMessage.CategoryType.TUAN) {
            return Poi.CategoryType.GROUPON;
        } else if (poiType == PoiSearchMessage.CategoryType.JINGDIAN) {
            return Poi.CategoryType.JINGDIAN;
        } else if (poiType == PoiSearchMessage.CategoryType.CHARGE) {
            return Poi.CategoryType.CHARGE;
        } else if (poiType == PoiSearchMessage.CategoryType.CINEMA) {
            return Poi.CategoryType.CINEMA;
        } else if (poiType == PoiSearchMessage.CategoryType.AUTO4S) {
            return Poi.CategoryType.AUTO4S;
        }
        return Poi.CategoryType.NORMAL;
    }

    /**
     * String counterpart of categoryTypeFromProto, used for JSON data. The equals call is made on
     * the literal, so a null name safely reaches the NORMAL default. Both "CINEMA" and "CIMENA"
     * give CINEMA. There is no CHARGE branch, so the name "CHARGE" yields NORMAL.
     */
    public static Poi.CategoryType categoryTypeFromName(String name) {
        if ("HOTEL".equals(name)) {
            return Poi.CategoryType.HOTEL;
        } else if ("REPAST".equals(name)) {
            return Poi.CategoryType.REPAST;
        } else if ("PARK".equals(name)) {
            return Poi.CategoryType.PARK;
        } else if ("TUAN".equals(name)) {
            return Poi.CategoryType.GROUPON;
        } else if ("JINGDIAN".equals(name)) {
            return Poi.CategoryType.JINGDIAN;
        } else if ("CINEMA".equals(name) || "CIMENA".equals(name)) {
            return Poi.CategoryType.CINEMA;
        } else if ("AUTO4S".equals(name)) {
            return Poi.CategoryType.AUTO4S;
        }
        return Poi.CategoryType.NORMAL;
    }


    /**
     * Never returns null: null or empty input gives a new empty mutable list. Each LineInfo
     * becomes one BusLine with its name, uid, terminals, times and three fare values copied over.
     */
    public static List<BusLine> busLinesFromProto(List<CommonDefMessage.LineInfo> infoList, EBusType type) {
        List<BusLine> resultList = new ArrayList<BusLine>();
        if (infoList == null || infoList.size() <= 0)
            return resultList;
        BusLine line;
        for (CommonDefMessage.LineInfo info : infoList) {
            line = new BusLine();
            line.setName(info.getLineName());
            line.setUid(info.getLineUid());
            line.setBeginName(info.getBeginName());
            line.setEndName(info.getEndName());
            line.setBeginTime(info.getBeginTime());
            line.setLastTime(info.getLastTime());
            line.setUnitaryFare(info.getUnitaryfare());
            line.setFare(info.getFare());
            line.setFullFare(info.getFullfare());
            // A non-null type forces every line to that type. With null, each line's own proto
            // type decides: SUBWAY gives SUBWAY and any other value gives BUS.
            // aroundStopsFromProto always passes the stop's type, so there the stop overrides each
            // line.
            if (type == null) {
                if (info.getType() == CommonDefMessage.BusType.SUBWAY) {
                    line.setBusType(EBusType.SUBWAY);
                } else {
                    line.setBusType(EBusType.BUS);
                }
            } else {
                line.setBusType(type);
            }
            resultList.add(line);
        }
        return resultList;
    }

    /**
     * JSON counterpart of busLinesFromProto. It copies only the name, uid and begin/end names, so
     * times and fares keep whatever BusLine starts with. getJSONObject throws if an element is not
     * an object, and that aborts the whole list.
     */
    public static List<BusLine> busLinesFromJson(JSONArray poiData, EBusType type) throws JSONException {

        List<BusLine> resultList = new ArrayList<BusLine>();
        if (poiData == null || poiData.length() <= 0)
            return resultList;

        BusLine line;
        int count = poiData.length();
        for (int i = 0; i < count; i++) {
            JSONObject busObj = poiData.getJSONObject(i);
            line = new BusLine();
            line.setName(busObj.optString("lineName"));
            line.setUid(busObj.optString("lineUid"));
            line.setBeginName(busObj.optString("beginName"));
            line.setEndName(busObj.optString("endName"));
            if (type == null) {
                // A missing type key gives "" from optString, so such lines become BUS when no
                // type is forced.
                boolean isSubway = "SUBWAY".equals(busObj.optString("type"));
                if (isSubway) {
                    line.setBusType(EBusType.SUBWAY);
                } else {
                    line.setBusType(EBusType.BUS);
                }
            } else {
                line.setBusType(type);
            }
            resultList.add(line);
        }
        return resultList;
    }

    /**
     * Returns the text before the first '|': "A|B|C" gives "A" and "|B" gives "". A name without
     * '|' is returned whole, and a name EmptyUtils considers empty gives "".
     */
    public static String firstPartOfName(String strName) {
        String caption = "";
        if (EmptyUtils.isNotEmpty(strName)) {

            if (strName.contains("|")) {
                caption = strName.substring(0, strName.indexOf("|"));
            } else {
                caption = strName;
            }
        }
        return caption;

    }

    /**
     * Returns everything after the first '|', so "A|B|C" gives "B|C" and "A|" gives "". Without a
     * '|' it returns the whole name, just as firstPartOfName does, so both parts are equal for an
     * unsplit name.
     */
    public static String secondPartOfName(String strName) {
        String caption = "";
        if (EmptyUtils.isNotEmpty(strName)) {
            if (strName.contains("|")) {
                caption = strName.substring(strName.indexOf("|") + 1, strName.length());
            } else {
                caption = strName;
            }
        }
        return caption;
    }

    /**
     * Returns null for a null message. With StructData the result is a Poi.StructuredPoi carrying
     * visibility, door, pass, children, park and cluster fields; any other type gives a plain Poi.
     * Child POIs from poiData and realData go back through this method with StructData. The casts
     * to StructuredPoi below rely on that.
     */
    public static Poi poiFromProto(PoiSearchMessage.PoiData poiData, SubPoisType type) {
        if (poiData == null) {
            return null;
        }

        // This first instance is replaced in both branches below. The StructData branch needs the
        // subclass so that callers can cast the result.
        Poi poi = new Poi();
        if (type == SubPoisType.StructData) {
            Poi.StructuredPoi structuredPoi = new Poi.StructuredPoi();
            poi = structuredPoi;

            structuredPoi.setVisiable(poiData.getShow());
            structuredPoi.setMainDoor(poiData.getMainDoor());
            structuredPoi.setPass(poiData.getPass());
            structuredPoi.setBeen(poiData.getBeen());
            structuredPoi.setHasChildren(poiData.getHasChildren());
            // Structured POIs are flagged as online-search results here. Every POI gets the same
            // flag again further down.
            structuredPoi.setIsOnLineSearch(true);
            structuredPoi.setStrCategory(poiData.getSubCategory());
            structuredPoi.setHasPark(poiData.getHasPark());

            structuredPoi.setClusterName(poiData.getClusterName());
            structuredPoi.setClusterType(poiData.getStructType());
        } else {
            poi = new Poi();
        }

        poi.setUid(poiData.getUid());
        String dataId = poiData.getDataId();
        String cpid = poiData.getCpid();
        String strPID = cpid + "_";
        // Prefixes dataId with the cpid and '_' unless it already starts with that prefix. With
        // cpid "c1", dataId "42" becomes "c1_42" and "c1_42" stays unchanged. An empty cpid leaves
        // dataId as is, and an empty dataId with cpid "c1" becomes "c1_".
        if (dataId != null && !EmptyUtils.isEmpty(cpid) && !dataId.startsWith(strPID)) {
            poi.setDataId(strPID + dataId);
        } else {
            poi.setDataId(dataId);
        }
        poi.setName(poiData.getCaption());
        // Only structured POIs split the caption on '|' into full and short names. Plain POIs keep
        // just the whole caption as their name.
        if (poi instanceof Poi.StructuredPoi) {
            ((Poi.StructuredPoi) poi).setFullName(firstPartOfName(poiData.getCaption()));
            ((Poi.StructuredPoi) poi).setShortName(secondPartOfName(poiData.getCaption()));
        }
        poi.setCpid(poiData.getCpid());
        // showOutlineDef decides whether outline points are decoded here. The structured-data
        // block below still sets outline points whenever the message has them.
        boolean isShowOutliner = poiData.getShowOutlineDef();
        poi.setIsShowOutLine(isShowOutliner);
        poi.setPoidescription(poiData.getPoidescription());
        poi.setCenterId(poiData.getCenterId());
        poi.setIsNeedRoadCon(poiData.getNeedRoadCon());
        if (isShowOutliner && poiData.hasOutlinePoints()) {
            // If either the sequences or the levels string is empty, the outline is set to null
            // instead of being decoded. polygonsFromProtoPoints runs only when both strings are
            // present.
            if (poiData.getOutlinePoints() != null &&
                    (poiData.getOutlinePoints() != null && (poiData.getOutlinePoints().getSequences() == null || poiData.getOutlinePoints().getSequences().equals("") ||
                            poiData.getOutlinePoints().getLevels() == null || poiData.getOutlinePoints().getLevels().equals("")
                    ))) {
                poi.setOutLinePoints(null);
            } else {
                poi.setOutLinePoints(polygonsFromProtoPoints(poiData.getOutlinePoints()));
            }
        }
        // Both distances are stored as the text String.valueOf produces from the proto numbers,
        // not as numbers.
        poi.setDis(String.valueOf(poiData.getDistance()));
        poi.setmDisToCenter(String.valueOf(poiData.getDistanceToCenter()));

        // The geometry kind picks the decoder. LINE uses PreparedLineStrings from
        // preparedLinesFromProto, REGION uses polygons from polygonsFromProtoPoints, and every
        // other kind is drawn as a point and gets no points list.
        PoiSearchMessage.PoiData.PoiType poiType = poiData.getType();
        Poi.PoiDrawType poiDrawType = null;
        PreparedLineString line = null;
        if (poiType == PoiSearchMessage.PoiData.PoiType.LINE) {
            poiDrawType = Poi.PoiDrawType.LINE;
            poi.setPoints(preparedLinesFromProto(poiData.getPoints()));
            if (poi.getPoints() != null && poi.getPoints().size() > 0) {
                // The first decoded line is kept so its first vertex can serve as a fallback
                // coordinate. The cast holds because preparedLinesFromProto only adds
                // PreparedLineString instances.
                line = (PreparedLineString) poi.getPoints().get(0);
            }

        } else if (poiType == PoiSearchMessage.PoiData.PoiType.REGION) {
            poiDrawType = Poi.PoiDrawType.REGION;
            poi.setPoints(polygonsFromProtoPoints(poiData.getPoints()));
        } else {
            poiDrawType = Poi.PoiDrawType.POINT;
        }
        poi.setPoiDrawType(poiDrawType);

        Bound poiBound = null;
        // The bound is taken only when the message has one. Otherwise the map bound is null and
        // the bound-based coordinate fallbacks below are skipped.
        if (poiData.hasBound()) {
            poiBound = boundFromCommonProto(poiData.getBound());
        }
        poi.setIsOnLineSearch(true);
        poi.setMapBound(poiBound);

        // Coordinates are chosen in this order: explicit position, then the centre of a REGION's
        // bound, then a LINE's first vertex, then the bound's min corner. A position that is
        // present but has a non-finite x or y sets no coordinate at all, because the fallbacks sit
        // in else-branches of the position check.
        if (poiData.hasPosition()) {
            if (FloatUtils.isFinite(poiData.getPosition().getX()) && FloatUtils.isFinite(poiData.getPosition().getY())) {
                poi.setCoord(poiData.getPosition().getX(), poiData.getPosition().getY());
            }

        } else if (poiType == PoiSearchMessage.PoiData.PoiType.REGION && poiBound != null) {
            poi.setCoord(poiBound.getCenter());
        } else if (poiType == PoiSearchMessage.PoiData.PoiType.LINE && line != null && line.size() > 0 && line.getCoordinate(0) != null) {
            poi.setCoord(line.getCoordinate(0));
        } else if (poiBound != null) {
            poi.setCoord(new Coordinate(poiBound.getMinX(), poiBound.getMinY()));
        }

        poi.setCategory(poiData.getCategory());
        poi.setSubCategory(poiData.getSubCategory());
        poi.setPhone(poiData.getPhone());
        // Address takes province, city, county and street address in that order.
        poi.setAddress(new Address(poiData.getProvince(), poiData.getCity(), poiData.getCounty(), poiData.getAddress()));
        poi.setDesc(poiData.getPoiDesc());

        // This type can still be replaced by Virtual_POI near the end of the method.
        poi.setType(poiTypeFromProto(poiData.getDataType()));
        poi.setOwnerId(poiData.getOwnerId());

        poi.setmParentMainDoor(poiData.getMainDoor());
        poi.setmPass(poiData.getPass());

        // Extra info is converted only when present, so POIs without it keep the Poi default.
        if (poiData.hasExtra()) {
            poi.setExtraInfo(extraInfoFromProto(poiData.getExtra()));
        }

        // Stops are converted even when there are none; an empty repeated field gives an empty
        // list rather than null.
        poi.setAroundStops(aroundStopsFromProto(poiData.getAroundStopsList()));

        // Structured data is built when there are child POIs or an outline. An outline alone
        // produces structured data with an empty sub-POI list.
        if (poiData.getPoiDataCount() > 0 || poiData.hasOutlinePoints()) {
            Poi.StructuredData structuredData = new Poi.StructuredData();
            List<Poi.StructuredPoi> subPois = new ArrayList<Poi.StructuredPoi>();
            for (PoiSearchMessage.PoiData subData : poiData.getPoiDataList()) {
                subPois.add((Poi.StructuredPoi) poiFromProto(subData, SubPoisType.StructData));
            }
            structuredData.setSubPois(subPois);
            if (poiData.hasOutlinePoints()) {
                // The outline is kept twice: as prepared line strings with their raw level and
                // sequence strings inside the structured data, and as polygons on the POI.
                structuredData.setLineString(preparedLinesFromProto(poiData.getOutlinePoints()));
                if (poiData.getOutlinePoints() != null) {
                    structuredData.setCompress_level(poiData.getOutlinePoints().getLevels());
                    structuredData.setCompress_sequence(poiData.getOutlinePoints().getSequences());
                    // This assignment does not check showOutlineDef and replaces any outline value
                    // set earlier, including the null set for empty strings.
                    poi.setOutLinePoints(polygonsFromProtoPoints(poiData.getOutlinePoints()));
                }
            }

            poi.setStructuredData(structuredData);
        }
        poi.setmSelectStructDataId(poiData.getStructdataid());
        // hasChildren is copied only when children were actually sent. A true flag with no child
        // list leaves the Poi default.
        if (poiData.getPoiDataCount() > 0) {
            poi.setHasChildren(poiData.getHasChildren());
        }
        poi.setCheck(poiData.getCheck());
        //初始化小区内建筑物poi数据
        if (poiData.getIsCalculatePoi()) {
            // This replaces any structured data built above. For calculated POIs the realData
            // children take the place of the poiData children, and the outline line string kept
            // there is dropped.
            Poi.StructuredData structuredData = new Poi.StructuredData();
            List<Poi.StructuredPoi> subPois = new ArrayList<Poi.StructuredPoi>();
            for (PoiSearchMessage.PoiData subData : poiData.getRealDataList()) {
                subPois.add((Poi.StructuredPoi) poiFromProto(subData, SubPoisType.StructData));
            }
            structuredData.setSubPois(subPois);
            poi.setStructuredData(structuredData);

        }

        // Without a detail type the POI gets UNKNOWN explicitly instead of staying null.
        if (poiData.hasCategoryDetailType()) {
            poi.setCategoryDetailType(categoryDetailFromProto(poiData.getCategoryDetailType()));
        } else {
            poi.setCategoryDetailType(Poi.CategoryDetailType.UNKNOWN);
        }

        //初始化美团团购信息
        if (poiData.getMtTuanGouCount() > 0) {
            // Each deal is copied field for field into a GrouponInfo. rebate goes to the discount,
            // price to the group-buy price, listprice to the regular price and bought to the sold
            // count.
            List<Poi.GrouponInfo> grouponInfoList = new ArrayList<Poi.GrouponInfo>();
            for (PoiSearchMessage.MeiTuanTuanGou mtObj : poiData.getMtTuanGouList()) {
                Poi.GrouponInfo grouponInfo = new Poi.GrouponInfo();
                grouponInfo.setTitle(mtObj.getTitle());
                grouponInfo.setDetailUrl(mtObj.getDetailurl());
                grouponInfo.setDiscount(mtObj.getRebate());
                grouponInfo.setGrouponPrice(mtObj.getPrice());
                grouponInfo.setImageUrl(mtObj.getImage());
                grouponInfo.setPrice(mtObj.getListprice());
                grouponInfo.setSaledCount(mtObj.getBought());
                grouponInfo.setSrc(mtObj.getTgSrc());
                grouponInfoList.add(grouponInfo);
            }
            poi.setGrouponInfoList(grouponInfoList);
        }

        // This runs after poiTypeFromProto and overrides it. A calculated POI, or one whose dataId
        // or uid equals "virtual", becomes Virtual_POI. The dataId check sees the cpid-prefixed
        // value: with cpid "c1", a raw dataId "virtual" has become "c1_virtual" and no longer
        // matches.
        if (poiData.getIsCalculatePoi() || "virtual".equals(poi.getDataId()) || "virtual".equals(poi.getUid())) {
            poi.setType(Poi.PoiType.Virtual_POI);
        }


        // When operation info is present, its seven values are copied into a PoiBasicInfo attached
        // to the POI.
        if (poiData.getBusinessOptInfo() != null) {
            //初始化poi运营信息
            PoiBasicInfo poiBasicInfo = new PoiBasicInfo();
            poiBasicInfo.setPhone(poiData.getBusinessOptInfo().getDesc());
            poiBasicInfo.setName(poiData.getBusinessOptInfo().getIconUrl());
            poiBasicInfo.setAddress(poiData.getBusinessOptInfo().getName());
            poiBasicInfo.setPostcode(poiData.getBusinessOptInfo().getNameColor());
            poiBasicInfo.setWebsite(poiData.getBusinessOptInfo().getTextColor());
            poiBasicInfo.setDescription(poiData.getBusinessOptInfo().getLevel());
            poiBasicInfo.setEmail(poiData.getBusinessOptInfo().getEdgeColor());
            poi.setBusinessOperationInfo(poiBasicInfo);
        }

        Poi.StructuredData structuredData = poi.getStructuredData();
        // setXYFirst is switched on only for POIs that have a uid or dataId and no child POIs. The
        // dataId here is the prefixed value, so an empty dataId with a non-empty cpid still counts
        // as present.
        if ((EmptyUtils.isNotEmpty(poi.getUid()) || EmptyUtils.isNotEmpty(poi.getDataId()))
                && (structuredData == null || structuredData.getSubPois() == null || structuredData.getSubPois().size() == 0)) {
            poi.setXYFirst(true);
        }
        return poi;
    }

    /**
     * JSON counterpart of poiFromProto with the same overall flow, but several rules differ. The
     * outline depends only on showOutlineDef. Position values are not checked for finiteness.
     * Structured data needs a non-empty poiData array. Distances, draw type, business info and the
     * XY-first flag are not set here. Returns null for a null object, and getJSONObject or
     * getJSONArray failures propagate as JSONException.
     */
    public static Poi poiFromJson(JSONObject jsonObject, SubPoisType type) throws JSONException {

        if (jsonObject == null) {
            return null;
        }
        Poi poi = new Poi();
        if (type == SubPoisType.StructData) {
            Poi.StructuredPoi structuredPoi = new Poi.StructuredPoi();
            poi = structuredPoi;
            // show defaults to true when the key is absent. The other structure flags default to
            // false through optBoolean.
            structuredPoi.setVisiable(jsonObject.optBoolean("show", true));
            structuredPoi.setMainDoor(jsonObject.optBoolean("mainDoor"));
            structuredPoi.setPass(jsonObject.optString("pass"));
            structuredPoi.setBeen(jsonObject.optBoolean("been"));
            structuredPoi.setHasChildren(jsonObject.optBoolean("hasChildren"));
            structuredPoi.setStrCategory(jsonObject.optString("subCategory"));
            structuredPoi.setIsOnLineSearch(true);
            structuredPoi.setHasPark(jsonObject.optBoolean("hasPark"));
            // clusterName and structType are applied only when non-empty, so absent keys leave the
            // StructuredPoi defaults untouched.
            if (EmptyUtils.isNotEmpty(jsonObject.optString("clusterName"))) {
                structuredPoi.setClusterName(jsonObject.optString("clusterName"));
            }

            if (EmptyUtils.isNotEmpty(jsonObject.optString("structType"))) {
                String structType = jsonObject.optString("structType");
                // Each known structType name maps to the StructType constant with the same name.
                // Any other non-empty value becomes STRUCT_NORMAL.
                if (structType.equals("ENTRANCE")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.ENTRANCE);
                } else if (structType.equals("EXIT")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.EXIT);
                } else if (structType.equals("DOOR")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.DOOR);
                } else if (structType.equals("STRUCT_PARK")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.STRUCT_PARK);
                } else if (structType.equals("ROAD_ENTR")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.ROAD_ENTR);
                } else if (structType.equals("ROAD_EXIT")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.ROAD_EXIT);
                } else if (structType.equals("TERMINAL")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.TERMINAL);
                } else if (structType.equals("AIR_START")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.AIR_START);
                } else if (structType.equals("AIR_ARRIVE")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.AIR_ARRIVE);
                } else if (structType.equals("RESTROOM")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.RESTROOM);
                } else if (structType.equals("SUPERMARKET")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.SUPERMARKET);
                } else if (structType.equals("SUBWAY_ENTR")) {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.SUBWAY_ENTR);
                } else {
                    structuredPoi.setClusterType(PoiSearchMessage.StructType.STRUCT_NORMAL);
                }
            }
        } else {
            poi = new Poi();
        }

        // uid defaults to "", so the later "virtual" and emptiness checks never see null.
        poi.setUid(jsonObject.optString("uid", ""));
        String dataId = jsonObject.optString("dataId");
        String cpid = jsonObject.optString("cpid");
        String strPID = cpid + "_";
        //dataId前面加上cpid前缀
        if (dataId != null && !EmptyUtils.isEmpty(cpid) && !dataId.startsWith(strPID)) {
            poi.setDataId(strPID + dataId);
        } else {
            poi.setDataId(dataId);
        }
        poi.setName(jsonObject.optString("caption"));
        poi.setCpid(jsonObject.optString("cpid"));
        if (poi instanceof Poi.StructuredPoi) {
            ((Poi.StructuredPoi) poi).setFullName(firstPartOfName(jsonObject.optString("caption")));
            ((Poi.StructuredPoi) poi).setShortName(secondPartOfName(jsonObject.optString("caption")));
        }
        // type2 holds the geometry kind. "LINE" and "REGION" pick a decoder; any other value,
        // including an absent key, leaves points unset.
        String type2 = jsonObject.optString("type");
        boolean isShowOutliner = jsonObject.optBoolean("showOutlineDef", false);
        poi.setIsShowOutLine(isShowOutliner);
        poi.setPoidescription(jsonObject.optString("poidescription"));
        poi.setCenterId(jsonObject.optString("centerId"));
        poi.setIsNeedRoadCon(jsonObject.optBoolean("needRoadCon", false));
        // The outline is decoded whenever showOutlineDef is true. polygonsFromJsonPoints returns
        // null when the outline object is missing or both of its strings are empty.
        if (isShowOutliner) {
            poi.setOutLinePoints(polygonsFromJsonPoints(jsonObject.optJSONObject("outlinePoints")));
        }


        PreparedLineString line = null;
        if ("LINE".equals(type2)) {
            poi.setPoints(preparedLinesFromJson(jsonObject.optJSONObject("points")));
            if (poi.getPoints() != null && poi.getPoints().size() > 0) {
                // The cast holds because preparedLinesFromJson only returns PreparedLineString
                // entries. The first line is kept as a coordinate fallback.
                line = (PreparedLineString) poi.getPoints().get(0);
            }

        } else if ("REGION".equals(type2)) {
            poi.setPoints(polygonsFromJsonPoints(jsonObject.optJSONObject("points")));
        }

        Bound poiBound = null;
        // optJSONObject is checked first, so a missing or non-object bound leaves poiBound null
        // instead of throwing.
        if (jsonObject.optJSONObject("bound") != null) {
            poiBound = boundFromJson(jsonObject.getJSONObject("bound"));
        }
        poi.setMapBound(poiBound);

        // Same order as poiFromProto: position, REGION bound centre, LINE first vertex, bound min
        // corner. A position object missing x or y still wins, and the missing value becomes NaN.
        if (jsonObject.optJSONObject("position") != null) {
            poi.setCoord((float) jsonObject.getJSONObject("position").optDouble("x"), (float) jsonObject.getJSONObject("position").optDouble("y"));
        } else if ("REGION".equals(type2) && poiBound != null) {
            poi.setCoord(poiBound.getCenter());
        } else if ("LINE".equals(type2) && line != null && line.size() > 0 && line.getCoordinate(0) != null) {
            poi.setCoord(line.getCoordinate(0));
        } else if (poiBound != null) {
            poi.setCoord(new Coordinate(poiBound.getMinX(), poiBound.getMinY()));
        }

        poi.setCategory(jsonObject.optString("category"));
        poi.setSubCategory(jsonObject.optString("subCategory"));
        // subCategory fills the sub-category and also the draw category used for display.
        poi.setDrawStrCategory(jsonObject.optString("subCategory"));
        poi.setPhone(jsonObject.optString("phone"));
        poi.setAddress(new Address(jsonObject.optString("province"), jsonObject.optString("city"), jsonObject.optString("county"), jsonObject.optString("address")));
        poi.setDesc(jsonObject.optString("poiDesc"));

        // dataType names map through poiTypeFromName. A missing name gives UNKNOWN until the
        // Virtual_POI override below.
        poi.setType(poiTypeFromName(jsonObject.optString("dataType")));
        poi.setOwnerId(jsonObject.optString("ownerId"));

        poi.setmParentMainDoor(jsonObject.optBoolean("mainDoor"));
        poi.setmPass(jsonObject.optString("pass"));

        if (jsonObject.optJSONObject("extra") != null) {
            poi.setExtraInfo(extraInfoFromJson(jsonObject.getJSONObject("extra")));
        }

        poi.setAroundStops(aroundStopsFromJson(jsonObject.optJSONArray("aroundStops")));


        // Child POIs and the outline are read here separately from the showOutlineDef handling
        // above.
        JSONArray subPoiJsonArry = jsonObject.optJSONArray("poiData");

        JSONObject outlinePoints = jsonObject.optJSONObject("outlinePoints");

        // Only a non-empty poiData array creates structured data. Unlike poiFromProto, an outline
        // alone does not.
        if (subPoiJsonArry != null && subPoiJsonArry.length() > 0) {
            Poi.StructuredData structuredData = new Poi.StructuredData();
            int count = subPoiJsonArry.length();
            List<Poi.StructuredPoi> subPois = new ArrayList<Poi.StructuredPoi>();
            for (int j = 0; j < count; j++) {
                JSONObject subPoiJsonObj = subPoiJsonArry.getJSONObject(j);
                Poi.StructuredPoi structuredPoi = (Poi.StructuredPoi) poiFromJson(subPoiJsonObj, SubPoisType.StructData);
                subPois.add(structuredPoi);

            }
            structuredData.setSubPois(subPois);
            // preparedLinesFromJson returns null for a missing outline or when no line passes its
            // checks, so sub POIs can exist with a null line string.
            structuredData.setLineString(preparedLinesFromJson(outlinePoints));
            if (outlinePoints != null) {
                // The raw levels and sequences strings are stored alongside the decoded lines, ""
                // when absent.
                structuredData.setCompress_level(outlinePoints.optString("levels"));
                structuredData.setCompress_sequence(outlinePoints.optString("sequences"));
            }
            poi.setStructuredData(structuredData);
        }

        if (subPoiJsonArry != null && subPoiJsonArry.length() > 0) {
            //子poi个数大于0时才设置hasChildren
            poi.setHasChildren(jsonObject.optBoolean("hasChildren"));
        }

        poi.setCheck(jsonObject.optInt("check"));
        //初始化小区内建筑物poi数据
        boolean hasCalculatePoi = jsonObject.optBoolean("isCalculatePoi");
        // A calculated POI with a non-empty realData array replaces the structured data built from
        // poiData. An empty or missing realData keeps the earlier structured data.
        if (hasCalculatePoi) {
            JSONArray realDataArray = jsonObject.optJSONArray("realData");
            if (realDataArray != null && realDataArray.length() > 0) {
                Poi.StructuredData structuredData = new Poi.StructuredData();
                int count = realDataArray.length();
                List<Poi.StructuredPoi> subPois = new ArrayList<Poi.StructuredPoi>();
                for (int j = 0; j < count; j++) {
                    JSONObject subPoiJsonObj = realDataArray.getJSONObject(j);
                    Poi.StructuredPoi structuredPoi = (Poi.StructuredPoi) poiFromJson(subPoiJsonObj, SubPoisType.StructData);
                    subPois.add(structuredPoi);
                }
                structuredData.setSubPois(subPois);
                poi.setStructuredData(structuredData);
            }

        }
        // optString yields "" for a missing key, so a missing value and an empty value both give
        // UNKNOWN.
        if (!EmptyUtils.isEmpty(jsonObject.optString("categoryDetailType"))) {
            poi.setCategoryDetailType(categoryDetailFromName(jsonObject.optString("categoryDetailType")));
        } else {
            poi.setCategoryDetailType(Poi.CategoryDetailType.UNKNOWN);
        }
        //初始化美团团购数据
        JSONArray mtTuanArray = jsonObject.optJSONArray("mtTuanGou");
        if (mtTuanArray != null && mtTuanArray.length() > 0) {
            int count = mtTuanArray.length();
            // The list is presized to the number of deals because each array element becomes
            // exactly one GrouponInfo.
            List<Poi.GrouponInfo> grouponInfoList = new ArrayList<Poi.GrouponInfo>(count);

            for (int i = 0; i < count; i++) {
                JSONObject mtObj = mtTuanArray.getJSONObject(i);
                Poi.GrouponInfo grouponInfo = new Poi.GrouponInfo();
                grouponInfo.setTitle(mtObj.optString("title"));
                grouponInfo.setDetailUrl(mtObj.optString("detailurl"));
                grouponInfo.setDiscount(mtObj.optString("rebate"));
                grouponInfo.setGrouponPrice(mtObj.optString("price"));
                grouponInfo.setImageUrl(mtObj.optString("image"));
                grouponInfo.setPrice(mtObj.optString("listprice"));
                grouponInfo.setSaledCount(mtObj.optString("bought"));
                grouponInfo.setSrc(mtObj.optString("tgSrc"));
                grouponInfoList.add(grouponInfo);
            }
            poi.setGrouponInfoList(grouponInfoList);
        }
        // Same override as poiFromProto: isCalculatePoi, or a uid or already-prefixed dataId equal
        // to "virtual", forces Virtual_POI over the dataType mapping.
        if (hasCalculatePoi || "virtual".equals(poi.getDataId()) || "virtual".equals(poi.getUid())) {
            poi.setType(Poi.PoiType.Virtual_POI);
        }
        return poi;
    }

    /**
     * Builds an ExtraInfo, using the ExtraInfoPark subclass for PARK so parking counts, status,
     * charges and tags can be stored. The shared fields are then filled on either kind. Optional
     * scalars guarded by a has-check are copied only when present; the rest are copied
     * unconditionally with their proto defaults.
     */
    private static Poi.ExtraInfo extraInfoFromProto(PoiSearchMessage.ExtraInfo infoProto) {
        Poi.ExtraInfo extraInfo;
        if (infoProto.getCategoryType() == PoiSearchMessage.CategoryType.PARK) {
            Poi.ExtraInfoPark infoPark = new Poi.ExtraInfoPark();
            extraInfo = infoPark;
            infoPark.setCount(infoProto.getParkSlotNum());
            infoPark.setCurrentCount(infoProto.getParkCurrentNum());
            infoPark.setPosition(infoProto.getParkPosition());
            if (infoProto.hasParkStatus()) {
                // Maps the status by wire number: 0 to FULL, 1 to LITTLE, 2 to EMPTY and 3 to
                // UNKNOWN. Any other number leaves the status unset, whereas a missing status
                // becomes UNKNOWN.
                switch (infoProto.getParkStatus().getNumber()) {
                    case 0:
                        infoPark.setParkStatus(Poi.ParkStatus.FULL);
                        break;
                    case 1:
                        infoPark.setParkStatus(Poi.ParkStatus.LITTLE);
                        break;
                    case 2:
                        infoPark.setParkStatus(Poi.ParkStatus.EMPTY);
                        break;
                    case 3:
                        infoPark.setParkStatus(Poi.ParkStatus.UNKNOWN);
                        break;

                }
            } else {
                infoPark.setParkStatus(Poi.ParkStatus.UNKNOWN);
            }
            infoPark.setParkPriceInfo(infoProto.getParkChargeList());
            // Only the start and end indices of each tag are carried over into Walk.TagInfo.
            List<Walk.TagInfo> tagInfos = new ArrayList<Walk.TagInfo>();
            Walk.TagInfo tagInfo;
            for (PoiSearchMessage.TagInfo tag : infoProto.getTagsList()) {
                tagInfo = new Walk.TagInfo();
                tagInfo.setStartIndex(tag.getStartIndex());
                tagInfo.setEndIndex(tag.getEndIndex());
                tagInfos.add(tagInfo);
            }
            infoPark.setTags(tagInfos);
        } else {
            extraInfo = new Poi.ExtraInfo();
        }


        // The category is set after the subclass choice so both branches share one mapping. Only
        // JINGDIAN and CHARGE get extra handling after it.
        extraInfo.setCategoryType(categoryTypeFromProto(infoProto.getCategoryType()));
        if (extraInfo.getCategoryType() == Poi.CategoryType.JINGDIAN) {
            // For sights, the current price is the group-buy price as text.
            extraInfo.setmCurrentPrice(String.valueOf(infoProto.getTuanPrice()));
        } else if (extraInfo.getCategoryType() == Poi.CategoryType.CHARGE) {
            if (infoProto.getCharge() != null) {
                // Charging data is packed into a PoiDisplayStyle. Fast-charger cost, count and
                // remaining go to scaleX, left and top; slow-charger cost, count and remaining go
                // to scaleY, right and bottom; opening time goes to label and the free-parking
                // flag to level.
                PoiDisplayStyle chargeInfo = new PoiDisplayStyle();
                chargeInfo.setScaleX(infoProto.getCharge().getFastCost());
                chargeInfo.setLeft(infoProto.getCharge().getFastNum());
                if (infoProto.getCharge().hasFastRemain()) {
                    chargeInfo.setTop(infoProto.getCharge().getFastRemain());
                } else {
                    // -1 marks a remaining count that was not sent, keeping it apart from a real
                    // zero.
                    chargeInfo.setTop(-1);
                }

                chargeInfo.setScaleY(infoProto.getCharge().getSlowCost());
                chargeInfo.setRight(infoProto.getCharge().getSlowNum());
                if (infoProto.getCharge().hasSlowRemain()) {
                    chargeInfo.setBottom(infoProto.getCharge().getSlowRemain());
                } else {
                    chargeInfo.setBottom(-1);
                }

                chargeInfo.setLabel(infoProto.getCharge().getOpenTime());
                chargeInfo.setLevel(infoProto.getCharge().getIsParkFree());
                extraInfo.setCharge(chargeInfo);

            }
        }
        if (infoProto.hasOpenTime()) {
            extraInfo.setmOpenTime(infoProto.getOpenTime());
        }
        if (infoProto.hasBookingStatus()) {
            extraInfo.setBookingStatus(infoProto.getBookingStatus());
        }

        if (infoProto.hasCoupon()) {
            extraInfo.setCoupon(infoProto.getCoupon());
        }

        if (infoProto.hasDiscount()) {
            extraInfo.setDiscount(infoProto.getDiscount());
        }

        if (infoProto.hasPrice()) {
            extraInfo.setPrice(infoProto.getPrice());
        }

        // These copies run for every category, so fields the message lacks receive proto default
        // values.
        extraInfo.setExtraId(infoProto.getExtraId());
        extraInfo.setRating(infoProto.getRating());
        extraInfo.setTag(infoProto.getTag());
        extraInfo.setImgUrl(infoProto.getImgUrl());
        extraInfo.setWebUrl(infoProto.getReqUrl());
        extraInfo.setLimitTime(infoProto.getLimitTime());
        extraInfo.setSpecialPrice(infoProto.getIsdiscount());
        extraInfo.setSpecialPrice(infoProto.getSpecialPrice());
        extraInfo.setSpecialDiscount(infoProto.getSpecialdiscount());
        extraInfo.setCommentCount(infoProto.getTotalCount());
        extraInfo.setGroupon(infoProto.getTuan());
        extraInfo.setReward(infoProto.getRetMoney());
        extraInfo.setGoodCommentRate(infoProto.getFeedback());
        extraInfo.setCouponDescription(infoProto.getCouDetail());
        extraInfo.setDetailPic(infoProto.getHasIcon());

        //初始化团购信息
        extraInfo.setGrouponInfo(infoProto.getTuanInfo());
        extraInfo.setGrouponImageUrl(infoProto.getTuanImag());
        extraInfo.setGrouponTitle(infoProto.getTuanTitle());
        extraInfo.setGrouponPrice(infoProto.getTuanPrice());
        extraInfo.setGrouponOriginalPrice(infoProto.getTuanPrimePrice());
        extraInfo.setGrouponSaledCount(infoProto.getTuanSaleNum());
        extraInfo.setGrouponCount(infoProto.getTuanNum());
        extraInfo.setGrouponDetailUrl(infoProto.getTuanDetailUrl());
        extraInfo.setGrouponId(infoProto.getDealId());
        extraInfo.setGrouponSrc(infoProto.getTgSrc());
        extraInfo.setDish(infoProto.getDish());
        extraInfo.setOrderDetail(infoProto.getCouDetail());
        extraInfo.setSource(infoProto.getSource());

        // gasStationFromProto returns null when the station lists no oil, so a station is attached
        // only with at least one oil entry.
        extraInfo.setGasStationInfo(gasStationFromProto(infoProto.getGasStation()));

        return extraInfo;
    }

    /**
     * Returns null both for a null message and for a station with no oil entries; the name alone
     * is not enough to produce a result.
     */
    private static Poi.GasStationInfo gasStationFromProto(PoiSearchMessage.GasStation proto) {
        if (proto == null) {
            return null;
        }
        Poi.GasStationInfo info = new Poi.GasStationInfo();
        info.setName(proto.getName());
        List<PoiSearchMessage.OilInfo> oilProtos = proto.getOilInfoList();
        if (oilProtos != null && oilProtos.size() > 0) {
            List<Poi.OilInfo> infos = new ArrayList<Poi.OilInfo>(oilProtos.size());
            // The list is attached before it is filled. The entries added in the loop are visible
            // through the same reference.
            info.setOilInfoList(infos);
            for (PoiSearchMessage.OilInfo oilProto : oilProtos) {
                infos.add(oilInfoFromProto(oilProto));
            }
            return info;
        }
        return null;
    }

    private static Poi.OilInfo oilInfoFromProto(PoiSearchMessage.OilInfo proto) {
        Poi.OilInfo info = new Poi.OilInfo();
        info.setOilNo(proto.getOilNo());
        info.setOilName(proto.getOilName());
        PoiSearchMessage.OilType type = proto.getOilType();
        // Encodes the oil type as an int: GASOLINE 0, DIESEL 1, any other value 2.
        // oilInfosFromJson also uses 1 for DIESEL and 2 for NATURAL_GAS, but its fallback is 0.
        int typeValue = type == PoiSearchMessage.OilType.GASOLINE ? 0 : (type == PoiSearchMessage.OilType.DIESEL ? 1 : 2);
        info.setOilType(typeValue);
        info.setPriceCzb(proto.getPrice());
        info.setPriceDiscount(proto.getPriceDiscount());
        return info;
    }

    /**
     * JSON counterpart of extraInfoFromProto. The park subclass is chosen by the literal "PARK",
     * and there is neither a charge price list nor any CHARGE handling. Scalars are copied
     * unconditionally, so absent keys become "", 0, false or NaN.
     */
    private static Poi.ExtraInfo extraInfoFromJson(JSONObject jsonObject) throws JSONException {
        Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
        if ("PARK".equals(jsonObject.optString("categoryType"))) {
            Poi.ExtraInfoPark infoPark = new Poi.ExtraInfoPark();
            extraInfo = infoPark;

            infoPark.setCount(jsonObject.optInt("parkSlotNum"));
            infoPark.setCurrentCount(jsonObject.optInt("parkCurrentNum"));
            infoPark.setPosition(jsonObject.optInt("parkPosition"));
            // Known status names map to their constants. Any other non-empty name, or an empty
            // one, gives UNKNOWN.
            String statusStr = jsonObject.optString("parkStatus");
            if (!EmptyUtils.isEmpty(statusStr)) {
                if ("FULL".equals(statusStr)) {
                    infoPark.setParkStatus(Poi.ParkStatus.FULL);
                } else if ("LITTLE".equals(statusStr)) {
                    infoPark.setParkStatus(Poi.ParkStatus.LITTLE);
                } else if ("EMPTY".equals(statusStr)) {
                    infoPark.setParkStatus(Poi.ParkStatus.EMPTY);
                } else {
                    infoPark.setParkStatus(Poi.ParkStatus.UNKNOWN);
                }
            } else {
                infoPark.setParkStatus(Poi.ParkStatus.UNKNOWN);
            }
            JSONArray tags = jsonObject.optJSONArray("tags");
            // Tags are attached only when the array is non-empty. A non-object element makes
            // getJSONObject throw and fails the whole conversion.
            if (tags != null && tags.length() > 0) {
                int count = tags.length();
                List<Walk.TagInfo> tagInfos = new ArrayList<Walk.TagInfo>(count);
                Walk.TagInfo tagInfo;
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObj = tags.getJSONObject(i);
                    tagInfo = new Walk.TagInfo();
                    tagInfo.setStartIndex(jsonObj.optInt("startIndex"));
                    tagInfo.setEndIndex(jsonObj.optInt("endIndex"));
                    tagInfos.add(tagInfo);
                }
                infoPark.setTags(tagInfos);
            }
        }
        extraInfo.setCategoryType(categoryTypeFromName(jsonObject.optString("categoryType")));
        if (extraInfo.getCategoryType() == Poi.CategoryType.JINGDIAN) {
            // A missing tuanPrice gives NaN, which String.valueOf renders as "NaN".
            extraInfo.setmCurrentPrice(String.valueOf(jsonObject.optDouble("tuanPrice")));
        } else if (extraInfo.getCategoryType() == Poi.CategoryType.CINEMA) {

        } else if (extraInfo.getCategoryType() == Poi.CategoryType.AUTO4S) {

        }
        extraInfo.setExtraId(jsonObject.optString("extraId"));
        extraInfo.setmOpenTime(jsonObject.optString("openTime"));
        extraInfo.setBookingStatus(jsonObject.optBoolean("bookingStatus"));
        extraInfo.setCoupon(jsonObject.optBoolean("coupon"));
        // Float fields read through optDouble hold NaN rather than 0 when their key is absent.
        extraInfo.setDiscount((float) jsonObject.optDouble("discount"));
        extraInfo.setPrice(jsonObject.optString("price"));
        extraInfo.setRating((float) jsonObject.optDouble("rating"));
        extraInfo.setTag(jsonObject.optString("tag"));
        extraInfo.setWebUrl(jsonObject.optString("reqUrl"));
        extraInfo.setLimitTime(jsonObject.optBoolean("limitTime"));
        extraInfo.setSpecialPrice(jsonObject.optBoolean("isdiscount"));
        extraInfo.setSpecialPrice(jsonObject.optString("specialPrice"));
        extraInfo.setSpecialDiscount(jsonObject.optString("specialdiscount"));
        extraInfo.setCommentCount(jsonObject.optInt("totalCount"));
        extraInfo.setGroupon(jsonObject.optBoolean("tuan"));
        extraInfo.setReward((float) jsonObject.optDouble("retMoney"));
        extraInfo.setGoodCommentRate(jsonObject.optString("feedback"));
        extraInfo.setCouponDescription(jsonObject.optString("couDetail"));
        extraInfo.setDetailPic(jsonObject.optBoolean("hasIcon"));

        //初始化团购信息
        extraInfo.setGrouponInfo(jsonObject.optString("tuanInfo"));
        extraInfo.setGrouponImageUrl(jsonObject.optString("tuanImag"));
        extraInfo.setGrouponTitle(jsonObject.optString("tuanTitle"));
        extraInfo.setGrouponPrice((float) jsonObject.optDouble("tuanPrice"));
        extraInfo.setGrouponOriginalPrice((float) jsonObject.optDouble("tuanPrimePrice"));
        extraInfo.setGrouponSaledCount(jsonObject.optInt("tuanSaleNum"));
        extraInfo.setGrouponCount(jsonObject.optInt("tuanNum"));
        extraInfo.setGrouponDetailUrl(jsonObject.optString("tuanDetailUrl"));
        extraInfo.setGrouponId(jsonObject.optString("dealId"));
        extraInfo.setGrouponSrc(jsonObject.optString("tgSrc"));
        extraInfo.setDish(jsonObject.optString("dish"));

        if (EmptyUtils.isNotEmpty(jsonObject.optString("openTime"))) {
            extraInfo.setmOpenTime(jsonObject.optString("openTime"));
        }
        extraInfo.setSource(jsonObject.optString("source"));

        // optJSONObject returns null for a missing station, which gasStationFromJson passes
        // straight back.
        extraInfo.setGasStationInfo(gasStationFromJson(jsonObject.optJSONObject("gasStation")));

        return extraInfo;
    }

    /**
     * Unlike gasStationFromProto, a station with no oil entries is still returned, with a null oil
     * list.
     */
    private static Poi.GasStationInfo gasStationFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Poi.GasStationInfo info = new Poi.GasStationInfo();
        info.setName(json.optString("name"));
        info.setOilInfoList(oilInfosFromJson(json.optJSONArray("oilInfo")));
        return info;
    }

    /**
     * Returns null for a null or empty array. Each entry is read with getString, which throws for
     * a missing key. The catch skips only that entry, so the result is an empty list when every
     * entry fails.
     */
    private static List<Poi.OilInfo> oilInfosFromJson(JSONArray json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        ArrayList<Poi.OilInfo> result = new ArrayList<Poi.OilInfo>();
        int size = json.length();
        JSONObject entry = null;
        Poi.OilInfo info = null;
        for (int i = 0; i < size; i++) {
            try {
                entry = json.getJSONObject(i);
                info = new Poi.OilInfo();
                info.setOilNo(entry.getString("oilNo"));
                info.setOilName(entry.getString("oilName"));
                String oilTypeStr = entry.getString("oilType");
                // DIESEL gives 1, NATURAL_GAS gives 2, and every other string, including an
                // unlisted gasoline name, gives 0.
                int oilType = "DIESEL".equals(oilTypeStr) ? 1 : ("NATURAL_GAS".equals(oilTypeStr) ? 2 : 0);
                info.setOilType(oilType);
                info.setPriceCzb(entry.getString("price"));
                info.setPriceDiscount(entry.getString("priceDiscount"));
                result.add(info);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Switches on the enum's wire number: 1 to 32 map to the detail types in the order listed, and
     * every other number, including 0, gives UNKNOWN. dType must be non-null because getNumber is
     * called on it.
     */
    public static Poi.CategoryDetailType categoryDetailFromProto(PoiSearchMessage.PoiData.CategoryDetailType dType) {
        switch (dType.getNumber()) {
            case 1:
                return Poi.CategoryDetailType.BC;
            case 2:
                return Poi.CategoryDetailType.ICBC;
            case 3:
                return Poi.CategoryDetailType.CBC;
            case 4:
                return Poi.CategoryDetailType.BOC;
            case 5:
                return Poi.CategoryDetailType.ABC;
            case 6:
                return Poi.CategoryDetailType.CMB;
            case 7:
                return Poi.CategoryDetailType.PSBC;
            case 8:
                return Poi.CategoryDetailType.CITIC;
            case 9:
                return Poi.CategoryDetailType.CEB;
            case 10:
                return Poi.CategoryDetailType.SINOPEC;
            case 11:
                return Poi.CategoryDetailType.CNPC;
            case 12:
                return Poi.CategoryDetailType.SHELL;
            case 13:
                return Poi.CategoryDetailType.OBANK;
            case 14:
                return Poi.CategoryDetailType.BANK;
            case 15:
                return Poi.CategoryDetailType.ATM;
            case 16:
                return Poi.CategoryDetailType.CM;
            case 17:
                return Poi.CategoryDetailType.CU;
            case 18:
                return Poi.CategoryDetailType.CT;
            case 19:
                return Poi.CategoryDetailType.GAS;
            case 20:
                return Poi.CategoryDetailType.HOSP;
            case 21:
                return Poi.CategoryDetailType.MOVIE;
            case 22:
                return Poi.CategoryDetailType.WC;
            case 23:
                return Poi.CategoryDetailType.SUP;
            case 24:
                return Poi.CategoryDetailType.MALL;
            case 25:
                return Poi.CategoryDetailType.MOBILE;
            case 26:
                return Poi.CategoryDetailType.PUBPARK;
            case 27:
                return Poi.CategoryDetailType.CHURCH;
            case 28:
                return Poi.CategoryDetailType.OVIEW;
            case 29:
                return Poi.CategoryDetailType.RAIL;
            case 30:
                return Poi.CategoryDetailType.SUB;
            case 31:
                return Poi.CategoryDetailType.BUS;
            case 32:
                return Poi.CategoryDetailType.AIR;
            default:
                return Poi.CategoryDetailType.UNKNOWN;
        }
    }

    /**
     * String counterpart of categoryDetailFromProto. Names must equal the constant names exactly,
     * case included; unknown or null names give UNKNOWN.
     */
    private static Poi.CategoryDetailType categoryDetailFromName(String dName) {
        if ("BC".equals(dName)) {
            return Poi.CategoryDetailType.BC;
        } else if ("ICBC".equals(dName)) {
            return Poi.CategoryDetailType.ICBC;
        } else if ("CBC".equals(dName)) {
            return Poi.CategoryDetailType.CBC;
        } else if ("BOC".equals(dName)) {
            return Poi.CategoryDetailType.BOC;
        } else if ("ABC".equals(dName)) {
            return Poi.CategoryDetailType.ABC;
        } else if ("CMB".equals(dName)) {
            return Poi.CategoryDetailType.CMB;
        } else if ("PSBC".equals(dName)) {
            return Poi.CategoryDetailType.PSBC;
        } else if ("CITIC".equals(dName)) {
            return Poi.CategoryDetailType.CITIC;
        } else if ("CEB".equals(dName)) {
            return Poi.CategoryDetailType.CEB;
        } else if ("SINOPEC".equals(dName)) {
            return Poi.CategoryDetailType.SINOPEC;
        } else if ("CNPC".equals(dName)) {
            return Poi.CategoryDetailType.CNPC;
        } else if ("SHELL".equals(dName)) {
            return Poi.CategoryDetailType.SHELL;
        } else if ("OBANK".equals(dName)) {
            return Poi.CategoryDetailType.OBANK;
        } else if ("BANK".equals(dName)) {
            return Poi.CategoryDetailType.BANK;
        } else if ("ATM".equals(dName)) {
            return Poi.CategoryDetailType.ATM;
        } else if ("CM".equals(dName)) {
            return Poi.CategoryDetailType.CM;
        } else if ("CU".equals(dName)) {
            return Poi.CategoryDetailType.CU;
        } else if ("CT".equals(dName)) {
            return Poi.CategoryDetailType.CT;
        } else if ("GAS".equals(dName)) {
            return Poi.CategoryDetailType.GAS;
        } else if ("HOSP".equals(dName)) {
            return Poi.CategoryDetailType.HOSP;
        } else if ("MOVIE".equals(dName)) {
            return Poi.CategoryDetailType.MOVIE;
        } else if ("WC".equals(dName)) {
            return Poi.CategoryDetailType.WC;
        } else if ("SUP".equals(dName)) {
            return Poi.CategoryDetailType.SUP;
        } else if ("MALL".equals(dName)) {
            return Poi.CategoryDetailType.MALL;
        } else if ("MOBILE".equals(dName)) {
            return Poi.CategoryDetailType.MOBILE;
        } else if ("PUBPARK".equals(dName)) {
            return Poi.CategoryDetailType.PUBPARK;
        } else if ("CHURCH".equals(dName)) {
            return Poi.CategoryDetailType.CHURCH;
        } else if ("OVIEW".equals(dName)) {
            return Poi.CategoryDetailType.OVIEW;
        } else if ("RAIL".equals(dName)) {
            return Poi.CategoryDetailType.RAIL;
        } else if ("SUB".equals(dName)) {
            return Poi.CategoryDetailType.SUB;
        } else if ("BUS".equals(dName)) {
            return Poi.CategoryDetailType.BUS;
        } else if ("AIR".equals(dName)) {
            return Poi.CategoryDetailType.AIR;
        }
        return Poi.CategoryDetailType.UNKNOWN;
    }

    /**
     * Converts each nearby stop and works out its bus type once: SUBWAY stays SUBWAY and
     * everything else is BUS. That type goes to busLinesFromProto so every line of the stop shares
     * it. The list is presized from info.size(), so info must be non-null.
     */
    public static List<AroundStopInfo> aroundStopsFromProto(List<CommonDefMessage.AroundStopInfo> info) {

        List<AroundStopInfo> stopResultList = new ArrayList<AroundStopInfo>(info.size());
        AroundStopInfo aroundInfo;
        List<Feature> entranceList;
        Feature feature;
        for (CommonDefMessage.AroundStopInfo stop : info) {
            EBusType eBusType;
            if (stop.getType() == CommonDefMessage.BusType.SUBWAY) {
                eBusType = EBusType.SUBWAY;
            } else {
                eBusType = EBusType.BUS;
            }
            aroundInfo = new AroundStopInfo();
            aroundInfo.setLines(busLinesFromProto(stop.getLinesList(), eBusType));
            aroundInfo.setName(stop.getStopName());
            aroundInfo.setUid(stop.getStopUid());
            // Stop and entrance positions are read without a has-check, so a missing position
            // gives the proto's default coordinates.
            aroundInfo.setCoord(stop.getStopPos().getX(), stop.getStopPos().getY());
            aroundInfo.setBusType(eBusType);
            // A fresh entrance list is built for each stop, and every stop gets one, even when it
            // is empty.
            entranceList = new ArrayList<Feature>();
            for (CommonDefMessage.Entrance entrance : stop.getEntranceList()) {
                feature = new Feature();
                feature.setName(entrance.getEntranceName());
                feature.setCoord(entrance.getEntrancePos().getX(), entrance.getEntrancePos().getY());
                entranceList.add(feature);
            }
            aroundInfo.setEntrance(entranceList);
            stopResultList.add(aroundInfo);
        }
        return stopResultList;
    }

    /**
     * Returns null, not an empty list, for a null array. Every element must have a "lines" array:
     * getJSONArray throws when it is missing, and the whole conversion fails.
     */
    public static List<AroundStopInfo> aroundStopsFromJson(JSONArray stopJson) throws JSONException {

        if (stopJson == null) {
            return null;
        }

        int length = stopJson.length();

        List<AroundStopInfo> stopResultList = new ArrayList<AroundStopInfo>(stopJson.length());
        AroundStopInfo aroundInfo;
        JSONObject infoJson;
        EBusType eBusType;
        List<Feature> entranceList;
        Feature feature;
        for (int i = 0; i < length; i++) {
            infoJson = stopJson.getJSONObject(i);
            boolean isSubway = "SUBWAY".equals(infoJson.optString("type"));
            if (isSubway) {
                eBusType = EBusType.SUBWAY;
            } else {
                eBusType = EBusType.BUS;
            }
            aroundInfo = new AroundStopInfo();
            // The stop's own type is passed on, so every line of the stop gets that type
            // regardless of the line's type key.
            aroundInfo.setLines(busLinesFromJson(infoJson.getJSONArray("lines"), eBusType));
            aroundInfo.setName(infoJson.optString("stopName"));
            aroundInfo.setUid(infoJson.optString("stopUid"));
            // The coordinate is set only when stopPos exists. A missing x or y inside it still
            // becomes NaN.
            if (infoJson.has("stopPos")) {
                aroundInfo.setCoord((float) infoJson.getJSONObject("stopPos").optDouble("x"), (float) infoJson.getJSONObject("stopPos").optDouble("y"));
            }

            aroundInfo.setBusType(eBusType);
            JSONArray entrance = infoJson.optJSONArray("entrance");
            // The entrance list is attached only when non-empty, so a stop without entrances keeps
            // the AroundStopInfo default. Elements that are not objects are skipped by
            // optJSONObject.
            if (entrance != null && entrance.length() > 0) {
                int size = entrance.length();
                entranceList = new ArrayList<Feature>(size);
                for (int j = 0; j < size; j++) {
                    JSONObject entranceObj = entrance.optJSONObject(j);
                    if (entranceObj != null) {
                        feature = new Feature();
                        feature.setName(entranceObj.optString("entranceName"));
                        if (entranceObj.has("entrancePos")) {
                            feature.setCoord((float) entranceObj.getJSONObject("entrancePos").optDouble("x"), (float) entranceObj.getJSONObject("entrancePos").optDouble("y"));
                        }
                        entranceList.add(feature);
                    }
                }
                aroundInfo.setEntrance(entranceList);
            }
            stopResultList.add(aroundInfo);
        }
        return stopResultList;
    }

    /**
     * Splits sequences and levels on '#' and pairs them by index. A sequence segment with no
     * matching level segment gets "" and polygonFromStrings decodes it as a plain polygon. For
     * example, sequences "A#B" with levels "L" gives a prepared polygon for A and a plain one for
     * B. Returns null rather than an empty list when nothing decodes.
     */
    static List<Geometry> polygonsFromProtoPoints(CommonDefMessage.Points p) {
        if (p == null) {
            return null;
        }
        List<Geometry> polygons = new ArrayList<Geometry>();
        // Either string being non-empty is enough. An empty sequences string still splits into one
        // empty segment, for which polygonFromStrings returns null.
        if (EmptyUtils.isNotEmpty(p.getSequences()) || EmptyUtils.isNotEmpty(p.getLevels())) {
            String sequences[] = null;
            String levels[] = null;
            sequences = p.getSequences().split("#");
            levels = p.getLevels().split("#");
            if (sequences != null) {
                for (int i = 0; i < sequences.length; i++) {
                    String levelInfo = "";
                    if (levels != null && levels.length > i) {
                        levelInfo = levels[i];
                    }
                    Polygon polygon = DataConverter.polygonFromStrings(sequences[i], levelInfo);
                    if (EmptyUtils.isNotEmpty(polygon)) {
                        polygons.add(polygon);
                    }
                }
            }
        }
        if (polygons.size() > 0) {
            return polygons;
        }
        return null;
    }

    /**
     * Same splitting and pairing as polygonsFromProtoPoints. It reads the strings with optString,
     * so missing keys behave like empty strings, and a null object returns null.
     */
    static List<Geometry> polygonsFromJsonPoints(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        List<Geometry> polygons = new ArrayList<Geometry>();
        String sequence = obj.optString("sequences");
        String levels = obj.optString("levels");
        if (EmptyUtils.isNotEmpty(sequence) || EmptyUtils.isNotEmpty(levels)) {
            String sequences[] = null;
            String levelSequences[] = null;
            sequences = obj.optString("sequences").split("#");
            levelSequences = obj.optString("levels").split("#");

            if (sequences != null) {
                for (int i = 0; i < sequences.length; i++) {
                    String levelInfo = "";
                    if (levelSequences != null && levelSequences.length > i) {
                        levelInfo = levelSequences[i];
                    }
                    Polygon polygon = DataConverter.polygonFromStrings(sequences[i], levelInfo);
                    if (EmptyUtils.isNotEmpty(polygon)) {
                        polygons.add(polygon);
                    }
                }
            }
        }
        if (polygons.size() > 0) {
            return polygons;
        }
        return null;
    }

    /**
     * Decodes the encoded coordinate string with PolylineCodec into a two-dimensional LineString.
     * When a level string is given, the LineString is wrapped in a PreparedLineString together
     * with the int array from charsToIntArray. Returns null for a sequence EmptyUtils considers
     * empty.
     */
    static Polygon polygonFromStrings(String sequence, String level) {
        Polygon polygon = null;
        if (EmptyUtils.isEmpty(sequence)) {
            return polygon;
        }
        //无level时只用坐标串构造
        if (EmptyUtils.isEmpty(level)) {
            polygon = new Polygon(new LineString(2, PolylineCodec.decodeFloats(sequence)));
        } else {
            PreparedLineString preparedLineString = new PreparedLineString(
                    new LineString(2, PolylineCodec.decodeFloats(sequence)),
                    PolylineCodec.charsToIntArray(level));
            polygon = new Polygon(preparedLineString);
        }
        return polygon;
    }

    /**
     * Builds one PreparedLineString per '#'-separated segment through PolylineParser, pairing
     * level segments by index and using "" once levels run out. Segments the parser returns as
     * null are skipped. Returns null instead of an empty list, and a null Points argument also
     * gives null.
     */
    public static List<Geometry> preparedLinesFromProto(CommonDefMessage.Points p) {
        if (p == null) {
            return null;
        }
        List<Geometry> lines = new ArrayList<Geometry>();
        String sequences[] = p.getSequences().split("#");
        String levels[] = p.getLevels().split("#");
        if (sequences != null) {
            for (int i = 0; i < sequences.length; i++) {
                String levelInfo = "";
                if (levels != null && levels.length > i) {
                    levelInfo = levels[i];
                }
                PreparedLineString line = PolylineParser.createPolylineFromEncoded(sequences[i], levelInfo);
                if (line != null) {
                    lines.add(line);
                }
            }
        }
        if (lines.size() > 0) {
            return lines;
        }
        return null;
    }


    /**
     * Differs from polygonsFromProtoPoints in two ways. The plain-versus-prepared choice depends
     * on whether the whole levels string is empty, not on each segment. Empty sequence segments
     * are decoded too. With levels "L" and sequences "A#B", B gets a PreparedLineString built with
     * charsToIntArray("").
     */
    public static List<Geometry> polygonsFromProto(CommonDefMessage.Points p) {
        if (p == null) {
            return null;
        }
        List<Geometry> polygons = new ArrayList<Geometry>();
        String sequences[] = p.getSequences().split("#");
        String levels[] = p.getLevels().split("#");
        if (sequences != null) {
            for (int i = 0; i < sequences.length; i++) {
                String levelInfo = "";
                if (levels != null && levels.length > i) {
                    levelInfo = levels[i];
                }
                Polygon polygon = null;
                if (EmptyUtils.isEmpty(p.getLevels())) {
                    polygon = new Polygon(new LineString(2, PolylineCodec.decodeFloats(sequences[i])));
                } else {
                    PreparedLineString preparedLineString = new PreparedLineString(
                            new LineString(2, PolylineCodec.decodeFloats(sequences[i])),
                            PolylineCodec.charsToIntArray(levelInfo));
                    polygon = new Polygon(preparedLineString);
                }
                if (polygon != null) {
                    polygons.add(polygon);
                }
            }
        }
        if (polygons.size() > 0) {
            return polygons;
        }
        return null;
    }

    /**
     * An empty or missing sequences string leaves sequences null, so the result is null. The
     * plain-versus-prepared choice looks at levelSequences as a whole. When levels is empty it
     * stays null and every polygon is plain; otherwise segments past the end of the levels get "".
     */
    public static List<Geometry> polygonsFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        List<Geometry> polygons = new ArrayList<Geometry>();
        String sequence = obj.optString("sequences");
        String levels = obj.optString("levels");
        String sequences[] = null;
        String levelSequences[] = null;
        if (EmptyUtils.isNotEmpty(sequence)) {
            sequences = sequence.split("#");
        }
        if (EmptyUtils.isNotEmpty(levels)) {
            levelSequences = levels.split("#");
        }
        if (sequences != null) {
            for (int i = 0; i < sequences.length; i++) {
                String levelInfo = "";
                if (levelSequences != null && levelSequences.length > i) {
                    levelInfo = levelSequences[i];
                }
                Polygon polygon = null;
                if (EmptyUtils.isEmpty(levelSequences)) {
                    polygon = new Polygon(new LineString(2, PolylineCodec.decodeFloats(sequences[i])));
                } else {
                    PreparedLineString preparedLineString = new PreparedLineString(
                            new LineString(2, PolylineCodec.decodeFloats(sequences[i])),
                            PolylineCodec.charsToIntArray(levelInfo));
                    polygon = new Polygon(preparedLineString);
                }
                if (polygon != null) {
                    polygons.add(polygon);
                }
            }
        }
        if (polygons.size() > 0) {
            return polygons;
        }
        return null;
    }

    /**
     * JSON counterpart of preparedLinesFromProto with a stricter filter: a line is kept only when
     * it has a display layer and a line string whose vertex count equals the layer length. Any
     * exception while parsing is printed and turns the whole result into null, discarding lines
     * already collected.
     */
    public static List<Geometry> preparedLinesFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        List<Geometry> lines;
        try {
            lines = new ArrayList<Geometry>();
            String sequences[] = obj.optString("sequences").split("#");
            String levels[] = obj.optString("levels").split("#");
            if (sequences != null) {
                for (int i = 0; i < sequences.length; i++) {
                    String levelInfo = "";
                    if (levels != null && levels.length > i) {
                        levelInfo = levels[i];
                    }
                    PreparedLineString line = PolylineParser.createPolylineFromEncoded(sequences[i], levelInfo);
                    // For example, a line with 5 vertices and a 4-entry display layer is dropped,
                    // and so is any line without a display layer.
                    if (line != null && line.getDisplayLayer() != null && line.getLineString() != null && line.getLineString().size() == line.getDisplayLayer().length) {

                        lines.add(line);
                    }
                }
            }
            if (lines.size() > 0) {
                return lines;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BUS_LINE_TYPE maps to LINE and BUS_STOP_TYPE to STOP; the other names carry over directly.
     * Unlisted values and null give UNKNOWN.
     */
    public static Poi.PoiType poiTypeFromProto(PoiSearchMessage.PoiData.PoiDataType dataType) {
        if (dataType == PoiSearchMessage.PoiData.PoiDataType.BUS_LINE_TYPE) {
            return Poi.PoiType.LINE;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.SUBWAY_LINE_TYPE) {
            return Poi.PoiType.SUBWAY_LINE;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE) {
            return Poi.PoiType.NORMAL;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.ROAD_TYPE) {
            return Poi.PoiType.ROAD;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.BUS_STOP_TYPE) {
            return Poi.PoiType.STOP;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.SUBWAY_STOP_TYPE) {
            return Poi.PoiType.SUBWAY_STOP;
        } else if (dataType == PoiSearchMessage.PoiData.PoiDataType.VIRTUAL_POI) {
            return Poi.PoiType.Virtual_POI;
        }
        return Poi.PoiType.UNKNOWN;
    }

    /**
     * String counterpart of poiTypeFromProto for JSON dataType names. Unknown, empty or null names
     * give UNKNOWN.
     */
    public static Poi.PoiType poiTypeFromName(String dataTypeStr) {
        if ("BUS_LINE_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.LINE;
        } else if ("SUBWAY_LINE_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.SUBWAY_LINE;
        } else if ("NORMAL_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.NORMAL;
        } else if ("ROAD_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.ROAD;
        } else if ("BUS_STOP_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.STOP;
        } else if ("SUBWAY_STOP_TYPE".equals(dataTypeStr)) {
            return Poi.PoiType.SUBWAY_STOP;
        } else if ("VIRTUAL_POI".equals(dataTypeStr)) {
            return Poi.PoiType.Virtual_POI;
        }
        return Poi.PoiType.UNKNOWN;
    }

    /**
     * Reverses poiTypeFromProto for the seven named types. UNKNOWN, null and any other type map to
     * NORMAL_TYPE, so UNKNOWN does not survive a round trip: it becomes NORMAL_TYPE and then
     * NORMAL.
     */
    public static PoiSearchMessage.PoiData.PoiDataType poiDataTypeFromPoiType(Poi.PoiType type) {
        if (type == Poi.PoiType.LINE) {
            return PoiSearchMessage.PoiData.PoiDataType.BUS_LINE_TYPE;
        } else if (type == Poi.PoiType.SUBWAY_LINE) {
            return PoiSearchMessage.PoiData.PoiDataType.SUBWAY_LINE_TYPE;
        } else if (type == Poi.PoiType.NORMAL) {
            return PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        } else if (type == Poi.PoiType.ROAD) {
            return PoiSearchMessage.PoiData.PoiDataType.ROAD_TYPE;
        } else if (type == Poi.PoiType.STOP) {
            return PoiSearchMessage.PoiData.PoiDataType.BUS_STOP_TYPE;
        } else if (type == Poi.PoiType.SUBWAY_STOP) {
            return PoiSearchMessage.PoiData.PoiDataType.SUBWAY_STOP_TYPE;
        } else if (type == Poi.PoiType.Virtual_POI) {
            return PoiSearchMessage.PoiData.PoiDataType.VIRTUAL_POI;
        }
        return PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
    }

    /**
     * Reads the navigation proto's min and max points, putting longitude in x and latitude in y.
     * Unlike boundFromCommonProto there is no null check, so info must be non-null.
     */
    public static Bound boundFromNaviProto(CommonProtoc.Bound info) {
        Bound bound = new Bound();
        bound.setMinX(info.getMinPoint().getLon());
        bound.setMinY(info.getMinPoint().getLat());
        bound.setMaxX(info.getMaxPoint().getLon());
        bound.setMaxY(info.getMaxPoint().getLat());
        return bound;
    }

    /**
     * Chooses the result class in poiFromProto and poiFromJson. StructData yields a
     * Poi.StructuredPoi with its structure fields filled; Top, or any other value including null,
     * yields a plain Poi.
     */
    public enum SubPoisType {
        Top,
        StructData
    }
}
