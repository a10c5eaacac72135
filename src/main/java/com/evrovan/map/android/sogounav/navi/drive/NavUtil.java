/*
 * Computes map zoom levels for the navigation views, cuts route pieces around a turn, formats
 * durations, distances, arrival times and road names as size-styled text, and maps maneuver data
 * (label type, turn type, turn direction, fork index, turn tags) to icons and
 * SimpleNaviInfo.Direct values. It also places a marker along a small projected route shape,
 * derives zoom levels and speed bands from speed, reads a file into bytes, and hides crowded
 * gas-station markers per zoom level on a background thread. The class keeps only constants of its
 * own. Working state lives in the objects passed in (NaviPointInfo, the projection object, the
 * station list) and in app singletons reached through SysUtils and LocationController. For the
 * projection, the shape-scaling method must run first: it fills the scale factors and segment
 * lengths that the index, position and rotation helpers read.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.DriveQueryConfigure;
import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.navi.drive.view.GarminMyLocProjection;
import com.evrovan.map.android.sogounav.navi.service.SimpleNaviInfo;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.location.provider.ScreenProvider;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.LocationUtils;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class NavUtil {

    /**
     * Bounds for automatic zoom outside street mode. getZoomOutOrInLevel truncates a computed
     * level and caps it at the maximum of 17. When a callback zooms out, it clamps the level into
     * 14..17 instead.
     */
    private static final byte AUTO_ADJUST_LEVEL_MIN = 14;
    private static final byte AUTO_ADJUST_LEVEL_MAX = 17;
    private static final byte AUTO_ADJUST_LEVEL_DEFAULT = 14;

    /**
     * Street-mode bounds, used only by the callback zoom-out clamp in getZoomOutOrInLevel, which
     * keeps the level within 16..18.
     */
    private static final byte AUTO_ADJUST_LEVEL_MAX_STREET_MODE = 18;
    private static final byte AUTO_ADJUST_LEVEL_MIN_STREET_MODE = 16;

    /**
     * Integer navigation states 0..9. Nothing in this class reads them.
     */
    public static final class NavStatus {
        public static final int NAVI_STOPED = 0;
        public static final int NAVI_RUNNING = 1;
        public static final int NAVI_PAUSED = 2;
        /**
         *  等待GPS数据
         */
        public static final int NAVI_WAIT_GPS = 3;
        /**
         *   等待路线
         */
        public static final int NAVI_WAIT_ROUTE = 4;
        /**
         *   路线刷新
         */
        public static final int NAVI_ROUTE_UPDATE = 5;
        /**
         *  路线错误
         */
        public static final int NAVI_ROUTE_ERROR = 6;
        /**
         *  偏航检测
         */
        public static final int NAVI_YAW_DETECT = 7;
        /**
         *  车辆偏离
         */
        public static final int NAVI_OUT_OF_ROUTE = 8;
        
        public static final int NAVI_NO_GPS = 9;

    }

    /**
     * Result codes of a route search, as the constants' own notes describe. Nothing in this class
     * compares against them.
     */
    public static final class DriveSearchStatusCode {
        /**
         * 服务器端返回正确结果码
         */
        public static final int OK = 1;
        /**
         * 异常情况
         */
        public static final int EXCEPTION = 200;
        /**
         * 数据版本不匹配
         */
        public static final int DATA_VERSION_ERROR = 10;
        /**
         * 找不到起点
         */
        public static final int ORIGINE_NOT_FOUND = 307;
        /**
         * 找不到终点
         */
        public static final int DESTINATION_NOT_FOUND = 308;
        /**
         * 请求数量过多
         */
        public static final int POOL_OVER_FLOW = 309;
        /**
         * 请求数据找不到
         */
        public static final int NO_DATA = 102;
        /**
         * 请求的数据太多
         */
        public static final int TOO_MUCH_DATA = 101;
        /**
         * 系统错误
         */
        public static final int SYSTEM_ERROE = 103;
        /**
         * 参数错误
         */
        public static final int PAREMETER_WRONG = 130;
        /**
         * 找不到数据库
         */
        public static final int DATA_BASE_CLOSED = 310;
        /**
         * 请求的类型不支持
         */
        public static final int TYPE_NOT_SUPPORT = 320;
        /**
         * 数据库MD5错误
         */
        public static final int MD5_WRONG = 321;

        /**
         * 数据库错误
         */
        public static final int DB_WRONG = 322;

        /**
         * 路径id过期
         */
        public static final int ROUTE_ID_EXPIRY = 323;
        
        public static final int ROUTE_NOT_FOUND = 303;

        public static final int OTHER_ERROR = 400;

    }

    /**
     * Returns a level at which a span of maxHeight fits both the given height and the given width,
     * taking the smaller of the two levels calculateLevel reports. A maxHeight of zero or less
     * keeps the map's current zoom.
     */
    public static double getPropLvlWhenPopLayshow(MapWrapperController mMapCtrl,int width,int height,int maxHeight){
    	double newLvl = mMapCtrl.getZoom();
		if(maxHeight>0){
			double heightlevl = mMapCtrl.calculateLevel(maxHeight,height);
			double widthlevl = mMapCtrl.calculateLevel(maxHeight,width);
			newLvl = Math.min(heightlevl, widthlevl);
		}
		return newLvl;
    }

    /**
     * 计算使定位点位于地图3/4高度处的层级
     * @param navLoc 定位点
     * @param mapCtrl 地图控制器
     * @param titleBarHeight 标题栏高度
     * @return
     */
    public static double getPropLvlFollow(Coordinate navLoc,MapWrapperController mapCtrl,int titleBarHeight,double level){
        // Only the y value of the projected location enters the result; the level parameter is not
        // read.
        Pixel pixNav = mapCtrl.rayScreen(PointUtils.transGeometryCoordToEngineCoord(navLoc));
        int[] pNav = new int[2];
        pNav[0] = (int) pixNav.getX();
        pNav[1] = (int) pixNav.getY();
        int[] p3in4 = new int[2];
        p3in4[0] = mapCtrl.getMapW() / 2;
        // The target row is three quarters of the map height plus a quarter of the title bar,
        // using integer division; for mapH 800 and titleBarHeight 80 it is 600 + 20 = 620.
        p3in4[1] = mapCtrl.getMapH() *3/4+titleBarHeight/4;
        // times is the target row divided by the car's pixel distance above it, and log2 of times
        // is the level change. Example: target 600 and car at y 300 give times 2, deltaLvl 1, so
        // the result is the current zoom plus one.
        double times = p3in4[1] / ((p3in4[1]-pNav[1])*1D);
        double deltaLvl = Math.log(times)/Math.log(2D);
        double newLvl = mapCtrl.getZoom() + deltaLvl;
        
        return newLvl;
    }
    /**
     * Level for follow mode. With a positive maxlength, the level is the one at which that length
     * fits into seven eighths of the map height. Otherwise the log2 ratio of getPropLvlFollow is
     * applied against that 7/8 row. Example: h 800 gives row 700, and an anchor at y 350 gives
     * times 2, so the result is currentZoomLevel + 1.
     */
    public static double getPropLvlFollowByLength(Pixel pixAncher,int w,int h,int currentZoomLevel,double maxlength){
        double lvl = currentZoomLevel;
        int[] pNav = new int[2];
        pNav[0] = (int) pixAncher.getX();
        pNav[1] = (int) pixAncher.getY();
        int[] p3in4 = new int[2];
        p3in4[0] = w / 2;
        p3in4[1] = h *7/8;
        double newLvl;
        if(maxlength>0){
        	// The level comes from the map controller held by SysUtils rather than a passed one,
        	// so that controller must exist when a positive maxlength is given.
        	newLvl = SysUtils.getMapCtrl().calculateLevel(maxlength,p3in4[1] );
        }else{
        	double times = p3in4[1] / ((p3in4[1]-pNav[1])*1D);
            double deltaLvl = Math.log(times)/Math.log(2D);
            newLvl = currentZoomLevel + deltaLvl;
        }
        return newLvl;
    }


    
    /**
     * Fits maxHeight into the area below the title bar (7/8 of the map height minus
     * titleBarHeight) and into half the map width, then takes the smaller of the two levels. A
     * maxHeight of zero or less returns the current zoom unchanged.
     */
    public static double getPropLvlByCoord(Coordinate navLoc,MapWrapperController mapCtrl,int titleBarHeight,double maxHeight){
        int[] p3in4 = new int[2];
        p3in4[0] = mapCtrl.getMapW() / 2;
        p3in4[1] = mapCtrl.getMapH() *7/8;
        double newLvl = mapCtrl.getZoom();
        if(maxHeight>0){
        	double heightlevl = mapCtrl.calculateLevel(maxHeight,p3in4[1]-titleBarHeight );
        	// Half the map width, reused from the center x computed above, is the width budget.
        	int w = p3in4[0];
			double widthlevl = mapCtrl.calculateLevel(maxHeight,w );
			newLvl = Math.min(heightlevl, widthlevl);
		}
        
        return newLvl;
    }

    /**
     * 计算车身像素点与地图中心连线和地图四个边的交点,
     * 取车身所在方向的交点计算缩放比例,
     * 基准(中心)点为地图的中点
     *
     * @param pixAncher 自车点 像素
     * @param w 地图宽度
     * @param h 地图高度
     * @return
     */
    public static double getPropLvlNav(Pixel pixAncher, int w, int h, int currentZoomLevel) {
        // Only the car's pixel position relative to the map center matters. The line from center
        // through the car is intersected with the four map edges, and the result is the level at
        // which the car would sit on the edge it points to.
        int[] pNav = new int[2];
        pNav[0] = (int) pixAncher.getX();
        pNav[1] = (int) pixAncher.getY();
        // Candidates are stored in the order left, top, right, bottom, and pointArr keeps that
        // order in every branch, because the edge choice below picks entries by position.
        int[] pCenter = new int[2];
        pCenter[0] = w / 2;
        pCenter[1] = h / 2;
        int[][] pointArr = null;
        // A vertical line has no finite slope, so only the top and bottom candidates are real.
        // Left and right get -1,-1, which the bounds test below rejects.
        if (pNav[0] == pCenter[0]) {
            int[] pl = new int[2];
            pl[0] = -1;
            pl[1] = -1;
            int[] pt = new int[2];
            pt[0] = pCenter[0];
            pt[1] = 0;
            int[] pr = new int[2];
            pr[0] = -1;
            pr[1] = -1;
            int[] pb = new int[2];
            pb[0] = pCenter[0];
            pb[1] = h;
            pointArr = new int[][]{pl, pt, pr, pb};
        } else if (pNav[1] == pCenter[1]) {
            int[] pl = new int[2];
            pl[0] = 0;
            pl[1] = pCenter[1];
            int[] pt = new int[2];
            pt[0] = -1;
            pt[1] = -1;
            int[] pr = new int[2];
            pr[0] = w;
            pr[1] = pCenter[1];
            int[] pb = new int[2];
            pb[0] = -1;
            pb[1] = -1;
            pointArr = new int[][]{pl, pt, pr, pb};
        } else {
            // 直线 y = kx + b 与四条边的交点
            double k = (pNav[1] - pCenter[1]) * 1D / (pNav[0] - pCenter[0]);
            int[] pl = new int[2];
            pl[0] = 0;
            pl[1] = (int) (pCenter[1] - k * pCenter[0]);
            int[] pt = new int[2];
            pt[0] = (int) (pCenter[0] - pCenter[1] / k);
            pt[1] = 0;
            int[] pr = new int[2];
            pr[0] = w;
            pr[1] = (int) (k * (w - pCenter[0]) + pCenter[1]);
            int[] pb = new int[2];
            pb[0] = (int) ((h - pCenter[1]) / k + pCenter[0]);
            pb[1] = h;
            pointArr = new int[][]{pl, pt, pr, pb};
        }

        int[] pBorder = null;
        // The first in-range candidate on the left edge (x 0) or top edge (y 0) fixes the axis.
        // The car's side of the center then picks that edge or the opposite one. Because the
        // center is the midpoint, the left and right crossings nearly mirror each other, as do top
        // and bottom, so testing one of each pair is enough.
        for (int[] point : pointArr) {
            if (point[0] > -1 && point[0] < (w + 1) && point[1] > -1 && point[1] < (h + 1)) {
                if (point[0] == 0) {
                    if (pNav[0] < pCenter[0]) {
                        pBorder = pointArr[0];
                    } else {
                        pBorder = pointArr[2];
                    }
                    break;
                } else if (point[1] == 0) {
                    if (pNav[1] < pCenter[1]) {
                        pBorder = pointArr[1];
                    } else {
                        pBorder = pointArr[3];
                    }
                    break;
                }
            }
        }

        double newLvl;
        // If no candidate qualifies, pBorder stays null and the fixed level 16.0 is returned.
        if (pBorder == null) {
            SogouMapLog.e("test", "no pixBorder got");
            newLvl = 16.0;
        } else {
            SogouMapLog.d("test", "pix border:" + pBorder[0] + "," + pBorder[1]);
            double deltaOrigX = pNav[0] - pCenter[0];
            double deltaOrigY = pNav[1] - pCenter[1];
            double lenOrig = Math.sqrt(deltaOrigX * deltaOrigX + deltaOrigY * deltaOrigY);
            double deltaAfterX = pBorder[0] - pCenter[0];
            double deltaAfterY = pBorder[1] - pCenter[1];
            double lenAfter = Math.sqrt(deltaAfterX * deltaAfterX + deltaAfterY * deltaAfterY);

            // times is the car's distance from the center over the edge's distance along the same
            // ray. Example: on an 800 by 600 map with the car at (400, 450), the vertical case
            // picks the bottom edge (400, 600). lenOrig is 150 and lenAfter is 300, so times is
            // 0.5, deltaLvl is -1, and the result is currentZoomLevel + 1, which doubles the 150
            // px offset to 300.
            double times = lenOrig / lenAfter;
            SogouMapLog.d("test", "times:" + times);
            double deltaLvl = Math.log(times) / Math.log(2D);
            SogouMapLog.d("test", "delta:" + deltaLvl);
            newLvl = currentZoomLevel - deltaLvl;
        }
        return newLvl;
    }

    /**
     * @param index
     * @param linePoints
     * @param disf 向前取点的距离
     * @param disb 向后取点的距离
     * @return
     */
    public static List<Coordinate> getTurnNaviCoordinates(int index, PreparedLineString linePoints, float disf,
                                                          float disb) {
        // Builds the route piece around the point at index in line order: up to disf metres of
        // earlier points (toward index 0), then the point itself, then up to disb metres of later
        // points. Each side is cut by getCoordinatesByIdxWidthDis, which adds an interpolated end
        // point when the line is long enough.
        List<Coordinate> result = new ArrayList<Coordinate>();
        result.addAll(getCoordinatesByIdxWidthDis(index, linePoints, disf, true));

        // The turn point sits between the two halves; neither helper call includes it.
        result.add(linePoints.getCoordinate(index));

        result.addAll(getCoordinatesByIdxWidthDis(index, linePoints, disb, false));

        return result;
    }

    /**
     * Walks from index along the line, toward lower indices when forward is true and toward higher
     * ones otherwise, summing segment lengths from CoordinateConvertor.DistanceMer until they pass
     * dis. The result never contains index itself and is in line order. Forward gives an
     * interpolated cut point, then the points up to index - 1. Backward gives the points from
     * index + 1 on, then the cut point.
     */
    public static List<Coordinate> getCoordinatesByIdxWidthDis(int index, PreparedLineString linePoints, float dis,
                                                               boolean forward) {
        Coordinate side = null;
        int offset = -1;
        if (forward == true) {
            offset = -1;
        } else {
            offset = 1;
        }
        float sum = 0;
        int i = index;
        // i is the near end of the segment being measured. If the next step would leave the line,
        // the loop stops with side null, and the piece simply runs to the line's end.
        while (i >= 0 && i < linePoints.size()) {
            if (i + offset < 0 || i + offset >= linePoints.size()) {
                break;
            }
            Coordinate p1 = linePoints.getCoordinate(i);
            Coordinate p2 = linePoints.getCoordinate(i + offset);
            double mer = CoordinateConvertor.DistanceMer(p1.getX(), p1.getY(), p2.getX(), p2.getY());
            sum += mer;
            // The segment that crosses dis is cut inside it, and offsetRate is the share of that
            // segment still needed. Example: dis 30 with segments of 20 and 25 reaches sum 45 on
            // the second, so offsetRate is (25 - 15) / 25 = 0.4 and the cut lies 40% of the way
            // from p1 to p2.
            if (sum > dis) {
                side = (Coordinate) p1.clone();

                double offsetRate = (mer - (sum - dis)) / mer;

                // x and y are interpolated linearly in coordinate units and narrowed to float,
                // using the share found from the metre distances.
                side.setX(p1.getX() + (float) ((p2.getX() - p1.getX()) * offsetRate));
                side.setY(p1.getY() + (float) ((p2.getY() - p1.getY()) * offsetRate));
                break;
            } else if (sum == dis) {
                break;
            }

            i += offset;
        }


        // i holds the last whole point reached. Forward keeps i..index-1 and backward keeps
        // index+1..i, so p1 is included and everything beyond the cut is dropped.
        int start = forward == true ? i : index + 1;
        int end = forward == true ? (index - 1) : i;

        List<Coordinate> result = new ArrayList<Coordinate>();
        if (side != null && forward == true) {
            result.add(side);
        }
        for (int ii = start; ii <= end; ii++) {
            result.add(linePoints.getCoordinate(ii));
        }
        if (side != null && forward == false) {
            result.add(side);
        }

        return result;

    }

    /**
     * Picks the points around idx that lie within dist / 2 metres of it in straight-line distance,
     * extending each side to include the first point beyond that radius. When that outer point is
     * the direct neighbour of idx, it is pulled in along the straight line to exactly dist / 2;
     * outer points farther along keep their position.
     */
    public static List<Coordinate> getTurnNaviCoordinates(int idx, List<Coordinate> allPoints, float dist) {
        Coordinate center = allPoints.get(idx);
        double halfDist = dist / 2;

        int start = idx - 1;
        // 向前寻找第一个落在>halfDist 之外的点
        while (start > -1) {
            double distance = CoordinateConvertor.DistanceMer(center.getX(), center.getY(), allPoints.get(start).getX(),
                    allPoints.get(start).getY());
            if (distance > halfDist) {
                break;
            }
            start--;
        }

        // Running off the start means every earlier point lies within the radius, so index 0
        // becomes the first point.
        if (start == -1) {// 找到中间点都找不到一个满足条件的，说明总长不够
            start += 1;
        }

        // 向后寻找第一个落在>halfDist 之外的点
        int end = idx + 1;
        while (end < allPoints.size()) {
            double distance = CoordinateConvertor.DistanceMer(center.getX(), center.getY(), allPoints.get(end).getX(),
                    allPoints.get(end).getY());
            if (distance > halfDist) {
                break;
            }
            end++;
        }

        // Likewise, if no later point passes the radius, the last point of the list closes the
        // piece.
        if (end == allPoints.size()) {
            end -= 1;
        }

        // 生成路点集合
        List<Coordinate> turnPointList = new ArrayList<Coordinate>();
        for (int i = start; i <= end; i++) {
            turnPointList.add(allPoints.get(i));
        }

        // 若向前只找到十字路口之外的点，则修改首个点坐标为满足halfDist 条件的点
        if (start == idx - 1) {
            // Example: dist 100 gives halfDist 50, and a neighbour 80 m away is scaled by 50 / 80
            // = 0.625 toward the center, landing 50 m from it.
            Coordinate startSp = turnPointList.get(0);
            double startDistance = CoordinateConvertor.DistanceMer(center.getX(), center.getY(), startSp.getX(),
                    startSp.getY());
            if (startDistance > halfDist) {
                Coordinate newStart = startSp;
                double[] vector = {startSp.getX() - center.getX(), startSp.getY() - center.getY()};
                double scale = halfDist / startDistance;
                newStart.setX((float) (center.getX() + scale * vector[0]));
                newStart.setY((float) (center.getY() + scale * vector[1]));
                turnPointList.set(0, newStart);
            }
        }

        // 若向后只找到十字路口之外的点，则修改末个点坐标为满足halfDist 条件的点
        if (end == idx + 1) {
            // The end neighbour is moved in the same way and replaces the last entry of the list.
            Coordinate endSp = turnPointList.get(turnPointList.size() - 1);
            double endDistance = CoordinateConvertor.DistanceMer(center.getX(), center.getY(), endSp.getX(),
                    endSp.getY());
            if (endDistance > halfDist) {
                Coordinate newEnd = endSp;
                double[] vector = {endSp.getX() - center.getX(), endSp.getY() - center.getY()};
                double scale = halfDist / endDistance;
                newEnd.setX((float) (center.getX() + scale * vector[0]));
                newEnd.setY((float) (center.getY() + scale * vector[1]));
                turnPointList.set(turnPointList.size() - 1, newEnd);
            }
        }

        return turnPointList;
    }

    /**
     * Copies the route-protocol point's name, next road, turn direction, turn type and its
     * distances to the next point and to the route end into a new NaviPointInfo. Speed is set to 0
     * rather than read from the point.
     */
    public static NaviPointInfo naviPoint2NavInfo(RouteProtoc.NaviPoint np) {
        NaviPointInfo navInfo = new NaviPointInfo();
        navInfo.setIntersectName(np.getName());
        navInfo.setNextRoadName(np.getGotoRoad());
        navInfo.setTurnTo(np.getTurnTo());
        navInfo.setTurntype(np.getType());
        navInfo.setDistantToTurn(np.getDistanceToNext());
        navInfo.setDistantToEnd(np.getDistanceToTail());
        navInfo.setSpeed(0);
        return navInfo;

    }

    /**
     * 将毫秒数转换为 * 小时 * 分钟、*分钟
     *
     * @param time
     * @return
     */
    public static CharSequence parseTime(long time) {

        // time is in milliseconds, and whole minutes are rounded half up on the seconds part.
        // Example: 3,690,000 ms is 61 min 30 s, so min becomes 62, hour 1 and altMin 2, shown as
        // "1 小时 2 分钟".
        int min = (int) (time / 60000);
        if (((time / 1000) % 60) >= 30) {
            min++;
        }
        int hour = min / 60;
        int altMin = min % 60;
        StringBuilder sb = new StringBuilder(16);

        String hourStr = null, minStr = null;
        // minIdx is where the minute digits start in the text: 0 without hours, otherwise just
        // after the hour digits and hourFix.
        int minIdx = 0;
        final String hourFix = " 小时 ";
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr).append(hourFix);
            minIdx = hourStr.length() + hourFix.length();
        }

        if (altMin > 0) {
            minStr = "" + altMin;
        }
        // Minute digits read 0 when there are hours but no leftover minutes, so exactly 60 min
        // gives "1 小时 0 分钟". When there are neither, which means under 30 s, the text is forced to
        // 1 minute so zero is never shown.
        if ((hourStr != null || minStr != null)) {
            if (minStr == null) {
                minStr = "0";
            }
        } else {
            minStr = "1";
        }
        final String minFix = " 分钟";
        sb.append((minStr)).append((minFix));
        // Digits get the bigger size span and unit text the small one. SPAN_EXCLUSIVE_INCLUSIVE
        // lets each span grow with text inserted at its end.
        SpannableString ss = new SpannableString(sb);
        if (hourStr != null) {
            ss.setSpan(SpanUtils.createSpanSizeBigger(), 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(1, 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(SpanUtils.createSpanSizeSmall(), hourStr.length(), hourStr.length() + hourFix.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // minStr is set on every path above, so the null guards always take minStr.length().
        ss.setSpan(SpanUtils.createSpanSizeBigger(), minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(1, minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(SpanUtils.createSpanSizeSmall(), minIdx + (minStr == null ? 0 : minStr.length()), ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * @param time
     * @param isDriveContainer 单路中间容器
     * @return
     */
    public static CharSequence parseRoutePlanTime(long time, boolean isDriveContainer) {

        // Uses the same rounding and wording as parseTime; only the spans depend on
        // isDriveContainer.
        int min = (int) (time / 60000);
        if (((time / 1000) % 60) >= 30) {
            min++;
        }
        int hour = min / 60;
        int altMin = min % 60;
        StringBuilder sb = new StringBuilder(16);

        String hourStr = null, minStr = null;
        int minIdx = 0;
        final String hourFix = " 小时 ";
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr).append(hourFix);
            minIdx = hourStr.length() + hourFix.length();
        }

        if (altMin > 0) {
            minStr = "" + altMin;
        }
        if ((hourStr != null || minStr != null)) {
            if (minStr == null) {
                minStr = "0";
            }
        } else {
            minStr = "1";
        }
        final String minFix = " 分钟";
        sb.append((minStr)).append((minFix));
        SpannableString ss = new SpannableString(sb);
        if (hourStr != null) {
            // Outside the single-route header, the hour number uses the plan primary style and its
            // unit the plan content style. Inside the header, the number gets the biggest size and
            // the unit the plan primary style.
            if (!isDriveContainer) {//非单路头部
                ss.setSpan(SpanUtils.createPlanPrimary(), 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(1, 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(SpanUtils.createPlanContent(), hourStr.length(), hourStr.length() + hourFix.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {//单路头部
                ss.setSpan(SpanUtils.createSpanSizeBiggest(), 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(1, 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(SpanUtils.createPlanPrimary(), hourStr.length(), hourStr.length() + hourFix.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // The minute part, from minIdx to the end, follows the same split as the hour part above.
        if (!isDriveContainer) {//非单路头部
            ss.setSpan(SpanUtils.createPlanPrimary(), minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(1, minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(SpanUtils.createPlanContent(), minIdx + (minStr == null ? 0 : minStr.length()), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {//单路头部
            ss.setSpan(SpanUtils.createSpanSizeBiggest(), minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(1, minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(SpanUtils.createPlanPrimary(), minIdx + (minStr == null ? 0 : minStr.length()), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ss;
    }

    /**
     * Same text and rounding as parseTime, with the HUD normal size on the digits and the HUD
     * small size on the units.
     */
    public static CharSequence parseTimeHUD(long time) {
        int min = (int) (time / 60000);
        if (((time / 1000) % 60) >= 30) {
            min++;
        }
        int hour = min / 60;
        int altMin = min % 60;
        StringBuilder sb = new StringBuilder(16);

        String hourStr = null, minStr = null;
        int minIdx = 0;
        final String hourFix = " 小时 ";
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr).append(hourFix);
            minIdx = hourStr.length() + hourFix.length();
        }

        if (altMin > 0) {
            minStr = "" + altMin;
        }
        if ((hourStr != null || minStr != null)) {
            if (minStr == null) {
                minStr = "0";
            }
        } else {
            minStr = "1";
        }
        final String minFix = " 分钟";
        sb.append((minStr)).append((minFix));
        SpannableString ss = new SpannableString(sb);
        if (hourStr != null) {
            ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(1, 0, hourStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), hourStr.length(), hourStr.length() + hourFix.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(1, minIdx, minIdx + (minStr == null ? 0 : minStr.length()),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), minIdx + (minStr == null ? 0 : minStr.length()), ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 将毫秒数转换为 *小时*分钟、*分钟
     *
     * @param time
     * @return
     */
    public static CharSequence parseTimeTraffic(long time) {
        // Compact form without spaces or spans, returned as a plain String. Unlike parseTime,
        // anything under 30 seconds reads "0分钟" rather than one minute. Example: 5,430,000 ms is
        // 90 min 30 s, rounded to 91, giving "1小时31分钟".
        int min = (int) (time / 60000);
        if (((time / 1000) % 60) >= 30) {
            min++;
        }
        int hour = min / 60;
        int altMin = min % 60;
        StringBuilder sb = new StringBuilder(10);

        String hourStr = null, minStr = null;
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr).append("小时");
        }

        if (altMin > 0) {
            minStr = "" + altMin;
        }
        if ((hourStr != null || minStr != null)) {
            if (minStr == null) {
                minStr = "0";
            }
        } else {
            minStr = "0";
        }
        sb.append((minStr)).append("分钟");

        return sb.toString();
    }


    /**
     * 将毫秒数转换为 *分钟，超过3小时转换为 *小时+
     *
     * @param time
     * @return
     */
    public static CharSequence parseMainPageTimeTraffic(long time) {
        // Minutes are rounded half up as elsewhere. Above 180 minutes only whole hours are shown,
        // truncated, followed by a plus sign. Example: 200 min gives "3小时+", while exactly 180 min
        // stays "180分钟".
        int min = (int) (time / 60000);
        if (((time / 1000) % 60) >= 30) {
            min++;
        }
        int hour = min / 60;
        StringBuilder sb = new StringBuilder(10);

        if (min > 3 * 60) {
            String hourStr = "" + hour;
            sb.append(hourStr).append("小时+");

        } else {
            String minStr = "" + min;
            sb.append((minStr)).append("分钟");
        }

        return sb.toString();
    }

    public static CharSequence parseTimeNavSummary(long time) {
        // Unlike the other time formatters, time here is in seconds. Example: 95 s gives min 1,
        // and 95 % 60 = 35 rounds it up to "2分钟". 20 s gives 0 and is shown as one minute.
        int min = (int) (time / 60);
        if (time % 60 >= 30) {
            min++;
        }
        int hour = min / 60;
        int altMin = min % 60;
        StringBuilder sb = new StringBuilder(10);

        String hourStr = null, minStr = null;
        if (hour > 0) {
            hourStr = "" + hour;
            sb.append(hourStr).append("小时");
        }

        if (altMin > 0) {
            minStr = "" + altMin;
        }
        if ((hourStr != null || minStr != null)) {
            if (minStr == null) {
                minStr = "0";
            }
        } else {
            minStr = "1";
        }
        sb.append((minStr)).append("分钟");

        return sb.toString();
    }

    /**
     * 详见 parseDistance(int)
     *
     * @param dis
     * @return
     */
    public static CharSequence parseDistanceTraffic(int dis) {
        // Rounds like parseDistance but never switches to whole kilometres above 10,000 m, so
        // 12,800 m reads "12.8公里".
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = "公里";
            } else {
                unitString = "米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = "公里";
        }
        return (disStr + unitString);
    }

    /**
     * distance <1000,单位XX米/1公里； distance >=1000,单位XX公里,小数点后1位,四舍五入; distance >10000,整数公里;
     *
     * @param dis
     * @return
     */
    public static String parseDistance(int dis) {
        // Below 100 m the exact value is kept. From 100 to 499 m it rounds half up to 10 m (245 to
        // 250, 244 to 240). From 500 to 999 m it rounds half up to 100 m (949 to 900).
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            // Rounding from 950..999 reaches 1000, which is then shown as 1 kilometre instead of
            // 1000 metres.
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = "公里";
            } else {
                unitString = "米";
            }
        } else {
            // Above 10,000 m whole kilometres are shown, truncated, so 12,800 gives "12公里".
            // Exactly 10,000 takes the decimal branch and gives "10".
            if (dis > 10000) {
                disStr = "" + dis / 1000;
            } else {
                // The number is formatted with one decimal and left-justified to width 4. Trailing
                // spaces, then trailing zeros, then a bare trailing dot are removed. Example: 1000
                // gives "1.0 ", then "1.0", "1." and "1"; 2340 gives "2.3".
                String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
                if (tmp.charAt(tmp.length() - 1) == '.') {
                    tmp = tmp.substring(0, tmp.length() - 1);
                }
                disStr = tmp;
            }
            unitString = "公里";
        }
        return (disStr + unitString);
    }

    /**
     * Holds the number text and unit text apart so a caller can style them separately;
     * parseDistToNextPointDes fills it.
     */
    public static class DistenceDes {
        public String disString;
        public String unitString;

        public DistenceDes(String disStr, String unitStr) {
            disString = disStr;
            unitString = unitStr;
        }
    }

    /**
     * Same rounding as parseDistance without the whole-kilometre rule. The units carry a leading
     * space: " 米" or " 公里".
     */
    public static DistenceDes parseDistToNextPointDes(int dis) {
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里";
            } else {
                unitString = " 米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里";
        }
        return new DistenceDes(disStr, unitString);
    }

    /**
     * distance <1000,单位XX米/1公里； distance >1000,单位XX公里,小数点后1位,四舍五入;
     *
     * @param dis
     * @return
     */
    public static CharSequence parseDistToNextPoint(int dis) {
        // Same rounding as parseDistToNextPointDes, with units that add 后 (" 米后", " 公里后").
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里后";
            } else {
                unitString = " 米后";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里后";
        }
        // In landscape the number uses the landscape-navigation biggest size and the unit the big
        // size; in portrait they use the biggest and normal sizes.
        AbsoluteSizeSpan sizeSpanebig, sizeSpaneSmall;
        if (SysUtils.isLandscape()) {
            sizeSpanebig = SpanUtils.createSpanSizeBiggestWhenLandNav();
            sizeSpaneSmall = SpanUtils.createSpanSizeBig();
        } else {
            sizeSpanebig = SpanUtils.createSpanSizeBiggest();
            sizeSpaneSmall = SpanUtils.createSpanSizeNormal();
        }
        SpannableString ss = new SpannableString(disStr + unitString);
        // The number span ends where the unit text begins, so the two sizes never overlap.
        ss.setSpan(sizeSpanebig, 0, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(sizeSpaneSmall, disStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * distance <1000,单位XX米/1公里； distance >1000,单位XX公里,小数点后1位,四舍五入;
     *
     * @param dis
     * @return
     */
    public static CharSequence parseDistanceWithStyle(String currentName, int dis, boolean isChanel, boolean isGarPattern) {
        // Distance text with size spans and the usual rounding. currentName is only checked for
        // length and does not change the text.
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里";
            } else {
                unitString = " 米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里";
        }

        AbsoluteSizeSpan sizeSpaneBig = SpanUtils.createSpanSizeBig();
        AbsoluteSizeSpan sizeSpaneNormal = SpanUtils.createSpanSizeNormal();
        AbsoluteSizeSpan sizeSpaneSmall = SpanUtils.createSpanSizeSmall();
        if (!NullUtils.isNull(currentName) && currentName.length() >= 8) {
            sizeSpaneBig = SpanUtils.createSpanSizeBig();
            sizeSpaneNormal = SpanUtils.createSpanSizeNormal();
            sizeSpaneSmall = SpanUtils.createSpanSizeSmall();
        }

        SpannableString ss;
        int index = 0;
        // With isChanel the text gets the "全长 " prefix in the small size, and index moves the
        // number span past it. disStr then contains the prefix, so disStr.length() still marks
        // where the unit begins.
        if (isChanel) {
            disStr = "全长 " + disStr;
            ss = new SpannableString(disStr + unitString);
            index = "全长 ".length();
            ss.setSpan(sizeSpaneSmall, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            ss = new SpannableString(disStr + unitString);
        }

        // isGarPattern picks the big size for the number instead of the normal size; the unit
        // always gets the small size.
        if (isGarPattern) {
            ss.setSpan(sizeSpaneBig, index, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(sizeSpaneSmall, disStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ss.setSpan(sizeSpaneNormal, index, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(sizeSpaneSmall, disStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ss;
    }

    /**
     * Same rounding and units as parseDistToNextPointDes joined into one string; no span is set on
     * the result.
     */
    public static CharSequence parseLineDistanceWithStyle(int dis) {
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里";
            } else {
                unitString = " 米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里";
        }

        SpannableString ss = new SpannableString(disStr + unitString);
        return ss;
    }

    /**
     * 详见parseDistance
     *
     * @param dis
     * @return
     */
    public static CharSequence parseLeftDistance(int dis, boolean... isContinuous) {
        // Remaining-distance text. With no flag, or a false first flag, the number is bigger and
        // the unit small. A true first flag puts "随后 " in the small size before the number.
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里";
            } else {
                unitString = " 米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里";
        }
        // A null varargs array comes only from an explicit null argument. It gets the same styling
        // as a call with no flag.
        if (isContinuous == null || isContinuous.length <= 0) {
            SpannableString ss = new SpannableString(disStr + unitString);
            ss.setSpan(SpanUtils.createSpanSizeBigger(), 0, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(SpanUtils.createSpanSizeSmall(), disStr.length(), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return ss;
        } else {
            // Only the first flag is read; any later ones are ignored.
            boolean b = isContinuous[0];
            if (b) {
                disStr = "随后 " + disStr;
                SpannableString ss = new SpannableString(disStr + unitString);
                int index = "随后 ".length();
                ss.setSpan(SpanUtils.createSpanSizeSmall(), 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(SpanUtils.createSpanSizeBigger(), index, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(1, index, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                ss.setSpan(SpanUtils.createSpanSizeSmall(), disStr.length(), ss.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return ss;
            } else {
                SpannableString ss = new SpannableString(disStr + unitString);
                ss.setSpan(SpanUtils.createSpanSizeBigger(), 0, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(SpanUtils.createSpanSizeSmall(), disStr.length(), ss.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return ss;
            }
        }
    }

    /**
     * Remaining distance for the HUD with the usual rounding. Any flag passed, true or false,
     * switches the number to the HUD big size; without one it uses HUD normal. The unit always
     * uses HUD small.
     */
    public static CharSequence parseLeftDistanceHUD(int dis, boolean... flag) {
        String unitString, disStr;
        if (dis < 1000) {
            if (dis < 100) {
                disStr = "" + dis;
            } else if (dis < 500) {
                int distance = dis % 10;
                if (distance >= 5) {
                    disStr = "" + (dis - distance + 10);
                } else {
                    disStr = "" + (dis - distance);
                }
            } else {
                int distance = dis % 100;
                if (distance >= 50) {
                    disStr = "" + (dis - distance + 100);
                } else {
                    disStr = "" + (dis - distance);
                }
            }
            if (disStr.equals("1000")) {
                disStr = "1";
                unitString = " 公里";
            } else {
                unitString = " 米";
            }
        } else {
            String tmp = String.format("%1$-4.1f", dis / 1000f).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if (tmp.charAt(tmp.length() - 1) == '.') {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            disStr = tmp;
            unitString = " 公里";
        }
        SpannableString ss = new SpannableString(disStr + unitString);
        if (flag != null && flag.length > 0) {
            ss.setSpan(SpanUtils.createSpanSizeHUDBig(), 0, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), 0, disStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), disStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * True only for label type 4. Label types 3 and -4 and every other value give false.
     */
    public static boolean isChannel(NaviPointInfo navInfo) {
        boolean isChannel = false;
        if (navInfo.getNavInfoLabelType() == 3 || navInfo.getNavInfoLabelType() == -4
                || navInfo.getNavInfoLabelType() == 4) {
            if (navInfo.getNavInfoLabelType() == -4) {
                // 表示隧道
                isChannel = false;
            } else if (navInfo.getNavInfoLabelType() == 4) {
                isChannel = true;
            }
        }

        return isChannel;

    }

    /**
     * Picks the HUD maneuver icon in priority order: label type 3, -4 or 4 first, then a U-turn
     * (turnTo 4), then the turn type. A left- or right-to-straight turn tag overrides all of
     * these. Cases no switch matches keep the go-straight default.
     */
    public static int manageDirectResHUD(NaviPointInfo navInfo) {
        int res = R.drawable.sogounav_navi_hud_direct_go_straight;

        if (navInfo.getNavInfoLabelType() == 3 || navInfo.getNavInfoLabelType() == -4
                || navInfo.getNavInfoLabelType() == 4) {
            // Label type 3 gets the charge icon; -4 and 4 both get the tunnel icon.
            if (navInfo.getNavInfoLabelType() == 3) {
                res = R.drawable.sogounav_navi_hud_title_charge;
            } else if (navInfo.getNavInfoLabelType() == -4) {
                // 表示隧道
                res = R.drawable.sogounav_navi_hud_tunnel;
            } else if (navInfo.getNavInfoLabelType() == 4) {
                res = R.drawable.sogounav_navi_hud_tunnel;
            }
        } else if (navInfo.getTurnTo() == 4) {
            // 统一第一提示点，和第二提示点的掉头的图标
            res = R.drawable.sogounav_navi_hud_direct_turn_back;
        } else {
            // Turn types mean the same as in getDirect: 0 is a plain turn chosen by turnTo, 1 a
            // fork, 2 a roundabout, 3 an exit, 4 an entrance and 7 the end.
            switch (navInfo.getTurntype()) {
                case 0:
                    // turnTo runs from -3 (sharp right) to 3 (sharp left), as TurnTo lists; other
                    // values keep the default.
                    switch (navInfo.getTurnTo()) {
                        case -3:
                            res = R.drawable.sogounav_navi_hud_back_right;
                            break;
                        case -2:
                            res = R.drawable.sogounav_navi_hud_direct_turn_right;
                            break;
                        case -1:
                            res = R.drawable.sogounav_navi_hud_direct_turn_little_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_hud_direct_go_straight;
                            break;
                        case 1:
                            res = R.drawable.sogounav_navi_hud_direct_turn_little_left;
                            break;
                        case 2:
                            res = R.drawable.sogounav_navi_hud_direct_turn_left;
                            break;
                        case 3:
                            res = R.drawable.sogounav_navi_hud_back_left;
                            break;
                    }
                    break;
                case 1:
                    // With two branches, index 1 is left and 2 is right. Otherwise index 1 is the
                    // leftmost, an index equal to forkNum the rightmost, the middle of three has
                    // its own icon, and an inner branch of four or more gets the generic fork
                    // icon. Example: forkNum 4 with forkIdx 2 gives the generic icon.
                    if (navInfo.getForkNum() == 2) {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_hud_direct_go2_left;
                        } else if (navInfo.getForkIdx() == 2) {
                            res = R.drawable.sogounav_navi_hud_direct_go2_right;
                        }
                    } else {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_hud_direct_gon_left;
                        } else if (navInfo.getForkIdx() == navInfo.getForkNum()) {
                            res = R.drawable.sogounav_navi_hud_direct_gon_right;
                        } else if (navInfo.getForkNum() == 3) {
                            res = R.drawable.sogounav_navi_hud_direct_go3_middle;
                        } else {
                            res = R.drawable.sogounav_navi_hud_direct_go;
                        }
                    }
                    break;

                case 2:
                    res = R.drawable.sogounav_navi_hud_direct_toundabout;
                    break;
                case 3:
                    // Exit and entrance icons only tell right (-3..-1), straight (0) and left
                    // (1..3) apart.
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_hud_title_exit_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_hud_title_exit;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_hud_title_exit_left;
                            break;
                    }
                    break;
                case 4:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_hud_title_entrance_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_hud_title_entrance;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_hud_title_entrance_left;
                            break;
                    }
                    break;
                case 7:
                    res = R.drawable.sogounav_navi_hud_direct_end;
                    break;
            }

        }
        // The first matching tag wins. A tag array with neither value leaves the icon chosen
        // above.
        if (navInfo.getTurnTag() != null && navInfo.getTurnTag().length > 0) {
            for (int i = 0; i < navInfo.getTurnTag().length; i++) {
                int navtag = navInfo.getTurnTag()[i];
                if (navtag == TurnTag.LEFT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_hud_gateway_left_to_straight;
                    break;
                } else if (navtag == TurnTag.RIGHT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_hud_gateway_right_to_straight;
                    break;
                }
            }
            return res;
        } else {
            return res;
        }

    }

    /**
     * Arrival text from parseUpTime plus " 到", styled so digits are bigger and day words small.
     * index is the length before the suffix, so it marks where " 到" begins.
     */
    public static CharSequence parseUpTimeWithStyle(long t) {

        String str = parseUpTime(t);
        int index = str.length();
        str += " 到";
        try {
            if (str != null) {
                SpannableString ss = new SpannableString(str);
                // 明天 and 后天 are two-character prefixes. The prefix gets the small size and the
                // clock time the bigger size.
                if (str.contains("明天")) {
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), 0, "明天".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeBigger(), "明天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "明天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (str.contains("后天")) {
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), 0, "后天".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeBigger(), "后天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "后天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (str.contains("第") && str.contains("天")) {
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), 0, "第".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeBigger(), "第".length(), str.indexOf("天"),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "第".length(), str.indexOf("天"),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    ss.setSpan(SpanUtils.createSpanSizeSmall(), str.indexOf("天"), str.indexOf("天") + 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeBigger(), str.indexOf("天") + 1, index,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, str.indexOf("天") + 1, index,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    ss.setSpan(SpanUtils.createSpanSizeBigger(), 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return ss;
            }
        } catch (Exception e) {

        }
        // Any exception while the spans are set makes the method return null.
        return null;
    }



    /**
     * Same layout as parseUpTimeWithStyle, with the HUD normal size in place of bigger and the HUD
     * small size in place of small.
     */
    public static CharSequence parseUpTimeWithHUDStyle(long t) {

        String str = parseUpTime(t);
        int index = str.length();
        str += " 到";
        try {
            if (str != null) {
                SpannableString ss = new SpannableString(str);
                if (str.contains("明天")) {
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), 0, "明天".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), "明天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "明天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (str.contains("后天")) {
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), 0, "后天".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), "后天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "后天".length(), index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (str.contains("第") && str.contains("天")) {
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), 0, "第".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), "第".length(), str.indexOf("天"),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, "第".length(), str.indexOf("天"),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), str.indexOf("天"), str.indexOf("天") + 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), str.indexOf("天") + 1, index,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, str.indexOf("天") + 1, index,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    ss.setSpan(SpanUtils.createSpanSizeHUDNormal(), 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(1, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(SpanUtils.createSpanSizeHUDSmall(), index, str.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return ss;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 是否是危险信息类型
     *
     * @param type
     * @return
     */
    public static boolean isDangerType(int type) {

        // Danger types are the seven codes in typeArray. Sharp turns, continuous turns and
        // continuous downhill have icons in getDangerInfoImg but do not count here.
        boolean isContain = false;
        int[] typeArray = new int[]{TrafficSignType.ACCIDENT_PRONE, TrafficSignType.AWARE_OF_CHILDREN,
                TrafficSignType.LEFT_CONFLUENCE, TrafficSignType.RIGHT_CONFLUENCE,
                TrafficSignType.GUARDED_RAILWAY_CROSSING, TrafficSignType.UNGUARDED_RAILWAY_CROSSING,
                TrafficSignType.TUNNEL_LAMP,};
        for (int i = 0; i < typeArray.length; i++) {
            if (type == typeArray[i]) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Maps a traffic sign code to its warning icon. Both railway-crossing codes share one icon,
     * and any code without a case, including OTHER, returns 0.
     */
    public static int getDangerInfoImg(int type) {
        int resId = 0;
        switch (type) {
            case TrafficSignType.ACCIDENT_PRONE:// 事故多发
                resId = R.drawable.sogounav_navi_accident;
                break;

            case TrafficSignType.AWARE_OF_CHILDREN:// 注意儿童
                resId = R.drawable.sogounav_navi_caution_children;
                break;
            case TrafficSignType.CONTINUOUS_SLOP_DOWN:// 连续下坡
                resId = R.drawable.sogounav_navi_continue_slope;
                break;
            case TrafficSignType.CONTINUOUS_TURN:// 连续转弯
                resId = R.drawable.sogounav_navi_continue_turn;
                break;
            case TrafficSignType.GUARDED_RAILWAY_CROSSING:// 有人看守铁路道口
                resId = R.drawable.sogounav_navi_railway;
                break;
            case TrafficSignType.UNGUARDED_RAILWAY_CROSSING:// 无人看守铁路道口
                resId = R.drawable.sogounav_navi_railway;
                break;
            case TrafficSignType.LEFT_CONFLUENCE:// 左侧合流
                resId = R.drawable.sogounav_navi_intersection_left;
                break;
            case TrafficSignType.RIGHT_CONFLUENCE:// 右侧合流
                resId = R.drawable.sogounav_navi_intersection_right;
                break;
            case TrafficSignType.TUNNEL_LAMP:// 隧道灯
                resId = R.drawable.sogounav_navi_tunnel;
                break;
            case TrafficSignType.SHARP_LEFT_TURN:// 急左弯
                resId = R.drawable.sogounav_navi_sharp_left;
                break;
            case TrafficSignType.SHARP_RIGHT_TURN:// 急右弯
                resId = R.drawable.sogounav_navi_sharp_right;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Traffic sign codes used by isDangerType and getDangerInfoImg; the values are not contiguous.
     */
    public static class TrafficSignType {
        /**
         * 其他/未知
         */
        public static final int OTHER = 0;
        /**
         * 急左弯
         */
        public static final int SHARP_LEFT_TURN = 1;
        /**
         * 急右弯
         */
        public static final int SHARP_RIGHT_TURN = 2;

        /**
         * 连续弯路
         */
        public static final int CONTINUOUS_TURN = 4;

        /**
         * 事故多发
         */
        public static final int ACCIDENT_PRONE = 28;
        /**
         * 注意儿童
         */
        public static final int AWARE_OF_CHILDREN = 12;
        /**
         * 连续下坡
         */
        public static final int CONTINUOUS_SLOP_DOWN = 36;

        /**
         * 左侧合流
         */
        public static final int LEFT_CONFLUENCE = 38;
        /**
         * 右侧合流
         */
        public static final int RIGHT_CONFLUENCE = 39;

        /**
         * 有人看守铁路道口
         */
        public static final int GUARDED_RAILWAY_CROSSING = 26;
        /**
         * 无人看守铁路道口
         */
        public static final int UNGUARDED_RAILWAY_CROSSING = 27;
        /**
         * 隧道灯
         */
        public static final int TUNNEL_LAMP = 43;

    }

    /**
     * Turn direction codes: negative values turn right and positive ones left, growing with
     * sharpness, and 4 is a U-turn. The icon and direction mappers switch on these numbers
     * directly.
     */
    public static final class TurnTo {
        /**
         * 调头 -3, -2, -1, 0, 1, 2, 3, 4
         */
        public static final int TURN_BACK = 4;

        /**
         * 右急转：-3
         */
        public static final int TURN_RIGHT_MUCH = -3;
        /**
         * 右转：-2
         */
        public static final int TURN_RIGHT = -2;
        /**
         * 缓右转：-1
         */
        public static final int TURN_RIGHT_LITTLE = -1;
        /**
         * 直行：0
         */
        public static final int GO_STRAIGHT = 0;
        /**
         * 左急转：3
         */
        public static final int TURN_LEFT_MUCH = 3;
        /**
         * 左转：2
         */
        public static final int TURN_LEFT = 2;
        /**
         * 缓左转：1
         */
        public static final int TURN_LEFT_LITTLE = 1;
    }

    /**
     * Turn tag codes read from NaviPointInfo.getTurnTag(). 25 and 26 override the maneuver icon
     * and direction. 36 makes getRoadName use the turn description and makes getRoadNamePre drop
     * the prefix.
     */
    public static final class TurnTag {
        /**
         * 规划结果为直行，从直行路的左边开
         */
        public static final int LEFT_TO_STRAIGHT = 25;
        /**
         * 规划结果为直行，从直行路的右边开
         */
        public static final int RIGHT_TO_STRAIGHT = 26;

        /**
         * 前方道路名称未改变
         */
        public static final int TURN_TAG_ROAD_NAME_UNCHANGED = 36;


    }

    /**
     * Turns a remaining time t in milliseconds into the arrival clock time HH:mm, prefixed with
     * 明天, 后天 or 第N天 when it falls after today. The day bounds come from formatting now, now plus
     * one day and now plus two days as 23:59:59 of their dates, then parsing them back.
     */
    public static String parseUpTime(long t) {
        long tm = t / 60000;

        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This pattern keeps only the date and writes literal zeros for the time, so replacing
        // 00:00:00 with 23:59:59 yields the last second of that day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

        SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
        Date currentDate = new Date(System.currentTimeMillis());
        Date UpDate = new Date(System.currentTimeMillis() + t);
        String time = dateformat1.format(UpDate);
        // 24 * 3600 * 1000 is 86,400,000 and twice that is 172,800,000, both within int range
        // before being added to the long time.
        String time1 = format.format(System.currentTimeMillis()).replace("00:00:00", "23:59:59");
        String time2 = format.format(System.currentTimeMillis() + 24 * 3600 * 1000).replace("00:00:00", "23:59:59");
        String time3 = format.format(System.currentTimeMillis() + 2 * 24 * 3600 * 1000).replace("00:00:00", "23:59:59");

        Date _1Date = null;
        Date _2Date = null;
        Date _3Date = null;
        try {
            _1Date = format2.parse(time1);
            _2Date = format2.parse(time2);
            _3Date = format2.parse(time3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If any bound fails to parse, an empty string is returned.
        if (_1Date == null || _2Date == null || _3Date == null) {
            time = "";
            return time;
        }


        // A trip under 720 minutes (12 hours) always shows the bare time. Otherwise the arrival
        // offset is compared with the offsets from now to the end of today, tomorrow and the day
        // after.
        if (tm < 720 || (tm >= 720 && t < _1Date.getTime() - currentDate.getTime())) {
            return time;
        } else if (t < _2Date.getTime() - currentDate.getTime()) {
            time = ("明天" + time);
        } else if (t < _3Date.getTime() - currentDate.getTime()) {
            time = ("后天" + time);
        } else {
            // Later arrivals count calendar days between arrival and now. Example: arriving three
            // calendar days later at 10:00 gives "第3天10:00".
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis() + t);
            long currentTime = System.currentTimeMillis();
            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTimeInMillis(currentTime);
            time = ("第" + getDaysBetween(cal, calCurrent) + "天" + time);
        }
        return time;
    }

    /**
     * Counts calendar days between two instants, ignoring time of day and argument order.
     * Day-of-year values are subtracted, and when the years differ the length of each year crossed
     * is added. Example: from day 364 of a 365-day year to day 2 of the next, the count is 2 - 364
     * + 365 = 3. d1 is cloned before being advanced, so the caller's Calendar does not move.
     */
    private static int getDaysBetween(Calendar d1, Calendar d2) {
        if (d1.after(d2)) { // swap dates so that d1 is start and d2 is end
            final Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        final int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            d1 = (Calendar) d1.clone();
            do {
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
                d1.add(Calendar.YEAR, 1);
            } while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }



    /**
     * 导航界面道路提示信息
     *
     * @param titleName 道路名
     * @param prefixStr 前缀
     * @return
     */
    public static CharSequence parseGarminRoadName(String titleName, String prefixStr) {
        // Road label for the navigation screen. An empty titleName returns an empty string;
        // otherwise the optional prefix comes first in the smaller size and the name follows in
        // the larger size.
        if (NullUtils.isNull(titleName)) {
            return "";
        }

        String name = titleName;
        if (!NullUtils.isNull(prefixStr)) {
            name = prefixStr + titleName;
        }
        SpannableString string = new SpannableString(name);

        //道路名较长时使用较小的字号
        AbsoluteSizeSpan sizeSpaneBig = SpanUtils.createSpanSizeBiggest();
        AbsoluteSizeSpan sizeSpaneSmall = SpanUtils.createSpanSizeNormal();
        // The length test looks at titleName alone, not the prefix. Names of 8 or more characters
        // drop to the big and smaller sizes.
        if (titleName.length() >= 8) {
            sizeSpaneBig = SpanUtils.createSpanSizeBig();
            sizeSpaneSmall = SpanUtils.createSpanSizeSmaller();
        }
        if (!NullUtils.isNull(prefixStr)) {
            string.setSpan(sizeSpaneSmall, 0, prefixStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            string.setSpan(sizeSpaneBig, prefixStr.length(), string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            string.setSpan(sizeSpaneBig, 0, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return string;
    }

    /**
     * 导航界面道路提示信息
     *
     * @return
     */
    public static CharSequence parseRoadNameHUD(boolean isParkmode, String titleName, String prefixStr) {
        // HUD road label. A prefix, when present, gets the HUD normal size and the road name the
        // HUD big size; prefixIndex is where the name starts.
        if (NullUtils.isNull(titleName)) {
            return "";
        }
        int prefixIndex = 0;
        if (!NullUtils.isNull(prefixStr)) {
            prefixIndex = prefixStr.length();
            titleName = prefixStr + titleName;
        }
        //前缀用普通字号，道路名用大字号
        AbsoluteSizeSpan sizeSpaneBig = SpanUtils.createSpanSizeHUDBig();
        AbsoluteSizeSpan sizeSpaneNormal = SpanUtils.createSpanSizeHUDNormal();
        SpannableString string = new SpannableString(titleName);

        if (!NullUtils.isNull(prefixStr)) {
            string.setSpan(sizeSpaneNormal, 0, prefixStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        string.setSpan(sizeSpaneBig, prefixIndex, titleName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return string;
    }

    /**
     * Scales the projection object's shape to a width by height view. shapePoints[0] holds a
     * reference size, and its x over width and y over height give the scale factors. Points 1..7
     * are divided by those factors into coords, with y flipped against height. lengthPerSegment
     * then gets each segment's length from point j to j + 1, starting at j = 1, in shape units. At
     * least two shape points are needed.
     */
    public static void parseGarMinPro(GarminMyLocProjection mGarminMyLocProjection, int width, int height) {
        if (mGarminMyLocProjection != null) {
            if (mGarminMyLocProjection.shapePoints != null && mGarminMyLocProjection.shapePoints.length > 1) {
                Coordinate[] shapePoints = mGarminMyLocProjection.shapePoints;
                Coordinate basedPixel = shapePoints[0];
                double relateWidth = basedPixel.getX();
                double relateHeight = basedPixel.getY();
                double widthPercent = relateWidth / width;
                double heightPercent = relateHeight / height;
                mGarminMyLocProjection.widthPercent = widthPercent;
                mGarminMyLocProjection.heightPercent = heightPercent;
                int size = shapePoints.length;
                // At most seven points are converted, so coords is filled up to index 6. Example:
                // width 400, height 300 and shapePoints[0] at (200, 150) give factors 0.5 and 0.5,
                // so point (100, 60) maps to (200, 300 - 120 = 180).
                for (int i = 1; i < size && i <= 7; i++) {
                    mGarminMyLocProjection.coords[i - 1][0] = shapePoints[i].getX() / widthPercent;
                    mGarminMyLocProjection.coords[i - 1][1] = height - shapePoints[i].getY() / heightPercent;
                }

                int j = 1;
                while (j < shapePoints.length - 1) {
                    double preCoordX = shapePoints[j].getX();
                    double preCoordY = shapePoints[j].getY();

                    double curCoordX = shapePoints[j + 1].getX();
                    double curCoordY = shapePoints[j + 1].getY();

                    double diffX = curCoordX - preCoordX;
                    double diffY = curCoordY - preCoordY;
                    // lengthPerSegment[j - 1] belongs to shapePoints j and j + 1. getMatrix and
                    // processpreCoord rely on this offset of one when they read index + 1 and
                    // index + 2.
                    mGarminMyLocProjection.lengthPerSegment[j - 1] = Math.sqrt(diffX * diffX + diffY * diffY);
                    j++;
                }
            }
        }
    }

    /**
     * Builds a rotation matrix turned by the direction of segment index, from shapePoints[index +
     * 1] toward shapePoints[index + 2]. An index outside 0..size - 2 leaves the rotation at 0
     * degrees, and a missing projection or shape returns null.
     */
    public static Matrix getMatrix(GarminMyLocProjection mGarminMyLocProjection) {

        if (mGarminMyLocProjection == null || mGarminMyLocProjection.shapePoints == null || mGarminMyLocProjection.shapePoints.length <= 0)
            return null;
        Matrix matrix = new Matrix();
        int index = mGarminMyLocProjection.index;
        Coordinate[] coord = mGarminMyLocProjection.shapePoints;
        int size = coord.length;
        float degree = 0;
        if (index >= 0 && index < size - 1) {
            degree = LocationUtils.getDegree(coord[index + 1].getX(), coord[index + 1].getY(), coord[index + 2].getX(), coord[index + 2].getY());
        }

        matrix.postRotate(degree);
        return matrix;
    }

    /**
     * Sets index to the segment that contains the fraction percent of the total shape length,
     * using the segment lengths from the shape-scaling method. Cumulative shares are summed until
     * they reach percent. Example: lengths 30 and 70 give shares 0.3 and 1.0, so percent 0.5
     * selects segment 1. If percent exceeds the final share, index keeps its old value.
     */
    public static void processMyLocIndex(GarminMyLocProjection mGarminMyLocProjection, NaviPointInfo mNavInfo) {
        if (mGarminMyLocProjection != null && mNavInfo != null) {
            double percent = mGarminMyLocProjection.percent;
            double totalLength = 0;
            for (int i = 0; i < mGarminMyLocProjection.lengthPerSegment.length; i++) {
                totalLength += mGarminMyLocProjection.lengthPerSegment[i];
            }

            double segPercent = 0;//在总长度中占的比例
            for (int j = 0; j < mGarminMyLocProjection.lengthPerSegment.length; j++) {
                segPercent += mGarminMyLocProjection.lengthPerSegment[j] / totalLength;
                if (percent <= segPercent) {
                    mGarminMyLocProjection.index = j;
                    break;
                }
            }

        }
    }

    /**
     * Finds the segment as processMyLocIndex does, then computes the marker target toX, toY. It
     * starts at the screen position of the segment's first point and moves along the segment's
     * direction by the part of percent beyond the segment start. Any exception is swallowed,
     * leaving toX and toY as they were.
     */
    public static void processpreCoord(GarminMyLocProjection mGarminMyLocProjection, NaviPointInfo mNavInfo) {

        if (mGarminMyLocProjection == null || mNavInfo == null) return;
        try {
            double percent = mGarminMyLocProjection.percent;
            double totalLength = 0;
            for (int i = 0; i < mGarminMyLocProjection.lengthPerSegment.length; i++) {
                totalLength += mGarminMyLocProjection.lengthPerSegment[i];
            }

            double segPercent = 0;//在总长度中占的比例
            double prePercent = 0;
            for (int j = 0; j < mGarminMyLocProjection.lengthPerSegment.length; j++) {
                // prePercent keeps the cumulative share up to the start of the chosen segment.
                prePercent = segPercent;
                segPercent += mGarminMyLocProjection.lengthPerSegment[j] / totalLength;
                if (percent <= segPercent) {
                    mGarminMyLocProjection.index = j;
                    break;
                }
            }
            double prex = mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 1].getX() / mGarminMyLocProjection.widthPercent;
            // y is flipped against the projection's height field, as in the shape-scaling method.
            double prey = mGarminMyLocProjection.garminHeight - mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 1].getY() / mGarminMyLocProjection.heightPercent;
            float degree = 0;
            if (mGarminMyLocProjection.index >= 0 && mGarminMyLocProjection.index < mGarminMyLocProjection.shapePoints.length - 1) {
                degree = LocationUtils.getDegree(mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 1].getX(), mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 1].getY(), mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 2].getX(), mGarminMyLocProjection.shapePoints[mGarminMyLocProjection.index + 2].getY());
            }
            // cos and sin take 90 minus the returned degree, converted to radians.
            degree = 90 - degree;
            // Example: percent 0.5, prePercent 0.3 and a total length of 100 give 20 shape units
            // along the segment, divided by the scale factors to get pixels. y is subtracted to
            // match the flipped screen y.
            double segmentLength = (percent - prePercent) * totalLength;
            prex = prex + Math.cos((degree * 1.0) / 180.0 * Math.PI) * segmentLength / mGarminMyLocProjection.widthPercent;
            prey = prey - Math.sin((degree * 1.0) / 180 * Math.PI) * segmentLength / mGarminMyLocProjection.heightPercent;
            mGarminMyLocProjection.toX = prex;
            mGarminMyLocProjection.toY = prey;
        } catch (Exception e) {

        }
    }

    /**
     * Suggests a level from speed and only ever raises orignLevle. speed is in metres per second
     * and is converted to km/h. A tilted map (rotateX > 0) in FOLLOW mode splits at 80 and 100
     * km/h in street mode and at 60 and 100 otherwise; any other case splits at 30 and 60. Below,
     * between and above the bounds give 16, 15 and 14. Example: 20 m/s is 72 km/h, which gives 15
     * when tilted and following outside street mode, so 16.3 stays and 14.2 becomes 15. A null
     * status returns the input.
     */
    public static double getPropLvlBySpeed(int speed, LocationController.LocationStatus locationStatus, double orignLevle, boolean isStreetMode) {
        double level = orignLevle;
        if (locationStatus == null) return orignLevle;

        double Curspeed = speed * 3.6;

        // 根据车速(千米/小时)得到层级，取其与原层级中较大者
        if ((SysUtils.getMapCtrl().getRotateX() > 0) && (locationStatus == LocationController.LocationStatus.FOLLOW)) {
            if (isStreetMode) {
                if (Curspeed < 80) {
                    level = 16;
                } else if (Curspeed >= 80 && Curspeed <= 100) {
                    level = 15;
                } else {
                    level = 14;
                }
            } else {
                if (Curspeed < 60) {
                    level = 16;
                } else if (Curspeed >= 60 && Curspeed <= 100) {
                    level = 15;
                } else {
                    level = 14;
                }
            }

        } else {
            if (Curspeed < 30) {
                level = 16;
            } else if (Curspeed >= 30 && Curspeed <= 60) {
                level = 15;
            } else {
                level = 14;
            }
        }
        if (level > orignLevle)
            orignLevle = level;
        return orignLevle;
    }

    /**
     * Reads the whole file at path into a byte array, 100 bytes per read. Returns null for an
     * empty path, a missing file or a read error, which is only printed. Both streams are closed
     * in finally blocks.
     */
    public static byte[] getImageBytes(String path) {

        byte[] bs = null;
        if (!NullUtils.isNull(path)) {
            ByteArrayOutputStream outStream = null;
            try {
                outStream = new ByteArrayOutputStream();
                File file = new File(path);
                if (file.exists()) {
                    byte[] bt = new byte[100];
                    InputStream in = null;
                    try {
                        in = new FileInputStream(file);
                        int i = in.read(bt);
                        while (i != -1) {
                            outStream.write(bt, 0, i);
                            i = in.read(bt);
                        }
                        bs = outStream.toByteArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return bs;
    }

    /**
     * Speed band for a speed in metres per second. A tilted map in FOLLOW mode splits at 15, 25,
     * 80 and 100 km/h into levels 1..5 in street mode, and at 60 and 100 into 1..3 otherwise. Any
     * other case splits at 30 and 60 into 1..3. Example: 20 m/s is 72 km/h, level 3 in street
     * mode. The map controller is null-checked before use.
     */
    public static int getSpeedLevel(int mSpeed, boolean isStreetMode) {
        int level = 1;
        double speed = mSpeed * 3.6;//   单位  千米/小时  

        if ((SysUtils.getMapCtrl() != null) && (SysUtils.getMapCtrl().getRotateX() > 0) &&
                (LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.FOLLOW)) {
            if (isStreetMode) {
                if (speed < 15) {
                    level = 1;
                } else if (speed >= 15 && speed < 25) {
                    level = 2;
                } else if (speed >= 25 && speed < 80) {
                    level = 3;
                } else if (speed >= 80 && speed < 100) {
                    level = 4;
                } else {
                    level = 5;
                }
            } else {
                if (speed < 60) {
                    level = 1;
                } else if (speed >= 60 && speed <= 100) {
                    level = 2;
                } else {
                    level = 3;
                }
            }
        } else {
            if (speed < 30) {
                level = 1;
            } else if (speed >= 30 && speed <= 60) {
                level = 2;
            } else {
                level = 3;
            }
        }
        return level;
    }

    /**
     * 获取圈图(岛图)资源
     *
     * @param index
     * @return
     */
    public static int getRoundImageSrc(int index) {
        // Indices 1..9 each map to the island image of the same number; any other index falls back
        // to image 1.
        int res = R.drawable.sogounav_navi_map_island_1;
        switch (index) {
            case 1: {
                res = R.drawable.sogounav_navi_map_island_1;
            }
            break;
            case 2: {
                res = R.drawable.sogounav_navi_map_island_2;
            }
            break;
            case 3: {
                res = R.drawable.sogounav_navi_map_island_3;
            }
            break;
            case 4: {
                res = R.drawable.sogounav_navi_map_island_4;
            }
            break;
            case 5: {
                res = R.drawable.sogounav_navi_map_island_5;
            }
            break;
            case 6: {
                res = R.drawable.sogounav_navi_map_island_6;
            }
            break;
            case 7: {
                res = R.drawable.sogounav_navi_map_island_7;
            }
            break;
            case 8: {
                res = R.drawable.sogounav_navi_map_island_8;
            }
            break;
            case 9: {
                res = R.drawable.sogounav_navi_map_island_9;
            }
            break;
        }
        return res;
    }

    /**
     * 获取路口转向图资源
     *
     * @param navInfo
     * @return
     */
    public static int getCorssRes(NaviPointInfo navInfo) {
        // default go straight
        int res = R.drawable.sogounav_navi_straight_series;
        // Crossing image series for a maneuver, following getDirectRes but without the label-type
        // step. The order is U-turn first, then turn type, then a left- or right-to-straight tag,
        // which overrides. Exit (3) and entrance (4) share one set, and their straight case uses
        // the go-straight series.
        if (navInfo.getTurnTo() == 4) {
            //统一第一提示点，和第二提示点的掉头的图标
            res = R.drawable.sogounav_navi_turn_left_u_turn_series;
        } else {
            switch (navInfo.getTurntype()) {
                case 0:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                            res = R.drawable.sogounav_navi_back_right_series;
                            break;
                        case -2:
                            res = R.drawable.sogounav_navi_right_series;
                            break;
                        case -1:
                            res = R.drawable.sogounav_navi_slight_right_series;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_straight_series;
                            break;
                        case 1:
                            res = R.drawable.sogounav_navi_slight_left_series;
                            break;
                        case 2:
                            res = R.drawable.sogounav_navi_left_series;
                            break;
                        case 3:
                            res = R.drawable.sogounav_navi_back_left_series;
                            break;
                        default:
                            res = R.drawable.sogounav_navi_straight_series;
                            break;
                    }
                    break;
                case 1:
                    // Fork selection follows the same rules as the icon mappers: two branches
                    // split left and right, and wider forks get leftmost, rightmost,
                    // middle-of-three or a generic image.
                    if (navInfo.getForkNum() == 2) {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_fork_left_series;
                        } else if (navInfo.getForkIdx() == 2) {
                            res = R.drawable.sogounav_navi_fork_right_series;
                        }
                    } else {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_fork_lesftest_series;
                        } else if (navInfo.getForkIdx() == navInfo.getForkNum()) {
                            res = R.drawable.sogounav_navi_fork_rightest_series;
                        } else if (navInfo.getForkNum() == 3) {
                            res = R.drawable.sogounav_navi_divergence_middle_series;
                        } else {
                            res = R.drawable.sogounav_navi_fork_left_n_series;
                        }
                    }
                    break;

                case 2:
                    res = R.drawable.sogounav_navi_island_series;
                    break;
                case 3:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_gateway_to_right_series;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_straight_series;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_direct_keep_left_series;
                            break;
                    }
                    break;
                case 4:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_gateway_to_right_series;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_straight_series;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_direct_keep_left_series;
                            break;
                    }
                    break;
            }

        }
        if (navInfo.getTurnTag() != null && navInfo.getTurnTag().length > 0) {
            for (int i = 0; i < navInfo.getTurnTag().length; i++) {
                int navtag = navInfo.getTurnTag()[i];
                if (navtag == TurnTag.LEFT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_gateway_left_to_straight_series;
                    break;
                } else if (navtag == TurnTag.RIGHT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_gateway_right_to_straight_series;
                    break;
                }
            }
            return res;
        } else {
            return res;
        }

    }

    /**
     * 是否为导航模式的查询配置
     *
     * @param configure
     * @return
     */
    public static boolean isNaviQueryConfigure(DriveQueryConfigure configure) {
        // True only for a non-null configure whose mIsNaviMode is set.
        boolean isNaviConfigure = false;
        if (configure != null && configure.mIsNaviMode) {
            isNaviConfigure = true;
        }
        return isNaviConfigure;
    }

    /**
     * 45秒后若未在导航且未设置屏幕常亮，则释放屏幕锁
     *
     * @param shouldRelease
     */
    public static void AcquareScreenAfterNav(final boolean shouldRelease) {
        // Schedules a check 45,000 ms later on the location thread. At that point nothing happens
        // if the main activity or LocationController is missing or the keep-screen-on setting is
        // on. Otherwise, if navigation is not running, the screen lock held through ScreenProvider
        // is released.
        SogouMapLog.d("test", "ScreenManager.getInstance(mainActivity).acquire()>> shouldRelease..." + shouldRelease);
        LocationThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity and controller are read when the task runs, not when it is posted,
                // so changes during the 45 s wait are seen.
                final MainActivity mainActivity = SysUtils.getMainActivity();
                final LocationController locationController = LocationController.getInstance();
                if (locationController != null && mainActivity != null) {
                    if (Settings.getInstance(mainActivity).getKeepScreenOn()) {
                        return;
                    }
                    SogouMapLog.d("test", "ScreenManager.getInstance(mainActivity).acquire()>>after 45 seconds..");
                    if (!locationController.isNaving()) {
                        if (shouldRelease) {
                            SogouMapLog.d("test", "111>>ScreenManager.getInstance(mainActivity).acquire()>>after 45 seconds..then release");
                            ScreenProvider.getInstance(mainActivity.getApplicationContext()).release(mainActivity);
                        } else {
                            SogouMapLog.d("test", "222>>ScreenManager.getInstance(mainActivity).acquire()>>after 45 seconds..then release");
                            ScreenProvider.getInstance(mainActivity.getApplicationContext()).release(mainActivity);
                        }


                    }
                }
            }
        }, 45 * 1000);

    }

    /**
     * Maneuver icon for the main navigation view. Label types 3, -4 and 4 come first, then a
     * U-turn (turnTo 4), then the turn type. A left- or right-to-straight tag overrides the
     * result, and unmatched cases keep the go-straight default.
     */
    public static int getDirectRes(NaviPointInfo navInfo) {
        // default go straight
        int res = R.drawable.sogounav_navi_direct_go_straight;

        if (navInfo.getNavInfoLabelType() == 3 || navInfo.getNavInfoLabelType() == -4
                || navInfo.getNavInfoLabelType() == 4) {
            // The charge icon is set first and replaced by the tunnel icon for label types -4 and
            // 4.
            res = R.drawable.sogounav_navi_title_charge;
            if (navInfo.getNavInfoLabelType() == -4) {
                // 表示隧道
                res = R.drawable.sogounav_navi_direct_tunnel;
            } else if (navInfo.getNavInfoLabelType() == 4) {

                res = R.drawable.sogounav_navi_direct_tunnel;
            }
        } else if (navInfo.getTurnTo() == 4) {
            // 统一第一提示点，和第二提示点的掉头的图标
            res = R.drawable.sogounav_navi_direct_turn_back;
        } else {
            switch (navInfo.getTurntype()) {
                case 0:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                            res = R.drawable.sogounav_navi_back_right;
                            break;
                        case -2:
                            res = R.drawable.sogounav_navi_direct_turn_right;
                            break;
                        case -1:
                            res = R.drawable.sogounav_navi_direct_turn_little_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_direct_go_straight;
                            break;
                        case 1:
                            res = R.drawable.sogounav_navi_direct_turn_little_left;
                            break;
                        case 2:
                            res = R.drawable.sogounav_navi_direct_turn_left;
                            break;
                        case 3:
                            res = R.drawable.sogounav_navi_back_left;
                            break;
                    }
                    break;
                case 1:
                    if (navInfo.getForkNum() == 2) {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_direct_go2_left;
                        } else if (navInfo.getForkIdx() == 2) {
                            res = R.drawable.sogounav_navi_direct_go2_right;
                        }
                    } else {
                        if (navInfo.getForkIdx() == 1) {
                            res = R.drawable.sogounav_navi_direct_gon_left;
                        } else if (navInfo.getForkIdx() == navInfo.getForkNum()) {
                            res = R.drawable.sogounav_navi_direct_gon_right;
                        } else if (navInfo.getForkNum() == 3) {
                            res = R.drawable.sogounav_navi_direct_go3_middle;
                        } else {
                            res = R.drawable.sogounav_navi_direct_go;
                        }
                    }
                    break;

                case 2:
                    res = R.drawable.sogounav_navi_direct_toundabout;
                    break;
                case 3:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_title_exit_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_title_exit;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_title_exit_left;
                            break;
                    }
                    break;
                case 4:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            res = R.drawable.sogounav_navi_title_entrance_right;
                            break;
                        case 0:
                            res = R.drawable.sogounav_navi_title_entrance;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            res = R.drawable.sogounav_navi_title_entrance_left;
                            break;
                    }
                    break;
                case 7:
                    res = R.drawable.sogounav_navi_direct_end;
                    break;
            }

        }

        if (navInfo.getTurnTag() != null && navInfo.getTurnTag().length > 0) {
            for (int i = 0; i < navInfo.getTurnTag().length; i++) {
                int navtag = navInfo.getTurnTag()[i];
                if (navtag == TurnTag.LEFT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_gateway_left_to_straight;
                    break;
                } else if (navtag == TurnTag.RIGHT_TO_STRAIGHT) {
                    res = R.drawable.sogounav_navi_gateway_right_to_straight;
                    break;
                }
            }
            return res;
        } else {
            return res;
        }

    }

    /**
     * Same decision order as getDirectRes, but yields a SimpleNaviInfo.Direct instead of an icon.
     * START is the default and also turn type 6. A fork's inner branch of four or more maps to
     * GO_STRAIGHT, and a two-way fork with another index stays START. A matching turn tag returns
     * at once with GO_STRAIGHT_LEFT or GO_STRAIGHT_RIGHT.
     */
    public static SimpleNaviInfo.Direct getDirect(NaviPointInfo navInfo) {
        SimpleNaviInfo.Direct direct = SimpleNaviInfo.Direct.START;
        if (navInfo.getNavInfoLabelType() == 3) {
            direct = SimpleNaviInfo.Direct.LABEL_CHARGE;
        } else if (navInfo.getNavInfoLabelType() == -4) {
            direct = SimpleNaviInfo.Direct.LABEL_TUNNEL;// 表示隧道
        } else if (navInfo.getNavInfoLabelType() == 4) {
            direct = SimpleNaviInfo.Direct.LABEL_TUNNEL;
        } else if (navInfo.getTurnTo() == 4) {
            // 统一第一提示点，和第二提示点的掉头的图标
            direct = SimpleNaviInfo.Direct.TURN_BACK;
        } else {
            switch (navInfo.getTurntype()) {
                case 0:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                            direct = SimpleNaviInfo.Direct.TURN_RIGHT_MUCH;
                            break;
                        case -2:
                            direct = SimpleNaviInfo.Direct.TURN_RIGHT;
                            break;
                        case -1:
                            direct = SimpleNaviInfo.Direct.TURN_RIGHT_LITTLE;
                            break;
                        case 0:
                            direct = SimpleNaviInfo.Direct.GO_STRAIGHT;
                            break;
                        case 1:
                            direct = SimpleNaviInfo.Direct.TURN_LEFT_LITTLE;
                            break;
                        case 2:
                            direct = SimpleNaviInfo.Direct.TURN_LEFT;
                            break;
                        case 3:
                            direct = SimpleNaviInfo.Direct.TURN_LEFT_MUCH;
                            break;
                    }
                    break;
                case 1:
                    if (navInfo.getForkNum() == 2) {
                        if (navInfo.getForkIdx() == 1) {
                            direct = SimpleNaviInfo.Direct.FORK_LEFT;
                        } else if (navInfo.getForkIdx() == 2) {
                            direct = SimpleNaviInfo.Direct.FORK_RIGHT;
                        }
                    } else {
                        if (navInfo.getForkIdx() == 1) {
                            direct = SimpleNaviInfo.Direct.FORK_MUCH_LEFT;
                        } else if (navInfo.getForkIdx() == navInfo.getForkNum()) {
                            direct = SimpleNaviInfo.Direct.FORK_MUCH_RIGHT;
                        } else if (navInfo.getForkNum() == 3) {
                            direct = SimpleNaviInfo.Direct.FORK_MUCH_OTHER;
                        } else {
                            direct = SimpleNaviInfo.Direct.GO_STRAIGHT;
                        }
                    }
                    break;

                case 2:
                    direct = SimpleNaviInfo.Direct.ROUND_ABOUT;
                    break;
                case 3:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            direct = SimpleNaviInfo.Direct.WAY_OUT_RIGHT;
                            break;
                        case 0:
                            direct = SimpleNaviInfo.Direct.WAY_OUT_GO_STRAIGHT;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            direct = SimpleNaviInfo.Direct.WAY_OUT_LEFT;
                            break;
                    }
                    break;
                case 4:
                    switch (navInfo.getTurnTo()) {
                        case -3:
                        case -2:
                        case -1:
                            direct = SimpleNaviInfo.Direct.WAY_IN_RIGHT;
                            break;
                        case 0:
                            direct = SimpleNaviInfo.Direct.WAY_IN_GO_STRAIGHT;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            direct = SimpleNaviInfo.Direct.WAY_IN_LEFT;
                            break;
                    }
                    break;
                case 6:
                    direct = SimpleNaviInfo.Direct.START;
                    break;
                case 7:
                    direct = SimpleNaviInfo.Direct.END;
                    break;
            }

        }

        if (navInfo.getTurnTag() != null && navInfo.getTurnTag().length > 0) {
            for (int i = 0; i < navInfo.getTurnTag().length; i++) {
                int navtag = navInfo.getTurnTag()[i];
                if (navtag == TurnTag.LEFT_TO_STRAIGHT) {
                    direct = SimpleNaviInfo.Direct.GO_STRAIGHT_LEFT;
                    return direct;
                } else if (navtag == TurnTag.RIGHT_TO_STRAIGHT) {
                    direct = SimpleNaviInfo.Direct.GO_STRAIGHT_RIGHT;
                    return direct;
                }
            }
            return direct;
        } else {
            return direct;
        }

    }

    /**
     * Maps each Direct value to its icon. A null direct, or any value without a case, returns -1.
     */
    public static int getDirectRes(SimpleNaviInfo.Direct direct) {
        int res = -1;

        if (direct != null) {
            switch (direct) {
                case LABEL_CHARGE:
                    res = R.drawable.sogounav_navi_title_charge;
                    break;
                case LABEL_TUNNEL:
                    res = R.drawable.sogounav_navi_direct_tunnel;
                    break;
                case GO_STRAIGHT:
                    res = R.drawable.sogounav_navi_direct_go_straight;
                    break;
                case GO_STRAIGHT_LEFT:
                    res = R.drawable.sogounav_navi_gateway_left_to_straight;
                    break;
                case GO_STRAIGHT_RIGHT:
                    res = R.drawable.sogounav_navi_gateway_right_to_straight;
                    break;
                case TURN_BACK:
                    // 统一第一提示点，和第二提示点的掉头的图标
                    res = R.drawable.sogounav_navi_direct_turn_back;
                    break;
                case TURN_LEFT_LITTLE:
                    res = R.drawable.sogounav_navi_direct_turn_little_left;
                    break;
                case TURN_LEFT:
                    res = R.drawable.sogounav_navi_direct_turn_left;
                    break;
                case TURN_LEFT_MUCH:
                    res = R.drawable.sogounav_navi_back_left;
                    break;
                case TURN_RIGHT_LITTLE:
                    res = R.drawable.sogounav_navi_direct_turn_little_right;
                    break;
                case TURN_RIGHT:
                    res = R.drawable.sogounav_navi_direct_turn_right;
                    break;
                case TURN_RIGHT_MUCH:
                    res = R.drawable.sogounav_navi_back_right;
                    break;
                case FORK_LEFT:
                    res = R.drawable.sogounav_navi_direct_go2_left;
                    break;
                case FORK_RIGHT:
                    res = R.drawable.sogounav_navi_direct_go2_right;
                    break;
                case FORK_MUCH_LEFT:
                    res = R.drawable.sogounav_navi_direct_gon_left;
                    break;
                case FORK_MUCH_RIGHT:
                    res = R.drawable.sogounav_navi_direct_gon_right;
                    break;
                case FORK_MUCH_OTHER:
                    res = R.drawable.sogounav_navi_direct_go3_middle;
                    break;
                case ROUND_ABOUT:
                    res = R.drawable.sogounav_navi_direct_toundabout;
                    break;
                case WAY_OUT_GO_STRAIGHT:
                    res = R.drawable.sogounav_navi_title_exit;
                    break;
                case WAY_OUT_LEFT:
                    res = R.drawable.sogounav_navi_title_exit_left;
                    break;
                case WAY_OUT_RIGHT:
                    res = R.drawable.sogounav_navi_title_exit_right;
                    break;
                case WAY_IN_GO_STRAIGHT:
                    res = R.drawable.sogounav_navi_title_entrance;
                    break;
                case WAY_IN_LEFT:
                    res = R.drawable.sogounav_navi_title_entrance_left;
                    break;
                case WAY_IN_RIGHT:
                    res = R.drawable.sogounav_navi_title_entrance_right;
                    break;
                case START:
                    res = R.drawable.sogounav_navi_start;
                    break;
                case END:
                    res = R.drawable.sogounav_navi_direct_end;
                    break;
            }

        }


        return res;
    }

    /**
     * 分歧路口的分歧数大于3且不是最左或最右分歧时返回分歧序号；环岛返回出口序号；其余返回-1
     *
     * @param navInfo
     * @return
     */
    public static int getDirectNumber(NaviPointInfo navInfo) {
        // Example: forkNum 5 with forkIdx 3 gives 3. forkNum 3 never qualifies, so its middle
        // branch gives -1. A roundabout returns forkIdx unchanged.
        int num = -1;
        if (navInfo.getTurntype() == 1) {

            if (navInfo.getForkNum() > 3 && navInfo.getForkIdx() != navInfo.getForkNum()
                    && navInfo.getForkIdx() != 1) {
                num = navInfo.getForkIdx();
            } else {
                num = -1;
            }
        } else if (navInfo.getTurntype() == 2) {
            num = navInfo.getForkIdx();
        }
        return num;
    }

    /**
     * 自动缩放地图得到级别
     *
     * @param anchor              锚点位置
     * @param w                   地图宽
     * @param h                   地图高度
     * @param current             当前定位点
     * @param center              道路形状点中距离定位点近的点
     * @param currentZoomLevel    当前地图级别
     * @param isCallBack          是否回调
     * @param isZoomIn            是否是放大
     * @param isShowOtherSign     是否显示其他标识
     * @param speed               车速
     * @param locationStatus      定位状态
     * @param isStreetMode        处于街景模式
     * @return
     */
    public static double getZoomOutOrInLevel(Pixel anchor, int w, int h, Coordinate current, Coordinate center,
                                            int currentZoomLevel, boolean isCallBack, boolean isZoomIn, boolean isShowOtherSign,
                                            int speed, LocationController.LocationStatus locationStatus, boolean isStreetMode) {
        // Starts from 14.0, returned unchanged when center is null. maxLength is the planar
        // distance from current to center in coordinate units. NAV uses the edge-ray level from
        // getPropLvlNav and FOLLOW the length-based one; any other status keeps 14.0 before the
        // adjustments below.
        double lvl = 14.0;
        if (center != null) {
            float maxLength = getLengthFormCurLocToShape(current, center);
            if (locationStatus == LocationController.LocationStatus.NAV) {
                lvl = NavUtil.getPropLvlNav(anchor, w, h, currentZoomLevel);
            } else if (locationStatus == LocationController.LocationStatus.FOLLOW) {
                lvl = NavUtil.getPropLvlFollowByLength(anchor, w, h, currentZoomLevel, maxLength);
            }

            // The four cases depend on isCallBack and isZoomIn. Without a callback while zooming
            // in: if other signs are shown, a level at or above the current one is held at the
            // current level; otherwise it is truncated, capped at 17 and raised by speed. With a
            // callback while zooming in: truncate, cap at 17, raise by speed. With a callback
            // while zooming out: truncate and clamp. Without a callback while zooming out: no
            // change.
            if (!isCallBack && isZoomIn) {
                if (lvl >= currentZoomLevel && isShowOtherSign) {
                    lvl = currentZoomLevel;
                } else if (!isShowOtherSign) {
                    // (int) truncates before the cap, so 16.8 becomes 16.
                    lvl = Math.min((int) lvl, AUTO_ADJUST_LEVEL_MAX);
                    if (speed >= 0) {
                        // A negative speed skips the speed step.
                        lvl = getPropLvlBySpeed(speed, locationStatus, lvl, isStreetMode);
                    }
                }
            } else if (isCallBack && isZoomIn) {
                // Example: lvl 17.6 at 10 m/s (36 km/h), tilted and following outside street mode:
                // min(17, 17) is 17, the speed level is 16, so the result stays 17.
                lvl = Math.min((int) lvl, AUTO_ADJUST_LEVEL_MAX);
                if (speed >= 0) {
                    lvl = getPropLvlBySpeed(speed, locationStatus, lvl, isStreetMode);
                }
            } else if (isCallBack && !isZoomIn) {
                // Example: a computed 15.4 truncates to 15 and is raised to 16 in street mode;
                // outside street mode it stays 15.
                if (isStreetMode)
                    lvl = Math.min(Math.max((int) lvl, AUTO_ADJUST_LEVEL_MIN_STREET_MODE), AUTO_ADJUST_LEVEL_MAX_STREET_MODE);
                else
                    lvl = Math.min(Math.max((int) lvl, AUTO_ADJUST_LEVEL_MIN), AUTO_ADJUST_LEVEL_MAX);
            }
        }

        return lvl;
    }

    /**
     * 获取定位点到道路形状点的距离
     *
     * @param curLoc
     * @param center
     * @return
     */
    private static float getLengthFormCurLocToShape(Coordinate curLoc, Coordinate center) {
        // Euclidean distance in the coordinates' own units, not a metre distance along the ground;
        // 0 if either point is null.
        float length = 0;
        if (curLoc != null && center != null) {
            float lx = curLoc.getX();
            float ly = curLoc.getY();
            float cx = center.getX();
            float cy = center.getY();
            length = (float) Math.sqrt((cx - lx) * (cx - lx) + (cy - ly) * (cy - ly));
        }
        return length;
    }

    public static Coordinate getCoordinateByIndexOfRouteInfo(RouteInfo routeInfo, int index) {
        // Returns the route line's point at index, or null for a null route, a null line or an
        // index outside 0..size - 1.
        Coordinate coordinate = null;
        if (routeInfo != null) {
            if (routeInfo.getLineString() != null) {
                if (index >= 0 && index < routeInfo.getLineString().size()) {
                    coordinate = routeInfo.getLineString().getCoordinate(index);
                }
            }
        }
        return coordinate;
    }

    /**
     * 查找道路名
     */
    public static String getRoadName(NaviPointInfo naviPointInfo) {
        // Name for the next maneuver, chosen in order: the exit direction plus 方向; for an exit
        // (turn type 3), that direction plus 出口 instead; then the intersection name; then the next
        // road name. With tag 36 and a turn description, the description replaces them. If the
        // name is still empty, the end-reached string is used for turn type 7 and the unknown-road
        // string otherwise. A null input returns null.
        String titleName = null;
        if (naviPointInfo == null) {
            return titleName;
        }
        titleName = naviPointInfo.getExitDirection();
        if (!NullUtils.isNull(titleName)) {
            titleName += "方向";
        }
        // For turn type 3 with a direction, the 方向 text is replaced, not extended.
        if (naviPointInfo.getTurntype() == 3) {
            String wayoutName = naviPointInfo.getExitDirection();
            if (!NullUtils.isNull(wayoutName)) {
                titleName = wayoutName + "出口";
            }
        }
        if (NullUtils.isNull(titleName)) {
            titleName = naviPointInfo.getIntersectName();
            if (NullUtils.isNull(titleName)) {
                titleName = naviPointInfo.getNextRoadName();
            }
            // The tag check runs only when no direction was found, and the first tag 36 ends the
            // scan even without a description.
            if (naviPointInfo.getTurnTag() != null && naviPointInfo.getTurnTag().length > 0) {
                for (int i = 0; i < naviPointInfo.getTurnTag().length; i++) {
                    int curentTag = naviPointInfo.getTurnTag()[i];
                    if (TurnTag.TURN_TAG_ROAD_NAME_UNCHANGED == curentTag) {
                        if (!NullUtils.isNull(naviPointInfo.getTurnDescription())) {
                            titleName = naviPointInfo.getTurnDescription();
                        }
                        break;
                    }
                }
            }
        }
        if (NullUtils.isNull(titleName)) {
            if (naviPointInfo.getTurntype() == 7) {
                titleName = SysUtils.getApp().getResources().getString(R.string.sogounav_reach_end);
            } else{
                titleName = SysUtils.getApp().getResources().getString(R.string.sogounav_unkown_road);
            }
        }
        return titleName;
    }

    /**
     * 道路名前缀：进入/前往/到达，道路名未改变或到达终点时为空
     */
    public static String getRoadNamePre(NaviPointInfo navInfo) {
        // Prefix matching getRoadName's choice: 进入 by default, 前往 with an exit direction, 到达 for
        // an exit with a direction, and empty when tag 36 applies. Each prefix ends with two
        // spaces. The branches mirror getRoadName, so changing one without the other makes the
        // prefix disagree with the name shown.
        String prefixStr = "进入  ";
        String titleName = navInfo.getExitDirection();
        if (!NullUtils.isNull(titleName)) {
            titleName += "方向";
            prefixStr = "前往  ";
        }
        if (navInfo.getTurntype() == 3) {
            String wayoutName = navInfo.getExitDirection();
            if (!NullUtils.isNull(wayoutName)) {
                titleName = wayoutName + "出口";
                prefixStr = "到达  ";
            }
        }
        if (NullUtils.isNull(titleName)) {
            titleName = navInfo.getIntersectName();
            if (NullUtils.isNull(titleName)) {
                titleName = navInfo.getNextRoadName();
            }
            if (navInfo.getTurnTag() != null && navInfo.getTurnTag().length > 0) {
                for (int i = 0; i < navInfo.getTurnTag().length; i++) {
                    int curentTag = navInfo.getTurnTag()[i];
                    if (TurnTag.TURN_TAG_ROAD_NAME_UNCHANGED == curentTag) {
                        prefixStr = "";
                        if (!NullUtils.isNull(navInfo.getTurnDescription())) {
                            titleName = navInfo.getTurnDescription();
                        }
                        break;
                    }
                }
            }
        }
        // Only turn type 7 with no name clears the prefix; other empty names keep it.
        if (NullUtils.isNull(titleName) && navInfo.getTurntype() == 7) {
            prefixStr = "";
        }
        return prefixStr;
    }


    /**
     * Hides station markers that would crowd each other. On a new thread it finds the icon height
     * in pixels, then for each level from minLevel to maxLevel converts it to map distance with
     * getMerCatorPerPix. Stations are visited in list order. In each run of close neighbours one
     * station stays visible, and the others get the next level as their minimum display level.
     * Level 18 sets the features' maximum display level and level 11 their minimum.
     */
    public static void processGasStaionVisableLevel(final List<GasStationInfo> mGasStationPoints, final int minLevel,
                                                    final int maxLevel, final int res) {
        if (mGasStationPoints == null || mGasStationPoints.size() < 0) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The height defaults to getPixel of 20 and is replaced by the bitmap's height
                // when the drawable can be drawn. The temporary bitmap is recycled right away.
                double _height = ViewUtils.getPixel(SysUtils.getApp(), 20.0F);
                try {
                    Bitmap mBitmap = SysUtils.drawableToBitmap(res);
                    _height = mBitmap.getHeight();
                    if (!mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                } catch (Exception e1) {
                    if (Global.DEBUG) {
                        e1.printStackTrace();
                    }
                }
                MapWrapperController mapCtrl = SysUtils.getMapCtrl();
                if (mapCtrl == null) {
                    return;
                }
                try {
                    if (mGasStationPoints != null && mGasStationPoints.size() > 0) {
                        for (int i = minLevel; i <= maxLevel; i++) {
                            // m_H is the map distance one icon height covers at level i; a nextDis
                            // of at most m_H counts as too close.
                            double m_H = _height * mapCtrl.getMerCatorPerPix(i);
                            int totalSize = mGasStationPoints.size();
                            int j = 0;
                            while (j < totalSize) {
                                // If the list's size changes while a pass runs, the thread returns
                                // at once instead of reading shifted indices.
                                if (mGasStationPoints.size() != totalSize) {
                                    return;
                                }
                                GasStationInfo o1 = mGasStationPoints.get(j);
                                if (o1.getPointFeature() != null) {
                                    if (i == 18) {
                                        o1.getPointFeature().setMaxDisplayLevel(i);
                                    } else if (i == 11) {
                                        o1.getPointFeature().setMinDisplayLevel(i);
                                    } else if (j + 1 < totalSize) {
                                        GasStationInfo o2 = mGasStationPoints.get(j + 1);
                                        float distance = MapWrapperController.getDistance(
                                                o1.getCoordinate().getX(),
                                                o1.getCoordinate().getY(),
                                                o2.getCoordinate().getX(),
                                                o2.getCoordinate().getY());
                                        o1.setNextDis(distance);
                                    }
                                }
                                j++;
                            }
                            int size;
                            j = 0;
                            List<GasStationInfo> tmpList = null;
                            if (i < 18) {
                                if (j == 0) {
                                    tmpList = new LinkedList<GasStationInfo>();
                                }
                                tmpList.clear();
                                j = 0;
                                while (j < totalSize) {
                                    if (mGasStationPoints.size() != totalSize) {
                                        return;
                                    }
                                    GasStationInfo o1 = mGasStationPoints.get(j);
                                    if (i == 11) {
                                        o1.getPointFeature().setMinDisplayLevel(i);
                                    }
                                    // A run starts at a station whose gap to the next is at most
                                    // m_H and grows while later stations also have gaps of at most
                                    // m_H. The first station with a larger gap ends the run and is
                                    // not added to it.
                                    if (o1.getNextDis() <= m_H) {
                                        tmpList.clear();
                                        tmpList.add(o1);
                                        int k = j + 1;
                                        while (true) {
                                            if (k >= totalSize) {
                                                break;
                                            }
                                            if (mGasStationPoints.size() != totalSize) {
                                                return;
                                            }
                                            GasStationInfo nextentity = mGasStationPoints.get(k);
                                            if (nextentity.getNextDis() > m_H) {
                                                // j = k - 1 plus the j++ below resumes the scan at
                                                // station k.
                                                j = k - 1;
                                                break;
                                            } else {
                                                tmpList.add(nextentity);
                                                k++;
                                            }
                                        }
                                        // tmpList is cleared when each run starts, so it holds only
                                        // the stations of this run. Every entry
                                        // except the one at index size / 2 gets min display level
                                        // i + 1 and so shows only from the next level up. With 5
                                        // entries, entry 2 stays. Entries whose nextDis is 0 are
                                        // left alone.
                                        size = tmpList.size();
                                        for (int n = 0; n < size; n++) {
                                            GasStationInfo curentInfo = tmpList.get(n);
                                            if (n != size / 2) {
                                                if (curentInfo.getNextDis() > 0) {
                                                    curentInfo.getPointFeature().setMinDisplayLevel(i + 1);
                                                }
                                            }
                                        }
                                    }
                                    j++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Global.DEBUG) {
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * 获得两个索引点之间的距离
     *
     * @param beginindx
     * @param endIndex
     * @param routeInfo
     * @return
     */
    public static int getDisTanceBetweenTwoPointIndex(int beginindx, int endIndex, RouteInfo routeInfo) {
        // Sums segment distances along the route line from beginindx to endIndex. Returns 0 for a
        // null route or line, equal or negative indices, beginindx after endIndex, or endIndex at
        // or past the line size. Example: indices 2 and 5 add the segments 2-3, 3-4 and 4-5.
        int dis = 0;
        if (routeInfo == null || routeInfo.getLineString() == null || beginindx == endIndex || beginindx < 0
                || endIndex < 0 || beginindx > endIndex) {
            return dis;
        }
        PreparedLineString lineString = routeInfo.getLineString();
        int size = lineString.size();
        if (endIndex < size) {
            for (int i = beginindx; i < endIndex; i++) {
                Coordinate coordinate = lineString.getCoordinate(i);
                Coordinate coordinate2 = lineString.getCoordinate(i + 1);
                // The compound += narrows the sum to int after each addition, so each segment's
                // fractional part is dropped.
                dis += MapWrapperController.getDistance(coordinate.getX(), coordinate.getY(), coordinate2.getX(),
                        coordinate2.getY());

            }
        }
        return dis;

    }

    /**
     * Bands a time value: up to 780 (13 * 60) gives 1, up to 2100 gives 2, up to 4200 gives 3, and
     * anything larger gives 4. Example: 1500 gives 2.
     */
    public static int getGotoGasLevel(int time) {
        int type = 1;
        if (time <= 13 * 60) {
            type = 1;
        } else if (time <= 35 * 60) {
            type = 2;
        } else if (time <= 70 * 60) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }
}
