/*
 * Parses and compares the "H:MM" and "H:MM_H:MM" strings that describe a road reminder's daily
 * window, decides whether a RoadRemindItem is due now, and converts between Calendar day-of-week
 * codes (1 for Sunday through 7 for Saturday) and their Chinese labels. Times are always reduced
 * to minutes after midnight (hour*60+minute) before comparing. Day sets are tested by substring,
 * so the separator between codes does not matter.
 */
package com.evrovan.map.android.maps.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Calendar;

public class RoadRemindHelper {

	public static String entityKey = "roadremind.entity.key";
	public static String isHomeSetKey = "roadremind.is.home.set.key";
	public static String compareTimeStartKey = "roadremind.compare.time.start.key";
	public static String compareTimeEndKey = "roadremind.compare.time.end.key";
	public static String eveningRange = "17:00_20:00";
	public static String morningRange = "7:00_10:00";
	public static String workdaysCodes = "2_3_4_5_6";//周一到周五
	public static String rangeSeparator = "_";

	/**
	 * Converts both "H:MM" strings to minutes after midnight and returns true only when timenow is
	 * strictly later; equal times or any parse failure give false. Example: "17:05" against
	 * "17:00" is 1025 > 1020, so true.
	 */
	public static boolean isTimeAfter(String timenow, String distancetime) {//timenow > distancetime
		try {
			String[] timenowparts = timenow.split(":");
			int timenowint = Integer.parseInt(timenowparts[0]) * 60
					+ Integer.valueOf(timenowparts[1]).intValue();
			String[] distancetimeparts = distancetime.split(":");
			int distancetimeint = Integer.parseInt(distancetimeparts[0]) * 60
					+ Integer.valueOf(distancetimeparts[1]).intValue();
			if(timenowint > distancetimeint) return true;
		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * Treats both ranges as closed intervals in minutes, so ranges that only touch, such as
	 * 7:00_10:00 and 10:00_12:00, count as overlapping, and a parse failure falls through to true.
	 * Example: 7:00-10:00 against 9:30-11:00 gives 420..600 and 570..660, which overlap.
	 */
	public static boolean isTimeRangeOverlap(String timestart1,String timeend1,String timestart2,String timeend2) {//timeend1>=timestart2 and timestart1<=timeend2
		try {
			String[] timestart1parts = timestart1.split(":");
			int timestart1int = Integer.parseInt(timestart1parts[0]) * 60
					+ Integer.valueOf(timestart1parts[1]).intValue();
			String[] timeend1parts = timeend1.split(":");
			int timeend1int = Integer.parseInt(timeend1parts[0]) * 60
					+ Integer.valueOf(timeend1parts[1]).intValue();
			String[] timestart2parts = timestart2.split(":");
			int timestart2int = Integer.parseInt(timestart2parts[0]) * 60
					+ Integer.valueOf(timestart2parts[1]).intValue();
			String[] timeend2parts = timeend2.split(":");
			int timeend2int = Integer.parseInt(timeend2parts[0]) * 60
					+ Integer.valueOf(timeend2parts[1]).intValue();
			if(timestart2int > timeend1int || timeend2int < timestart1int) return false;
		} catch (Exception e) {
		}
		return true;
	}


	/**
	 * Returns true only when the item exists, its switch is on, its remind type is non-empty,
	 * today's Calendar day code appears in its remind way, and the current minute lies within its
	 * remind time window, both ends included.
	 */
	public static boolean shouldRemind(RoadRemindItem entity) {
		if (entity == null) {
			Logger2.v("remindDebug", "checkRemind entity == null");
			return false;
		}
		if (entity.isSwitchOn() && !EmptyUtils.isEmpty(entity.getRemindType())) {
			try {
				Calendar calendar = Calendar.getInstance();

				int day = calendar.get(Calendar.DAY_OF_WEEK);// 当前星期

				// Substring test on the stored code list: for example, day 4 (Wednesday) against
				// "2_3_4_5_6" passes, while a null remind way throws and is caught below as false.
				if (!entity.getRemindWay().contains("" + day)) {
					Logger2.v("remindDebug",entity.getRemindType()
							+ " checkRemind day is not in remindway");
					return false;
				}
				int currentmins = calendar.get(Calendar.HOUR_OF_DAY) * 60
						+ calendar.get(Calendar.MINUTE);// 当前分钟
				String remindTime = entity.getRemindTime();
				// Expects "H:MM_H:MM"; fewer parts or non-numeric fields throw and make the method
				// return false. A window whose start is after its end matches no minute, so it
				// never reminds.
				String[] times = remindTime.split("_");
				String startTime = times[0];// 开始分钟
				String endTime = times[1];// 结束分钟
				String[] remindstartTimes = startTime.split(":");
				int mins = Integer.parseInt(remindstartTimes[0]) * 60
						+ Integer.valueOf(remindstartTimes[1]).intValue();

				String[] remindendTimes = endTime.split(":");
				int endmins = Integer.parseInt(remindendTimes[0]) * 60
						+ Integer.valueOf(remindendTimes[1]).intValue();

				if (mins <= currentmins && currentmins <= endmins) {// 时间匹配
				} else {
					Logger2.v("remindDebug",entity.getRemindType()
							+ " showSceneRemind checkRemind time is not in remindtime");
					return false;
				}

			} catch (Exception e) {
				return false;
			}
		} else {
			Logger2.v("remindDebug",entity.getRemindType() + " checkRemind switch open:"
					+ entity.isSwitchOn() + " getRemindType:" + entity.getRemindType());
			return false;
		}
		return true;
	}

	/**
	 * Returns the length of the item's window in milliseconds, or -1 for a null item or a window
	 * that fails to parse. Example: "7:00_10:00" gives (600 - 420) * 60 * 1000 = 10800000.
	 */
	public static int getRemindDuration(RoadRemindItem entity) {
		if (entity == null) {
			return -1;
		}
		int startTimeInt;
		int endTimeInt;
		try {
			String remindTime = entity.getRemindTime();
			String[] times = remindTime.split("_");
			String startTime = times[0];// 开始分钟
			String endTime = times[1];// 结束分钟
			String[] remindstartTimes = startTime.split(":");
			startTimeInt = Integer.parseInt(remindstartTimes[0]) * 60
					+ Integer.valueOf(remindstartTimes[1]).intValue();

			String[] remindendTimes = endTime.split(":");
			endTimeInt = Integer.parseInt(remindendTimes[0]) * 60
					+ Integer.valueOf(remindendTimes[1]).intValue();
			Logger2.v("remindDebug","checkRemind time is not in remindtime");
		} catch (Exception e) {
			return -1;
		}
		return (endTimeInt - startTimeInt) * 60 * 1000;
	}

	/**
	 * Checks Monday through Sunday in that order and returns the code for the first label found,
	 * so a text naming several days yields only one code; no match or empty input gives an empty
	 * string.
	 */
	public static String toWeekCode(String weekDesc) {
		if (EmptyUtils.isNotEmpty(weekDesc)) {
			if (weekDesc.contains("周一")) {
				return "2";
			}
			if (weekDesc.contains("周二")) {
				return "3";
			}
			if (weekDesc.contains("周三")) {
				return "4";
			}
			if (weekDesc.contains("周四")) {
				return "5";
			}
			if (weekDesc.contains("周五")) {
				return "6";
			}
			if (weekDesc.contains("周六")) {
				return "7";
			}
			if (weekDesc.contains("周日")) {
				return "1";
			}
		}
		return "";
	}

	/**
	 * Every day, exactly Monday-Friday and exactly Saturday-Sunday get the single labels 每天, 工作日
	 * and 周末; any other set is listed Monday first, with 、 between names. Empty input gives an
	 * empty string.
	 */
	public static String toWeekText(String weekCodes) {
		String remindWayText = "";
		if (EmptyUtils.isNotEmpty(weekCodes)) {
			// 仅仅周一 or 周二 or -- or 周日
			// 连续的周一到周五
			boolean isEveryDay = weekCodes.contains("2")
					&& weekCodes.contains("3") && weekCodes.contains("4")
					&& weekCodes.contains("5") && weekCodes.contains("6")
					&& weekCodes.contains("7") && weekCodes.contains("1");
			boolean isEveryWorkDay = weekCodes.contains("2")
					&& weekCodes.contains("3") && weekCodes.contains("4")
					&& weekCodes.contains("5") && weekCodes.contains("6")
					&& !weekCodes.contains("7") && !weekCodes.contains("1");
			boolean isEveryWeekEnd = weekCodes.contains("7")
					&& weekCodes.contains("1") && !weekCodes.contains("2")
					&& !weekCodes.contains("3") && !weekCodes.contains("4")
					&& !weekCodes.contains("5") && !weekCodes.contains("6");

			if (isEveryDay) {
				remindWayText = "每天";
			} else if (isEveryWorkDay) {
				remindWayText = "工作日";
			} else if (isEveryWeekEnd) {
				remindWayText = "周末";
			} else {
				// Monday is appended without a leading 、 and every later day with one, so the
				// result starts with 、 only when Monday is absent, and that separator is stripped
				// below. Example: "3_5" builds "、周二、周四" and returns "周二、周四".
				StringBuffer remindWayBuffer = new StringBuffer();
				if (weekCodes.contains("2")) {
					remindWayBuffer.append("周一");
				}
				if (weekCodes.contains("3")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周二");
				}
				if (weekCodes.contains("4")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周三");
				}
				if (weekCodes.contains("5")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周四");
				}
				if (weekCodes.contains("6")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周五");
				}
				if (weekCodes.contains("7")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周六");
				}
				if (weekCodes.contains("1")) {
					remindWayBuffer.append("、");
					remindWayBuffer.append("周日");
				}
				remindWayText = remindWayBuffer.toString();
				if (remindWayText.startsWith("、")) {
					remindWayText = remindWayText.substring(1);
				}
			}
		}
		return remindWayText;
	}

	/**
	 * Returns the part before the first "_" when the string splits into at least two parts,
	 * otherwise an empty string. Example: "7:00_10:00" gives "7:00".
	 */
	public static String getStartTime(String times) {
		if (EmptyUtils.isNotEmpty(times)) {
			String[] timesArray = times.split(rangeSeparator);
			if (timesArray != null && timesArray.length >= 2) {
				String start = timesArray[0];
				return start;
			}
		}
		return "";
	}

	/**
	 * Uses the same split as getStartTime but returns the second part, so "7:00_10:00" gives
	 * "10:00".
	 */
	public static String getEndTime(String times) {
		if (EmptyUtils.isNotEmpty(times)) {
			String[] timesArray = times.split(rangeSeparator);
			if (timesArray != null && timesArray.length >= 2) {
				String end = timesArray[1];
				return end;
			}
		}
		return "";
	}
}
