/*
 * Holds a user's car record, extending UserCarInfo with the lists of city pinyin and city names
 * tied to the car, a nested violation-info object and a read flag. The record round-trips through
 * JSON: the String constructor reads the keys below and toJSONObject writes the same keys back,
 * and toString returns that JSON text. City values are kept both as lists and as comma-joined
 * strings; the setters split on the separator, and the Str getters rejoin the list and cache the
 * result. clone gives the copy its own non-empty lists and its own violation object.
 */
package com.evrovan.map.android.sogounav.violation;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCarInfo extends UserCarInfo implements Serializable,Cloneable{
    /**
     * These keys are shared by the String constructor and toJSONObject, so renaming one changes
     * how stored records are both read and written.
     */
    private static final String S_KEY_CAR_ID = "carId";
    private static final String S_KEY_CITY_SHORT = "cityShort";
    private static final String S_KEY_LINENSE_PLATE = "licensePlate";
    private static final String S_KEY_BRAND_NAME = "carBrandName";
    private static final String S_KEY_BRAND_ID = "carBrandId";
    private static final String S_KEY_MODEL_NAME = "carModelName";
    private static final String S_KEY_MODEL_ID = "carModelId";
    private static final String S_KEY_ENGINE_NO = "engineNumber";
    private static final String S_KEY_VEHICHE = "vehicle";
    private static final String S_KEY_MODEL_IMG_URL = "carModeImgUrl";
    private static final String S_KEY_PHONE_NUM = "phoneNum";
    private static final String S_KEY_CITY_PINYIN = "cityPinYin";
    private static final String S_KEY_CITY_NAME = "citysName";
    private static final String S_KEY_CAR_TYPE = "carType";
    private static final String S_KEY_LICENSE_COLOR = "licensePlateColor";
    private static final String S_KEY_SEAT_NUMBER = "seatNumber";
    private static final String S_KEY_CAR_VIOLATION_INFO = "carViolationInfo";

    /**
     * Used both to split the setter input and to join the lists in the Str getters.
     */
    public static final String citySeparator = ",";

    private List<String> cityPinYins = new ArrayList();
    /**
     * Cached joined form, returned as-is whenever the list is empty.
     */
    private String cityPinYinStr = "";
    private List<String> cityNames = new ArrayList();
    private String cityNameStr = "";

    private PersonalCarViolationInfo personalCarViolationInfo;

    /**
     * Not written to JSON, so a record rebuilt from JSON always starts unread.
     */
    private boolean isReaded = false;

    public PersonalCarInfo(){}

    /**
     * Only the JSONObject parse can throw here, because the opt calls do not; malformed text is
     * logged and leaves every field at its default. Missing string keys read as empty strings.
     */
    public PersonalCarInfo(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray cityPinYinArray = jsonObject.optJSONArray(S_KEY_CITY_PINYIN);
            // An absent or empty array leaves the list empty; an element that is not a string is
            // read with optString.
            if(cityPinYinArray != null && cityPinYinArray.length() > 0){
                for(int i = 0; i < cityPinYinArray.length(); i++){
                    String cityPinYinItem = cityPinYinArray.optString(i);
                    cityPinYins.add(cityPinYinItem);
                }
            }
            JSONArray cityNameArray = jsonObject.optJSONArray(S_KEY_CITY_NAME);
            if(cityNameArray != null && cityNameArray.length() > 0){
                for(int i = 0; i < cityNameArray.length(); i++){
                    String cityName = cityNameArray.optString(i);
                    cityNames.add(cityName);
                }
            }
            carId = jsonObject.optString(S_KEY_CAR_ID);
            cityShortName = jsonObject.optString(S_KEY_CITY_SHORT);
            licensePlate = jsonObject.optString(S_KEY_LINENSE_PLATE);
            carBrandName = jsonObject.optString(S_KEY_BRAND_NAME);
            carBrandId = jsonObject.optString(S_KEY_BRAND_ID);
            carModelName = jsonObject.optString(S_KEY_MODEL_NAME);
            carModelId = jsonObject.optString(S_KEY_MODEL_ID);
            engineNumber = jsonObject.optString(S_KEY_ENGINE_NO);
            // The "vehicle" key holds the body number.
            bodyNumber = jsonObject.optString(S_KEY_VEHICHE);
            carModelImgUrl = jsonObject.optString(S_KEY_MODEL_IMG_URL);
            phoneNum = jsonObject.optString(S_KEY_PHONE_NUM);
            carType = jsonObject.optString(S_KEY_CAR_TYPE);
            licenseColor = jsonObject.optString(S_KEY_LICENSE_COLOR);
            seatNumber = jsonObject.optString(S_KEY_SEAT_NUMBER);
            JSONObject personalCarViolationObj = jsonObject.optJSONObject(S_KEY_CAR_VIOLATION_INFO);
            if(personalCarViolationObj != null){
                // The nested object is turned back into text and parsed by
                // PersonalCarViolationInfo's own String constructor.
                personalCarViolationInfo = new PersonalCarViolationInfo(personalCarViolationObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCarId(){
        return carId;
    }

    @Override
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public List<String> getCityPinYin() {
        return cityPinYins;
    }

    /**
     * Null is ignored and the current list is kept. Arrays.asList returns a fixed-size list, so
     * adding to or removing from the result throws; e.g. "beijing,shanghai" gives two items, and
     * an empty string gives one empty item.
     */
    public void setCityPinYin(String cityPinYin) {
        if(cityPinYin == null){
            return;
        }
        this.cityPinYins = Arrays.asList(cityPinYin.split(citySeparator));
    }

    public List<String> getCityName() {
        return cityNames;
    }

    /**
     * Null clears the list and sets the cached string to null; other input becomes a resizable
     * list, e.g. "A,B" gives [A, B].
     */
    public void setCityName(String cityName) {
        this.cityNameStr = cityName;
        if(cityName == null){
            if(cityNames != null) {
                cityNames.clear();
            }
        }else {
            this.cityNames = new ArrayList<>(Arrays.asList(cityName.split(citySeparator)));
        }
    }

    public String getCityPinYinStr() {
        // An empty list falls back to the last cached string instead of returning an empty join.
        if(cityPinYins == null || cityPinYins.size() == 0) {
            return cityPinYinStr;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String cityPinYinItem : cityPinYins) {
            // The separator is added only before the second and later items: [a, b, c] becomes
            // "a,b,c".
            if(stringBuffer.length() == 0){
                stringBuffer.append(cityPinYinItem);
            }else {
                stringBuffer.append(citySeparator);
                stringBuffer.append(cityPinYinItem);
            }
        }
        cityPinYinStr = stringBuffer.toString();
        return cityPinYinStr;
    }

    public String getCityNameStr() {
        // After setCityName(null) the list is empty and the cache is null, so this returns null.
        if(cityNames == null || cityNames.size() == 0) {
            return cityNameStr;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String cityNameItem : cityNames) {
            if(stringBuffer.length() == 0){
                stringBuffer.append(cityNameItem);
            }else {
                stringBuffer.append(citySeparator);
                stringBuffer.append(cityNameItem);
            }
        }
        cityNameStr = stringBuffer.toString();
        return cityNameStr;
    }

    public PersonalCarViolationInfo getPersonalViolationInfo() {
        return personalCarViolationInfo;
    }

    public void setPersonalViolationInfo(PersonalCarViolationInfo personalViolationInfo) {
        this.personalCarViolationInfo = personalViolationInfo;
    }

    public JSONObject toJSONObject() {
        JSONObject resultObj = new JSONObject();
        try {
            // An empty list omits its key entirely, and the constructor then leaves the list
            // empty, so the round trip still matches.
            if(cityPinYins != null && cityPinYins.size() > 0){
                JSONArray pinYinList = new JSONArray();
                for (String pinYinItem: cityPinYins) {
                    pinYinList.put(pinYinItem);
                }
                resultObj.put(S_KEY_CITY_PINYIN, pinYinList);
            }
            if(cityNames != null && cityNames.size() > 0){
                JSONArray cityList = new JSONArray();
                for (String cityNameItem: cityNames) {
                    cityList.put(cityNameItem);
                }
                resultObj.put(S_KEY_CITY_NAME, cityList);
            }
            // With Android's JSONObject, putting a null value removes the key, so null fields are
            // left out and read back as empty strings.
            resultObj.put(S_KEY_CAR_ID,carId);
            resultObj.put(S_KEY_CITY_SHORT,cityShortName);
            resultObj.put(S_KEY_LINENSE_PLATE,licensePlate);
            resultObj.put(S_KEY_BRAND_NAME,carBrandName);
            resultObj.put(S_KEY_BRAND_ID,carBrandId);
            resultObj.put(S_KEY_MODEL_NAME,carModelName);
            resultObj.put(S_KEY_MODEL_ID,carModelId);
            resultObj.put(S_KEY_ENGINE_NO,engineNumber);
            resultObj.put(S_KEY_VEHICHE,bodyNumber);
            resultObj.put(S_KEY_MODEL_IMG_URL,carModelImgUrl);
            resultObj.put(S_KEY_PHONE_NUM,phoneNum);
            resultObj.put(S_KEY_CAR_TYPE, carType);
            resultObj.put(S_KEY_LICENSE_COLOR, licenseColor);
            resultObj.put(S_KEY_SEAT_NUMBER, seatNumber);
            if(personalCarViolationInfo != null){
                resultObj.put(S_KEY_CAR_VIOLATION_INFO, personalCarViolationInfo.toJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObj;
    }

    /** The whole plate: the province's short name and the rest, e.g. "京" + "A12345". */
    public String getPlateNumber() {
        // Null parts count as empty, so a missing province short name still yields the rest of the
        // plate.
        String shortName = getCityShortName() == null ? "" : getCityShortName();
        String plate = getLicensePlate() == null ? "" : getLicensePlate();
        return shortName + plate;
    }

    @Override
    public String toString(){
        JSONObject jsonObject = toJSONObject();
        if(jsonObject != null){
            return jsonObject.toString();
        }
        return null;
    }

    @Override
    public PersonalCarInfo clone() {
        // super.clone copies fields shallowly; the non-empty lists and the violation object are
        // replaced below so edits to the copy don't reach the original, while an empty list stays
        // shared.
        PersonalCarInfo carInfo = (PersonalCarInfo) super.clone();
        if(cityPinYins != null && cityPinYins.size() > 0){
            carInfo.cityPinYins = new ArrayList<>(cityPinYins);
        }
        if(cityNames != null && cityNames.size() > 0){
            carInfo.cityNames = new ArrayList<>(cityNames);
        }
        if(personalCarViolationInfo != null){
            try {
                // If this clone throws, the error is logged and the copy keeps sharing the
                // original's violation object.
                carInfo.personalCarViolationInfo = personalCarViolationInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return carInfo;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }
}
