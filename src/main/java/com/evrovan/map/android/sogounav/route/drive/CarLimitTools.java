/*
 * Persists the car-restriction city list and a separate pool of recently used cities as JSON
 * arrays of {city, isMunicipality} objects through the map helper from ServiceLocator, and parses
 * them back into CityInfo objects. The save methods go through toJson and the load methods through
 * parseCityList and fromJson, so both stored lists share one format. It also holds a synchronized
 * selected city name and builds a bracketed vehicle description from the stored car type, plate
 * colour and seat count settings. Finally, it checks drive route road events for a restriction.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.violation.CarLicenseColorPicker;
import com.evrovan.map.android.sogounav.violation.CarPowerTypePicker;
import com.evrovan.map.android.sogounav.violation.CarSeatCountPicker;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarLimitTools {

    /**
     * Plain value holder with no equals or hashCode override, so maps keyed by it compare by
     * identity; name stays an empty string and isMunicipality false when the JSON lacks them.
     */
    public static class CityInfo {
        public String name = "";
        public boolean isMunicipality; // 是否是直辖市/特别行政区

        @Override
        public String toString() {
            return "CityInfo{" +
                    "mName='" + name + '\'' +
                    ", isMunicipality=" + isMunicipality +
                    '}';
        }
    }

    /**
     * Returns null when nothing is stored or the stored text is not a valid JSON array; otherwise
     * it returns the parsed list, which is empty if no element could be read.
     */
    public static List<CityInfo> loadCachedCityList() {
        List<CityInfo> cityList = null;
        String cityListInDb = ServiceLocator.getMapHelper().getCarLimitCityList();
        if(!EmptyUtils.isEmpty(cityListInDb)){
            cityList = parseCityList(cityListInDb);
            Logger2.info("CarLimitTools", "cityListInDb");
        }
        Logger2.debug("CarLimitTools", String.format("loadCarLimitCityListFromCache result:%s", cityList == null ? "null" : Arrays.toString(cityList.toArray())));
        return cityList;
    }
    public static LinkedHashMap<CityInfo,Integer> loadRecentCities(){
        // The third argument true makes this an access-ordered map, iterating from least to most
        // recently accessed; CityListAdapter relies on that to evict the oldest entry and to list
        // recent cities newest first. The initial capacity of 5 matches the pool limit the adapter
        // keeps.
        LinkedHashMap<CarLimitTools.CityInfo,Integer> recentCities = new LinkedHashMap<>(5,0.75f,true);
        List<CarLimitTools.CityInfo> cityList = new ArrayList<>();
        String usedCityListInDb = ServiceLocator.getMapHelper().getUsedCarLimitCityList();
        if(!EmptyUtils.isEmpty(usedCityListInDb)){
            cityList = parseCityList(usedCityListInDb);
            Logger2.info("CarLimitTools", "usedCityListInDb");
        }
        // Stored order becomes the initial access order, and every value is 0 here; only the keys
        // are read later.
        for(CarLimitTools.CityInfo cityInfo : cityList){
            recentCities.put(cityInfo,0);
        }
        return recentCities;

    }


    /**
     * Null, empty or wholly unconvertible input leaves the previously stored list untouched
     * instead of overwriting it with an empty array.
     */
    public static void saveCityList(List<CityInfo> cityList) {
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        JSONArray jrr = new JSONArray();
        for (CityInfo cityInfo : cityList) {
            JSONObject json = toJson(cityInfo);
            if (json != null) {
                jrr.put(json);
            }
        }
        if (jrr.length() > 0) {
            String cityListInJson = jrr.toString();
            if (!EmptyUtils.isEmpty(cityListInJson)) {
                ServiceLocator.getMapHelper().setCarLimitCityList(cityListInJson);
            }
        }
    }

    /**
     * Same rules as saveCityList but writes the recent-city slot; elements are stored in list
     * order, which loadRecentCities restores as access order.
     */
    public static void saveRecentCities(List<CityInfo> cityList) {
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        JSONArray jrr = new JSONArray();
        for (CityInfo cityInfo : cityList) {
            JSONObject json = toJson(cityInfo);
            if (json != null) {
                jrr.put(json);
            }
        }
        if (jrr.length() > 0) {
            String cityListInJson = jrr.toString();
            if (!EmptyUtils.isEmpty(cityListInJson)) {
                ServiceLocator.getMapHelper().setUsedCarLimitCityList(cityListInJson);
            }
        }
    }

    /**
     * Returns null if the JSON library rejects a value, and both save methods then skip that
     * entry.
     */
    private static JSONObject toJson(CityInfo cityInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("city", cityInfo.name);
            json.put("isMunicipality", cityInfo.isMunicipality);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for empty input or any parse error, including an element that is not a JSON
     * object, so one such element discards the whole list. A city that fromJson rejects is only
     * skipped.
     */
    public static ArrayList<CityInfo> parseCityList(String cityListInJson) {
        if (EmptyUtils.isEmpty(cityListInJson)) {
            return null;
        }
        ArrayList<CityInfo> cityList = new ArrayList<>();
        try {
            JSONArray jrr = new JSONArray(cityListInJson);
            for(int i=0,size = jrr.length(); i<size; i++) {
                JSONObject json = jrr.getJSONObject(i);
                CityInfo cityInfo = fromJson(json);
                if(cityInfo != null) {
                    cityList.add(cityInfo);
                }
            }
            return cityList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys are optional: a missing key keeps the CityInfo default, while a present but
     * unconvertible value, such as a non-boolean isMunicipality, makes the whole entry null.
     */
    private static CityInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CityInfo city = new CityInfo();
        try {
            if(json.has("city")) {
                city.name = json.getString("city");
            }
            if(json.has("isMunicipality")) {
                city.isMunicipality = json.getBoolean("isMunicipality");
            }
            return city;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The selected name is shared static state; both accessors lock on the class, so a write on
     * one thread is seen by reads on another.
     */
    public synchronized static String getSelectedCityName() {
        return selectedCityName;
    }

    public synchronized static void setSelectedCityName(String name) {
        selectedCityName = name;
    }

    private static String selectedCityName;

    private static CityInfo currentCity;


    /**
     * Returns null when any of the three settings is missing or not an integer, because parsing
     * throws NumberFormatException, which is caught. It also returns null when any picker yields
     * an empty name for its id. Otherwise the names are wrapped in full-width brackets and joined
     * with full-width commas, so names P, C and S give （P，C，S）.
     */
    public static String getCarInfoDescription(Context context) {
        final String tempCarType = SettingsStore.getInstance(context).getCarType();
        final String tempCarColor = SettingsStore.getInstance(context).getCarLicenceColor();
        final String tempSeatNum = SettingsStore.getInstance(context).getCarSeatCount();
        try {
            final Integer iTempCarType = Integer.parseInt(tempCarType);
            final Integer iTempCarColor = Integer.valueOf(tempCarColor);
            final Integer iTempSeatNum = Integer.valueOf(tempSeatNum);
            final String strPowerType = CarPowerTypePicker.PowerType
                    .getShortNameById(iTempCarType);
            final String strPlateColor = CarLicenseColorPicker.PlateColor.getNameById(iTempCarColor);
            final String strSeatCount = CarSeatCountPicker.getSeatDescribe(iTempSeatNum);
            if (EmptyUtils.isNotEmpty(strPowerType) && EmptyUtils.isNotEmpty(strPlateColor)
                    && EmptyUtils.isNotEmpty(strSeatCount)) {
                return "（" + strPowerType + "，" + strPlateColor + "，" + strSeatCount + "）";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only for a non-empty setting other than the literal "-1".
     */
    public static boolean isValidValue(String preferenceValue) {
        return EmptyUtils.isNotEmpty(preferenceValue)
                && !"-1".equals(preferenceValue);
    }

    /**
     * Events from the query result come first, then those of the route; the method returns false
     * when driveQueryResult is null, even if routeInfo has events.
     */
    public static boolean isDriveSearchResultCarLimit(boolean isNeedJudgeAvoid, DriveQueryResult driveQueryResult, RouteInfo routeInfo) {
        if (driveQueryResult != null) {
            List<RouteInfo.RoadEvent> roadEvents = new ArrayList<RouteInfo.RoadEvent>();
            List<RouteInfo.RoadEvent> resultEvents = driveQueryResult.getRoadEvent();
            Logger2.info("RouteDebug",
                    "RouteDriveDetailPage -> isDriveSearchResultIsCarLimit() -> resultEvents: " + resultEvents);
            if (resultEvents != null) {
                roadEvents.addAll(resultEvents);
            }

            if(routeInfo != null) {
                List<RouteInfo.RoadEvent> routeInfoRoadEvents = routeInfo.getRoadEvents();
                Logger2.info("RouteDebug",
                        "RouteDriveDetailPage -> isDriveSearchResultIsCarLimit() -> roadEvents: " + routeInfoRoadEvents);
                if (routeInfoRoadEvents != null) {
                    roadEvents.addAll(routeInfoRoadEvents);
                }
            }

            // Only the first event of type -2 decides the result. Without isNeedJudgeAvoid it
            // returns true; with it, the answer is whether that event's reason is one of -21 to
            // -25 or -29, and later events are never examined. No event of type -2 gives false.
            if (roadEvents.size() > 0) {
                for (RouteInfo.RoadEvent roadEvent : roadEvents) {
                    Logger2.info("RouteDebug",
                            "RouteDriveDetailPage -> isDriveSearchResultIsCarLimit() -> e.getType(): " + roadEvent.getType() + ", e.getReason(): " + roadEvent.getReason() + ", isNeedJudgeAvoid:" + isNeedJudgeAvoid);
                    if (roadEvent.getType() == -2) {
                        if (isNeedJudgeAvoid) {
                            if (roadEvent.getReason() == -21 || roadEvent.getReason() == -22
                                    || roadEvent.getReason() == -23
                                    || roadEvent.getReason() == -24
                                    || roadEvent.getReason() == -25
                                    || roadEvent.getReason() == -29) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
