/*
 * Holds the result of a phone-data check-in game query. It keeps the phone number and several
 * dates as plain strings, the number of check-in days, the game status, the list of check-in dates
 * and the request that was sent. Package-private setters fill the fields, and the getters return
 * the stored objects directly, including the live date list. clone copies the request and the date
 * list and never returns null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity.phonedata;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class PhoneDataGameQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private PhoneDataGameQueryParams mRequest; // 请求对象

    private String phone = ""; // 手机号
    private String activateDate = ""; // 激活日
    private String checkinExpireDate = ""; // 签到过期时间
    private String activityExpireDate = ""; // 活动过期
    private String attendPeriod = ""; // 签到周期
    private int checkInDayNum = 0; // 签到天数
    private int gameStatus = 0; // 游戏状态
    private List<String> checkinDates = new ArrayList<String>(); // 签到日期列表

    /**
     * This constructor is public, unlike the error constructor below.
     */
    public PhoneDataGameQueryResult() {
        super();
    }
    
    protected PhoneDataGameQueryResult(int errorCode, String msg) {
        super(errorCode, msg);
    }

    /**
     * Returns the stored params object itself, so changes made by a caller reach this result.
     */
    public PhoneDataGameQueryParams getRequest() {
        return mRequest;
    }

    void setRequest(PhoneDataGameQueryParams request) {
        this.mRequest = request;
    }

    public String getPhone() {
        return phone;
    }

    void setPhone(String phone) {
        this.phone = phone;
    }

    public String getActivateDate() {
        return activateDate;
    }

    void setActivateDate(String activateDate) {
        this.activateDate = activateDate;
    }

    public String getCheckinExpireDate() {
        return checkinExpireDate;
    }

    void setCheckinExpireDate(String checkinExpireDate) {
        this.checkinExpireDate = checkinExpireDate;
    }

    public String getActivityExpireDate() {
        return activityExpireDate;
    }

    void setActivityExpireDate(String activityExpireDate) {
        this.activityExpireDate = activityExpireDate;
    }

    public String getAttendPeriod() {
        return attendPeriod;
    }

    void setAttendPeriod(String attendPeriod) {
        this.attendPeriod = attendPeriod;
    }

    /**
     * Returns the live list, so a caller adding to it changes this result. The list may be null if
     * setCheckinDates was given null.
     */
    public List<String> getCheckinDates() {
        return checkinDates;
    }

    void setCheckinDates(List<String> checkinDates) {
        this.checkinDates = checkinDates;
    }

    public int getCheckInDayNum() {
        return checkInDayNum;
    }

    void setCheckInDayNum(int num) {
        this.checkInDayNum = num;
    }
    
    public int getGameStatus() {
        return gameStatus;
    }

    void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    @Override
    public PhoneDataGameQueryResult clone() {
        PhoneDataGameQueryResult result = null;
        try {
            result = (PhoneDataGameQueryResult) super.clone();
            if (mRequest != null) {
                // The cast narrows whatever the params clone declares back to this request type.
                result.mRequest = (PhoneDataGameQueryParams) mRequest.clone();
            }
            // Dates are copied into a new list unless null, so the copy never shares this list.
            if (checkinDates != null) {
                // A new list is built and the strings are added one by one; the strings themselves
                // are shared, since they cannot change.
                result.checkinDates = new ArrayList<String>();
                for (String str : checkinDates) {
                    result.checkinDates.add(str);
                }
            }
        } catch (Exception e) {
        }
        
        // If super.clone threw, result is still null because the exception above is dropped. In
        // that case a new default result is returned, without any of this result's data.
        if(result == null) {
            result = new PhoneDataGameQueryResult();
        }
        
        return result;
    }
}
