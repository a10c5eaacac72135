/*
 * Builds the JSON summary of a drive and keeps the driven track between calls. updatePolyLineInDb
 * appends one polyline-encoded segment per call to a JSON array stored under nav.info.polyline.
 * getNavTracePolyLine decodes every stored segment, adds a final route slice, re-encodes them all
 * as one polyline string and clears the store. buildSummaryJson puts a trace string and start and
 * end RoutePoints into the JSON along with a signed distance. fillRoutePoints can fill those
 * RoutePoints from the current drive route state or from given POIs.
 */
package com.evrovan.map.android.sogounav.navi.drive.summary2;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.RotateCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviSummaryUtils {
    /**
     * Every value is stored as a string, and optional fields are added only when non-empty.
     * Signing errors propagate as the declared Exception.
     */
    public static JSONObject buildSummaryJson(final String dataId, long newUploadTime, int distance, long time, final String ucNavigateId, final String tracePoints, final RoutePoint startPoint,
                                      final RoutePoint endPoint, final boolean isNavi) throws Exception {
        final JSONObject mainJson = new JSONObject();
        int iMinulasSecond = (int) time;
        // A missing time is estimated from distance by integer division. For example, distance
        // 1000 with time 0 gives 50, and distance 15 gives 0. A time that is not positive stays as
        // given when distance is also not positive.
        if (iMinulasSecond <= 0) {
            if (distance > 0) {
                iMinulasSecond = distance / 20;
            }
        }
        String mUvid = DeviceInfo2.getUvid(MapUtils.getApplication());
        String dataIDBackup = dataId;
        // An empty dataId also replaces newUploadTime with the current time. The uploadTime field,
        // the signature and a generated ucNavigateId then all use that new value.
        if (EmptyUtils.isEmpty(dataIDBackup)) {
            newUploadTime = System.currentTimeMillis();
            dataIDBackup = mUvid + "_" + newUploadTime;
        }
        String ucId = ucNavigateId;
        if (EmptyUtils.isEmpty(ucId)) {
            ucId = mUvid + "_" + newUploadTime;
        }
        mainJson.put("ucNavigateId", ucId);
        mainJson.put("dataId", dataIDBackup);
        mainJson.put("uploadTime", newUploadTime + "");
        mainJson.put("distance", String.valueOf(distance));
        mainJson.put("time", String.valueOf(iMinulasSecond));
        // Signs the decimal distance followed directly by the upload time. For example, distance
        // 1200 and upload time 5000 sign the string "12005000".
        mainJson.put("encryptDistance", signSummary(String.valueOf(distance) + newUploadTime));
        if (!EmptyUtils.isEmpty(tracePoints)) {
            mainJson.put("trackPoints", tracePoints);
        }
        if (startPoint != null) {
            if (!EmptyUtils.isEmpty(startPoint.name)) {
                mainJson.put("startName", startPoint.name);
            }

            if (!EmptyUtils.isEmpty(startPoint.point)) {
                mainJson.put("startPoint", startPoint.point);
            }
            if (!EmptyUtils.isEmpty(startPoint.poiId)) {
                mainJson.put("startPoiId", startPoint.poiId);
            }
        }
        if (endPoint != null) {
            if (!EmptyUtils.isEmpty(endPoint.name)) {
                mainJson.put("endName", endPoint.name);
            }
            if (!EmptyUtils.isEmpty(endPoint.point)) {
                mainJson.put("endPoint", endPoint.point);
            }
            if (!EmptyUtils.isEmpty(endPoint.poiId)) {
                mainJson.put("endPoiId", endPoint.poiId);
            }
        }
        // Home and work coordinates are written as "x,y" and only when a favorite store exists and
        // the place has a coordinate.
        if (ServiceLocator.getFavoriteStore() != null) {
            FavorSyncPoiBase homePlace = FavoritesModel.getHomePlace();
            if (homePlace != null && homePlace.getPoi() != null && homePlace.getPoi().getCoord() != null) {
                mainJson.put("homePoint", homePlace.getPoi().getCoord().getX() + "," + homePlace.getPoi().getCoord().getY());
            }
            FavorSyncPoiBase workPlace = FavoritesModel.getWorkPlace();
            if (workPlace != null && workPlace.getPoi() != null && workPlace.getPoi().getCoord() != null) {
                mainJson.put("workPoint", workPlace.getPoi().getCoord().getX() + "," + workPlace.getPoi().getCoord().getY());
            }
        }
        if (isNavi) {
            mainJson.put("navType", "1");
        } else {
            mainJson.put("navType", "0");
        }

        Logger2.error("NaviSummaryUtils", "getNaviSummaryJsonObj----final str:  " + mainJson.toString());

        return mainJson;
    }

    /**
     * Returns the RotateCodec encoding of the lowercase MD5 hex digest. A NoSuchMethodError yields
     * an empty string instead of an error. Any other exception is rethrown as a plain Exception
     * with a fixed message, without the original attached as cause.
     */
    private static String signSummary(String summaryString) throws Exception {
        try {
            String retString = "";
            try {
                // lowercase hex of the MD5 digest, then encoded by RotateCodec
                retString = RotateCodec.bytesToString(toHex(md5(summaryString)).getBytes("UTF-8"));
            } catch (NoSuchMethodError e) {
                retString = "";
            }

            Logger2.error("NavSummaryInfo", "sign---->" + retString);
            return retString;
        } catch (Exception ex) {
            throw new Exception("[ sign failure ]");
        }
    }

    public static byte[] md5(String str) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, so for non-ASCII text the digest depends
        // on that charset.
        md5.update(str.getBytes());
        return md5.digest();
    }

    /**
     * Produces two lowercase hex characters per byte, high nibble first, so 16 MD5 bytes become 32
     * characters.
     */
    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f removes sign extension. The byte 0xff is -1, -1 >> 4 is still -1,
            // and -1 & 0x0f is 15, which prints as 'f'.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    /**
     * Returns "" if anything throws. The stored track is cleared after the try, so it is emptied
     * whether encoding succeeds or not.
     */
    public static String getNavTracePolyLine(PreparedLineString mLineString, int pointPosition, int nextPointPosition, boolean bOffline) {
        String polyLineStr = "";
        try {
            String mLastPolyLineStr = MapUtils.getStoredValue("nav.info.polyline");
            Logger2.error("NaviSummaryUtils", "getNavTracePolyLine----mLastPolyLineStr:  " + mLastPolyLineStr);
            ArrayList<Coordinate> cordinateList = new ArrayList<Coordinate>();
            // A missing or malformed stored value adds no earlier points, because
            // parsePolyLineJson returns null on bad JSON.
            if (!EmptyUtils.isEmpty(mLastPolyLineStr)) {
                ArrayList<Coordinate> tmpCordinateList = parsePolyLineJson(mLastPolyLineStr);
                if (tmpCordinateList != null)
                    cordinateList.addAll(tmpCordinateList);
            }
            // The slice is added only when pointPosition < nextPointPosition and both indices lie
            // in the line. It includes both ends: positions 3 and 5 on a 10-point line add indices
            // 3, 4 and 5. Equal positions add nothing.
            if (mLineString != null && pointPosition < nextPointPosition && pointPosition >= 0
                    && nextPointPosition < mLineString.size()) {
                Logger2.error("NaviSummaryUtils", "getNavTracePolyLine----before size:  " + cordinateList.size());
                for (int i = pointPosition; i <= nextPointPosition; i++) {
                    cordinateList.add(mLineString.getCoordinate(i));
                }
            }
            int mListSize = cordinateList.size();
            Logger2.error("NaviSummaryUtils", "getNavTracePolyLine----final size:  " + mListSize);
            double coord[] = new double[2 * mListSize];
            // Flattens the points into interleaved x,y pairs, as in x0,y0,x1,y1 for two points.
            // That is the layout encodeCoordinates receives.
            for (int i = 0; i < coord.length; i += 2) {
                coord[i] = cordinateList.get(i / 2).getX();
                coord[i + 1] = cordinateList.get(i / 2).getY();
            }
            polyLineStr = PolylineCodec.encodeCoordinates(coord, 0, false);
            cordinateList.clear();
            Logger2.error("NaviSummaryUtils", "getNavTracePolyLine----return polyLineStr:  " + polyLineStr);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        MapUtils.putStoredValue("nav.info.polyline", "");
        return polyLineStr;
    }

    /**
     * Each array element is one polyline-encoded string, and the decoded points of all elements
     * are joined in array order. Malformed JSON returns null, while decoding errors propagate to
     * the caller.
     */
    private static ArrayList<Coordinate> parsePolyLineJson(String mPolyLineStr) {
        try {
            ArrayList<Coordinate> posList = new ArrayList<Coordinate>();

            JSONArray gpsArray = new JSONArray(mPolyLineStr);
            int polyLineCount = gpsArray.length();
            for (int i = 0; i < polyLineCount; i++) {
                String gpsStr = gpsArray.getString(i);
                ArrayList<Coordinate> tmpCordinateList = PolylineCodec.decodeCoordinates(gpsStr, 0);
                posList.addAll(tmpCordinateList);
            }
            return posList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Each call appends exactly one new encoded segment and keeps all earlier ones, so
     * getNavTracePolyLine later sees the whole history. Malformed stored JSON throws JSONException
     * to the caller, and an OutOfMemoryError is swallowed.
     */
    public static void updatePolyLineInDb(PreparedLineString mLineString, int pointPosition, int nextPointPosition, List<Coordinate> offsetList, boolean bOffline) throws JSONException {
        try {
            String mLastPolyLineStr = MapUtils.getStoredValue("nav.info.polyline");
            Logger2.error("NaviSummaryUtils", "UpdatePolyLineInDb----mLastPolyLineStr:  " + mLastPolyLineStr);
            JSONArray todayPolyLineArray = null;
            if (!EmptyUtils.isEmpty(mLastPolyLineStr)) {
                todayPolyLineArray = new JSONArray(mLastPolyLineStr);
            } else {
                todayPolyLineArray = new JSONArray();
            }
            // With a null line nothing is stored, even if offsetList has points.
            if (mLineString != null) {

                ArrayList<Coordinate> cordinateList = new ArrayList<Coordinate>();
                // The same inclusive range rule applies as in getNavTracePolyLine. The offsetList
                // points are added after the slice.
                if (pointPosition < nextPointPosition && pointPosition >= 0 && nextPointPosition < mLineString.size()) {
                    for (int j = pointPosition; j <= nextPointPosition; j++) {
                        cordinateList.add(mLineString.getCoordinate(j));
                    }
                }
                if (offsetList != null)
                    cordinateList.addAll(offsetList);
                int mListSize = cordinateList.size();
                double coord[] = new double[2 * mListSize];
                for (int i = 0; i < coord.length; i += 2) {
                    coord[i] = cordinateList.get(i / 2).getX();
                    coord[i + 1] = cordinateList.get(i / 2).getY();
                }
                String polyLineStr = PolylineCodec.encodeCoordinates(coord, 0, false);
                // If the range is invalid and offsetList is null, the segment encoded from zero
                // coordinates is still appended.
                todayPolyLineArray.put(polyLineStr);
                MapUtils.putStoredValue("nav.info.polyline", todayPolyLineArray.toString());
                Logger2.error("NaviSummaryUtils", "UpdatePolyLineInDb----final str:  " + todayPolyLineArray.toString());
                cordinateList.clear();
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Plain holder for the strings buildSummaryJson reads: a display name, a point in "x,y" form
     * and a POI id.
     */
    public static class RoutePoint {
        public String name;
        public String point;
        public String poiId;
    }

    /**
     * Writes into the RoutePoint objects passed in, so callers must pass non-null instances to
     * receive the values. The method leaves both untouched when there is no main activity.
     */
    public static void fillRoutePoints(RoutePoint startPoint, RoutePoint endPoint, Poi sPoi, Poi ePoi, boolean isResume) {
        if (startPoint == null) {
            startPoint = new RoutePoint();
        }
        if (endPoint == null) {
            endPoint = new RoutePoint();
        }
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        DriveRouteState ds = RouteManager.getInstance().getDriveRouteState();
        InputPoi startInputPoi = ds.getStartPoi();
        InputPoi endInputPoi = ds.getEndPoi();
        // The route state's start POI is used only if it has both a name and a coordinate. For its
        // poiId, dataId is preferred over uid, and the id stays unset when both are empty.
        if (startInputPoi != null && !EmptyUtils.isEmpty(startInputPoi.getName()) && startInputPoi.getCoord() != null) {
            startPoint.name = startInputPoi.getName();
            startPoint.point = startInputPoi.getCoord().getX() + "," + startInputPoi.getCoord().getY();
            if (!EmptyUtils.isEmpty(startInputPoi.getDataId())) {
                startPoint.poiId = startInputPoi.getDataId();
            } else if (!EmptyUtils.isEmpty(startInputPoi.getUid())) {
                startPoint.poiId = startInputPoi.getUid();
            }
        } else if (sPoi != null && sPoi.getCoord() != null) {
            startPoint.name = sPoi.getName();
            startPoint.poiId = sPoi.getDataId();
            startPoint.point = sPoi.getCoord().getX() + "," + sPoi.getCoord().getY();
        }
        // The same choice is made for the end point: first the route state's end POI, then the
        // given ePoi.
        if (endInputPoi != null && !EmptyUtils.isEmpty(endInputPoi.getName()) && endInputPoi.getCoord() != null) {
            endPoint.name = endInputPoi.getName();
            endPoint.point = endInputPoi.getCoord().getX() + "," + endInputPoi.getCoord().getY();
            if (!EmptyUtils.isEmpty(endInputPoi.getDataId())) {
                endPoint.poiId = endInputPoi.getDataId();
            } else if (!EmptyUtils.isEmpty(endInputPoi.getUid())) {
                endPoint.poiId = endInputPoi.getUid();
            }
        } else if (ePoi != null && ePoi.getCoord() != null) {
            endPoint.name = ePoi.getName();
            endPoint.poiId = ePoi.getDataId();
            endPoint.point = ePoi.getCoord().getX() + "," + ePoi.getCoord().getY();
        }
    }
}
