/*
 * Static helpers that read values from speech-result JSON. Most of them first check the object and
 * nested keys and return null or -1 when a step is missing. A JSONException is caught and printed
 * rather than thrown, except in toStringList, which passes it on. The weather and traffic parsers
 * act only on a matching "intention" value and copy fields into model objects. parsePoi builds a
 * point of interest from a caption plus an object or "x,y" position.
 */
package com.evrovan.map.android.speech.utils;

import android.util.SparseArray;

import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechTrafficRestrictionInfo;
import com.evrovan.map.speech.sdk.service.SpeechWeatherInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechJsonParser {

    /**
     * 获取来源
     * @param jsonObject Json对象
     * @return source
     */
    public static String getSource(JSONObject jsonObject) {
        // The value must sit at nlg-extra-info.app_parameters.src. A missing outer key returns
        // null, and so does a value that is not an object.
        if (jsonObject == null || !jsonObject.has("nlg-extra-info")) {
            return null;
        }
        JSONObject nlgExtraInfo = jsonObject.optJSONObject("nlg-extra-info");
        if (nlgExtraInfo == null || !nlgExtraInfo.has("app_parameters")) {
            return null;
        }
        String src = null;
        try {
            // getJSONObject throws if app_parameters exists but is not an object; the catch then
            // leaves null. A missing "src" gives the empty string from optString, not null.
            src = nlgExtraInfo.getJSONObject("app_parameters").optString("src");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return src;
    }
    /**
     * 获取模式
     * @param jsonObject Json对象
     * @return mode
     */
    public static int getMode(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("nlg-extra-info")) {
            return -1;
        }
        JSONObject nlgExtraInfo = jsonObject.optJSONObject("nlg-extra-info");
        if (nlgExtraInfo == null || !nlgExtraInfo.has("app_parameters")) {
            return -1;
        }
        int mode = -1;
        try {
            // optInt gives 0 when "mode" is absent or not numeric, so -1 only signals that the
            // nested path is missing.
            mode = nlgExtraInfo.getJSONObject("app_parameters").optInt("mode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mode;
    }
    /**
     * 获取目的地
     * @param jsonObject Json对象
     * @return dst
     */
    public static String getDestination(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("nlg-extra-info")) {
            return null;
        }
        JSONObject nlgExtraInfo = jsonObject.optJSONObject("nlg-extra-info");
        if (nlgExtraInfo == null || !nlgExtraInfo.has("app_parameters")) {
            return null;
        }
        String dst = null;
        try {
            dst = nlgExtraInfo.getJSONObject("app_parameters").optString("dst");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dst;
    }
    /**
     * 获取公交或驾车偏好
     * @param jsonObject Json对象
     * @return 偏好值，没有时为-1
     */
    public static int getPreferredVehicle(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("nlg-extra-info")) {
            return -1;
        }
        JSONObject nlgExtraInfo = jsonObject.optJSONObject("nlg-extra-info");
        if (nlgExtraInfo == null || !nlgExtraInfo.has("app_parameters")) {
            return -1;
        }
        try {
            // The result is -1 when "prefer" is absent or not an object, or when it has neither
            // key.
            JSONObject preferJson  = nlgExtraInfo.getJSONObject("app_parameters").optJSONObject("prefer");
            if(preferJson != null ){
                int preVehicle = -1;
                // "bus" is checked first, so when both keys exist the "drive" value is ignored.
                if(preferJson.has("bus")){
                    preVehicle = preferJson.optInt("bus");
                }else if(preferJson.has("drive")){
                    preVehicle = preferJson.optInt("drive");
                }
                return preVehicle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param nlgJson 包含nlg-extra-info的JsonObject
     * @return 按类型取出的附加信息，没有时为null
     */
    public static String getNlgExtraByType(JSONObject nlgJson , int type){
        if (nlgJson == null || !nlgJson.has("nlg-extra-info")) {
            return null;
        }
        String extra = null;
        JSONObject nlgExtra = nlgJson.optJSONObject("nlg-extra-info");
        if(nlgExtra == null ){
            return null;
        }
        // Only types 0, 1, 52 and 57 are handled; any other type returns null.
        switch(type){
        case 0:
            if(nlgExtra.has("center_selected")){
                String center = nlgExtra.optString("center_selected");
                if(!SpeechJsonParser.isBlank(center) ){
                    // For example, center_selected "abc" yields "1_abc". A blank value or the text
                    // "null" yields null.
                    extra = 1 + "_" + center ; //center_selected
                }
            }
            break;
        case 1:
            if(nlgExtra.has("navi_route_change")){
                // navi_route_change 2 yields "navi_route_change_2"; a non-numeric value becomes 0
                // through optInt.
                extra = "navi_route_change_" + String.valueOf(nlgExtra.optInt("navi_route_change"));
            }
            break;
        case 52:
            if(nlgExtra.has("road_name")){
                extra = nlgExtra.optString("road_name");
            }
            break;
        case 57:
            if(nlgExtra.has("option_name")){
                extra = nlgExtra.optString("option_name");
            }
            break;
        }
        return extra;
    }

    /**
     * A null value is blank, and so is a string that is empty, only whitespace, or exactly "null"
     * after trimming (" null " counts). Any non-String object is never blank.
     */
    public static boolean isBlank(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            String temp = ((String) obj).trim();
            if (temp.equals("null")) {
                return true;
            } else {
                return temp.length() == 0;
            }
        }
        return false;
    }

    /**
     * 解析天气信息
     * @param json 解析的JsonObject
     * @return 返回天气Model对象
     */
    public static SpeechWeatherInfo parseWeatherInfo(JSONObject json){
        SpeechWeatherInfo weatherModel = null ;
        try {
            // Both keys must be present, and the intention must equal "WEATHER" exactly; otherwise
            // the result is null.
            if(json == null || !json.has("intention") || !json.has("responde")){
                return null;
            }
            String intetion = json.optString("intention");
            if("WEATHER".equals(intetion)){
                JSONObject responde = json.optJSONObject("responde");
                if(responde != null && responde.has("result")){
                    // Returns null when result or date is not an object. Only
                    // JSONException is caught here.
                    JSONObject result = responde.optJSONObject("result");
                    if(result == null){
                        return null;
                    }
                    // The place and the date object come from "responde" itself, while the weather
                    // values come from its "result" object.
                    String place = responde.optString("place");

                    String aqiString = result.optString("aqi");

                    String weatherDesp = result.optString("description");//天气描述

                    String state = result.optString("state");

                    SpeechWeatherInfo.DayInfo dayInfo = new SpeechWeatherInfo.DayInfo();

                    JSONObject dateObj = responde.optJSONObject("date");
                    if(dateObj == null){
                        return null;
                    }
                    // The date type is passed to the model separately, while value and description
                    // fill the current day's date fields.
                    String type = dateObj.optString("type");

                    dayInfo.date = dateObj.optString("value");
                    dayInfo.dateDescription = dateObj.optString("description");;

                    dayInfo.description = result.optString("description");
                    dayInfo.dayDescription = result.optString("daydescription");
                    dayInfo.high = result.optString("high");
                    dayInfo.icon = result.optString("icon");
                    dayInfo.iconType = result.optString("iconType");
                    dayInfo.low = result.optString("low");
                    dayInfo.nightDescription = result.optString("nightdescription");
                    dayInfo.now = result.optString("now");
                    // Only the current day leaves week null; the entries in "days" read it from
                    // each day.
                    dayInfo.week = null;
                    dayInfo.wind = result.optString("wind");

                    SparseArray<SpeechWeatherInfo.DayInfo> daysWeather = null;
                    if(result.has("days") ){
                        JSONArray days = result.optJSONArray("days");
                        if(days != null && days.length() > 0){
                            int dayNum = days.length();
                            daysWeather = new SparseArray<SpeechWeatherInfo.DayInfo>(dayNum);
                            for(int i = 0; i < dayNum; i++ ){
                                // getJSONObject throws on any element that is not an object. The
                                // catch then returns null for the whole result, not a partial
                                // list.
                                JSONObject day = days.getJSONObject(i);

                                SpeechWeatherInfo.DayInfo iWeather = new SpeechWeatherInfo.DayInfo();
                                iWeather.date = day.optString("date");
                                iWeather.dateDescription = day.optString("dateDescription");

                                iWeather.description = day.optString("description");
                                iWeather.dayDescription = day.optString("daydescription");
                                iWeather.high = day.optString("high");
                                iWeather.icon = day.optString("icon");
                                iWeather.iconType = day.optString("iconType");
                                iWeather.low = day.optString("low");
                                iWeather.nightDescription = day.optString("nightdescription");
                                iWeather.now = day.optString("now");
                                iWeather.week = day.optString("week");
                                iWeather.wind = day.optString("wind");

                                // Keys are the array positions 0 to n-1. When "days" is missing or
                                // empty, the SparseArray stays null.
                                daysWeather.append(i, iWeather);
                            }
                        }
                    }
                    weatherModel = new SpeechWeatherInfo(place,type,aqiString,weatherDesp,state,result.optString("description"),result.optString("tts"),result.optString("text"),dayInfo,daysWeather);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weatherModel ;
    }

    /**
     * 解析限号信息
     * @param json JsonObject对象
     * @return 限号Model对象
     */
    public static SpeechTrafficRestrictionInfo parseTrafficRestriction(JSONObject json){
        SpeechTrafficRestrictionInfo restrictionModel = null ;
        if(json == null){
            return null;
        }
        try {
            // This follows the same gate as parseWeatherInfo, but with intention
            // "TRAFFIC_RESTRICTION". A null result or date object returns null directly.
            if(json.has("intention") && json.has("responde")){
                String intetion = json.optString("intention");
                if("TRAFFIC_RESTRICTION".equals(intetion)){
                    JSONObject responde = json.optJSONObject("responde");
                    if(responde != null && responde.has("result")){
                        JSONObject result = responde.optJSONObject("result");
                        if(result == null){
                            return null;
                        }
                        String place = responde.optString("place");
                        String tts = result.optString("tts");
                        String text = result.optString("text");

                        JSONObject dateObj = responde.optJSONObject("date");
                        if(dateObj == null){
                            return null;
                        }
                        String type = dateObj.optString("type");
                        // This is the field mapping as written: reason comes from
                        // date.description, endPoint from result.date, name from num1, startPoint
                        // from num2 and roadName from week.
                        SpeechTrafficRestrictionInfo.RestrictionRegion restrictionRegion = new SpeechTrafficRestrictionInfo.RestrictionRegion();
                        restrictionRegion.reason = dateObj.optString("description");
                        restrictionRegion.endPoint = result.optString("date");
                        restrictionRegion.name = result.optString("num1");
                        restrictionRegion.startPoint = result.optString("num2");
                        restrictionRegion.roadName = result.optString("week");

                        SparseArray<SpeechTrafficRestrictionInfo.RestrictionRegion> daysRestriction = null;
                        if(result.has("days") ){
                            JSONArray days = result.optJSONArray("days");
                            if(days != null && days.length() > 0){
                                int dayNum = days.length();
                                daysRestriction = new SparseArray<SpeechTrafficRestrictionInfo.RestrictionRegion>(dayNum);
                                for(int i = 0; i < dayNum; i++ ){
                                    // A non-object element throws JSONException, which is caught,
                                    // so the method returns null.
                                    JSONObject day = days.getJSONObject(i);

                                    SpeechTrafficRestrictionInfo.RestrictionRegion iWeather = new SpeechTrafficRestrictionInfo.RestrictionRegion();
                                    iWeather.endPoint = day.optString("date");
                                    iWeather.name = day.optString("num1");
                                    iWeather.startPoint = day.optString("num2");
                                    iWeather.roadName = day.optString("week");
                                    // Per-day entries take reason from "weekDescription", where
                                    // the top-level entry uses the date object's description.
                                    iWeather.reason = day.optString("weekDescription");

                                    daysRestriction.append(i, iWeather);
                                }
                            }
                        }
                        restrictionModel = new SpeechTrafficRestrictionInfo(place, type, tts, text, restrictionRegion, daysRestriction);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return restrictionModel ;
    }

    /**
     * 解析poi
     * @param json JsonObject对象
     * @return poi
     */
    public static SpeechPoi parsePoi(JSONObject json){
        // Without "caption" there is no POI.
        if(json == null || !json.has("caption")){
            return null;
        }
        SpeechPoi poi = null ;
        try {
            String name = json.optString("caption");
            double positionX = 0d;
            double positionY = 0d;
            boolean isHasPosition = false ;

            JSONObject positionNode = json.optJSONObject("position");
            if(positionNode != null){
                // An object position needs both x and y. optDouble returns NaN for a non-numeric
                // value, and the NaN check below then rejects the POI.
                if(positionNode.has("x") && positionNode.has("y")){
                    positionX = positionNode.optDouble("x");
                    positionY = positionNode.optDouble("y");
                }else{
                    // Otherwise the object's JSON text is split on commas. A Double.valueOf
                    // failure here is caught by the broad catch below, so the method returns null.
                    String positionValue = positionNode.toString();
                    if(!SpeechJsonParser.isBlank(positionValue)){
                        if(positionValue.contains(",")){
                            String position[] = positionValue.split(",");
                            if(position != null && position.length >= 2){
                                positionX = Double.valueOf(position[0]);
                                positionY = Double.valueOf(position[1]);
                            }
                        }
                    }
                }
                isHasPosition = true ;
            }else if(json.has("position")){
                String positionValue = json.optString("position");
                isHasPosition = true ;
                if(!SpeechJsonParser.isBlank(positionValue)){
                    if(positionValue.contains(",")){
                        String position[] = positionValue.split(",");
                        if(position != null && position.length >= 2){
                            positionX = Double.valueOf(position[0]);
                            positionY = Double.valueOf(position[1]);
                        }
                    }
                }
            }

            String cityId = json.optString("uid");
            // Non-numeric coordinates reject the POI rather than storing NaN.
            if(name == null || Double.isNaN(positionX) || Double.isNaN(positionY)){
                return null;
            }
            // A POI needs either a "position" key or a non-blank "uid".
            if(!isHasPosition && SpeechJsonParser.isBlank(cityId)){
                return null;
            }
            poi = new SpeechPoi();
            poi.name = name ;
            // x is stored as longitude and y as latitude, both narrowed to float.
            poi.longitude = (float) positionX;
            poi.latitude = (float) positionY;
            poi.city = cityId ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poi ;
    }

    public static ArrayList<String> toStringList(JSONArray array) throws JSONException{
        // A null or empty array returns null, not an empty list.
        if(array == null || array.length() <= 0){
            return null;
        }
        int length = array.length();
        ArrayList<String> elements = new ArrayList<String>(length);
        String item = null ;
        for(int i = 0 ; i< length; i++){
            // getString's JSONException is not caught here; it propagates to the caller.
            item = array.getString(i);
            elements.add(item);
        }
        return elements ;
    }

    /**
     * 判断坐标是否在有效范围内
     */
    public static boolean isWithinChinaBounds(final float x, final float y){

        final float MIN_LON=8150750;
        final float MAX_LON=15930000;
        final float MAX_LAT=7788000;
        final float MIN_LAT=313937;
        // All four comparisons are strict, so a value equal to a limit returns false; for example,
        // x = 8150750 fails.
        return (x > MIN_LON && x < MAX_LON && y > MIN_LAT && y < MAX_LAT) ;
    }
}
