/*
 * Packages navigation state, route results, home and work places, and map settings into Android
 * broadcast Intents, and sends them through the application context from
 * MapUtils.getApplication(). Every message uses the same action string, and receivers tell the
 * kinds apart by the integer stored under KEY_TYPE, with the payload in message-specific extras.
 * Callers reach the methods through the lazily created shared instance, and no method keeps state
 * between calls beyond the constant key names. Route and place data are converted on the way out:
 * coordinates become longitude and latitude pairs, and addresses are flattened into single strings
 * or JSON.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.TimeLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播发送器
 */
public class BroadcastSender {
    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static BroadcastSender instance = null;

    /**
     * Action common to every broadcast from this class; receivers filter on it and then read
     * KEY_TYPE to tell the message kinds apart.
     */
    private final String actionName = "SOGOUNAVI_STANDARD_BROADCAST_SEND";
    private final String keyTypeName = "KEY_TYPE";
    /**
     * Shared state extra, reused by sendStateChanged, sendGuideState, sendRecalcState and
     * sendDriveState, which differ only in their KEY_TYPE value.
     */
    private final String stateExtraKey = "EXTRA_STATE";
    private final String routeInfoExtraKey = "EXTRA_ROUTE_INFO";
    private final String trafficInfoExtraKey = "EXTRA_TRAFFIC_INFO";
    private final String routeIdExtraKey = "EXTRA_ROUTE_ID";
    private final String fourSIdExtraKey = "EXTRA_4S_ID";
    private final String poiDataExtraKey = "EXTRA_POI_DATA";

    /**
     * EXTRA_FAVOR_TYPE holds 1 for home and 2 for work, in both the add message and the remove
     * messages.
     */
    private final String favorTypeExtraKey = "EXTRA_FAVOR_TYPE";
    private final String favorLatitudeExtraKey = "EXTRA_FAVOR_LAT";
    private final String favorLongitudeExtraKey = "EXTRA_FAVOR_LON";
    private final String favorAddressExtraKey = "EXTRA_FAVOR_ADDRESS";
    private final String vinNumberExtraKey = "EXTRA_VIN_NUMBER";

    public BroadcastSender() {

    }

    /**
     * Lazily creates the shared instance; the null test is repeated inside the lock on the class,
     * so a caller that waited on the lock reuses the instance made by the caller before it.
     */
    public static BroadcastSender getInstance() {
        if (instance == null) {
            synchronized (BroadcastSender.class) {
                if (instance == null) {
                    instance = new BroadcastSender();
                }
            }
        }
        return instance;
    }
    
    /**
     * Sends the full guidance snapshot under KEY_TYPE 10001, but only while LocationController
     * reports active navigation; a null state or idle navigation sends nothing.
     */
    public void sendNaviInfo(BroadcastState broadcastState) {
        if(broadcastState == null) {
            return;
        }
        
        if(!LocationController.getInstance().isNavigating()) {
            return;
        }

        // Dumps every field under the "nav_broad" tag before the Intent is built, so the log also
        // shows the -1 and null values that are left out of the broadcast.
        Logger2.debug("nav_broad", "--------------------------------------------------");
        Logger2.debug("nav_broad", "导航类型:" + broadcastState.naviType);
        Logger2.debug("nav_broad", "当前道路名称:" + broadcastState.curRoadName);
        Logger2.debug("nav_broad", "下一道路名:" + broadcastState.nextRoadName);
        Logger2.debug("nav_broad", "距离最近服务区的距离:" + broadcastState.sapaDist);
        Logger2.debug("nav_broad", "服务区类型:" + broadcastState.sapaType);
        Logger2.debug("nav_broad", "服务区个数:" + broadcastState.sapaNum);
        Logger2.debug("nav_broad", "下一个服务区名称:" + broadcastState.sapaName);
        Logger2.debug("nav_broad", "距离最近的电子眼距离:" + broadcastState.cameraDist);
        Logger2.debug("nav_broad", "电子眼类型:" + broadcastState.cameraType);
        Logger2.debug("nav_broad", "电子眼限速度:" + broadcastState.cameraSpeed);
        Logger2.debug("nav_broad", "下一个将要路过的电子眼编号:" + broadcastState.cameraIndex);
        Logger2.debug("nav_broad", "导航转向图标资源名:" + broadcastState.icon);
        Logger2.debug("nav_broad", "导航交叉出口编号:" + broadcastState.directNum);
        Logger2.debug("nav_broad", "路径剩余距离:" + broadcastState.routeRemainDis);
        Logger2.debug("nav_broad", "路径剩余时间:" + broadcastState.routeRemainTime);
        Logger2.debug("nav_broad", "当前导航段剩余距离:" + broadcastState.segRemainDis);
        Logger2.debug("nav_broad", "当前导航段剩余时间:" + broadcastState.segRemainTime);
        Logger2.debug("nav_broad", "自车方向:" + broadcastState.carDirection);
        Logger2.debug("nav_broad", "自车纬度:" + broadcastState.carLatitude);
        Logger2.debug("nav_broad", "自车经度:" + broadcastState.carLongitude);
        Logger2.debug("nav_broad", "目的地名称:" + broadcastState.destName);
        Logger2.debug("nav_broad", "目的地纬度:" + broadcastState.destLatitude);
        Logger2.debug("nav_broad", "目的地经度:" + broadcastState.destLongitude);
        Logger2.debug("nav_broad", "当前道路速度限制:" + broadcastState.limitedSpeed);
        Logger2.debug("nav_broad", "当前自车所在Link:" + broadcastState.curSegNum);
        Logger2.debug("nav_broad", "当前位置的前一个形状点号:" + broadcastState.curPointNum);
        Logger2.debug("nav_broad", "环岛出口序号:" + broadcastState.roundAboutNum);
        Logger2.debug("nav_broad", "路径总距离:" + broadcastState.routeAllDis);
        Logger2.debug("nav_broad", "路径总时间:" + broadcastState.routeAllTime);
        Logger2.debug("nav_broad", "当前车速:" + broadcastState.curSpeed);
        Logger2.debug("nav_broad", "导航类型:" + broadcastState.trafficLightNum);
        Logger2.debug("nav_broad", "当前道路类型:" + broadcastState.roadType);
        Logger2.debug("nav_broad", "路口放大图的uri:" + broadcastState.garminUri);
        Logger2.debug("nav_broad", "路口放大图剩余距离:" + broadcastState.garminLeftDis);
        Logger2.debug("nav_broad", "导航车道图规则:" + broadcastState.laneIcon);
        Logger2.debug("nav_broad", "是否到达目的地:" + broadcastState.arriveStatus);
        Logger2.debug("nav_broad", "--------------------------------------------------");

        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10001);
        // Each numeric field uses -1 and each text field uses null to mean "not available", and
        // such values are skipped rather than sent, so receivers must treat a missing extra as
        // unknown. For example, a state with cameraDist = -1 and sapaDist = 800 carries SAPA_DIST
        // 800 and no CAMERA_DIST.
        if(broadcastState.naviType != -1) {
            intent.putExtra("TYPE", broadcastState.naviType);
        }
        if(broadcastState.curRoadName != null) {
            intent.putExtra("CUR_ROAD_NAME", broadcastState.curRoadName);
        }
        if(broadcastState.nextRoadName != null) {
            intent.putExtra("NEXT_ROAD_NAME", broadcastState.nextRoadName);
        }
        if(broadcastState.sapaDist != -1) {
            intent.putExtra("SAPA_DIST", broadcastState.sapaDist);
        }
        if(broadcastState.sapaType != -1) {
            intent.putExtra("SAPA_TYPE", broadcastState.sapaType);
        }
        if(broadcastState.cameraDist != -1) {
            intent.putExtra("CAMERA_DIST", broadcastState.cameraDist);
        }
        if(broadcastState.cameraType != -1) {
            intent.putExtra("CAMERA_TYPE", broadcastState.cameraType);
        }
        if(broadcastState.cameraSpeed != -1) {
            intent.putExtra("CAMERA_SPEED", broadcastState.cameraSpeed);
        }
        if(broadcastState.cameraIndex != -1) {
            intent.putExtra("CAMERA_INDEX", broadcastState.cameraIndex);
        }
        if(broadcastState.icon != null) {
            intent.putExtra("ICON", broadcastState.icon);
        }
        if(broadcastState.directNum != -1) {
            intent.putExtra("DIRECTNUM", broadcastState.directNum);
        }
        if(broadcastState.routeRemainDis != -1) {
            intent.putExtra("ROUTE_REMAIN_DIS", broadcastState.routeRemainDis);
        }
        if(broadcastState.routeRemainTime != -1) {
            intent.putExtra("ROUTE_REMAIN_TIME", broadcastState.routeRemainTime);
        }
        if(broadcastState.segRemainDis != -1) {
            intent.putExtra("SEG_REMAIN_DIS", broadcastState.segRemainDis);
        }
        if(broadcastState.segRemainTime != -1) {
            intent.putExtra("SEG_REMAIN_TIME", broadcastState.segRemainTime);
        }
        if(broadcastState.carDirection != -1) {
            intent.putExtra("CAR_DIRECTION", broadcastState.carDirection);
        }
        // The same -1 test applies to coordinates: a latitude or longitude equal to -1 is left out
        // just like an unknown one.
        if(broadcastState.carLatitude != -1) {
            intent.putExtra("CAR_LATITUDE", broadcastState.carLatitude);
        }
        if(broadcastState.carLongitude != -1) {
            intent.putExtra("CAR_LONGITUDE", broadcastState.carLongitude);
        }
        if(broadcastState.destLatitude != -1) {
            intent.putExtra("DEST_LATITUDE", broadcastState.destLatitude);
        }
        if(broadcastState.destLongitude != -1) {
            intent.putExtra("DEST_LONGITUDE", broadcastState.destLongitude);
        }
        if(broadcastState.destName != null) {
            intent.putExtra("DEST_NAME", broadcastState.destName);
        }
        if(broadcastState.limitedSpeed != -1) {
            intent.putExtra("LIMITED_SPEED", broadcastState.limitedSpeed);
        }
        if(broadcastState.curSegNum != -1) {
            intent.putExtra("CUR_SEG_NUM", broadcastState.curSegNum);
        }
        if(broadcastState.curPointNum != -1) {
            intent.putExtra("CUR_POINT_NUM", broadcastState.curPointNum);
        }
        if(broadcastState.roundAboutNum != -1) {
            intent.putExtra("ROUNG_ABOUT_NUM", broadcastState.roundAboutNum);
        }
        if(broadcastState.routeAllDis != -1) {
            intent.putExtra("ROUTE_ALL_DIS", broadcastState.routeAllDis);
        }
        if(broadcastState.routeAllTime != -1) {
            intent.putExtra("ROUTE_ALL_TIME", broadcastState.routeAllTime);
        }
        if(broadcastState.curSpeed != -1) {
            intent.putExtra("CUR_SPEED", broadcastState.curSpeed);
        }
        if(broadcastState.trafficLightNum != -1) {
            intent.putExtra("TRAFFIC_LIGHT_NUM", broadcastState.trafficLightNum);
        }
        if(broadcastState.sapaNum != -1) {
            intent.putExtra("SAPA_NUM", broadcastState.sapaNum);
        }
        if(broadcastState.sapaName != null) {
            intent.putExtra("SAPA_NAME", broadcastState.sapaName);
        }
        if(broadcastState.roadType != -1) {
            intent.putExtra("ROAD_TYPE", broadcastState.roadType);
        }
        if(broadcastState.garminUri != null) {
            intent.putExtra("GARMIN_URI", broadcastState.garminUri);
        }
        if(broadcastState.garminLeftDis != -1) {
            intent.putExtra("GARMIN_LEFT_DIS", broadcastState.garminLeftDis);
        }
        if(broadcastState.laneIcon != null) {
            intent.putExtra("LANE_ICON", broadcastState.laneIcon);
        }
        // arriveStatus has no sentinel and is the one field always put on the Intent.
        intent.putExtra("ARRIVE_STATUS", broadcastState.arriveStatus);
        // This Intent sets no FLAG_INCLUDE_STOPPED_PACKAGES, so Android's default exclusion of
        // stopped packages applies to it.
        MapUtils.getApplication().sendBroadcast(intent);
    }

    public void sendNothing(boolean isRecordMP3) {
    }

    /**
     * Reports a state value under KEY_TYPE 10002; the int is passed through unchanged.
     */
    public void sendStateChanged(int state) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10002);
        intent.putExtra(stateExtraKey, state);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in apps that are
        // installed but stopped; setFlags replaces any existing flags, and the Intent here has
        // none yet.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);

    }

    /**
     * Sends the route id string exactly as given, under KEY_TYPE 10102.
     */
    public void sendRouteId(String routeId) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10102);
        intent.putExtra(routeIdExtraKey, routeId);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Same payload shape as sendStateChanged, under KEY_TYPE 10103.
     */
    public void sendGuideState(int state) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10103);
        intent.putExtra(stateExtraKey, state);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Same state extra, under KEY_TYPE 10104.
     */
    public void sendRecalcState(int state) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10104);
        intent.putExtra(stateExtraKey, state);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Passes the traffic text through as is under KEY_TYPE 10106, without the stopped-packages
     * flag.
     */
    public void sendTrafficInfo(String trafficInfo) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10106);
        intent.putExtra(trafficInfoExtraKey, trafficInfo);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Broadcasts a home or work place under KEY_TYPE 10107, with converted coordinates and a
     * one-line address. It returns silently when the place, its POI or its coordinate is null, and
     * sends nothing for entries that are not FavorSyncMyPlaceInfo or whose place type is neither
     * "MY_HOME" nor "MY_WORK".
     */
    public void sendHomeOrCompanyInfo(FavorSyncPoiBase poi) {
        if (poi == null || poi.getPoi() == null || poi.getPoi().getCoord() == null)
            return;
        if (poi instanceof FavorSyncMyPlaceInfo) {
            FavorSyncMyPlaceInfo myplace = (FavorSyncMyPlaceInfo) poi;
            // type stays 0 for other place types, and the type > 0 test below then skips sending.
            int type = 0;
            if ("MY_HOME".equals(myplace.getMyPlaceType())) {
                type = 1;
            }
            if ("MY_WORK".equals(myplace.getMyPlaceType())) {
                type = 2;
            }
            if (type > 0) {
                Intent intent = new Intent();
                intent.setAction(actionName);
                intent.putExtra(keyTypeName, 10107);
                intent.putExtra(favorTypeExtraKey, type);
                // The POI coordinate is first turned into a longitude/latitude pair and then
                // passed through CoordTransform.transformLonLat; the two assignments below read
                // index 0 of the result as longitude and index 1 as latitude.
                double[] latlon = CoordTransform.toLonLat(poi.getPoi().getCoord().getX(), poi.getPoi().getCoord().getY());
                double[] newpoi = CoordTransform.transformLonLat(latlon[0], latlon[1]);
                double lat = newpoi[1];
                double lon = newpoi[0];
                intent.putExtra(favorLongitudeExtraKey, lon);
                intent.putExtra(favorLatitudeExtraKey, lat);
                // Starts from the POI name, which stays the address when the POI has no Address
                // object or when the fallback join below yields an empty string.
                String address = poi.getPoi().getName();
                if (poi.getPoi().getAddress() != null) {
                    // With a street address present, city and district are prefixed only when the
                    // address does not already contain them, so they are not repeated. Example:
                    // city "Wuhan", district "Hongshan" and addr "Hongshan Luoyu Road 1" give
                    // "Wuhan" + "" + addr = "WuhanHongshan Luoyu Road 1". An empty city or
                    // district is always contained, so it adds nothing.
                    if (EmptyUtils.isNotEmpty(poi.getPoi().getAddress().getAddress())) {
                        String city = poi.getPoi().getAddress().getCity() == null ? "" : poi.getPoi().getAddress()
                                .getCity();
                        String district = poi.getPoi().getAddress().getDistrict() == null ? "" : poi.getPoi()
                                .getAddress().getDistrict();
                        String addr = poi.getPoi().getAddress().getAddress();
                        if (EmptyUtils.isNotEmpty(addr)) {
                            if (city != null && addr.contains(city)) {
                                city = "";
                            }
                            if (district != null && addr.contains(district)) {
                                district = "";
                            }
                        }
                        address = city + district + addr;
                    } else {
                        // Without a street address, the non-empty parts among province, city,
                        // district and road are joined with "-" in that order, each step folding
                        // the previous result into the next part. Example: province "Hubei", city
                        // "", district "Hongshan" and road "" give city = "Hubei", then dis =
                        // "Hubei-Hongshan", then road = "Hubei-Hongshan".
                        String province = poi.getPoi().getAddress().getProvince() == null ? "" : poi.getPoi()
                                .getAddress().getProvince();
                        String city = poi.getPoi().getAddress().getCity() == null ? "" : poi.getPoi().getAddress()
                                .getCity();
                        String dis = poi.getPoi().getAddress().getDistrict() == null ? "" : poi.getPoi().getAddress()
                                .getDistrict();
                        String road = poi.getPoi().getAddress().getRoad() == null ? "" : poi.getPoi().getAddress()
                                .getRoad();

                        if (!EmptyUtils.isNotEmpty(province)) {
                            province = "";
                        }

                        if (EmptyUtils.isNotEmpty(city)) {
                            if (province.length() > 0)
                                city = province + "-" + city;
                        } else {
                            city = province;
                        }

                        if (EmptyUtils.isNotEmpty(dis)) {
                            if (city.length() > 0)
                                dis = city + "-" + dis;
                        } else {
                            dis = city;
                        }

                        if (EmptyUtils.isNotEmpty(road)) {
                            if (dis.length() > 0)
                                road = dis + "-" + road;
                        } else {
                            road = dis;
                        }

                        // Only a non-empty join replaces the name; if every part is empty, the POI
                        // name is kept.
                        if (EmptyUtils.isNotEmpty(road)) {
                            address = road;
                        }
                    }
                }
                intent.putExtra(favorAddressExtraKey, address);
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                MapUtils.getApplication().sendBroadcast(intent);
                // Logs the extras that were just sent, under the "carmachine" tag.
                Logger2.error("carmachine", "sendHomeOrCompanyInfo>>>" + intent.getExtras());
            }
        }
    }

    /**
     * Tells receivers the home place was removed: KEY_TYPE 10109 with favor type 1, the same value
     * sendHomeOrCompanyInfo uses for home.
     */
    public void sendRemoveHome() {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10109);
        intent.putExtra(favorTypeExtraKey, 1);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        MapUtils.getApplication().sendBroadcast(intent);
        Logger2.error("carmachine", "sendRemoveHome>>>" + intent.getExtras());
    }

    /**
     * Same message as sendRemoveHome, but with favor type 2, the work value.
     */
    public void sendRemoveCompany() {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10109);
        intent.putExtra(favorTypeExtraKey, 2);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        MapUtils.getApplication().sendBroadcast(intent);
        Logger2.error("carmachine", "sendRemoveCompany>>>" + intent.getExtras());
    }

    /**
     * Drive state under KEY_TYPE 10019, using the same state extra as the other state senders.
     */
    public void sendDriveState(int state) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10019);
        intent.putExtra(stateExtraKey, state);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Serialises route planning results into one JSON string under EXTRA_ROUTE_INFO with KEY_TYPE
     * 10101. The layout is
     * {"start":poi,"end":poi,"mid":[poi...],"routeInfos":[{"distance","time","streetNames":[...],"methods":[...]}]},
     * and start, end, mid, streetNames and methods are left out when null or empty. Without at
     * least one route, the method returns after logging the start time and sends nothing.
     */
    public void sendRouteResult(DriveQueryResult result) {
        TimeLogger.logTimeCost("start broadcast");
        if (result == null || result.getRoutes() == null || result.getRoutes().size() == 0)
            return;
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10101);
        // The broadcast is sent at the end of the try block, so a JSONException anywhere during
        // building aborts the whole message and only its stack trace is printed.
        try {
            JSONObject routeJson = new JSONObject();
            Poi poi = result.getStart();
            if (poi != null) {
                routeJson.put("start", poiToJson(poi));
            }
            poi = result.getEnd();
            if (poi != null) {
                routeJson.put("end", poiToJson(poi));
            }
            List<Poi> midlist = result.getViaPoints();
            if (midlist != null && midlist.size() > 0) {
                JSONArray midArray = new JSONArray();
                // Via points keep the order given by getViaPoints.
                for (int i = 0; i < midlist.size(); i++) {
                    midArray.put(poiToJson(midlist.get(i)));
                }
                routeJson.put("mid", midArray);
            }
            JSONArray routeJsonArray = new JSONArray();
            for (int i = 0; i < result.getRoutes().size(); i++) {

                RouteInfo info = result.getRoutes().get(i);
                JSONObject infoJson = new JSONObject();
                // distance comes from getLength and time from getTimeMS, both copied without
                // conversion.
                infoJson.put("distance", info.getLength());
                infoJson.put("time", info.getTimeMS());
                List<RouteInfo.RouteStep> steplist = info.getSteps();
                if (steplist != null && steplist.size() > 0) {
                    JSONArray stepsJsonArray = new JSONArray();
                    for (int s = 0; s < steplist.size(); s++) {
                        // One road name per step, in step order.
                        stepsJsonArray.put(steplist.get(s).getRoadName());
                    }
                    infoJson.put("streetNames", stepsJsonArray);
                }
                List<RouteInfo.Label> labels = info.getLabels();
                if (labels != null && labels.size() > 0) {
                    // "methods" holds each label's title, in label order.
                    JSONArray stepsJsonArray = new JSONArray();
                    for (int s = 0; s < labels.size(); s++) {
                        stepsJsonArray.put(labels.get(s).title);
                    }
                    infoJson.put("methods", stepsJsonArray);
                }
                routeJsonArray.put(infoJson);
            }
            routeJson.put("routeInfos", routeJsonArray);
            String json = routeJson.toString();
            // The complete JSON is logged under "nav_broad" before it is sent.
            Logger2.error("nav_broad", json);
            intent.putExtra(routeInfoExtraKey, json);
            MapUtils.getApplication().sendBroadcast(intent);
            TimeLogger.logTimeCost("end broadcast");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a POI to {"name","address","latitude","longitude"}. The address is city + district
     * + street with no separator and with null parts replaced by "", or "" when there is no
     * Address. Without a coordinate, latitude and longitude are empty strings instead of numbers,
     * so receivers must accept both types.
     */
    private JSONObject poiToJson(Poi poi) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", poi.getName());
        Address addr = poi.getAddress();
        if (addr != null) {
            json.put(
                    "address",
                    (addr.getCity() == null ? "" : addr.getCity())
                            + (addr.getDistrict() == null ? "" : addr.getDistrict())
                            + (addr.getAddress() == null ? "" : addr.getAddress()));
        } else {
            json.put("address", "");
        }
        Coordinate coord = poi.getCoord();
        if (coord != null) {
            // The DistanceCalculator.toLatLon result is read with index 1 as latitude and index 0
            // as longitude.
            double[] laonlat = DistanceCalculator.toLatLon(coord.getX(), coord.getY());
            json.put("latitude", laonlat[1]);
            json.put("longitude", laonlat[0]);
        } else {
            json.put("latitude", "");
            json.put("longitude", "");
        }
        return json;
    }

    /**
     * Forwards a 4S id and its POI data string unchanged, under KEY_TYPE 10108.
     */
    public void send4SInfo(String id, String poiData) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10108);
        intent.putExtra(fourSIdExtraKey, id);
        intent.putExtra(poiDataExtraKey, poiData);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Sends traffic layer visibility as an int option under KEY_TYPE 10020: true becomes 1 and
     * false becomes 0.
     */
    public void sendTrafficLayerState(boolean isShow) {
        Logger2.debug("BroadcastInterface", "sendTrafficLayerState : " + isShow);

        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10020);
        intent.putExtra("EXTRA_OPTION", isShow ? 1 : 0);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Passes the route type int through unchanged under EXTRA_TYPE, with KEY_TYPE 10021.
     */
    public void sendRoadAvoidJamState(int rouType) {
        Logger2.debug("BroadcastInterface", "sendNaviRoadAvoidJamState : " + rouType);

        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10021);
        intent.putExtra("EXTRA_TYPE", rouType);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }

    /**
     * Passes the mute value through unchanged under EXTRA_MUTE, with KEY_TYPE 10022.
     */
    public void sendMuteState(int mute) {
        Logger2.debug("BroadcastInterface", "sendNaviMute : " + mute);

        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.putExtra(keyTypeName, 10022);
        intent.putExtra("EXTRA_MUTE", mute);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        MapUtils.getApplication().sendBroadcast(intent);
    }
}
