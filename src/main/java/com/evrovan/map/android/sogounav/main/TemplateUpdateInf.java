/*
 * Holds three search template version strings and the time of the last update. It converts them to
 * and from a JSON string with the same four keys, so toString output can be fed back to the JSON
 * constructor. isUpdatedToday compares the stored time with the current date.
 */
package com.evrovan.map.android.sogounav.main;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *搜索模板更新接口类
 */
public class TemplateUpdateInf {

    private String versionPoi = null;
    private String versionSubject = null;
    private String versionActivity = null;

    private long updateTime = -1;


    /**
     * New objects start at version "0" and keep updateTime -1, so isUpdatedToday reports false.
     */
    public TemplateUpdateInf(){
        setVersionPoi("0");
        setVersionSubject("0");
        setVersionActivity("0");

    }

    public TemplateUpdateInf(String json){
        try {
            // Missing keys give empty strings and 0 through optString and optLong. Malformed JSON
            // is only printed, leaving the versions null and updateTime -1.
            JSONObject jsonObject = new JSONObject(json);
            setVersionPoi(jsonObject.optString("versionPoi"));
            setVersionSubject(jsonObject.optString("versionSubject"));
            setVersionActivity(jsonObject.optString("versionActivity"));
            setUpdateTime(jsonObject.optLong("updateTime"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public String toString(){

        // Null versions, for example after malformed JSON, make the result null instead of a
        // partial JSON string.
        if(versionPoi == null || versionSubject == null || versionActivity==null)
            return null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionPoi",versionPoi);
            jsonObject.put("versionSubject",versionSubject);
            jsonObject.put("versionActivity",versionActivity);
            jsonObject.put("updateTime",updateTime);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setUpdateTime(long time){
        updateTime = time;
    }

    public String getVersionPoi() {
        return versionPoi;
    }

    public void setVersionPoi(String versionPoi) {
        this.versionPoi = versionPoi;
    }

    public String getVersionSubject() {
        return versionSubject;
    }

    public void setVersionSubject(String versionSubject) {
        this.versionSubject = versionSubject;
    }

    public String getVersionActivity() {
        return versionActivity;
    }

    public void setVersionActivity(String versionActivity) {
        this.versionActivity = versionActivity;
    }

    public boolean isUpdatedToday(){

        if (updateTime == -1)
            return false;

        Date lastDate = new Date(updateTime);
        Date currDate = new Date(System.currentTimeMillis());

        // Year, month and day of month are compared in the default time zone, so any earlier time
        // on the same calendar day counts as today.
        if(lastDate.getYear()!=currDate.getYear())
            return false;

        if(lastDate.getMonth()!=currDate.getMonth())
            return false;

        if(lastDate.getDate()!=currDate.getDate())
            return false;

        return true;
    }
}
