/*
 * Holds the three notice texts returned by a car limit notice query, for today, tomorrow and next
 * week, along with the request that produced them. Unlike the other query results here, getRequest
 * returns the stored request object itself rather than a copy.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class CarLimitNoticeQueryResult extends AbstractQueryResult {
	private String mTodayNotice;
	private String mTomorrowNotice;
	private String mNextWeekNotice;
	private CarLimitNoticeParams mRequest;

	public CarLimitNoticeQueryResult(int code, String message) {
		super(code, message);
	}

	public String getTodayNotice() {
		return mTodayNotice;
	}

	public void setTodayNotice(String todayNotice) {
		this.mTodayNotice = todayNotice;
	}

	public String getTomorrowNotice() {
		return mTomorrowNotice;
	}

	public void setTomorrowNotice(String tomorrowNotice) {
		this.mTomorrowNotice = tomorrowNotice;
	}

	public String getNextWeekNotice() {
		return mNextWeekNotice;
	}

	public void setNextWeekNotice(String nextWeekNotice) {
		this.mNextWeekNotice = nextWeekNotice;
	}
	
	/**获取本次对应请求的请求参数*/
    public CarLimitNoticeParams getRequest() {
        return mRequest;
    }

    public void setRequest(CarLimitNoticeParams request) {
        this.mRequest = request;
    }
    
    @Override
    public String toString() {
    	// Joins the three notices with "#" in a fixed order, so texts "a", "b" and "c" give
    	// "a#b#c". An unset notice is written as "null" by Java string concatenation.
    	return getTodayNotice() + "#" + getTomorrowNotice() + "#" + getNextWeekNotice();
    }
}
