/*
 * Parses reminder times written as "H:MM" and ranges written as "start_end", for example
 * "7:00_10:00". It works with day codes that follow Calendar.DAY_OF_WEEK, where 1 is Sunday and 7
 * is Saturday. It checks whether a reminder entity is active at the current day and minute,
 * converts Chinese weekday labels to those codes, and turns code lists back into display text.
 * Each time is turned into minutes since midnight, as hours * 60 + minutes, before any comparison.
 */
package com.evrovan.map.android.maps.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindEntity;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.Calendar;

public class RoadRemindUtil {

    /**
     * Day lists such as roadremind_default_way join Calendar day codes with "_", so 2_3_4_5_6
     * stands for Monday through Friday.
     */
    public static String roadremind_entity_key = "roadremind.entity.key";
    public static String roadremind_is_home_set_key = "roadremind.is.home.set.key";
    public static String roadremind_compara_time_start_key = "roadremind.compare.time.start.key";
    public static String roadremind_compara_time_end_key = "roadremind.compare.time.end.key";
    public static String roadremind_default_time_home = "17:00_20:00";
    public static String roadremind_default_time_work = "7:00_10:00";
    public static String roadremind_default_split = "_";
    public static String roadremind_default_way = "2_3_4_5_6";

    /**
     * Returns false only when one range ends strictly before the other starts, so ranges that
     * touch count as overlapping: 7:00–10:00 and 10:00–12:00 give 420–600 and 600–720, no check
     * fires, and the result is true. If any time fails to parse, the exception is swallowed and
     * the result is true.
     */
    public static boolean checkTimesOverlap(String sTime1, String eTime1, String sTime2,
            String eTime2) {
        try {
            String[] sTime1s = sTime1.split(":");
            int sTime1I = Integer.parseInt(sTime1s[0]) * 60 + Integer.valueOf(sTime1s[1]);
            String[] eTime1s = eTime1.split(":");
            int eTime1I = Integer.parseInt(eTime1s[0]) * 60 + Integer.valueOf(eTime1s[1]);

            String[] sTime2s = sTime2.split(":");
            int sTime2I = Integer.parseInt(sTime2s[0]) * 60 + Integer.valueOf(sTime2s[1]);
            String[] eTime2s = eTime2.split(":");
            int eTime2I = Integer.parseInt(eTime2s[0]) * 60 + Integer.valueOf(eTime2s[1]);
            if (sTime2I > eTime1I) {
                return false;
            }
            if (eTime2I < sTime1I) {
                return false;
            }
            if (sTime1I > eTime2I) {
                return false;
            }
            if (eTime1I < sTime2I) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * True when the start minute is later than the end minute, for example 22:00 against 6:00
     * gives 1320 > 360; equal times or a parse failure give false.
     */
    public static boolean checkStartPassEndTime(String sTime1, String eTime1) {
        try {
            String[] sTime1s = sTime1.split(":");
            int sTime1I = Integer.parseInt(sTime1s[0]) * 60 + Integer.valueOf(sTime1s[1]);
            String[] eTime1s = eTime1.split(":");
            int eTime1I = Integer.parseInt(eTime1s[0]) * 60 + Integer.valueOf(eTime1s[1]);
            if (sTime1I > eTime1I) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only when the switch is on, the type is non-empty, today's day code appears in the
     * remind way, and the current minute falls inside the inclusive remind range. A range such as
     * 22:00_6:00 never matches, because no minute is both at least 1320 and at most 360.
     */
    public static boolean checkRemind(RoadRemindEntity entity) {
        if (entity == null) {
            SogouMapLog.v("fenghuifang", "checkRemind entity == null");
            return false;
        }
        if (!entity.isSwitchOpened() || NullUtils.isNull(entity.getRemindType())) {
            SogouMapLog.v("fenghuifang", entity.getRemindType() + " checkRemind switch open:"
                    + entity.isSwitchOpened() + " getRemindType:" + entity.getRemindType());
            return false;
        } else {
            try {
                Calendar c1 = Calendar.getInstance();
                int day = c1.get(Calendar.DAY_OF_WEEK);
                // The check is a substring match on the digit, so day 3 matches the way "2_3_4".
                if (!entity.getRemindWay().contains("" + day)) {
                    SogouMapLog.v("fenghuifang", entity.getRemindType()
                            + " checkRemind day is not in remindway");
                    return false;
                }
                int now = c1.get(Calendar.HOUR_OF_DAY) * 60 + c1.get(Calendar.MINUTE);
                // A time without "_" or ":" throws an exception, which the catch below turns into
                // false.
                String[] times = entity.getRemindTime().split("_");
                String sTime = times[0];
                String eTime = times[1];
                String[] startTimes = sTime.split(":");
                int start = Integer.parseInt(startTimes[0]) * 60 + Integer.valueOf(startTimes[1]);
                String[] endTimes = eTime.split(":");
                int end = Integer.parseInt(endTimes[0]) * 60 + Integer.valueOf(endTimes[1]);
                if (now >= start && now <= end) {
                    return true;
                }
                SogouMapLog.v("fenghuifang", entity.getRemindType()
                        + " showSceneRemind checkRemind time is not in remindtime");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the range length in milliseconds, for example 7:00_10:00 gives (600 - 420) * 60 *
     * 1000 = 10800000. It returns -1 for a null entity or a parse failure, and a negative value
     * when the end comes before the start.
     */
    public static int getRemindTimePeriod(RoadRemindEntity entity) {
        if (entity == null) {
            return -1;
        }
        try {
            String[] times = entity.getRemindTime().split("_");
            String sTime = times[0];
            String eTime = times[1];
            String[] startTimes = sTime.split(":");
            int sTimeI = Integer.parseInt(startTimes[0]) * 60 + Integer.valueOf(startTimes[1]);
            String[] endTimes = eTime.split(":");
            int eTimeI = Integer.parseInt(endTimes[0]) * 60 + Integer.valueOf(endTimes[1]);
            SogouMapLog.v("fenghuifang",
                    "checkRemind time is not in remindtime");
            return  (eTimeI - sTimeI) * 60 * 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the code of the first weekday label found, checked from Monday ("2") through Sunday
     * ("1"), so text naming several days yields only the earliest in that order. It returns ""
     * when NullUtils.isNotNull rejects way or when no label is found.
     */
    public static String getRemindWay(String way) {
        if (NullUtils.isNotNull(way)) {
            if (way.contains("周一")) {
                return "2";
            }
            if (way.contains("周二")) {
                return "3";
            }
            if (way.contains("周三")) {
                return "4";
            }
            if (way.contains("周四")) {
                return "5";
            }
            if (way.contains("周五")) {
                return "6";
            }
            if (way.contains("周六")) {
                return "7";
            }
            if (way.contains("周日")) {
                return "1";
            }
        }
        return "";

    }

    /**
     * Gives one word when all seven codes are present, when exactly 2–6 are present, or when
     * exactly 7 and 1 are present. Otherwise it lists day names joined by "、" in Monday-to-Sunday
     * order, so "1_3" becomes 周二、周日. Digits are found with contains, so separators do not matter.
     */
    public static String getRemindWayInfo(String way) {
        String info = "";
        if (NullUtils.isNotNull(way)) {
            boolean everyday = way.contains("2") && way.contains("3") && way.contains("4")
                    && way.contains("5") && way.contains("6") && way.contains("7")
                    && way.contains("1");
            boolean workday = way.contains("2") && way.contains("3") && way.contains("4")
                    && way.contains("5") && way.contains("6") && !way.contains("7")
                    && !way.contains("1");
            boolean weekend =  way.contains("7") && way.contains("1") && !way.contains("2")
                    && !way.contains("3") && !way.contains("4")
                    && !way.contains("5") && !way.contains("6");

            if (everyday) {
                return "每天";
            } else if (workday) {
                return "工作日";
            } else if (weekend) {
                return "周末";
            } else {
                StringBuffer contentBuffer = new StringBuffer();
                if (way.contains("2")) {
                    contentBuffer.append("周一");
                }
                if (way.contains("3")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周二");
                }
                if (way.contains("4")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周三");
                }
                if (way.contains("5")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周四");
                }
                if (way.contains("6")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周五");
                }
                if (way.contains("7")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周六");
                }
                if (way.contains("1")) {
                    contentBuffer.append("、");
                    contentBuffer.append("周日");
                }
                info = contentBuffer.toString();
                // Every name except Monday is added with a leading separator, so when Monday is
                // absent the first character is dropped.
                if (info.startsWith("、")) {
                    info = info.substring(1);
                }
                return info;
            }
        }
        return info;
    }

    /**
     * Returns the part before the first "_", for example "7:00" from "7:00_10:00", or "" when
     * there are fewer than two parts.
     */
    public static String getRemindStartTime(String remindTime) {
        if (NullUtils.isNotNull(remindTime)) {
            String[] ts = remindTime.split(roadremind_default_split);
            if (ts != null && ts.length >= 2) {
                return ts[0];
            }
        }
        return "";
    }

    /**
     * Returns the part after the first "_", for example "10:00" from "7:00_10:00", or "" when
     * there are fewer than two parts.
     */
    public static String getRemindEndTime(String remindTime) {
        if (NullUtils.isNotNull(remindTime)) {
            String[] ts = remindTime.split(roadremind_default_split);
            if (ts != null && ts.length >= 2) {
                return ts[1];
            }
        }
        return "";
    }


}
