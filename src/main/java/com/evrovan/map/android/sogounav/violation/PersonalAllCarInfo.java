/*
 * Holds the user's saved cars and converts them to and from a JSON object with the cars in an
 * array under one fixed key. The string constructor parses that form; toString writes it back.
 * Adds and updates store clones, so later edits to the caller's object do not reach the stored
 * list. The getter returns a copy of the list.
 */
package com.evrovan.map.android.sogounav.violation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalAllCarInfo {
    private static final String S_KEY_PERSONAL_CARS = "personal_cars";

    /**
     * None of the shown methods makes this null, since the setter ignores null.
     */
    private List<PersonalCarInfo> lstPersonalCarInfos = new ArrayList<PersonalCarInfo>();

    public PersonalAllCarInfo() {
        super();
    }

    public PersonalAllCarInfo(String jsonString) {
        super();
        // Null input leaves the list empty.
        if (jsonString == null) {
            return;
        }
        // On a JSONException, cars added before it stay in the list and the rest are skipped.
        try {
            JSONObject jBody = new JSONObject(jsonString);
            // A missing key gives null here, which leaves the list empty.
            JSONArray carArray = jBody.optJSONArray(S_KEY_PERSONAL_CARS);
            if (carArray != null && carArray.length() > 0) {
                for (int i = 0; i < carArray.length(); i++) {
                    JSONObject object = carArray.optJSONObject(i);
                    PersonalCarInfo carInfo = new PersonalCarInfo(object.toString());
                    if (carInfo != null) {
                        lstPersonalCarInfos.add(carInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new PersonalAllCarInfo();
        }

    }

    /**
     * Returns a new CopyOnWriteArrayList, so changing it does not change this object's list; the
     * car objects inside are shared.
     */
    public List<PersonalCarInfo> getLstPersonalCarInfos() {
        if (lstPersonalCarInfos != null) {
            return new CopyOnWriteArrayList<PersonalCarInfo>(lstPersonalCarInfos);           
        }
        return null;
    }

    /**
     * Null is ignored. The given list is kept as it is, so later changes the caller makes to it
     * show up here.
     */
    public void setLstPersonalCarInfos(List<PersonalCarInfo> aLstPersonalCarInfos) {
        if (aLstPersonalCarInfos == null) {
            return;
        }
        this.lstPersonalCarInfos = aLstPersonalCarInfos;
    }

    /**
     * 新增车辆信息时调用
     * 
     * @param aPersonalCarInfo
     * @throws CloneNotSupportedException 
     */
    public void addCarInfo(PersonalCarInfo aPersonalCarInfo) throws CloneNotSupportedException {
        if (lstPersonalCarInfos != null) {
            lstPersonalCarInfos.add(aPersonalCarInfo.clone());
        }
    }

    /**
     * 更新车辆信息时调用
     * 
     * @param aIndex
     * @param aPersonalCarInfo
     * @throws CloneNotSupportedException 
     */
    public void updateCarInfo(int aIndex, PersonalCarInfo aPersonalCarInfo) throws CloneNotSupportedException {
        // An index at or past the end is ignored; for example, with 3 cars, index 3 does nothing.
        if (lstPersonalCarInfos == null || lstPersonalCarInfos.size() <= aIndex) {
            return;
        }
        // Removing and then inserting at the same index keeps the car in its place in the list.
        lstPersonalCarInfos.remove(aIndex);
        lstPersonalCarInfos.add(aIndex, aPersonalCarInfo.clone());
    }

    /**
     * 删除车辆信息时调用
     * 
     * @param aIndex
     */
    public void deleteCarInfo(int aIndex) {
        if (lstPersonalCarInfos == null || lstPersonalCarInfos.size() <= aIndex) {
            return;
        }
        lstPersonalCarInfos.remove(aIndex);
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty list leaves out the key, giving "{}", which the string constructor reads
            // back as an empty list.
            if (lstPersonalCarInfos != null && lstPersonalCarInfos.size() > 0) {
                JSONArray carArray = new JSONArray();
                for (PersonalCarInfo aInfo : lstPersonalCarInfos) {
                    carArray.put(aInfo.toJSONObject());
                }
                jsonObject.put(S_KEY_PERSONAL_CARS, carArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
