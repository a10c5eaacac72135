/*
 * Turns a drive route result into display and navigation data. It builds a DriveItemInfo summary
 * whose per-step Spannable text comes from DriveTextParseTool. It records via points into both
 * NavStateConstant.mViaPointEntityList and the SogouNavDataManager drive container. It merges
 * consecutive traffic segments that share a jam level, and it formats minutes and coordinate
 * lists. Both via-point parsers clear the two stores before validating input and then set them to
 * one shared list, so a rejected route leaves both stores null rather than stale.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.ContextWrapper;
import android.text.Spannable;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveRoute;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveSegment;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveWayPoint;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.drive.NavGasStation;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.ViaPointEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DriveTransferTools {

    /**
     * Only adds a null check in front of parseSchemeItem, which repeats that same check, so a null
     * scheme yields null either way.
     */
    public static DriveItemInfo parseDriverItemInfo(RouteInfo scheme, boolean isRecommeded, boolean isSimple) {
        if (scheme == null) {
            return null;
        }
        DriveItemInfo item = parseSchemeItem(scheme, isRecommeded, isSimple);
        return item;
    }

    /**
     * Returns without touching either store when there is no main activity. Otherwise both stores
     * are cleared first, so a route with two or fewer waypoints or at most one step ends with both
     * stores null.
     */
    public static void parseViaPointIndex(RouteInfo schemeResult) {
        if (SysUtils.getMainActivity() == null)
            return;
        NavStateConstant.mViaPointEntityList = null;
        SogouNavDataManager.getInstance().getDriveContainer().setViaPointEntityList(null);

        if (schemeResult == null || schemeResult.getWayPoints() == null
                || schemeResult.getWayPoints().size() <= 2 || schemeResult.getSteps() == null
                || schemeResult.getSteps().size() <= 1)
            return;
        LinkedList<ViaPointEntity> nViaPointEntityList = new LinkedList<>();
        List<DriveWayPoint> wayPoints = schemeResult.getWayPoints();
        // Dropping the first and last waypoints (start and destination) makes the index i count
        // only intermediate waypoints. viaIndex then keeps that position, including non-via
        // waypoints: with waypoints [start, A via, B, C via, end], A gets viaIndex 0 and C gets 2.
        List<DriveWayPoint> subList = new ArrayList<>();
        for (int i = 1; i < wayPoints.size() - 1; i++) {
            subList.add(wayPoints.get(i));
        }
        int j = 0;
        ViaPointEntity nViaPointEntity = null;
        DriveWayPoint via = null;
        for (int i = 0, len = subList.size(); i < len; i++) {
            via = subList.get(i);
            if (via.isviapoint) {
                try {
                    if (schemeResult.getViaPoints() != null
                            && schemeResult.getViaPoints().size() > 0) {
                        nViaPointEntity = new ViaPointEntity();
                        // j counts only the via points already matched, so getViaPoints is indexed
                        // by position among via points. isUserFirstSet is true only for the first
                        // via point. Any exception from the lookup or cast is printed and only that
                        // waypoint is skipped.
                        nViaPointEntity.isUserFirstSet = j == 0 ? true : false;
                        nViaPointEntity.poi = (Poi) schemeResult.getViaPoints().get(j);
                        nViaPointEntity.pointIndex = via.pointIndex;
                        nViaPointEntity.viaIndex = i;
                        nViaPointEntityList.add(nViaPointEntity);
                        j++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Both stores receive the same list instance, so changing it through one store is visible
        // through the other.
        SogouNavDataManager.getInstance().getDriveContainer()
                .setViaPointEntityList(nViaPointEntityList);
        NavStateConstant.mViaPointEntityList = nViaPointEntityList;
    }

    /**
     * Same store handling as parseViaPointIndex, but a via point that matches the given gas
     * station is flagged as not user-set and takes the station's nearest point index. viaIndex
     * here is the position among via points only.
     */
    public static void ParseViaPointIndex(RouteInfo schemeResult, NavGasStation mNavGasStation) {
        if (SysUtils.getMainActivity() == null)
            return;
        NavStateConstant.mViaPointEntityList = null;
        SogouNavDataManager.getInstance().getDriveContainer().setViaPointEntityList(null);
        if (schemeResult == null || schemeResult.getWayPoints() == null
                || schemeResult.getWayPoints().size() <= 2 || schemeResult.getSteps() == null
                || schemeResult.getSteps().size() <= 1)
            return;
        LinkedList<ViaPointEntity> nViaPointEntityList = new LinkedList<>();
        // Indexes the original steps by id so that route segments can be resolved. With duplicate
        // ids, the later step wins.
        HashMap<String, DriveStep> stepsMap = new HashMap<>(schemeResult.getOrginDrivesteps()
                .size());
        for (DriveStep step : schemeResult.getOrginDrivesteps()) {
            stepsMap.put(step.id, step);
        }
        List<DriveRoute> mRouteList = schemeResult.getOrginDriveRoutes();

        List<Integer> pointListIndex = new ArrayList<Integer>();
        DriveTextParseTool mDriveTextParseTool = new DriveTextParseTool(SysUtils.getApp());
        int mTotalStepNum = mDriveTextParseTool.parseSchemeStepCount(schemeResult);
        int index = 0;
        // Walks each route's segments in order, counting flattened steps: a step without substeps
        // counts once, otherwise each substep counts. The count is capped at mTotalStepNum, and
        // the last step index reached is recorded per route. Example: segments with 0 and 3
        // substeps give index 4, and 3 is recorded.
        for (int i = 0, ii = mRouteList.size(); i < ii; i++) {
            for (DriveSegment seg : mRouteList.get(i).segments) {
                DriveStep driveStep = stepsMap.get(seg.id);
                if (driveStep == null) {
                    // This exception is not caught here. It reaches the caller after both stores
                    // have already been set to null.
                    throw new RuntimeException("no steps[" + seg.id + "] found in result");
                }
                // This break leaves only the segment loop, so the outer loop still records index -
                // 1 for every remaining route.
                if (index >= mTotalStepNum) {
                    break;
                }
                if (driveStep.steps == null || driveStep.steps.size() == 0) {
                    index++;
                } else {
                    if (driveStep.steps.size() > 0) {
                        for (DriveStep innerStep : driveStep.steps) {
                            if (index >= mTotalStepNum) {
                                break;
                            }
                            index++;
                        }
                    }
                }
            }
            pointListIndex.add(index - 1);
        }
        List<DriveWayPoint> wayPoints = schemeResult.getWayPoints();
        List<DriveWayPoint> subList = new ArrayList<>();
        for (int i = 1; i < wayPoints.size() - 1; i++) {
            subList.add(wayPoints.get(i));
        }
        ViaPointEntity nViaPointEntity = null;
        DriveWayPoint via = null;
        int j = 0;
        for (int i = 0, len = subList.size(); i < len; i++) {
            via = subList.get(i);
            if (via.isviapoint) {
                try {
                    // Here the size is compared with j, so a via waypoint that has no matching POI
                    // is skipped without an exception.
                    if (schemeResult.getViaPoints() != null
                            && schemeResult.getViaPoints().size() > j) {
                        nViaPointEntity = new ViaPointEntity();
                        nViaPointEntity.poi = (Poi) schemeResult.getViaPoints().get(j);
                        // isUserFirstSet becomes false only when the station coordinate lies
                        // within 5 units of the via POI's coordinate on both axes. Every other
                        // case, including a missing station, coordinate or POI, leaves it true.
                        if (mNavGasStation != null && mNavGasStation.mGasStation != null
                                && mNavGasStation.mGasStation.getCoord() != null) {
                            Coordinate ironT = mNavGasStation.mGasStation.getCoord();
                            if (nViaPointEntity.poi != null) {
                                nViaPointEntity.isUserFirstSet = ironT != null && nViaPointEntity.poi != null ? !(isViaPoiEquals(ironT, nViaPointEntity.poi.getCoord())) : true;
                            } else {
                                nViaPointEntity.isUserFirstSet = true;
                            }
                        } else {
                            nViaPointEntity.isUserFirstSet = true;
                        }
                        nViaPointEntity.pointIndex = via.pointIndex;
                        // For the gas-station via point, the route point index reported by the
                        // waypoint is replaced by the station's nearest point index.
                        if (!nViaPointEntity.isUserFirstSet && mNavGasStation != null) {
                            nViaPointEntity.pointIndex = mNavGasStation.mNearstPointIndex;
                        }
                        nViaPointEntity.viaIndex = j;
                        nViaPointEntityList.add(nViaPointEntity);
                        j++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        SogouNavDataManager.getInstance().getDriveContainer()
                .setViaPointEntityList(nViaPointEntityList);
        NavStateConstant.mViaPointEntityList = nViaPointEntityList;
    }

    /**
     * Compares the two axes separately with a strict tolerance of 5: (100,200) and (104,196)
     * match, while (100,200) and (105,200) do not. A null on either side never matches.
     */
    private static boolean isViaPoiEquals(Coordinate coords1, Coordinate coord2) {
        if (coords1 == null || coord2 == null)
            return false;
        return Math.abs(coords1.getX() - coord2.getX()) < 5
                && Math.abs(coords1.getY() - coord2.getY()) < 5;
    }

    /**
     * Builds a list item from the route's charge, per-step text, length and time.
     */
    public static DriveItemInfo parseSchemeItem(RouteInfo scheme, boolean isRecommeded,
            boolean isSimple) {
        if (scheme == null) {
            return null;
        }
        DriveItemInfo item = new DriveItemInfo();
        item.isRecommended = isRecommeded;
        item.mFare = String.valueOf(scheme.getCharge());

        item.mItemContent = parseSpannableScheme(scheme, isSimple);
        // Converts to kilometres with one decimal, treating the length as metres: 12345 / 100.0 =
        // 123.45, which rounds to 123 and gives "12.3km".
        item.mLength = Math.round(scheme.getLength() / 100.0) / 10.0 + "km";
        try {
            // If reading the time throws, the exception is printed and the time shows as 0 instead
            // of failing the whole item.
            item.mTimes = scheme.getTimeMS();
        } catch (Exception e) {
            e.printStackTrace();
            item.mTimes = 0;
        }
        return item;
    }

    /**
     * Asks for one description per step up to the tool's step count. Null descriptions are
     * dropped, so the list can be shorter than the number of steps. A new DriveTextParseTool is
     * also made inside getStepView for every step.
     */
    public static List<Spannable> parseSpannableScheme(RouteInfo scheme, boolean isSimple) {
        List<Spannable> list = new ArrayList<Spannable>();
        DriveTextParseTool mDriveTextParseTool = new DriveTextParseTool(SysUtils.getApp());
        int mTotalStepNum = mDriveTextParseTool.parseSchemeStepCount(scheme);
        for (int i = 0; i < mTotalStepNum; i++) {
            Spannable temp = getStepView(scheme, i, isSimple);
            if (temp != null) {
                list.add(temp);
            }
        }
        return list;
    }

    private static Spannable getStepView(RouteInfo scheme, int index, boolean isSimple) {
        // Falls back to the application context when no main activity exists, so the pixel
        // conversion below still has a context.
        ContextWrapper mContext = SysUtils.getMainActivity();
        if (null == mContext)
            mContext = SysUtils.getApp();
        // Text width is the adapted screen width minus the pixel value ViewUtils.getPixel gives
        // for 60 in that context.
        int maxWidth = SysUtils.getAdaptScreenWidth()
                - ViewUtils.getPixel(mContext, 60.0F);
        DriveTextParseTool mDriveTextParseTool = new DriveTextParseTool(SysUtils.getApp());
        Spannable content = mDriveTextParseTool.parseSchemeStepDesc(scheme, index, isSimple, false,
                maxWidth);
        return content;
    }

    /**
     * Merges neighbouring segments that have the same traffic level into runs of summed length.
     * Each run ends at the start index of the next run. The final run ends at its last segment's
     * start index. After that, the last input segment is added again as an extra entry that ends
     * at Integer.MAX_VALUE.
     */
    public static List<DriveTrafficInfo> parseTrafficSegment(List<TrafficInfo.TrafficSegment> segmentList) {
        if (segmentList == null || segmentList.size() <= 0) {
            return null;
        }
        List<DriveTrafficInfo> arTrafficInfo = new ArrayList<DriveTrafficInfo>();
        DriveTrafficInfo lastTrafficInfo = new DriveTrafficInfo();
        lastTrafficInfo.jamLevel = segmentList.get(0).getTrafficLevel();
        lastTrafficInfo.pointStartindex = segmentList.get(0).getStartPointIndex();
        lastTrafficInfo.pointEndIndex = segmentList.get(0).getStartPointIndex();
        // 第一段的长度在循环中累加
        lastTrafficInfo.length = 0;
        int i = 0;
        while (i < segmentList.size()) {
            if (lastTrafficInfo.jamLevel == segmentList.get(i).getTrafficLevel()) {
                lastTrafficInfo.length += segmentList.get(i).getLength();
                i++;
            } else {
                // A level change closes the current run at the differing segment's start. Example:
                // levels [1,1,2], starts [0,5,9], lengths [10,20,30] give {0..9, level 1, 30},
                // then {9..9, level 2, 30}, then the tail {9..MAX_VALUE, level 2, 30}.
                lastTrafficInfo.pointEndIndex = segmentList.get(i).getStartPointIndex();
                arTrafficInfo.add(lastTrafficInfo);
                lastTrafficInfo = new DriveTrafficInfo();
                lastTrafficInfo.pointStartindex = segmentList.get(i).getStartPointIndex();
                lastTrafficInfo.jamLevel = segmentList.get(i).getTrafficLevel();
                lastTrafficInfo.length += segmentList.get(i).getLength();
                i++;
            }
            if (i == segmentList.size()) {
                lastTrafficInfo.pointEndIndex = segmentList.get(i - 1).getStartPointIndex();
                arTrafficInfo.add(lastTrafficInfo);
            }
        }
        DriveTrafficInfo lastTrafficInfo2 = new DriveTrafficInfo();
        lastTrafficInfo2.pointStartindex = segmentList.get(i - 1).getStartPointIndex();
        lastTrafficInfo2.pointEndIndex = Integer.MAX_VALUE;
        lastTrafficInfo2.jamLevel = segmentList.get(i - 1).getTrafficLevel();
        lastTrafficInfo2.length = segmentList.get(i - 1).getLength();
        arTrafficInfo.add(lastTrafficInfo2);
        return arTrafficInfo;
    }

    public static boolean isDriveTrafficInfoSame(List<DriveTrafficInfo> segmentList) {
        // A null or empty list yields false, which means the following check can never return
        // true.
        if (null == segmentList || segmentList.size() == 0)
            return false;
        if (segmentList == null || segmentList.size() <= 0) {
            return true;
        }
        // True only when every entry has jam level 0.
        for (DriveTrafficInfo item : segmentList) {
            if (item.jamLevel != 0)
                return false;
        }

        return true;
    }

    /**
     * @return 最后处理的路况段下标
     */
    public static int removeSegmentLevel(ArrayList<Integer> allTrafficLevel,
            List<DriveTrafficInfo> segmentList) {
        if (segmentList == null) {
            return 0;
        }
        // Returns the index of the last entry processed, and 0 for a null or empty list. Note that
        // 0 is also returned for a one-entry list.
        int tempIndex = 0;
        for (int i = 0; i < segmentList.size(); i++) {
            DriveTrafficInfo curInfo = segmentList.get(i);
            tempIndex = i;
            try {
                // Removing and re-adding at the same index replaces the value with 0 and keeps the
                // list size. An out-of-range index, such as the Integer.MAX_VALUE tail from
                // parseTrafficSegment, throws and is ignored. By then the start index of that
                // entry has already been zeroed.
                allTrafficLevel.remove(curInfo.pointStartindex);
                allTrafficLevel.add(curInfo.pointStartindex, 0);
                allTrafficLevel.remove(curInfo.pointEndIndex);
                allTrafficLevel.add(curInfo.pointEndIndex, 0);
            } catch (Exception e) {

            }
        }

        return tempIndex;
    }

    public static String convertMinuteTimeToStringTime(int timeInMinute) {
        // Splits the minutes into days, hours and minutes and leaves out zero parts: 1505 gives 1
        // day, 1 hour and 5 minutes. Zero or negative input yields an empty string.
        int day = timeInMinute / 1440;
        int hour = (timeInMinute % 1440) / 60;
        int minute = (timeInMinute % 1440) % 60; // 剩下的

        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        if (minute > 0) {
            builder.append(minute).append("分钟");
        }

        return builder.toString();
    }

    public static ArrayList<Coordinate> convertCoordinateToPoint(PreparedLineString preparedLineString) {

        // Copies the points in iteration order. A null line string or iterator gives an empty
        // list, never null.
        ArrayList<Coordinate> mCoordinateArray = new ArrayList<Coordinate>();
        if (null != preparedLineString) {
            Iterator<Coordinate> itr = preparedLineString.iterator();

            if (null != itr) {
                while (itr.hasNext()) {
                    mCoordinateArray.add(itr.next());
                }
            }
        }

        return mCoordinateArray;
    }

    /**
     * 在导航的时候，路段分析
     */
    public static List<DriveTrafficInfo> parseTrafficSegmentWhenNav(List<TrafficInfo.TrafficSegment> segmentList) {
        if (segmentList == null || segmentList.size() <= 0) {
            return null;
        }
        List<DriveTrafficInfo> arTrafficInfo = new ArrayList<DriveTrafficInfo>();
        DriveTrafficInfo lastTrafficInfo = new DriveTrafficInfo();
        lastTrafficInfo.jamLevel = segmentList.get(0).getTrafficLevel();
        lastTrafficInfo.pointStartindex = segmentList.get(0).getStartPointIndex();
        lastTrafficInfo.pointEndIndex = segmentList.get(0).getStartPointIndex();
        
        // Works like parseTrafficSegment, except that each run's length is collected in tempLen
        // and assigned only when the run closes, and no open-ended tail entry is added. For the
        // example above, the result is {0..9, level 1, 30} and {9..9, level 2, 30}.
        int tempLen = 0;
        int i = 0;
        while (i < segmentList.size()) {
            if (lastTrafficInfo.jamLevel == segmentList.get(i).getTrafficLevel()) {
                tempLen += segmentList.get(i).getLength();
                i++;
            } else {
                lastTrafficInfo.pointEndIndex = segmentList.get(i).getStartPointIndex();
                lastTrafficInfo.length = tempLen;
                arTrafficInfo.add(lastTrafficInfo);
                
                lastTrafficInfo = new DriveTrafficInfo();
                lastTrafficInfo.pointStartindex = segmentList.get(i).getStartPointIndex();
                lastTrafficInfo.jamLevel = segmentList.get(i).getTrafficLevel(); // 重置，准备计算下一个路況起始点
                tempLen = segmentList.get(i).getLength();
                
                i++;
            }
            // When the last segment has been consumed, the open run is closed at that segment's
            // start index and added.
            if (i == segmentList.size()) {
                lastTrafficInfo.pointEndIndex = segmentList.get(i - 1).getStartPointIndex();
                lastTrafficInfo.length = tempLen;
                arTrafficInfo.add(lastTrafficInfo);
            }
        }
        return arTrafficInfo;
    }
}
