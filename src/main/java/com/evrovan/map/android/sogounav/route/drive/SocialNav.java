/*
 * Builds and manages map markers for road events attached to a drive route plan. It also maps
 * event type, reason and weather codes, or layer code strings, to drawable IDs, label text and log
 * type numbers. createSocial gathers events from the query result held by a DriveRouteState and
 * from each RouteInfo, drops uid duplicates, decodes each event's encoded geometry into line
 * overlays and creates one point overlay per event with a RoadEventInfo attached; drawSocial then
 * puts these points on layer 12 and any currently shown lines on layer 6. A tap on a point toggles
 * it between NORMAL and SELECTED: selecting first resets the previously selected point, then shows
 * this event's lines and switches to the pressed icon, while deselecting restores the normal icon
 * and removes layer 6. The single shared object holds the point list, the shown-line list and the
 * last selected point, plus a small uid-keyed cache of info query results.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.collection.LruCache;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapViewOverLay.OverlayState;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.RoadEvent;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The constructor is private, so all overlay state lives in the instance fields of the one object
 * returned by getInstance, and every caller sees the same lists and selection.
 */
public class SocialNav {
    
    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static SocialNav mInstance;
    
    /**
     * Holds only the lines of the currently selected event. A tap that selects a point fills it;
     * resetting the selection or removing overlays empties it; drawSocial re-adds its contents to
     * layer 6.
     */
    private List<OverLine> mSocialLineFeatures = new LinkedList<OverLine>();
    /**
     * Holds one point per event that had at least one decodable geometry segment, in the order the
     * events were gathered. createSocial appends without clearing, so only
     * removeSocialOverlay(false) empties it.
     */
    private List<OverPoint> mEventFeatures = new LinkedList<OverPoint>();
    /**
     * Refers to the point whose icon is currently pressed, or is null. resetSocialOverlay uses it
     * to restore that icon to normal before another point is selected.
     */
    private OverPoint mLastRoadEventOverPoint;
    
    /**
     * Each entry counts as size one by default, so the cache keeps at most ten results and drops
     * the least recently used one when an eleventh uid is put.
     */
    private LruCache<Long, SocialNavInfoQueryResult> socialList = new LruCache<Long, SocialNavInfoQueryResult> (10);
    
    private SocialNav(){
        
    }
    
    /**
     * Creates the single object on the first call; every later call returns that same object.
     */
    public static SocialNav getInstance(){
        if (mInstance == null) {
            synchronized (SocialNav.class){
                if(mInstance == null){
                    mInstance = new SocialNav();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * Stores the result under the given uid, replacing any earlier entry for that uid.
     */
    public void put(long uid, SocialNavInfoQueryResult result){
        socialList.put(uid, result);
    }
    
    /**
     * Returns null when the uid was never put or its entry has been evicted.
     */
    public SocialNavInfoQueryResult get(long uid){
        return socialList.get(uid);
    }
    
    /**
     * Type selects the branch, and for types 0 and 1 the reason code refines it, with reason 0
     * deferring to the weather code. For example, type 1, reason 0, weather 3 goes to
     * getSocialWeatherNormalRid and yields the baoxue icon, while type 1, reason 2 yields the
     * construction icon. Types -1, -2, 2, 3 and 5 ignore reason and weather, and any other type
     * falls to the road-closed icon.
     */
    public static int getSocialTypeNormalRid(int type, int reason, int weather) {
        // One of the branches below always overwrites this initial value.
        int resId = R.drawable.sogounav_pop_social_road_closed_normal;
        switch (type) {
            case -1:
                resId = R.drawable.sogounav_pop_social_avoidblock_normal;
                break;
            case 0:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherNormalRid(weather);
                        break;
                    case 4:
                        resId = R.drawable.sogounav_pop_social_traffic_control_normal;
                        break;
                    default:
                        resId = R.drawable.sogounav_pop_social_road_closed_normal;
                        break;
                }
                break;
            case 1:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherNormalRid(weather);
                        break;
                    case 1:
                        resId = R.drawable.sogounav_pop_social_accident_normal;
                        break;
                    case 2:
                        resId = R.drawable.sogounav_pop_social_construction_normal;
                        break;
                    case 3:
                    case 4:
                        resId = R.drawable.sogounav_pop_social_traffic_control_normal;
                        break;
                    default:
                        // Only type 1 with an unrecognised reason returns -1 instead of a
                        // drawable. createSocial replaces -1 with the road-closed icon, and the
                        // click listener stops before redrawing.
                        resId = -1;
                        break;
                }
                break;
            case -2:
            case 2:
                resId = R.drawable.sogounav_pop_social_traffic_control_normal;
                break;
            case 3:
                resId = R.drawable.sogounav_pop_social_roadblocks_normal;
                break;
            case 5:
                resId = R.drawable.sogounav_pop_social_tonggao_normal;
                break;
            default:
                resId = R.drawable.sogounav_pop_social_road_closed_normal;
                break;
        }
        return resId;
    }
    
    /**
     * Pressed-state counterpart of getSocialTypeNormalRid with the same branch structure. The two
     * must stay in step so that a selected icon and its restored normal icon show the same kind of
     * event.
     */
    public static int getSocialTypePressRid(int type, int reason, int weather) {
        int resId = R.drawable.sogounav_pop_social_road_closed_pressed;
        switch (type) {
            case -1:
                resId = R.drawable.sogounav_pop_social_avoidblock_press;
                break;
            case 0:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherPressRid(weather);
                        break;
                    case 4:
                        resId = R.drawable.sogounav_pop_social_traffic_control_pressed;
                        break;
                    default:
                        resId = R.drawable.sogounav_pop_social_road_closed_pressed;
                        break;
                }
                break;
            case 1:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherPressRid(weather);
                        break;
                    case 1:
                        resId = R.drawable.sogounav_pop_social_accident_pressed;
                        break;
                    case 2:
                        resId = R.drawable.sogounav_pop_social_construction_pressed;
                        break;
                    case 3:
                    case 4:
                        resId = R.drawable.sogounav_pop_social_traffic_control_pressed;
                        break;
                    default:
                        // Same -1 case as the normal mapping; when the click listener sees it, it
                        // returns without changing the bitmap.
                        resId = -1;
                        break;
                }
                break;
            case -2:
            case 2:
                resId = R.drawable.sogounav_pop_social_traffic_control_pressed;
                break;
            case 3:
                resId = R.drawable.sogounav_pop_social_roadblocks_pressed;
                break;
            case 5:
                resId = R.drawable.sogounav_pop_social_tonggao_pressed;
                break;
            default:
                resId = R.drawable.sogounav_pop_social_road_closed_pressed;
                break;
        }
        return resId;
    }
    
    /**
     * Groups weather codes mostly in pairs onto shared icons: 10 joins 0 and 1, and codes 11 to 13
     * each have their own icon. For example, weather 5 gives the wumai icon, and any code outside
     * 0 to 13 gives the traffic-control icon.
     */
    private static int getSocialWeatherNormalRid(int weather) {
        int resId = R.drawable.sogounav_pop_social_traffic_control_normal;
        switch (weather) {
            case 0:
            case 1:
            case 10:
                resId = R.drawable.sogounav_pop_social_jishui_normal;
                break;
            case 2:
            case 3:
                resId = R.drawable.sogounav_pop_social_baoxue_normal;
                break;
            case 4:
            case 5:
                resId = R.drawable.sogounav_pop_social_wumai_normal;
                break;
            case 6:
            case 7:
                resId = R.drawable.sogounav_pop_social_taifeng_normal;
                break;
            case 8:
            case 9:
                resId = R.drawable.sogounav_pop_social_jiebing_normal;
                break;
            case 11:
                resId = R.drawable.sogounav_pop_social_leibao_normal;
                break;
            case 12:
                resId = R.drawable.sogounav_pop_social_shachen_normal;
                break;
            case 13:
                resId = R.drawable.sogounav_pop_social_dizhizaihai_normal;
                break;
            default:
                resId = R.drawable.sogounav_pop_social_traffic_control_normal;
                break;
        }
        return resId;
    }
    
    /**
     * Pressed counterpart of getSocialWeatherNormalRid, grouping weather codes the same way.
     */
    private static int getSocialWeatherPressRid(int weather) {
        int resId = R.drawable.sogounav_pop_social_traffic_control_pressed;
        switch (weather) {
            case 0:
            case 1:
            case 10:
                resId = R.drawable.sogounav_pop_social_jishui_pressed;
                break;
            case 2:
            case 3:
                resId = R.drawable.sogounav_pop_social_baoxue_pressed;
                break;
            case 4:
            case 5:
                resId = R.drawable.sogounav_pop_social_wumai_pressed;
                break;
            case 6:
            case 7:
                resId = R.drawable.sogounav_pop_social_taifeng_pressed;
                break;
            case 8:
            case 9:
                resId = R.drawable.sogounav_pop_social_jiebing_pressed;
                break;
            case 11:
                resId = R.drawable.sogounav_pop_social_leibao_pressed;
                break;
            case 12:
                resId = R.drawable.sogounav_pop_social_shachen_pressed;
                break;
            case 13:
                resId = R.drawable.sogounav_pop_social_dizhizaihai_pressed;
                break;
            default:
                resId = R.drawable.sogounav_pop_social_traffic_control_pressed;
                break;
        }
        return resId;
    }
    
    /**
     * Returns a two-element array. The first entry is a headline chosen by type; the second comes
     * from getSocialReasonName for types 0, 1 and the default branch, or is a fixed second line
     * for type 3. Types 2 and 5 leave the second entry null, and it is also null when the reason
     * or weather code is unknown, so callers must check it before display.
     */
    public static String[] getSocialTitle(int type, int reason, int weather) {
        String[] title = new String[2]; // 默认2行
        switch (type) {
            case 0:
                title[0] = "道路禁行";
                title[1] = getSocialReasonName(reason, weather);
                break;
            case 1:
                title[0] = "受阻";
                title[1] = getSocialReasonName(reason, weather);
                break;
            case 2:
                title[0] = "路口禁则";
                break;
            case 3:
                title[0] = "断路";
                title[1] = "路障";
                break;
            case 5:
                title[0] = "通告";
                break;
            default:
                title[0] = "道路禁行";
                title[1] = getSocialReasonName(reason, weather);
                break;
        }
        return title;
    }
    
    /**
     * Reasons 3 and 4 share one label, and reason 0 defers to getSocialWeatherName. Any other
     * reason, such as 7, returns null.
     */
    public static String getSocialReasonName(int reason, int weather) {
        String reasonName = null;
        switch (reason) {
            case 0:
                reasonName = getSocialWeatherName(weather);
                break;
            case 1:
                reasonName = "事故";
                break;
            case 2:
                reasonName = "占道施工";
                break;
            case 3:
                reasonName = "交通管制";
                break;
            case 4:
                reasonName = "交通管制";
                break;
            default:
                break;
        }
        return reasonName;
    }
    
    /**
     * Matches the layer code by exact, case-sensitive string comparison and returns a
     * pressed-state icon. A code that NullUtils.isNull reports as null gives 0, meaning no
     * drawable; any unmatched code falls back to the traffic-control icon, the same result as
     * D_TONGYONG.
     */
    public static int getResourceIdBylayerCode(String layerCode) {
        int resourceId = R.drawable.sogounav_pop_social_traffic_control_pressed;
        if (NullUtils.isNull(layerCode)) {
            resourceId = 0;
        } else if (layerCode.equals("D_JINXING")) {
            resourceId = R.drawable.sogounav_pop_social_road_closed_pressed;
        } else if (layerCode.equals("D_SHIGONG")) {
            resourceId = R.drawable.sogounav_pop_social_construction_pressed;
        } else if (layerCode.equals("D_SHIGU")) {
            resourceId = R.drawable.sogounav_pop_social_accident_pressed;
        } else if (layerCode.equals("D_DUANLU")) {
            resourceId = R.drawable.sogounav_pop_social_roadblocks_pressed;
        } else if (layerCode.equals("D_TONGYONG")) {
            resourceId = R.drawable.sogounav_pop_social_traffic_control_pressed;
        } else if (layerCode.equals("D_BAOXUE")) {
            resourceId = R.drawable.sogounav_pop_social_baoxue_pressed;
        } else if (layerCode.equals("D_DZZH")) {
            resourceId = R.drawable.sogounav_pop_social_dizhizaihai_pressed;
        } else if (layerCode.equals("D_JIEBING")) {
            resourceId = R.drawable.sogounav_pop_social_jiebing_pressed;
        } else if (layerCode.equals("D_JISHUI")) {
            resourceId = R.drawable.sogounav_pop_social_jishui_pressed;
        } else if (layerCode.equals("D_LEIBAO")) {
            resourceId = R.drawable.sogounav_pop_social_leibao_pressed;
        } else if (layerCode.equals("D_SHACHEN")) {
            resourceId = R.drawable.sogounav_pop_social_shachen_pressed;
        } else if (layerCode.equals("D_TAIFENG")) {
            resourceId = R.drawable.sogounav_pop_social_taifeng_pressed;
        } else if (layerCode.equals("D_WUMAI")) {
            resourceId = R.drawable.sogounav_pop_social_wumai_pressed;
        } else if (layerCode.equals("D_TONGGAO")) {
            resourceId = R.drawable.sogounav_pop_social_tonggao_pressed;
        }
        return resourceId;
    }
    
    /**
     * For each weather or event kind, the numbers here match those that getSocialLogType and
     * getSocialWeatherLogType give for the same icon; for example, D_SHACHEN gives 8, just as
     * weather 12 does. A null code gives 0, while D_TONGGAO and any unmatched code give 10.
     */
    public static int getLogTypeBylayerCode(String layerCode) {
        int typeId = 10;
        if (NullUtils.isNull(layerCode)) {
            typeId = 0;
        } else if (layerCode.equals("D_JINXING")) {
            typeId = 9;
        } else if (layerCode.equals("D_SHIGONG")) {
            typeId = 12;
        } else if (layerCode.equals("D_SHIGU")) {
            typeId = 11;
        } else if (layerCode.equals("D_DUANLU")) {
            typeId = 13;
        } else if (layerCode.equals("D_TONGYONG")) {
            typeId = 10;
        } else if (layerCode.equals("D_BAOXUE")) {
            typeId = 2;
        } else if (layerCode.equals("D_DZZH")) {
            typeId = 7;
        } else if (layerCode.equals("D_JIEBING")) {
            typeId = 5;
        } else if (layerCode.equals("D_JISHUI")) {
            typeId = 1;
        } else if (layerCode.equals("D_LEIBAO")) {
            typeId = 6;
        } else if (layerCode.equals("D_SHACHEN")) {
            typeId = 8;
        } else if (layerCode.equals("D_TAIFENG")) {
            typeId = 4;
        } else if (layerCode.equals("D_WUMAI")) {
            typeId = 3;
        }
        return typeId;
    }
    
    /**
     * Follows the same type, reason and weather branching as getSocialTypeNormalRid, mapping each
     * icon kind to one number: accident 11, construction 12, roadblocks 13, traffic control 10.
     * Types -1, -2 and 5 fall to the default 9 here instead of having their own values, and type 1
     * with an unknown reason gives -1.
     */
    public static int getSocialLogType(int type, int reason, int weather) {
        int resId = 9;
        switch (type) {
            case 0:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherLogType(weather);
                        break;
                    case 4:
                        resId = 10;
                        break;
                    default:
                        resId = 9;
                        break;
                }
                break;
            case 1:
                switch (reason) {
                    case 0:
                        resId = getSocialWeatherLogType(weather);
                        break;
                    case 1:
                        resId = 11;
                        break;
                    case 2:
                        resId = 12;
                        break;
                    case 3:
                    case 4:
                        resId = 10;
                        break;
                    default:
                        resId = -1;
                        break;
                }
                break;
            case 2:
                resId = 10;
                break;
            case 3:
                resId = 13;
                break;
            default:
                resId = 9;
                break;
        }
        return resId;
    }
    
    /**
     * Groups weather codes exactly as getSocialWeatherNormalRid does and returns the number for
     * the resulting icon. Codes 12 and 13 map to 8 and 7, matching D_SHACHEN and D_DZZH in
     * getLogTypeBylayerCode; unknown codes give 10.
     */
    private static int getSocialWeatherLogType(int weather) {
        int resId = 10;
        switch (weather) {
            case 0:
            case 1:
            case 10:
                resId = 1;
                break;
            case 2:
            case 3:
                resId = 2;
                break;
            case 4:
            case 5:
                resId = 3;
                break;
            case 6:
            case 7:
                resId = 4;
                break;
            case 8:
            case 9:
                resId = 5;
                break;
            case 11:
                resId = 6;
                break;
            case 12:
                resId = 8;
                break;
            case 13:
                resId = 7;
                break;
            default:
                resId = 10;
                break;
        }
        return resId;
    }
    
    /**
     * Unlike the icon mappings, codes 4 to 9 each get their own label even though they share icons
     * in pairs. Codes 0, 1 and 10 share one label, and 2 and 3 share another; codes outside 0 to
     * 13 return null.
     */
    public static String getSocialWeatherName(int weather) {
        String reasonName = null;
        switch (weather) {
            case 0:
            case 1:
            case 10:
                reasonName = "积水";
                break;
            case 2:
            case 3:
                reasonName = "积雪";
                break;
            case 4:
                reasonName = "大雾";
                break;
            case 5:
                reasonName = "雾霾";
                break;
            case 6:
                reasonName = "大风";
                break;
            case 7:
                reasonName = "台风";
                break;
            case 8:
                reasonName = "冰雹";
                break;
            case 9:
                reasonName = "结冰";
                break;
            case 11:
                reasonName = "雷暴";
                break;
            case 12:
                reasonName = "沙尘";
                break;
            case 13:
                reasonName = "地质灾害";
                break;
            default:
                reasonName = null;
                break;
        }
        return reasonName;
    }
    
    /**
     * @param container 含已有路况事件的查询结果容器
     * @param lstRouteInfo 路线规划结果数据
     * @param listener 该事件的监听器
     */
    public void createSocial(DriveRouteState container, List<RouteInfo> lstRouteInfo, SocialNavOnClickListener listener) {
        // With no routes nothing is built, even if the container's query result holds events.
        if (lstRouteInfo == null || lstRouteInfo.size() == 0) {
            return;
        }
        
        //去除重复事件
        List<RoadEvent> roadEventList = new ArrayList <RoadEvent>();
        // Records the uids already taken. Events are kept in first-seen order, and a later event
        // whose uid is already here is dropped. Because contains scans the whole list, gathering
        // takes time quadratic in the number of events.
        List<Long> uids = new ArrayList<Long>();
        if (container != null) {
            DriveQueryResult queryResult = container.getQueryResult();
            if (queryResult != null) {
                List<RoadEvent> events = queryResult.getRoadEvent();
                if (events != null && events.size() > 0) {
                	
                	// Query result events are read first, so for a uid found both here and on a
                	// route, the event object from the query result is the one kept.
                	for(int i = 0; i < events.size(); i++) {
                		RoadEvent event = events.get(i);
                		if(!uids.contains(event.getUid())){
                			uids.add(event.getUid());
                			roadEventList.add(event);
                		}
                	}
                }
            }
        }
        int routeSize = lstRouteInfo.size();
        // Example: query events with uids 5 and 7, route 0 with 7 and 9, and route 1 with 9 and 4
        // give the list 5, 7, 9, 4.
        for (int j = 0; j < routeSize; j++) {
            List<RoadEvent> roadEvents = lstRouteInfo.get(j).getRoadEvents();
            if (roadEvents != null && roadEvents.size() > 0) {
            	
            	for(int i = 0; i < roadEvents.size(); i++) {
            		RoadEvent event = roadEvents.get(i);
            		if(!uids.contains(event.getUid())){
            			uids.add(event.getUid());
            			roadEventList.add(event);
            		}
            	}
            }
        }
        
        if (roadEventList.size() == 0) {
            return;
        }

        int roadEventSize = roadEventList.size();
        for (int i = 0; i < roadEventSize; i++) {
            RoadEvent event = roadEventList.get(i);
            // A null entry ends the whole method, so events after it get no point.
            if (event == null) {
                return;
            }
            // Events without geometry get no point.
            if (event.getGeometry() != null && event.getGeometry().size() > 0) {
                List<String> geometry = event.getGeometry();
                boolean isFirst = true;
                com.evrovan.map.mobile.geometry.Coordinate coordinate = null;
                OverPoint point = null;
                // Collects every line decoded for this event. The lines are stored in
                // RoadEventInfo and only reach the map when the point is selected.
                ArrayList<OverLine> list = new ArrayList<OverLine>();
                for (int k = 0; k < geometry.size(); k++) {
                    String positions = geometry.get(k);
                    // Segments that NullUtils.isNull reports as null are skipped, so the icon goes
                    // on the first segment that is both present and decodable.
                    if (com.evrovan.map.android.weblocation.sdk.utils.NullUtils.isNull(positions)) {
                        continue;
                    }
                    // Each string is an encoded polyline; a decode result that is null or has no
                    // points is skipped.
                    ArrayList<com.evrovan.map.mobile.geometry.Coordinate> tempPoints = PolylineEncoder.decodePoints(positions, 0);
                    if (tempPoints == null || tempPoints.size() <= 0) {
                        continue;
                    }

                    OverLine line = RouteLineBuilder.getInstance().buildCoordinateLine(tempPoints);
                    list.add(line);

                    if (isFirst) {
                        isFirst = false;
                        // Picks the middle point by integer division: five points give index 2,
                        // and four points also give index 2.
                        coordinate = tempPoints.get(tempPoints.size() / 2);
                        // 以第一段线的中点创建事件图标
                        int rid = getSocialTypeNormalRid(event.getType(), event.getReason(), event.getWeather());
                        // A -1 here can only come from type 1 with an unknown reason; the
                        // road-closed icon is used so the event still gets a visible point.
                        if (rid == -1) {
                            rid = R.drawable.sogounav_pop_social_road_closed_normal;
                        }
                        point = MapViewOverLay.getInstance().createOverPoint(coordinate, rid, false);
                        point.adapteScreen = true;

                    }
                }
                // point stays null when no segment decoded, and then the event is dropped together
                // with its lines.
                if (point != null) {
                    // Every point shares this one listener; the per-event data it needs travels in
                    // the attached RoadEventInfo.
                    point.addListener(mSocialOverlayListener);
                    RoadEventInfo info = new RoadEventInfo();
                    // New points start as NORMAL, which the listener checks to decide whether a
                    // tap selects or deselects.
                    info.setState(OverlayState.NORMAL);
                    info.setRoadEvent(event);
                    info.setLineList(list);
                    info.setCoordinate(coordinate);
                    info.setSocialNavOnClickListener(listener);
                    point.setAttachObject(info);
                    // Appends to the existing list, so calling createSocial again without
                    // removeSocialOverlay(false) first keeps the old points as well.
                    mEventFeatures.add(point);
                }
            }
        }
    }
    
    /**
     * 绘制事件
     * @param page
     */
    public void drawSocial(Page page) {
        // Nothing is drawn while the page is detached. The lists are left unchanged so a later
        // call can still draw them.
        if (page.isPageDetached()) {
            return;
        }
        // 图层12为事件图标，图层6为事件路线
        if (mEventFeatures != null && mEventFeatures.size() > 0) {
            // The list position is passed as the third argument to addPoint.
            for (int i = 0; i < mEventFeatures.size(); i++) {
                OverPoint point = mEventFeatures.get(i);
                if(point!= null && point != null){
                    MapViewOverLay.getInstance().addPoint(point, 12, i);
                }
            }
        }
        // Only lines of the selected event are in this list, so a redraw brings back the current
        // selection's lines.
        for(int i = 0; i<mSocialLineFeatures.size();i++){
            OverLine line = mSocialLineFeatures.get(i);
            if(line != null){
                MapViewOverLay.getInstance().addLine(line, 6,i);
            } 
        }
    }
    
    /**
     * Handles taps on event points. The attached RoadEventInfo state picks the branch, and in both
     * branches the icon is then replaced by the chosen drawable, anchored at its bottom centre;
     * for example, a 40 by 60 bitmap gets the anchor (20, 60).
     */
    Overlay.Listener mSocialOverlayListener = new Overlay.Listener() {
        public void onClick(final Overlay overlay, final Coordinate clickPoint) {
            // Taps are ignored while there is no main activity; neither the state nor the icon
            // changes.
            if (SysUtils.getMainActivity() == null) {
                return;
            }
            if (overlay != null && overlay instanceof OverPoint) {
                final OverPoint point = (OverPoint)overlay;
                Object object = point.getAttachObject();
                if (object != null && object instanceof RoadEventInfo) {
                    RoadEventInfo info = (RoadEventInfo)object;
                    OverlayState state = info.getState();
                    RoadEvent roadEvent = info.getRoadEvent();
                    SocialNavOnClickListener listener = info.getSocialNavOnClickListener();
                    int rid = -1;
                    if (state == OverlayState.NORMAL) {
                        // Restores the previously selected point and removes its lines first. The
                        // field is cleared afterwards so it can then refer to this tap's point.
                        resetSocialOverlay();
                        mLastRoadEventOverPoint = null;
                        
                        // 更改图标为选中状态
                        rid = getSocialTypePressRid(roadEvent.getType(), roadEvent.getReason(), roadEvent.getWeather());
                        info.setState(OverlayState.SELECTED);
                        mLastRoadEventOverPoint = point;
                        
                        // The listener is notified before this event's lines are added.
                        if (listener != null) {
                            listener.onSocialNavClick(info.getRoadEvent());
                        }
                        
                        // 按道路分段添加线
                        ArrayList<OverLine> lines = info.getLineList();
                        if (lines != null && lines.size() > 0) {
                            // Each line goes into mSocialLineFeatures, so drawSocial and
                            // resetSocialOverlay can find it, and onto layer 6 with its index in
                            // the event's list.
                            for(int i=0;i<lines.size();i++){
                                OverLine line = lines.get(i);
                                mSocialLineFeatures.add(line);
                                MapViewOverLay.getInstance().addLine(line, 6,i);
                            }
                        }
                    } else if (state == OverlayState.SELECTED) {
                        rid = getSocialTypeNormalRid(roadEvent.getType(), roadEvent.getReason(), roadEvent.getWeather());
                        info.setState(OverlayState.NORMAL);
                        
                        // When mLastRoadEventOverPoint is this point, the reset also sets its
                        // state to NORMAL and redraws its normal icon before the code below
                        // redraws it again. removeOverlay(6) then clears layer 6 even if no lines
                        // were recorded.
                        resetSocialOverlay();
                        MapViewOverLay.getInstance().removeOverlay(6);
                        
                        if (listener != null) {
                            listener.onSocialNavUnClick(info.getRoadEvent());
                        }
                        mLastRoadEventOverPoint = null;
                    }
                    // A -1 here means the mapping found no icon. The state change above is kept,
                    // but the bitmap is not redrawn.
                    if (rid == -1) {
                        return;
                    }
                    
                    // The drawable is read as a BitmapDrawable so that its bitmap size can set the
                    // anchor.
                    BitmapDrawable bd = (BitmapDrawable)SysUtils.getDrawable(rid);
                    Bitmap bitmap = bd.getBitmap();
                    point.setAnchor(new Pixel(bitmap.getWidth()/2,bitmap.getHeight()));
                    //重新绘制
                    point.setPointBitmap(bitmap, null);
                    point.setAttachObject(info);
                }
            }
        }
    };
    
    /**
     * 重置第一次点击未回弹的该事件的覆盖物
     */
    public void resetSocialOverlay() {
        // 重置图标
        if (mLastRoadEventOverPoint != null) {
            // This return also skips the line removal at the end of the method.
            if (SysUtils.getMainActivity() == null) {
                return;
            }
            // Only the last selected point needs restoring, because the listener resets the
            // previous selection before it marks a new point as SELECTED.
            Object object = mLastRoadEventOverPoint.getAttachObject();
            if (object != null && object instanceof RoadEventInfo) {
                RoadEventInfo info = (RoadEventInfo) object;
                RoadEvent roadEvent = info.getRoadEvent();
                // The state goes back to NORMAL before the icon lookup, so it changes even when
                // the method returns early below.
                info.setState(OverlayState.NORMAL);
                int rid = getSocialTypeNormalRid(roadEvent.getType(), roadEvent.getReason(), roadEvent.getWeather());
                // For -1 the icon is left as it is, but the lines are still cleared before
                // returning, as at the end of the method. This method never clears
                // mLastRoadEventOverPoint; the click listener does that after calling it.
                if (rid == -1) {
                    MapViewOverLay.getInstance().removeOverlay(6);
                    mSocialLineFeatures.clear();
                    return;
                }

                BitmapDrawable bd = (BitmapDrawable) SysUtils.getDrawable(rid);
                Bitmap bitmap = bd.getBitmap();
                mLastRoadEventOverPoint.setAnchor(new Pixel(bitmap.getWidth() / 2, bitmap.getHeight()));
                // 重新绘制
                mLastRoadEventOverPoint.setPointBitmap(bitmap, null);
                mLastRoadEventOverPoint.setAttachObject(info);
            }
        }

        // 重置路线
        if (mSocialLineFeatures != null && mSocialLineFeatures.size() > 0) {
            // Removes the whole of layer 6 from the map, not just the entries in this list.
            MapViewOverLay.getInstance().removeOverlay(6);
            mSocialLineFeatures.clear();
        }
    }
    
    /**
     * 移除该事件
     * @param keepLastRoadEvent 为true时只移除覆盖物，保留事件数据
     */
    public void removeSocialOverlay(boolean keepLastRoadEvent) {
        // Both layers are cleared from the map in either mode. With keepLastRoadEvent true, the
        // lists and the selection survive, so a later drawSocial can put the same points and lines
        // back.
        MapViewOverLay.getInstance().removeOverlay(12);
        MapViewOverLay.getInstance().removeOverlay(6);
        if (!keepLastRoadEvent) {
            // Emptying the point list lets the next createSocial start from nothing, instead of
            // appending to old points.
            mEventFeatures.clear();
            mSocialLineFeatures.clear();
            mLastRoadEventOverPoint = null;
        }
    }
    
    /**
     * Holds the data attached to each event point: the event, the icon coordinate (middle of the
     * first decoded segment), the decoded lines, the NORMAL or SELECTED state that taps toggle,
     * and the listener to notify. As a non-static inner class, each instance keeps a reference to
     * its enclosing SocialNav.
     */
    class RoadEventInfo {
        private RoadEvent roadEvent;
        private com.evrovan.map.mobile.geometry.Coordinate coordinate;
        /**
         * Holds every decoded segment of the event in geometry order; they are shown only while
         * the point is selected.
         */
        private ArrayList<OverLine> lineList;
        /**
         * NORMAL after createSocial. Taps flip it, and resetSocialOverlay sets it back to NORMAL.
         */
        private OverlayState state;
        /**
         * May be null; the click listener checks before calling it.
         */
        private SocialNavOnClickListener socialNavOnClickListener;

        public com.evrovan.map.mobile.geometry.Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(com.evrovan.map.mobile.geometry.Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public RoadEvent getRoadEvent() {
            return roadEvent;
        }

        public void setRoadEvent(RoadEvent roadEvent) {
            this.roadEvent = roadEvent;
        }

        public ArrayList<OverLine> getLineList() {
            return lineList;
        }

        public void setLineList(ArrayList<OverLine> lineList) {
            this.lineList = lineList;
        }

        public OverlayState getState() {
            return state;
        }

        public void setState(OverlayState state) {
            this.state = state;
        }

        public SocialNavOnClickListener getSocialNavOnClickListener() {
            return socialNavOnClickListener;
        }

        public void setSocialNavOnClickListener(SocialNavOnClickListener socialNavOnClickListener) {
            this.socialNavOnClickListener = socialNavOnClickListener;
        }
    }
    
    /**
     * 该事件被点击后的监听器
     *
     */
    public interface SocialNavOnClickListener {
        /**
         * Called when a point becomes selected, after the previously selected point has been reset
         * and before this event's lines are added.
         */
        void onSocialNavClick(RoadEvent roadEvent);
        
        /**
         * Called when a selected point is tapped again, after its state has returned to NORMAL and
         * layer 6 has been removed.
         */
        void onSocialNavUnClick(RoadEvent roadEvent);
    }
    
}
