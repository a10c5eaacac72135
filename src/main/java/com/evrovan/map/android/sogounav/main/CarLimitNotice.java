package com.evrovan.map.android.sogounav.main;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * The car restriction notice of a query result. During navigation only today's notice is spoken.
 */
public class CarLimitNotice {

    private String navNoticeStr;

    /**
     * A null or failed result, or one without today's notice, gives null.
     */
    public static CarLimitNotice parseQueryResult(CarLimitNoticeQueryResult result) {
        if (result == null || result.getStatus() != 0 || EmptyUtils.isEmpty(result.getTodayNotice())) {
            return null;
        }
        CarLimitNotice notice = new CarLimitNotice();
        notice.navNoticeStr = result.getTodayNotice();
        return notice;
    }

    public String getNavNoticeStr() {
        return navNoticeStr;
    }
}
