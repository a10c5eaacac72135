/*
 * Formats the current clock time and the current date as display strings for the status bar.
 */
package com.evrovan.map.android.sogounav.mapview;

import java.util.Calendar;
import java.util.TimeZone;

public class MapOperationUtils {

	/**
	 * 利用系统时间获取当前时间，24小时制。
	 * @return String
	 */
	public static String getTime() {
		// Uses the default time zone. The hour is not padded and the minute is padded to two
		// digits, so 9 hours 5 minutes becomes 9:05.
		Calendar mCalendar = Calendar.getInstance();
		String cMinute = String.format("%02d", mCalendar.get(Calendar.MINUTE));
		String stime = String.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + cMinute; 
		return stime;
	}
	
	/**
	 * 利用系统的日期、星期更新当前日期对应的GPS信号数据内容
	 * @return String
	 */
	public static String getDate() {
		Calendar cal = Calendar.getInstance();
		// Unlike getTime, the date fields are read in GMT+8.
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1. DAY_OF_WEEK runs from 1 for Sunday to 7 for
		// Saturday, and the chain below maps each value to a weekday character; month and day are
		// not padded.
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}
		String sDate = year + "年" + month + "月" + day + "日  " + "星期" + week;
		return sDate;
	}
}
