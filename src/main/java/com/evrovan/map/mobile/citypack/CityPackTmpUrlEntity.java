/*
 * Holds a temporary download URL, a URL prefix, and a JSON array of time windows, and decides from
 * the current device time whether the temporary URL applies. shouldUseTmpUrl reads the three
 * values through the getters, so they have to be set before it is called.
 */
package com.evrovan.map.mobile.citypack;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线包临时url信息
 * 
 */
public class CityPackTmpUrlEntity {
    public static final String START = "start";
    public static final String END = "end";
    public static final String TDATES = "tdates";
    public static final String TMPURLPRE = "tempurlpre";
    public static final String URLPRE = "urlpre";
    
    private String mTmpUrl;
    private String mPreTmpUrl;
    /**
     * Elements are expected to be objects with "start" and "end" strings in yyyy-MM-dd HH:mm:ss
     * form; setStartDate stores the whole array.
     */
    private JSONArray mDateArr;
    
    public String getTmpUrl() {
        return mTmpUrl;
    }
    public void setTmpUrl(String url) {
        mTmpUrl = url;
    }
    public String getPreUrl() {
        return mPreTmpUrl;
    }
    public void setPreUrl(String url) {
        mPreTmpUrl = url;
    }
    public JSONArray getJsonDateArray() {
         return mDateArr;   
    }
    public void setStartDate(JSONArray json_arr) {
        mDateArr = json_arr;
    }
    /**
     * 根据当前的时间来等判定是否采用临时url
     * 
     *  1)  check tempurl是否为空；check  tempurlpre；
     *  2) 当前时间是否在指定的时间范围内。如果是，则采用临时的tempurl,否则采用正常的urlpre拼接下载路径。
     * @return
     */
    public static boolean shouldUseTmpUrl(CityPackTmpUrlEntity entity) {
        // Returns true only when the entity is non-null, both URLs pass NullUtils.isNull, the
        // array is non-empty, and the current time lies within at least one window.
        SogouMapLog.e("qctest", "shouldUseTmpUrl...begin.");
        boolean isInPeriod = false;
        if (entity == null)  {
            return isInPeriod;
        
        }
        try {
            String tmp_url = entity.getTmpUrl();
            String pre_url = entity.getPreUrl();
            JSONArray json_arr = entity.getJsonDateArray();
            // Either URL being null or empty, as NullUtils judges it, rules out the temporary URL
            // regardless of the dates.
            if (NullUtils.isNull(tmp_url) || NullUtils.isNull(pre_url)) {
                return isInPeriod;
            } else {
                // 进行时间段判断
                if (json_arr == null || json_arr.length() <= 0) {
                    return isInPeriod;
                }
                int len = json_arr.length();
                // e.g 2013-07-29 00:03:00 
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd" + " HH:mm:ss");
                // 获取当前系统的时间
                long current_time = new Date().getTime();
                SogouMapLog.e("qctest", "shouldUseTmpUrl...current_time.." + current_time);
                for (int i = 0 ; i < len ; i++) {
                    // sample : {"start":"2013-07-29 00:10:00","end":"2013-08-29 00:30:00"}
                    JSONObject json_tmp = json_arr.getJSONObject(i);
                    if (json_tmp != null) {
                        // 判断当前时间是否在这个时间段中间
                        String start_date = json_tmp.optString(START);
                        String end_date = json_tmp.optString(END);
                        
                        // Times are parsed in the device's default time zone.
                        long start_time = df.parse(start_date).getTime();
                        long end_time = df.parse(end_date).getTime();
                        SogouMapLog.e("qctest", "shouldUseTmpUrl...start.." + start_date + "....end..." + end_date);
                        // Both ends are inclusive, so a current time equal to a window's end still
                        // counts as inside it.
                        if (current_time >= start_time && current_time <= end_time) {
                            isInPeriod = true;
                            break;
                        } else {
                            isInPeriod = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
        SogouMapLog.e("qctest", "shouldUseTmpUrl...final result...." + isInPeriod);
        return isInPeriod;
    }
}
