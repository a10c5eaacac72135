/*
 * Turns navigation data into display text and picks drawables for the drive screen. Durations,
 * distances and arrival times become plain strings or text styled with size and colour spans.
 * Turn, event and roundabout icons are chosen from NaviPointInfo and RoadEvent codes, and a map
 * zoom level is computed from screen geometry, location status, speed and travel mode.
 * computeMapZoom is the zoom entry point: it picks computeZoomToBorder or computeZoomFromScale by
 * status, then narrows the result per mode, partly through clampZoomForSpeed. The distance
 * formatters repeat one metre-rounding rule and the duration formatters one minute-rounding rule.
 * The four static date formatters are the only fields, and formatArrivalTime reuses them on every
 * call.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.RoadEvent;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, and the four formatters below are built once and reused by every call
 * instead of being created per call.
 */
public class NaviDisplayUtils {
    /**
     * Parses the end-of-day strings built in formatArrivalTime back into Date values.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Digits are not pattern letters, so "00:00:00" is copied literally and any instant formats as
     * that day's date at midnight; formatArrivalTime then rewrites the time part to 23:59:59.
     */
    private static SimpleDateFormat dayStartFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    /**
     * Clock text used when the device is set to the 24-hour format.
     */
    private static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Twelve-hour clock text with the AM/PM marker placed before the hours.
     */
    private static SimpleDateFormat ampmTimeFormat = new SimpleDateFormat("aaa hh:mm", Locale.getDefault());
    
    /**
     * Result of splitDistance: number holds the rounded figure and unit holds the unit text,
     * including its leading space, so the two can be styled apart.
     */
    public static class DistanceParts {
        public String number;
        public String unit;
        
        public DistanceParts(String num, String u) {
            number = num;
            unit = u;
        }
    }

    /**
     * Gives a zoom level for a point shown relative to an anchor near the bottom of the screen.
     * With a positive distance, the map controller converts that distance over the anchor's pixel
     * height into a zoom level. Otherwise defaultZoom is shifted by how far the point sits from
     * the anchor vertically.
     */
    public static double computeZoomFromScale(Pixel center, int screenWidth, int screenHeight,
                                              int defaultZoom, double totalDistance) {
        // Truncated pixel position of the point; only its y value is read below.
        int[] centerPix = {(int) center.getX(), (int) center.getY()};
        // Anchor at the horizontal middle and seven eighths of the way down; for example a height
        // of 800 puts it at y 700.
        int[] cpuPix = {screenWidth / 2, screenHeight * 7 / 8};
        double zoomResult;
        if (totalDistance > 0) {
            double delta = totalDistance;
            // On this path defaultZoom and the point's position play no part; the result comes
            // from the controller alone.
            zoomResult = MapUtils.getMapController2().computeZoomLevel(delta, cpuPix[1]);
        } else {
            double s = (double) cpuPix[1];
            // Ratio of the anchor's height to the point's height above the anchor. With anchor 700
            // and point y 350 it is 700 / 350 = 2, so the zoom grows by log2(2) = 1.
            double from = s / ((double) (cpuPix[1] - centerPix[1]) * 1.0);
            // The logarithm base 2 turns the pixel ratio into zoom steps, one step per doubling.
            double delta = Math.log(from) / Math.log(2);
            zoomResult = defaultZoom + delta;
        }
        return zoomResult;
    }

    /**
     * Finds where the ray from the screen centre through the point leaves the screen. It then sets
     * the zoom so that the point's distance from the centre, compared with the border's distance,
     * maps to log2 steps away from defaultZoom.
     */
    public static double computeZoomToBorder(Pixel center, int screenWidth, int screenHeight,
                                             int defaultZoom) {
        int[] centerPix = {(int) center.getX(), (int) center.getY()};
        // Unlike computeZoomFromScale, the anchor here is the exact screen centre.
        int[] cpuPix = {screenWidth / 2, screenHeight / 2};
        int[][] possible;
        // On a vertical line only the top and bottom edges can be hit; {-1, -1} marks an edge the
        // line never meets, so the range test below rejects it.
        if (centerPix[0] == cpuPix[0]) {
            possible = new int[][]{{-1, -1}, {cpuPix[0], 0}, {-1, -1}, {cpuPix[0], screenHeight}};
        } else if (centerPix[1] == cpuPix[1]) {
            // On a horizontal line only the left and right edges can be hit.
            possible = new int[][]{{0, cpuPix[1]}, {-1, -1}, {screenWidth, cpuPix[1]}, {-1, -1}};
        } else {
            // Slope of the line through the centre and the point in screen pixels, with y growing
            // downward; both special cases above keep this from dividing by zero.
            double k = (centerPix[1] - cpuPix[1]) * 1.0 / (centerPix[0] - cpuPix[0]);
            possible = new int[4][2];
            // Edge crossings in a fixed order: left (x = 0), top (y = 0), right (x = width),
            // bottom (y = height).
            possible[0] = new int[]{0, (int) (cpuPix[1] - k * cpuPix[0])};
            possible[1] = new int[]{(int) (cpuPix[0] - cpuPix[1] / k), 0};
            possible[2] = new int[]{screenWidth, (int) (k * (screenWidth - cpuPix[0]) + cpuPix[1])};
            possible[3] = new int[]{(int) (cpuPix[0] + (screenHeight - cpuPix[1]) / k), screenHeight};
        }
        int[] pixBorder = null;
        // The first on-screen crossing found on the left or the top decides which edge is used.
        // The line passes through the centre, so its crossings on opposite edges mirror each other
        // up to integer rounding. A valid left crossing therefore means the right one is valid
        // too, at about the same distance; the point's side only picks which of the pair is taken.
        for (int[] p : possible) {
            // Accepts x from 0 to width and y from 0 to height, both ends included.
            if (p[0] > -1 && p[0] < screenWidth + 1 && p[1] > -1 && p[1] < screenHeight + 1) {
                if (p[0] == 0) {
                    if (centerPix[0] < cpuPix[0]) {
                        pixBorder = possible[0];
                    } else {
                        pixBorder = possible[2];
                    }
                    break;
                } else if (p[1] == 0) {
                    if (centerPix[1] < cpuPix[1]) {
                        pixBorder = possible[1];
                    } else {
                        pixBorder = possible[3];
                    }
                    break;
                }
            }
        }
        // With no usable crossing the method returns a fixed 16.0, ignoring defaultZoom.
        if (pixBorder == null) {
            Logger2.error("test", "no pixBorder got");
            return 16.0;
        } else {
            Logger2.debug("test", "pix border:" + pixBorder[0] + "," + pixBorder[1]);
        }
        double distance = Math.sqrt(
                (centerPix[0] - cpuPix[0]) * (double)(centerPix[0] - cpuPix[0]) + (centerPix[1] - cpuPix[1])
                        * (double)(centerPix[1] - cpuPix[1]));
        double borderDistance = Math.sqrt((pixBorder[0] - cpuPix[0]) * (double) (pixBorder[0] - cpuPix[0])
                + (pixBorder[1] - cpuPix[1]) * (double)(pixBorder[1] - cpuPix[1]));
        // Share of the way from the centre to the border that the point covers. For centre (540,
        // 960) and point (540, 480), the distance is 480 against 960 to the top edge, so n = 0.5,
        // log2 gives -1, and the zoom is defaultZoom + 1. A point past the border gives n > 1 and
        // a lower zoom.
        double n = distance / borderDistance;
        Logger2.debug("test", "times:" + n);
        n = Math.log(n) / Math.log(2);
        Logger2.debug("test", "delta:" + n);
        return defaultZoom - n;
    }

    /**
     * Splits a count of seconds into {hours, minutes, seconds}; 3725 gives {1, 2, 5}. Hours are
     * not wrapped at 24.
     */
    public static int[] splitSeconds(int seconds) {
        int[] parts = new int[3];
        parts[2] = seconds % 60;
        int minutes = seconds / 60;
        parts[1] = minutes % 60;
        parts[0] = minutes / 60;
        return parts;
    }

    /**
     * Builds duration text such as "1 小时 2 分钟", with digits in the primary plan size and units in
     * the content size. When long_plan is set, the units also use the primary size.
     */
    public static CharSequence formatDurationSpans(long milliseconds, boolean long_plan) {
        int minutes = (int) (milliseconds / 60000L);
        // Rounds to the nearest minute, with ties going up: 90 500 ms is 1 minute and 30 seconds,
        // so it becomes 2 minutes.
        if (milliseconds / 1000L % 60L >= 30L) {
            minutes += 1;
        }

        // For example 3 690 000 ms is 61 minutes 30 seconds, which rounds to 62, giving hour 1 and
        // minutes 2.
        int hour = minutes / 60;
        minutes = minutes % 60;

        StringBuilder sb = new StringBuilder(16);
        String hourStr = null;
        int hourLen = 0;
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr);
            sb.append(" 小时 ");
            // Index where the minute digits begin: the hour digits plus the four characters of "
            // 小时 ". Without hours it stays 0, so the minute spans start at the beginning.
            hourLen = 1 + 3 + hourStr.length();
        }

        String minuteStr = null;

        if (minutes > 0) {
            minuteStr = "" + minutes;
        }

        // With no hours, a zero minute part is shown as 1, so anything under 30 s reads "1 分钟".
        if ((hourStr == null && minuteStr == null) || minuteStr == null) {
            // The condition comes down to minuteStr being null; with hours present, a zero minute
            // part prints "0", so exactly two hours reads "2 小时 0 分钟".
            minuteStr = hourStr == null ? "1" : "0";
        }
        sb.append(minuteStr).append(" 分钟");
        SpannableString cs = new SpannableString(sb);
        // The hour digits cover 0 to hourStr.length(), and the next four characters hold " 小时 ";
        // only the size used for those unit characters differs between the two branches.
        if (hourStr != null) {
        	if(!long_plan){
	            cs.setSpan(TextSpans.getPlanPrimarySizeSpan(), 0, hourStr.length(),
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	            cs.setSpan(1, 0, hourStr.length(),
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	            cs.setSpan(TextSpans.getPlanContentSizeSpan(), hourStr.length(), hourStr.length() + 4,
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        	}else{
        		cs.setSpan(TextSpans.getPlanPrimarySizeSpan(), 0, hourStr.length(),
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        		cs.setSpan(1, 0, hourStr.length(),
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	            cs.setSpan(TextSpans.getPlanPrimarySizeSpan(), hourStr.length(), hourStr.length() + 4,
	                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        	}
        }
        // The minute digits run from hourLen, and everything after them, " 分钟", is the unit part;
        // long_plan again only changes the unit size.
        if(!long_plan){
	        cs.setSpan(TextSpans.getPlanPrimarySizeSpan(), hourLen,
	                hourLen + (minuteStr == null ? 0 : minuteStr.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        cs.setSpan(1, hourLen,
	                hourLen + (minuteStr == null ? 0 : minuteStr.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        cs.setSpan(TextSpans.getPlanContentSizeSpan(),
	                hourLen + (minuteStr != null ? minuteStr.length() : 0), cs.length(),
	                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
        	cs.setSpan(TextSpans.getPlanPrimarySizeSpan(), hourLen,
	                hourLen + (minuteStr == null ? 0 : minuteStr.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        cs.setSpan(1, hourLen,
	                hourLen + (minuteStr == null ? 0 : minuteStr.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        cs.setSpan(TextSpans.getPlanPrimarySizeSpan(),
	                hourLen + (minuteStr != null ? minuteStr.length() : 0), cs.length(),
	                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return cs;
    }
    /**
     * Produces the same text and rounding as formatDurationSpans, with one white colour span over
     * the whole string and no size spans.
     */
    public static CharSequence formatDurationColored(long milliseconds) {        
        int minutes = (int) (milliseconds / 60000L);
		if (milliseconds / 1000L % 60L >= 30L) {
			minutes += 1;
		}

        int hour = minutes/60;
        minutes = minutes%60;
        
        StringBuilder sb = new StringBuilder(10);
        String hourStr = null;
        if(hour>0){
            hourStr = ""+hour;
            sb.append(hourStr).append(" 小时 ");
        }
        
        String minuteStr = null;
        
        if(minutes>0){
            minuteStr = ""+minutes;
        }
        
        if((hourStr==null && minuteStr==null) || minuteStr==null){
            minuteStr = hourStr==null ? "1" : "0";
        }
        sb.append(minuteStr).append(" 分钟");
        SpannableString cs = new SpannableString(sb);
        cs.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, cs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return cs;
    }

    /**
     * Uses the total rounded minutes without splitting off hours. Above 180 minutes it shows whole
     * hours, truncated, plus "小时+": 200 minutes gives "3小时+" and exactly 180 gives "180分钟".
     */
    public static CharSequence formatDurationSimple(long milliseconds) {
        int minutes = (int) (milliseconds / 60000L);
        if (milliseconds / 1000L % 60L >= 30L) {
            minutes += 1;
        }

        int hour = minutes / 60;
        StringBuilder sb = new StringBuilder(10);
        if(minutes > 180){
            sb.append(""+hour);
            sb.append("小时+");
        }else{
            sb.append(""+minutes);
            sb.append("分钟");
        }
        return sb.toString();
    }
    
    /**
     * Formats metres as text with a space before the unit. Below 1000 m the value is rounded to a
     * readable step. From 1000 m on it is shown in kilometres, with a trimmed decimal below 100
     * km.
     */
    public static String formatDistanceWithSpace(int distance) {
        String numStr;
        String unitStr;
        if (distance < 1000) {
            // Below 100 m the exact value is shown.
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            // Values from 950 to 999 round up to 1000 and are shown as "1 公里" instead of "1000 米".
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里";
            } else {
                unitStr = " 米";
            }
        } else {
            String s;
            if (distance >= 100000) {
                // At 100 km and above no decimal is printed: 123456 gives "123 " before trimming.
                s = String.format("%1$-4.0f", ((float) distance / 1000));
            } else {
                // Below 100 km one decimal is printed, left-justified to width 4, so 1500 gives
                // "1.5 ".
                s = String.format("%1$-4.1f", ((float) distance / 1000));
            }
            // Removes the padding that left-justification adds.
            s = s.replaceAll("\\s+$", "");
            // Zero stripping is kept to one-decimal text; on the whole-number output of the branch
            // above, "100" would lose its digits and become "1".
            if (distance < 100000) {
                s = s.replaceAll("0+$", "");
            }
            // Drops a dot left bare by zero stripping: 2000 goes "2.0" → "2." → "2".
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里";
        }
		return numStr + unitStr;
	}
    
    /**
     * Uses the same metre rounding as formatDistanceWithSpace, with no space before the unit.
     */
    public static String formatDistance(int distance) {
        String numStr;
        String unitStr;
    	if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = "公里";
            } else {
                unitStr = "米";
            }
        } else {
            // Above 10 km the kilometres are truncated to whole numbers, so 12 999 gives "12公里".
            // Exactly 10 000 takes the decimal branch and ends as "10".
            if (distance > 10000) {
                numStr = "" + (distance / 1000);
            } else {
                String s = String.format("%1$-4.1f", ((float) distance / 1000));
                s = s.replaceAll("\\s+$", "");
                s = s.replaceAll("0+$", "");
                if (s.charAt(s.length() - 1) == '.') {
                    s = s.substring(0, s.length() - 1);
                }
                numStr = s;
            }
            unitStr = "公里";
        }
    	return numStr + unitStr;
    }

    /**
     * Rounds the same way as formatDistanceWithSpace below 1000 m, but always keeps one decimal in
     * kilometres (123456 gives "123.5"), and returns number and unit separately.
     */
    public static DistanceParts splitDistance(int distance) {
        String numStr;
        String unitStr;
        if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里";
            } else {
                unitStr = " 米";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里";
        }
        return new DistanceParts(numStr, unitStr);
    }
   
    
    /**
     * Formats a distance still to travel, with "后" after the unit, for example "1.5 公里后". The
     * number gets the larger size span and the unit the smaller one, and landscape mode uses a
     * larger pair of sizes.
     */
    public static CharSequence formatDistanceAfter(int distance) {
        String numStr;
        String unitStr;
        if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里后";
            } else {
                unitStr = " 米后";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里后";
        }
        AbsoluteSizeSpan bigSpan = null;
        AbsoluteSizeSpan smallSpan = null;
        
        if (MapUtils.isLandscape()) {
            bigSpan = TextSpans.getBiggestLandTextSizeSpan();
            smallSpan = TextSpans.getBigTextSizeSpan();
        } else {
            bigSpan = TextSpans.getBiggestTextSizeSpan();
            smallSpan = TextSpans.getNormalTextSizeSpan();
        }
        SpannableString sstr = new SpannableString(numStr + unitStr);
        // The number covers 0 to numStr.length() and the unit with its suffix runs from there to
        // the end.
        sstr.setSpan(bigSpan, 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sstr.setSpan(smallSpan, numStr.length(), sstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sstr;
    }
    
    /**
     * Returns {number, unit} for a distance given as a long, using the shared rounding. The unit
     * has no leading space and is either Chinese or "m"/"km"; for example (962, false) gives {"1",
     * "km"}.
     */
    public static String[] splitDistanceTexts(long distance, boolean useChineseUnit) {
        String[] result = new String[2];
        if (distance < 1000) {
            if (distance < 100) {
                result[0] = "" + distance;
            } else if (distance < 500) {
                long t = distance % 10;
                if (t >= 5) {
                    result[0] = "" + (distance - t + 10);
                } else {
                    result[0] = "" + (distance - t);
                }
            } else {
                long t = distance % 100;
                if (t >= 50) {
                    result[0] = "" + (distance - t + 100);
                } else {
                    result[0] = "" + (distance - t);
                }
            }
            if (result[0].equals("1000")) {
                result[0] = "1";
                if(useChineseUnit){
                    result[1] = "公里";
                }else{
                    result[1] = "km";
                }
            } else {
                if(useChineseUnit){
                    result[1] = "米";
                }else{
                    result[1] = "m";
                }
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            result[0] = s;
            if(useChineseUnit){
                result[1] = "公里";
            }else{
                result[1] = "km";
            }
        }
        return result;
    }
    
    /**
     * Formats remainDistance with the shared rounding and size spans. Optionally "全长 " is put in
     * front, and shouldBig picks a big or a normal size for the number.
     */
    public static CharSequence formatDistanceWithTotal(String totalDistance, int remainDistance,
            boolean isGoneDistance, boolean shouldBig) {
        String numStr = "";
        String unitStr = "";
        if (remainDistance < 1000) {
            if (remainDistance < 100) {
                numStr = "" + remainDistance;
            } else if (remainDistance < 500) {
                int t = remainDistance % 10;
                if (t >= 5) {
                    numStr = "" + (remainDistance - t + 10);
                } else {
                    numStr = "" + (remainDistance - t);
                }
            } else {
                int t = remainDistance % 100;
                if (t >= 50) {
                    numStr = "" + (remainDistance - t + 100);
                } else {
                    numStr = "" + (remainDistance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里";
            } else {
                unitStr = " 米";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) remainDistance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里";
        }
        AbsoluteSizeSpan bigSpan = TextSpans.getBigTextSizeSpan();
        AbsoluteSizeSpan normalSpan = TextSpans.getNormalTextSizeSpan();
        AbsoluteSizeSpan smallSpan = TextSpans.getSmallTextSizeSpan();
        if (!EmptyUtils.isEmpty(totalDistance) && totalDistance.length() >= 8) {
            bigSpan = TextSpans.getBigTextSizeSpan();
            normalSpan = TextSpans.getNormalTextSizeSpan();
            smallSpan = TextSpans.getSmallTextSizeSpan();
        }
        
        int offset = 0;
        SpannableString sstr;
        if (isGoneDistance) {
            // The prefix is three characters, including its space; it gets the small span, and
            // offset moves the number span past it.
            numStr = "全长 " + numStr;
            sstr = new SpannableString(numStr + unitStr);
            sstr.setSpan(smallSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            offset = 3;
        } else {
            sstr = new SpannableString(numStr + unitStr);
        }
        
        if (shouldBig) {
            // numStr now includes any prefix, so numStr.length() is where the digits end. For 1500
            // with the prefix, the text is "全长 1.5 公里": small on 0–3, big or normal on 3–6, small
            // on 6–10.
            sstr.setSpan(bigSpan, offset, numStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sstr.setSpan(smallSpan, numStr.length(), sstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            sstr.setSpan(normalSpan, offset, numStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sstr.setSpan(smallSpan, numStr.length(), sstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        
        return sstr;
    }
    
    /**
     * Builds either "长" + number + unit or number + unit + "后", using splitDistanceTexts with
     * Chinese units, with the number in a larger span.
     */
    public static CharSequence formatRemainingDistance(int distance, boolean isPrefix) {
        String[] arr = splitDistanceTexts(distance, true);
        AbsoluteSizeSpan bigSpan = TextSpans.getBiggerTextSizeSpan();
        AbsoluteSizeSpan span = TextSpans.getNormalTextSizeSpan();
        SpannableString s = null;
        int offset = 0;
        if (isPrefix) {
            // For 350 m with the prefix the text is "长350米": normal size on 0–1, bigger on 1–4,
            // normal on 4–5.
            s = new SpannableString("长" + arr[0] + arr[1]);
            s.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            offset = 1;
        } else {
            // With no prefix, the trailing "后" falls inside the unit span set below.
            s = new SpannableString(arr[0] + arr[1] + "后");
        }
        s.setSpan(bigSpan, offset, offset + arr[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(span, offset + arr[0].length(), s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }
    
    /**
     * Produces the same text as formatDistanceWithSpace below 100 km, returned as a
     * SpannableString that carries no spans.
     */
    public static CharSequence formatDistancePlain(int distance) {
        String numStr = "";
        String unitStr = "";
        if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里";
            } else {
                unitStr = " 米";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里";
        }
        return new SpannableString(numStr + unitStr);
    }
    
    /**
     * Produces the same text as formatDistancePlain, with one white colour span over the whole
     * string.
     */
    public static CharSequence formatDistanceColored(int distance) {
        String numStr;
        String unitStr;
        if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = " 公里";
            } else {
                unitStr = " 米";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = " 公里";
        }
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        SpannableString sstr = new SpannableString(numStr + unitStr);
        sstr.setSpan(fgSpan, 0, sstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sstr;
    }
    
    
    /**
     * The later terms require type 4 and exclude -4, so the expression is true only when the label
     * type is 4.
     */
    public static boolean isNavInfoLabelSpecial(NaviPointInfo naviPointInfo){
        return (naviPointInfo.getNavInfoLabelType() == 3
                || naviPointInfo.getNavInfoLabelType() == -4 || naviPointInfo.getNavInfoLabelType() == 4)
                && naviPointInfo.getNavInfoLabelType() != -4 && naviPointInfo.getNavInfoLabelType() == 4;
    }
    
    /**
     * Chooses the HUD drawable for a guidance point. Label types 3, -4 and 4 are handled first,
     * then a U-turn, then turntype with turnTo or fork data. A turn tag of 25 or 26 overrides
     * whatever was picked.
     */
    public static int getTurnHudIcon(NaviPointInfo naviPointInfo) {
        int icon = R.drawable.sogounav_navi_hud_tunnel;
        // Label type 3 gets the title_charge drawable, while -4 and 4 keep the tunnel drawable set
        // as the default.
        if (naviPointInfo.getNavInfoLabelType() == 3 
                || naviPointInfo.getNavInfoLabelType() == -4 || naviPointInfo.getNavInfoLabelType() == 4) {
            
            if (naviPointInfo.getNavInfoLabelType() == 3) {
                icon = R.drawable.sogounav_navi_hud_title_charge;
            } else if (naviPointInfo.getNavInfoLabelType() != -4 
                    && naviPointInfo.getNavInfoLabelType() != 4) {
                icon = R.drawable.sogounav_navi_hud_direct_go_straight;
            }
            
        } else {
            // turnTo 4 takes precedence over any turntype.
            if (naviPointInfo.getTurnTo() == 4) {
                // 掉头
                icon = R.drawable.sogounav_navi_hud_direct_turn_back;
            } else {
                int turntype = naviPointInfo.getTurntype();
                switch (turntype) {
                case 0:
                    // turnTo values 2/-2, 1/-1 and 3/-3 pick the mirrored left and right
                    // drawables; 0 and any other value go straight.
                    switch (naviPointInfo.getTurnTo()) {
                    case 2:
                        icon = R.drawable.sogounav_navi_hud_direct_turn_left;
                        break;
                    case -2:
                        icon = R.drawable.sogounav_navi_hud_direct_turn_right;
                        break;
                    case -1:
                        icon = R.drawable.sogounav_navi_hud_direct_turn_little_right;
                        break;
                    case 1:
                        icon = R.drawable.sogounav_navi_hud_direct_turn_little_left;
                        break;
                    case -3:
                        icon = R.drawable.sogounav_navi_hud_back_right;
                        break;
                    case 3:
                        icon = R.drawable.sogounav_navi_hud_back_left;
                        break;
                    case 0:
                        icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                        break;
                    default:
                        icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                        break;
                    }
                    break;
                case 2:// 2环岛
                    icon = R.drawable.sogounav_navi_hud_direct_toundabout;
                    break;
                case 1:// 1分歧
                    // With two branches, index 1 and index 2 map to the left and right drawables,
                    // and any other index goes straight.
                    if (naviPointInfo.getForkNum() == 2) {
                        if (naviPointInfo.getForkIdx() == 1) {
                            icon = R.drawable.sogounav_navi_hud_direct_go2_left;
                        } else if (naviPointInfo.getForkIdx() == 2) {
                            icon = R.drawable.sogounav_navi_hud_direct_go2_right;
                        } else {
                            icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                        }
                    } else {
                        // With more branches, index 1 is the leftmost and index forkNum the
                        // rightmost. The middle of three has its own drawable, and inner branches
                        // of four or more share a generic one; for example forkNum 4 with index 2
                        // gets the generic drawable.
                        if (naviPointInfo.getForkIdx() == 1) {
                            icon = R.drawable.sogounav_navi_hud_direct_gon_left;
                        } else if (naviPointInfo.getForkIdx() == naviPointInfo
                                .getForkNum()) {
                            icon = R.drawable.sogounav_navi_hud_direct_gon_right;
                        } else {
                            if (naviPointInfo.getForkNum() == 3) {
                                icon = R.drawable.sogounav_navi_hud_direct_go3_middle;
                            } else {
                                icon = R.drawable.sogounav_navi_hud_direct_go;
                            }
                        }
                    }
                    break;
                case 7:// 7到达终点
                    icon = R.drawable.sogounav_navi_hud_direct_end;
                    break;
                case 3: // 3出口
                    // For exits, turnTo 1 to 3 choose the left variant, -1 to -3 the right, 0 the
                    // plain one, and anything else goes straight; entrances below follow the same
                    // split.
                    switch (naviPointInfo.getTurnTo()) {
                        case 3:
                        case 2:
                        case 1:
                            icon = R.drawable.sogounav_navi_hud_title_exit_left;
                            break;
                        case -3:
                        case -2:
                        case -1:
                            icon = R.drawable.sogounav_navi_hud_title_exit_right;
                            break;
                        case 0:
                            icon = R.drawable.sogounav_navi_hud_title_exit;
                            break;
                        default:
                            icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                            break;
                    }
                    break;
                case 4:// 4入口
                    switch(naviPointInfo.getTurnTo()){
                      case 3:  
                      case 2:
                      case 1:
                          icon = R.drawable.sogounav_navi_hud_title_entrance_left;
                          break;
                      case -3:
                      case -2:
                      case -1:
                          icon = R.drawable.sogounav_navi_hud_title_entrance_right;
                          break;
                      case 0:
                          icon = R.drawable.sogounav_navi_hud_title_entrance;
                          break;
                      default:
                          icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                          break;
                    }
                    break;
                default:
                	icon = R.drawable.sogounav_navi_hud_direct_go_straight;
                    break;
                }
            }
        }
        // Scans the tags in order and returns at the first 25 or 26, replacing even the label-type
        // icons chosen above; a null or empty tag array leaves the icon as chosen.
        if(naviPointInfo.getTurnTag()!=null && naviPointInfo.getTurnTag().length>0){
            for(int i=0;i<naviPointInfo.getTurnTag().length;i++){
                int turnTag = naviPointInfo.getTurnTag()[i];
                if(turnTag == 25){
                    return R.drawable.sogounav_navi_hud_gateway_left_to_straight;
                }else if(turnTag == 26){
                    return R.drawable.sogounav_navi_hud_gateway_right_to_straight;
                }
            }
        }
        return icon;
    }
    
    /**
     * 事件类型是否属于事故、学校、路口、铁路、隧道这几类
     */
    public static boolean isSpecialEventType(int eventType){
        // The codes match those getEventIcon maps to 12, 26, 27, 28, 38, 39 and 43; the loop stops
        // at the first match, and any other code returns false.
        int[] arrays = new int[]{28, 12, 38, 39, 26, 27, 43};
        boolean shouldHide = false;
        for(int i=0;i<arrays.length;i++){
            if(eventType == arrays[i]){
                shouldHide = true;
                break;
            }
        }
        return shouldHide;
    }
    
    /**
     * Turns an offset from now into arrival text. Under 12 hours it gives the clock time alone;
     * otherwise it compares with the ends of today, tomorrow and the day after to add "明天" or
     * "后天". Beyond those it uses "第N天" from TimeUtils.daysBetween.
     */
    public static String formatArrivalTime(long offsetMills) {
        // Whole minutes in the offset, used only for the 12-hour test below.
        long minutes = offsetMills / 60 / 1000;
        // The device's 24-hour setting picks between the two static clock formats.
        SimpleDateFormat timeFormat = DateFormat.is24HourFormat(MapUtils.getApplication()) ? shortTimeFormat: ampmTimeFormat;
        Date justNow = new Date(System.currentTimeMillis()) ;
        // Clock text of the arrival instant, used as the suffix in every branch.
        String todayHHmm = timeFormat.format(new Date(System.currentTimeMillis() + offsetMills));
        
        // Each string is a date at 00:00:00 rewritten to 23:59:59. The next two add 86 400 000 and
        // 172 800 000 ms, both within int range, to reach tomorrow and the day after.
        String todayStr = dayStartFormat.format(System.currentTimeMillis()).replace("00:00:00", "23:59:59");
        String tomorrowStr = dayStartFormat.format(System.currentTimeMillis()+1000*24*60*60).replace("00:00:00", "23:59:59");
        String atfermorrowStr = dayStartFormat.format(System.currentTimeMillis()+1000*24*60*60*2).replace("00:00:00", "23:59:59");
        
        Date today = null;
        Date tomorrow = null;
        Date atfermorrow = null;
        
        try {
            today = dateTimeFormat.parse(todayStr);
            tomorrow = dateTimeFormat.parse(tomorrowStr);
            atfermorrow = dateTimeFormat.parse(atfermorrowStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        // If any end-of-day parse fails, an empty string is returned.
        if (today == null || tomorrow == null || atfermorrow == null) {
            return "";
        }
        // For example, at 20:00 an offset of 3 hours (180 minutes) gives the clock time alone. An
        // offset of 14 hours (840 minutes) is past today's 23:59:59, about 4 hours away, so it
        // falls through to the next test.
        if (minutes < 12 * 60 || (minutes > 12 * 60 && offsetMills < (today.getTime() - justNow.getTime()))) {
            return todayHHmm;
        } 
        // Continuing the example, 14 hours is within the roughly 28 hours to tomorrow's end, so
        // the text is "明天" plus the clock time.
        if (offsetMills < (tomorrow.getTime() - justNow.getTime())) {
            return "明天" + todayHHmm;
        }
        if (offsetMills < (atfermorrow.getTime() - justNow.getTime())) {
            return "后天" + todayHHmm;
        }
        // Past the day after tomorrow, the day count comes from TimeUtils.daysBetween on the
        // arrival and current calendars.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis() + offsetMills);
        
        long current = System.currentTimeMillis();
        Calendar currentDate = Calendar.getInstance();  
        currentDate.setTimeInMillis(current);
        
        return "第" + TimeUtils.daysBetween(endDate, currentDate) + "天" + todayHHmm;
    }
    
    /**
     * Puts the exit text directly in front of the road name, with no separator. The exit part gets
     * the smaller span and the road the larger one, and only the road name's length picks the
     * pair: six characters or more uses normal and smaller sizes. An empty road name returns ""
     * even when an exit is given.
     */
    public static CharSequence formatRoadNameSpans(String turnRoadName, String exit) {
        if (EmptyUtils.isEmpty(turnRoadName)) {
            return "";
        }
        String roadName = !EmptyUtils.isEmpty(exit) ? exit + turnRoadName : turnRoadName;
        SpannableString cs = new SpannableString(roadName);
        
        AbsoluteSizeSpan big = null;
        AbsoluteSizeSpan small = null;
        if (turnRoadName.length() >= 6) {
            big = TextSpans.getNormalTextSizeSpan();
            small = TextSpans.getSmallerTextSizeSpan();
        } else {
            big = TextSpans.getBigTextSizeSpan();
            small = TextSpans.getNormalTextSizeSpan();
        }
        
        if (!EmptyUtils.isEmpty(exit)) {
            cs.setSpan(small, 0, exit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            cs.setSpan(big, exit.length(), cs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            cs.setSpan(big, 0, cs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        
        return cs;
    }
    
    /**
     * Works like formatRoadNameSpans, with a length limit of 12 characters and larger pairs: big
     * and normal for long names, bigger and big otherwise.
     */
    public static CharSequence formatNextRoadSpans(String nextRoadName, String nextExit) {
        if (EmptyUtils.isEmpty(nextRoadName)) {
            return "";
        }
        String nextRoad = !EmptyUtils.isEmpty(nextExit) ? nextExit + nextRoadName : nextRoadName;
        SpannableString cs = new SpannableString(nextRoad);
        
        AbsoluteSizeSpan big = null;
        AbsoluteSizeSpan small = null;
        if (nextRoadName.length() >= 12) {
            big = TextSpans.getBigTextSizeSpan();
            small = TextSpans.getNormalTextSizeSpan();
        } else {
            big = TextSpans.getBiggerTextSizeSpan();
            small = TextSpans.getBigTextSizeSpan();
        }
        
        if (!EmptyUtils.isEmpty(nextExit)) {
            cs.setSpan(small, 0, nextExit.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            cs.setSpan(big, nextExit.length(), cs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            cs.setSpan(big, 0, cs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        
        return cs;
    }
    
    /**
     * Gives a minimum zoom that rises at low speed and returns the larger of that minimum and
     * defaultZoom. A null status returns defaultZoom unchanged.
     */
    public static double clampZoomForSpeed(int speed, LocationStatus status, double defaultZoom, boolean isLongRoad) {
        if (status == null) {
            return defaultZoom;
        }
        // 米/秒 转 公里/小时
        double v = speed * 3.6;
        // Minimum used when the speed is above every limit below.
        double slampedZoom = 14.0;
        double pitch = MapUtils.getMapController2().getRotateX2();
        // When the map is tilted and the status is FOLLOW, higher speed limits apply: on a long
        // road under 80 km/h gives 16 and 80 to 100 gives 15, otherwise 60 km/h is the first
        // limit; above 100 the minimum stays 14.
        if (pitch > 0 && status == LocationStatus.FOLLOW) {
            if (isLongRoad) {
                if (v < 80) {
                    slampedZoom = 16;
                } else if (v >= 80 && v <= 100) {
                    slampedZoom = 15;
                }
            } else {
                if (v < 60) {
                    slampedZoom = 16;
                } else if (v >= 60 && v <= 100) {
                    slampedZoom = 15;
                }
            }
        } else {
            // In every other case, under 30 km/h gives 16, 30 to 60 gives 15, and faster leaves
            // 14.
            if (v < 30) {
                slampedZoom = 16;
            } else if (v >= 30 && v <= 60) {
                slampedZoom = 15;
            }
        }

        // For example, 20 m/s is 72 km/h, which on a tilted, followed, ordinary road gives a
        // minimum of 15. A defaultZoom of 14.2 then returns 15, while 15.6 returns 15.6.
        if (slampedZoom > defaultZoom) {
            return slampedZoom;
        } else {
            return defaultZoom;
        }
    }
    
    /**
     * Reads a whole file into memory. It returns null for an empty path, a missing file or any
     * exception raised while reading.
     */
    public static byte[] readFileBytes(String file) {
        if (EmptyUtils.isEmpty(file)) {
            return null;
        }
        
        ByteArrayOutputStream baos = null;
        
        FileInputStream fis = null;
        try {
            baos = new ByteArrayOutputStream();
            File f = new File(file);
            if (f.exists()) {
                // Uses a 100-byte buffer; each write copies only the n bytes the last read
                // returned.
                byte[] b = new byte[100];
                fis = new FileInputStream(f);
                int n;
                while ((n = fis.read(b)) != -1) {
                    baos.write(b, 0, n);
                }
                try {
                    return baos.toByteArray();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // A missing file returns null without opening a stream.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the input stream on every path; closing a ByteArrayOutputStream has no effect
            // but is done anyway.
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != baos) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught and logged.
        return null;
    }
    
    /**
     * Follows the same turnTo and turntype decision as getTurnIcon with the series drawables,
     * without the label-type check. The destination falls back to the straight series, and exits
     * and entrances share the keep-left and gateway-to-right series. The keep-left series is also
     * the starting default.
     */
    public static int getTurnIconSeries(NaviPointInfo naviPointInfo) {
        int icon = R.drawable.sogounav_navi_direct_keep_left_series;
        if (naviPointInfo.getTurnTo() == 4) {
            // 掉头
            icon = R.drawable.sogounav_navi_turn_left_u_turn_series;
        } else {
            int turntype = naviPointInfo.getTurntype();
            switch (turntype) {
            case 0:
                switch (naviPointInfo.getTurnTo()) {
                case 2:
                    icon = R.drawable.sogounav_navi_left_series;
                    break;
                case -2:
                    icon = R.drawable.sogounav_navi_right_series;
                    break;
                case -1:
                    icon = R.drawable.sogounav_navi_slight_right_series;
                    break;
                case 1:
                    icon = R.drawable.sogounav_navi_slight_left_series;
                    break;
                case -3:
                    icon = R.drawable.sogounav_navi_back_right_series;
                    break;
                case 3:
                    icon = R.drawable.sogounav_navi_back_left_series;
                    break;
                case 0:
                    icon = R.drawable.sogounav_navi_straight_series;
                    break;
                default:
                    icon = R.drawable.sogounav_navi_straight_series;
                    break;
                }
                break;
            case 2:// 2环岛
                icon = R.drawable.sogounav_navi_island_series;
                break;
            case 1:// 1分歧
                if (naviPointInfo.getForkNum() == 2) {
                    if (naviPointInfo.getForkIdx() == 1) {
                        icon = R.drawable.sogounav_navi_fork_left_series;
                    } else if (naviPointInfo.getForkIdx() == 2) {
                        icon = R.drawable.sogounav_navi_fork_right_series;
                    } else {
                        icon = R.drawable.sogounav_navi_straight_series;
                    }
                } else {
                    if (naviPointInfo.getForkIdx() == 1) {
                        icon = R.drawable.sogounav_navi_fork_lesftest_series;
                    } else if (naviPointInfo.getForkIdx() == naviPointInfo
                            .getForkNum()) {
                        icon = R.drawable.sogounav_navi_fork_rightest_series;
                    } else {
                        if (naviPointInfo.getForkNum() == 3) {
                            icon = R.drawable.sogounav_navi_divergence_middle_series;
                        } else {
                            icon = R.drawable.sogounav_navi_fork_left_n_series;
                        }
                    }
                }
                break;
            case 7:// 7到达终点
                icon = R.drawable.sogounav_navi_straight_series;
                break;
            case 3: // 3出口
                switch(naviPointInfo.getTurnTo()){
	            	case 3:  
	            	case 2:
	            	case 1:
	            		icon = R.drawable.sogounav_navi_direct_keep_left_series;
	            		break;
	            	case -3:
	            	case -2:
	            	case -1:
	            		icon = R.drawable.sogounav_navi_gateway_to_right_series;
	            		break;
	            	case 0:
	            		icon = R.drawable.sogounav_navi_straight_series;
	            		break;
	            	default:
	            		icon = R.drawable.sogounav_navi_straight_series;
		    			 break;
                }
                break;
            case 4:// 4入口
            	switch(naviPointInfo.getTurnTo()){
            	case 3:  
            	case 2:
            	case 1:
            		icon = R.drawable.sogounav_navi_direct_keep_left_series;
            		break;
            	case -3:
            	case -2:
            	case -1:
            		icon = R.drawable.sogounav_navi_gateway_to_right_series;
            		break;
            	case 0:
            		icon = R.drawable.sogounav_navi_straight_series;
            		break;
            	default:
            		icon = R.drawable.sogounav_navi_straight_series;
	    			 break;
            	}
                break;
            default:
                icon = R.drawable.sogounav_navi_straight_series;
                break;
            }
        }
        // As in the other icon pickers, the first tag of 25 or 26 wins over everything chosen
        // above.
        if(naviPointInfo.getTurnTag()!=null && naviPointInfo.getTurnTag().length>0){
            for(int i=0;i<naviPointInfo.getTurnTag().length;i++){
                int turnTag = naviPointInfo.getTurnTag()[i];
                if(turnTag == 25){
                    return R.drawable.sogounav_navi_gateway_left_to_straight_series;
                }else if(turnTag == 26){
                    return R.drawable.sogounav_navi_gateway_right_to_straight_series;
                }
            }
        }
        return icon;
    }
    
    public static boolean isTaskFinished(DriveConfig mConfig) {
        // Returns true only for a non-null config whose isNaviMode is set.
        return (mConfig != null && mConfig.isNaviMode) ? true : false;
    }
    
    /**
     * Waits 45 seconds on HandlerThreads, then releases the screen-on hold. It does so only if the
     * main activity and location controller exist at that moment, the screen-on setting is off,
     * and no navigation is running. Both branches make the same releaseScreenOn call, so
     * shouldRelease changes only the log text.
     */
    public static void scheduleScreenRelease(final boolean shouldRelease) {
        Logger2.debug("test", "ScreenManager.getInstance(mainActivity).acquire()>> shouldRelease..."
                + shouldRelease);
        HandlerThreads.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The activity is fetched when the task runs rather than when it is posted, so
                // whatever activity exists after the delay is used.
                final MainActivity mainActivity = MapUtils.getMainActivity();
                final LocationController ctrl = LocationController.getInstance();
                if (ctrl != null && mainActivity != null
                        && !SettingsStore.getInstance(mainActivity).isScreenOnEnabled()) {
                    Logger2.debug("test", "ScreenManager.getInstance(mainActivity).acquire()>>"
                            + "after 45 seconds..");
                    if (!ctrl.isNavigating()) {
                        if (shouldRelease) {
                            Logger2.debug("test",
                                    "111>>ScreenManager.getInstance(mainActivity).acquire()>>"
                                            + "after 45 seconds..then release");
                            ScreenWakeManager.getInstance(mainActivity.getApplicationContext())
                                    .releaseScreenOn(mainActivity);
                        } else {
                            Logger2.debug("test",
                                    "222>>ScreenManager.getInstance(mainActivity).acquire()>>"
                                            + "after 45 seconds..then release");
                            ScreenWakeManager.getInstance(mainActivity.getApplicationContext()).releaseScreenOn(
                                    mainActivity);
                        }

                    }
                }
            }
        }, 45 * 1000L);
    }
    
    /**
     * Returns false for null, and true for label types 3, -4 and 4; getTurnIcon and getForkIndex
     * use it to route around the turn logic.
     */
    private static boolean isSpecialLabel(NaviPointInfo naviPointInfo) {
        if(naviPointInfo==null){
            return false;
        }
        return naviPointInfo.getNavInfoLabelType() == 3
                || naviPointInfo.getNavInfoLabelType() == -4 || naviPointInfo.getNavInfoLabelType() == 4 ? true : false;
    }
    
    /**
     * Chooses the main guidance drawable, with the same decision order as getTurnHudIcon but using
     * the non-HUD drawables. It also has its own tunnel default for label types -4 and 4.
     */
    public static int getTurnIcon(NaviPointInfo naviPointInfo) {
        int icon = R.drawable.sogounav_navi_direct_tunnel;
        if (isSpecialLabel(naviPointInfo)) {

            // Label type 3 gets title_charge, and types -4 and 4 get the tunnel drawable.
            if (naviPointInfo.getNavInfoLabelType() == 3) {
                icon = R.drawable.sogounav_navi_title_charge;
            } else if(naviPointInfo.getNavInfoLabelType() == -4
                    || naviPointInfo.getNavInfoLabelType() == 4) {
                icon = R.drawable.sogounav_navi_direct_tunnel;
            }else {
                icon = R.drawable.sogounav_navi_direct_go_straight;
            }

        } else {
            // turnTo 4 is checked before turntype, as in the other pickers.
            if (naviPointInfo.getTurnTo() == 4) {
                // 掉头
                icon = R.drawable.sogounav_navi_direct_turn_back;
            } else {
                int turntype = naviPointInfo.getTurntype();
                switch (turntype) {
                case 0:
                    switch (naviPointInfo.getTurnTo()) {
                    case 2:
                        icon = R.drawable.sogounav_navi_direct_turn_left;
                        break;
                    case -2:
                        icon = R.drawable.sogounav_navi_direct_turn_right;
                        break;
                    case -1:
                        icon = R.drawable.sogounav_navi_direct_turn_little_right;
                        break;
                    case 1:
                        icon = R.drawable.sogounav_navi_direct_turn_little_left;
                        break;
                    case -3:
                        icon = R.drawable.sogounav_navi_back_right;
                        break;
                    case 3:
                        icon = R.drawable.sogounav_navi_back_left;
                        break;
                    case 0:
                        icon = R.drawable.sogounav_navi_direct_go_straight;
                        break;
                    default:
                        icon = R.drawable.sogounav_navi_direct_go_straight;
                        break;
                    }
                    break;
                case 2:// 2环岛
                    icon = R.drawable.sogounav_navi_direct_toundabout;
                    break;
                case 1:// 1分歧
                    if (naviPointInfo.getForkNum() == 2) {
                        if (naviPointInfo.getForkIdx() == 1) {
                            icon = R.drawable.sogounav_navi_direct_go2_left;
                        } else if (naviPointInfo.getForkIdx() == 2) {
                            icon = R.drawable.sogounav_navi_direct_go2_right;
                        } else {
                            icon = R.drawable.sogounav_navi_direct_go_straight;
                        }
                    } else {
                        if (naviPointInfo.getForkIdx() == 1) {
                            icon = R.drawable.sogounav_navi_direct_gon_left;
                        } else if (naviPointInfo.getForkIdx() == naviPointInfo
                                .getForkNum()) {
                            icon = R.drawable.sogounav_navi_direct_gon_right;
                        } else {
                            if (naviPointInfo.getForkNum() == 3) {
                                icon = R.drawable.sogounav_navi_direct_go3_middle;
                            } else {
                                icon = R.drawable.sogounav_navi_direct_go;
                            }
                        }
                    }
                    break;
                case 7:// 7到达终点
                    icon = R.drawable.sogounav_navi_direct_end;
                    break;
                case 3: // 3出口
                    switch (naviPointInfo.getTurnTo()) {
                        case 3:
                        case 2:
                        case 1:
                            icon = R.drawable.sogounav_navi_title_exit_left;
                            break;
                        case -3:
                        case -2:
                        case -1:
                            icon = R.drawable.sogounav_navi_title_exit_right;
                            break;
                        case 0:
                            icon = R.drawable.sogounav_navi_title_exit;
                            break;
                        default:
                            icon = R.drawable.sogounav_navi_direct_go_straight;
                            break;
                    }
                    break;
                case 4:// 4入口
                    switch(naviPointInfo.getTurnTo()){
                        case 3:  
                        case 2:
                        case 1:
                            icon = R.drawable.sogounav_navi_title_entrance_left;
                            break;
                        case -3:
                        case -2:
                        case -1:
                            icon = R.drawable.sogounav_navi_title_entrance_right;
                            break;
                        case 0:
                            icon = R.drawable.sogounav_navi_title_entrance;
                            break;
                        default:
                            icon = R.drawable.sogounav_navi_direct_go_straight;
                            break;
                   }
                   break;
                default:
                    icon = R.drawable.sogounav_navi_direct_go_straight;
                    break;
                }
            }
        }
        // A turn tag of 25 or 26 overrides the choice above, including the label-type drawables.
        if(naviPointInfo.getTurnTag()!=null && naviPointInfo.getTurnTag().length>0){
            for(int i=0;i<naviPointInfo.getTurnTag().length;i++){
                int turnTag = naviPointInfo.getTurnTag()[i];
                if(turnTag == 25){
                    return R.drawable.sogounav_navi_gateway_left_to_straight;
                }else if(turnTag == 26){
                    return R.drawable.sogounav_navi_gateway_right_to_straight;
                }
            }
        }
        return icon;
    }
    
    /**
     * Returns which branch to highlight, or -1. Special labels always give -1. For turntype 1 only
     * inner branches of more than three count: forkNum 5 with index 3 gives 3, while index 1 or 5
     * gives -1. For turntype 2 the index is returned as is.
     */
    public static int getForkIndex(NaviPointInfo naviPointInfo) {
        int idx = -1;
        if (isSpecialLabel(naviPointInfo)) {
            return -1;
        } else {
            if (naviPointInfo.getTurntype() == 1) {
                if (naviPointInfo.getForkNum() > 3) {
                    if (naviPointInfo.getForkIdx() != naviPointInfo
                            .getForkNum()
                            && naviPointInfo.getForkIdx() != 1) {
                        idx = naviPointInfo.getForkIdx();
                    }
                }
            } else if (naviPointInfo.getTurntype() == 2) {
                idx = naviPointInfo.getForkIdx();
            }
        }
        return idx;
    }
    
    /**
     * The half-width and half-height are passed to the helpers as their screen width and height.
     * Other location statuses skip both helpers and start from 14. The mode flags then decide
     * whether the result is capped, clamped by speed or boxed into a range.
     */
    public static double computeMapZoom(Pixel cpuPix, int vmHalfWidth, int vmHalfHeight, Coordinate curLocation,
            final Coordinate target, final int defaultZoom, boolean isWalkNav, boolean isBicycleNav, boolean isBus,
            int speedInMps, LocationStatus locationStatus, boolean isLongRoad) {
        double result = 14;
        if (target == null) {
            return 14;
        }
        // Straight-line distance in coordinate units, used as the distance for
        // computeZoomFromScale.
        float two_dist = distanceBetween(curLocation, target);
        if (locationStatus == LocationStatus.NAV) {
            result = NaviDisplayUtils.computeZoomToBorder(cpuPix, vmHalfWidth, vmHalfHeight, defaultZoom);
        } else if (locationStatus == LocationStatus.FOLLOW) {
            result = NaviDisplayUtils.computeZoomFromScale(cpuPix, vmHalfWidth, vmHalfHeight, defaultZoom, two_dist);
        }
        // Covers cycling without walking. A bus whose helper result is at or above defaultZoom
        // returns defaultZoom.
        if (!isWalkNav && isBicycleNav) {
            if (result >= defaultZoom && isBus) {
                return defaultZoom;
            }
            //只有speedInMps>=0的时候,才做速度下的地图级别限制
            if (!(result < defaultZoom) || !isBus) {
                // Truncates to a whole level and caps it at 17: 17.8 gives 17 and 15.6 gives 15.
                result = Math.min((int) result, 17);
                if (speedInMps >= 0) {
                    result = clampZoomForSpeed(speedInMps, locationStatus, result, isLongRoad);
                }
            }
        } else if (isWalkNav || isBicycleNav) {
            // Reached when walking: with both flags set it acts like the non-bus cycling case.
            if (isWalkNav && isBicycleNav) {
                result = Math.min((int) result, 17);
                if (speedInMps >= 0) {
                    result = clampZoomForSpeed(speedInMps, locationStatus, result, isLongRoad);
                }
            } else {
                // Walking alone truncates and boxes the level: 16 to 18 on a long road, 14 to 17
                // otherwise, so 12.3 gives 14 and 15.9 gives 15.
                if (isLongRoad) {
                    result = Math.min(Math.max((int) result, 16), 18);
                } else {
                    result = Math.min(Math.max((int) result, 14), 17);
                }
            }
        }
        // When neither mode flag is set, the helper result is returned unadjusted.
        return result;
        
    }

    /**
     * Returns the Euclidean distance in raw coordinate units, or 0 when either point is null.
     */
    private static float distanceBetween(Coordinate curLocation, Coordinate target) {
        if (curLocation != null && target != null) {
            float xC = curLocation.getX();
            float yC = curLocation.getY();
            float xT = target.getX();
            float yT = target.getY();
            float two_dist = (float) Math.sqrt(((xT - xC) * (xT - xC) + (yT - yC) * (yT - yC)));
            return two_dist;
        }
        return 0;
    }
    
    
    /**
     * 获取规划路线上指定下标对应的点
     */
    public static Coordinate getRouteCoordinate(RouteInfo routeInfo, int pointIndex) {
        Coordinate crd = null;
        // Returns null when the route or its line is missing or the index is outside 0 to size -
        // 1.
        if (routeInfo != null && routeInfo.getLineString() != null && pointIndex>=0 &&
               pointIndex<routeInfo.getLineString().size()) {
            crd = routeInfo.getLineString().getCoordinate(pointIndex);
        }
        return crd;
    }
    
    /**
     * 获取诱导点的动作文字和道路名
     */
    public static String[] getExitGuideTexts(Context context,NaviPointInfo currentNaviPoint){
        // Returns {action, road text} for a guidance point, or null for a null point. Each step
        // below fills the road text only if the earlier ones left it empty, ending with a resource
        // string.
        if (currentNaviPoint == null) {
            return null;
        }
        // The action starts as "进入" and is cleared only by label type 4, turn tag 36 or arrival.
        String details = "进入";
        String exitRoad;
        // For label types 3, -4 and 4 the road comes from the intersection name, or else the next
        // road name; type 4 also clears the action.
        if (currentNaviPoint.getNavInfoLabelType() == 3
                || currentNaviPoint.getNavInfoLabelType() == -4
                || currentNaviPoint.getNavInfoLabelType() == 4) {
            if(currentNaviPoint.getNavInfoLabelType() == 4){
                details = "";
            }
            if(EmptyUtils.isNotEmpty(currentNaviPoint.getIntersectName())){
                exitRoad = currentNaviPoint.getIntersectName();
            }else{
                exitRoad = currentNaviPoint.getNextRoadName();
            }
        } else {
            // Otherwise the exit direction with "方向" appended is used whenever it is non-empty.
            exitRoad = currentNaviPoint.getExitDirection();
            if (!EmptyUtils.isEmpty(exitRoad)) {
                details = "进入";
                exitRoad = exitRoad + "方向";
            }
            if (currentNaviPoint.getTurntype() == 3) {
                String str = currentNaviPoint.getExitDirection();
                if (!EmptyUtils.isEmpty(str)) {
                    details = "进入";
                    exitRoad = str + "方向";
                }
            }
        }
        // Fallback: the intersection name, then the next road name. The first turn tag of 36
        // clears the action and switches to the turn description when one is present.
        if (EmptyUtils.isEmpty(exitRoad)) {
            if(EmptyUtils.isNotEmpty(currentNaviPoint.getIntersectName())){
                exitRoad = currentNaviPoint.getIntersectName();
            }else{
                exitRoad = currentNaviPoint.getNextRoadName();
            }
            if(currentNaviPoint.getTurnTag()!=null && currentNaviPoint.getTurnTag().length>0){
                for(int i=0;i<currentNaviPoint.getTurnTag().length;i++){
                    int turnTag = currentNaviPoint.getTurnTag()[i];
                    if(36 == turnTag){
                        details = "";
                        String turnDescription = currentNaviPoint.getTurnDescription();
                        if(!EmptyUtils.isEmpty(turnDescription)){
                            exitRoad = turnDescription;
                        }
                        break;
                    }
                }
            }
        }
        // Last fallback: arrival (turntype 7) shows the reach-end string with no action, and
        // anything else shows the unknown-road string.
        if (EmptyUtils.isEmpty(exitRoad)) {
            if(currentNaviPoint.getTurntype() == 7){
                details = "";
                exitRoad = context.getResources().getString(R.string.sogounav_reach_end);
            }else{
                exitRoad = context.getResources().getString(R.string.sogounav_unkown_road);
            }
        }
        String[] guideTexts = new String[2];
        guideTexts[0] = details;
        guideTexts[1] = exitRoad;
        return guideTexts;
    }
    
    /**
     * 计算路线上两个下标对应点之间的距离
     */
    public static int getRouteSegmentDistance(int start, int end, RouteInfo routeInfo) {
        // Returns 0 for a missing line, equal, negative or reversed indices, or an end index
        // outside the line. Otherwise it measures the straight-line distance between the two
        // vertices, not the length along the route, and truncates it to int.
        if (routeInfo == null || routeInfo.getLineString() == null) {
            return 0;
        }
        if (start == end) {
            return 0;
        }
        if (start < 0 || end < 0) {
            return 0;
        }
        if (start > end) {
            return 0;
        }

        final PreparedLineString routeToSub = routeInfo.getLineString();
        if (end >= routeToSub.size()) {
            return 0;
        }
        return (int) MapWrapper.computeDistanceD(routeToSub.getCoordinate(start).getX(),
                routeToSub.getCoordinate(start).getY(), routeToSub.getCoordinate(end).getX(),
                routeToSub.getCoordinate(end).getY());
    }
    
    /**
     * Builds duration text without spaces, such as "1小时5分钟". Digits get color1 and textsize1, and
     * units get color2 and textsize2, using the same minute rounding as the other duration
     * formatters.
     */
    public static CharSequence formatDurationWithColors(long milliseconds, int color1, int color2,
            int textsize1, int textsize2) {
        int minutes = (int) (milliseconds / 60000L);
        if (milliseconds / 1000L % 60L >= 30L) {
            minutes += 1;
        }

        int hour = minutes / 60;
        minutes = minutes % 60;

        StringBuilder sb = new StringBuilder(10);
        String hourStr = null;
        int hourLen = 0;
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr);
            sb.append("小时");
            // Index where the minutes start: the hour digits plus the two characters of "小时".
            hourLen = 2 + hourStr.length();
        }

        String minuteStr = null;
        if (minutes > 0) {
            minuteStr = "" + minutes;
        }
        if ((hourStr == null && minuteStr == null) || minuteStr == null) {
            // Zero minutes always print "0" here, even without hours, so 20 seconds reads "0分钟",
            // unlike the "1" used by formatDurationSpans.
            minuteStr = "0";
        }
        sb.append(minuteStr).append("分钟");
        ForegroundColorSpan cs1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan cs2 = new ForegroundColorSpan(color2);
        SpannableString cs = new SpannableString(sb);
        if (hourStr != null) {
            // The hour part gets fresh span objects because setting a span already attached to a
            // Spannable moves it instead of adding a second range; cs1 and cs2 are kept for the
            // minute part.
            cs.setSpan(new ForegroundColorSpan(color1), 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            cs.setSpan(new ForegroundColorSpan(color2), hourStr.length(), hourStr.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            cs.setSpan(new AbsoluteSizeSpan(textsize1, false), 0, hourStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            cs.setSpan(new AbsoluteSizeSpan(textsize2, false), hourStr.length(),
                    hourStr.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        cs.setSpan(cs1, hourLen, hourLen + (minuteStr == null ? 0 : minuteStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(cs2, hourLen + (minuteStr == null ? 0 : minuteStr.length()), cs.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // For 65 minutes the text is "1小时5分钟": color1 and size1 on 0–1 and 3–4, color2 and size2
        // on 1–3 and 4–6.
        cs.setSpan(new AbsoluteSizeSpan(textsize1, false), hourLen,
                hourLen + (minuteStr == null ? 0 : minuteStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new AbsoluteSizeSpan(textsize2, false),
                hourLen + (minuteStr != null ? minuteStr.length() : 0), cs.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return cs;
    }
    
    /**
     * Uses the shared distance rounding with no space before the unit. The number gets color1 and
     * size1, and the unit color2 and size2.
     */
    public static CharSequence formatDistanceWithColors(int distance, int color1, int color2, int size1, int size2) {
        String numStr = "";
        String unitStr = "";
        if (distance < 1000) {
            if (distance < 100) {
                numStr = "" + distance;
            } else if (distance < 500) {
                int t = distance % 10;
                if (t >= 5) {
                    numStr = "" + (distance - t + 10);
                } else {
                    numStr = "" + (distance - t);
                }
            } else {
                int t = distance % 100;
                if (t >= 50) {
                    numStr = "" + (distance - t + 100);
                } else {
                    numStr = "" + (distance - t);
                }
            }
            if (numStr.equals("1000")) {
                numStr = "1";
                unitStr = "公里";
            } else {
                unitStr = "米";
            }
        } else {
            String s = String.format("%1$-4.1f", ((float) distance / 1000));
            s = s.replaceAll("\\s+$", "");
            s = s.replaceAll("0+$", "");
            if (s.charAt(s.length() - 1) == '.') {
                s = s.substring(0, s.length() - 1);
            }
            numStr = s;
            unitStr = "公里";
        }
        ForegroundColorSpan cs1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan cs2 = new ForegroundColorSpan(color2);
        String tatal = numStr + unitStr;
        SpannableString cs = new SpannableString(tatal);
        cs.setSpan(cs1, 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(cs2, numStr.length(), tatal.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new AbsoluteSizeSpan(size1, false), 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new AbsoluteSizeSpan(size2, false), numStr.length(), tatal.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return cs;
    }
    
    /**
     * Returns one event from the list, or null when it is null, empty or nothing qualifies. When
     * preferCameraEvent is set, road-closed events are never chosen; among the rest, later events
     * replace the current one only when isEventTypeMatch ranks their type higher.
     */
    public static RoadEvent selectRoadEvent(List<RoadEvent> roadEvents, boolean preferCameraEvent) {
        RoadEvent event = null;
        List<RoadEvent> eventList = roadEvents;
        if (eventList != null && eventList.size() != 0) {
            Iterator iter = eventList.iterator();

            // The outer loop runs once: the inner loop drains the iterator and the return follows.
            while (true) {
                while (iter.hasNext()) {
                    RoadEvent roadEvent = (RoadEvent) iter.next();
                    // The first qualifying event becomes the current choice.
                    if (event == null) {
                        if (!isRoadClosedEvent(roadEvent) || !preferCameraEvent) {
                            event = roadEvent;
                        }
                    } else if (isEventTypeMatch(roadEvent.getType(), event.getType())
                            && (!isRoadClosedEvent(roadEvent) || !preferCameraEvent)) {
                        event = roadEvent;
                    }
                }

                return event;
            }
        }

        return null;
    }
    
    /**
     * 是否是道路封闭类事件
     */
    public static boolean isRoadClosedEvent(RoadEvent event) {
        if (event == null)
            return false;
        // Road-closed means type -2 with a reason from -28 to -26 inclusive; null gives false.
        if (event.getType() == -2 && event.getReason() <= -26
                && event.getReason() >= -28) {
            return true;
        }
        return false;
    }
    
    /**
     * Decides whether candidateType outranks currentType: 0 beats 3, 0 and 3 beat 1, and 0, 3 and
     * 1 beat 2. Any type beats -1, and a current type of 0 or any unlisted type is never replaced.
     */
    private static boolean isEventTypeMatch(int candidateType, int currentType) {
        if (currentType == 3) {
            if (candidateType == 0) {
                return true;
            }
        } else if (currentType == 1) {
            if (candidateType == 0 || candidateType == 3) {
                return true;
            }
        } else if (currentType == 2) {
            if (candidateType == 0 || candidateType == 3
                    || candidateType == 1) {
                return true;
            }
        } else if (currentType == -1) {
            return true;
        }

        return false;
    }
    
    /**
     * Returns 0 for codes with no drawable; 26 and 27 share one. The mapped codes are those of
     * isSpecialEventType plus 1, 2, 4 and 36.
     */
    public static int getEventIcon(int eventType) {
        int resId = 0;
        switch (eventType) {
            case 1:
                resId = R.drawable.sogounav_navi_sharp_left;
                break;
            case 2:
                resId = R.drawable.sogounav_navi_sharp_right;
                break;
            case 4:
                resId = R.drawable.sogounav_navi_continue_turn;
                break;
            case 12:
                resId = R.drawable.sogounav_navi_caution_children;
                break;
            case 26:
            case 27:
                resId = R.drawable.sogounav_navi_railway;
                break;
            case 28:
                resId = R.drawable.sogounav_navi_accident;
                break;
            case 36:
                resId = R.drawable.sogounav_navi_continue_slope;
                break;
            case 38:
                resId = R.drawable.sogounav_navi_intersection_left;
                break;
            case 39:
                resId = R.drawable.sogounav_navi_intersection_right;
                break;
            case 43:
                resId = R.drawable.sogounav_navi_tunnel;
                break;
            default:
                break;
        }
        return resId;
    }
    
    /**
     * Exit counts 1 to 9 each have a drawable, and any other count, including 0 or more than 9,
     * falls back to the one for 1.
     */
    public static int getIslandIcon(int exitCnt) {
        int resId = 0;
        switch (exitCnt) {
            case 1:
                resId = R.drawable.sogounav_navi_map_island_1;
                break;
            case 2:
                resId = R.drawable.sogounav_navi_map_island_2;
                break;
            case 3:
                resId = R.drawable.sogounav_navi_map_island_3;
                break;
            case 4:
                resId = R.drawable.sogounav_navi_map_island_4;
                break;
            case 5:
                resId = R.drawable.sogounav_navi_map_island_5;
                break;
            case 6:
                resId = R.drawable.sogounav_navi_map_island_6;
                break;
            case 7:
                resId = R.drawable.sogounav_navi_map_island_7;
                break;
            case 8:
                resId = R.drawable.sogounav_navi_map_island_8;
                break;
            case 9:
                resId = R.drawable.sogounav_navi_map_island_9;
                break;
            default:
                resId = R.drawable.sogounav_navi_map_island_1;
        }
        return resId;
    }
    
    /**
     * Buckets metres into four levels: up to 780 is 1, up to 2100 is 2, up to 4200 is 3, and
     * beyond is 4. For example 781 gives 2 and 3000 gives 3, while zero or negative input gives 1.
     */
    public static int getDistanceLevel(int distance) {
        int distanceLevel = 1;
        int distanceL1 = 780;
        if (distance <= distanceL1) {
            distanceLevel = 1;
        } else if (distance <= 2100) {
            distanceLevel = 2;
        } else if (distance <= 4200) {
            distanceLevel = 3;
        } else
            distanceLevel = 4;
        return distanceLevel;
    }
}
