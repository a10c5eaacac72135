/*
 * Static helpers shared by the external-link code. They convert between PointInfo
 * longitude/latitude and float Mercator Coordinates, clamp zoom levels to 1 through 18, and
 * classify a request as a route or POI query. They also build the InputPoi used for route and
 * search input, compute a bounding box over points, and create a large selected marker overlay.
 */
package com.evrovan.map.android.maps.external;

import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;

import java.util.ArrayList;

public class ExternalDataUtil {

    public static int QUERY_TYPE_ROUTE = 1;
    public static int QUERY_TYPE_POI = 2;

    public static int QUERY_TYPE_UNKNOWN = 0;

    public static final int MAP_MIN_LEVEL = 1;
    public static final int MAP_DETAIL_LEVEL = 14;
    public static final int MAP_MAX_LEVEL = 18;

    /**
     * Returns null for invalid coordinates. Mercator points are used as they are, and others go
     * through LL2Mer. Casting to float keeps about seven significant digits, so Mercator values in
     * the tens of millions round to whole units.
     */
    public static Coordinate getCoordinate(PointInfo pointInfo) {
        if (!PointInfo.isCoordValid(pointInfo)) {
            return null;
        }

        Coordinate coordinate;
        if (pointInfo.isMercator()) {
            coordinate = new Coordinate((float) pointInfo.getLongitude(), (float) pointInfo.getLatitude());
        } else {
            double[] mercator = CoordinateConvertor.LL2Mer(pointInfo.getLongitude(), pointInfo.getLatitude());
            coordinate = new Coordinate((float) mercator[0], (float) mercator[1]);
        }

        return coordinate;
    }

    /**
     * Converts back from Mercator to longitude/latitude; a result shorter than two values gives
     * null.
     */
    public static PointInfo getPointInfo(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }

        double[] coord = CoordinateConvertor.Mer2LL(coordinate.getX(), coordinate.getY());
        if (coord.length < 2) {
            return null;
        }

        PointInfo pointInfo = new PointInfo();
        pointInfo.setLongitude(coord[0]);
        pointInfo.setLatitude(coord[1]);
        return pointInfo;
    }

    public static boolean isStrNotEmpty(String str) {
        if (str != null && str.trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Clamps to MAP_MIN_LEVEL through MAP_MAX_LEVEL; for example, 0 gives 1, 20 gives 18, and 14
     * stays 14.
     */
    public static int validateLevel(int level) {
        int result = Math.max(MAP_MIN_LEVEL, Math.min(MAP_MAX_LEVEL, level));
        return result;
    }

    /**
     * A start or destination makes the request a route even if query info is also present; a null
     * request is unknown.
     */
    public static int getQueryType(DataGHttp request) {
        if (request != null) {
            if (request.getStartAddrInfo() != null || request.getDestAddrInfo() != null) {
                return QUERY_TYPE_ROUTE;
            }
            if (request.getQueryInfo() != null) {
                return QUERY_TYPE_POI;
            }
        }
        return QUERY_TYPE_UNKNOWN;
    }

    /**
     * Returns null for an invalid point. The type prefers a uid, then valid coordinates, then the
     * name alone. The display name falls back from keyword to mark name, then mark address, then
     * "uid:" plus the uid, and finally a localized default.
     */
    public static InputPoi getInputPoi(PointInfo pointInfo) {
        InputPoi poi = null;
        if (PointInfo.isPointValid(pointInfo)) {
            poi = new InputPoi();
            if (PointInfo.isUidValid(pointInfo)) {
                poi.setUid(pointInfo.getUid());
                poi.setType(InputPoi.Type.Uid);
            } else if (PointInfo.isCoordValid(pointInfo)) {
                poi.setCoord(getCoordinate(pointInfo));
                poi.setType(InputPoi.Type.Mark);
            } else {
                poi.setType(InputPoi.Type.Name);
            }

            if (isStrNotEmpty(pointInfo.getKeyword())) {
                poi.setName(pointInfo.getKeyword());
            } else if (isStrNotEmpty(pointInfo.getMarkName())) {
                poi.setName(pointInfo.getMarkName());
            } else if (isStrNotEmpty(pointInfo.getMarkAddr())) {
                poi.setName(pointInfo.getMarkAddr());
            } else if (isStrNotEmpty(pointInfo.getUid())) {
                poi.setName("uid:" + pointInfo.getUid());
            } else {
                poi.setName(SysUtils.getString(R.string.sogounav_common_point_on_map));
            }
        }

        return poi;
    }

    /**
     * Every point must have valid coordinates, since getCoordinate's result is used without a null
     * check. The box starts at the first point and widens with each point; for example, (1,5) and
     * (3,2) give x from 1 to 3 and y from 2 to 5.
     */
    public static Bound getPointsBound(ArrayList<PointInfo> points) {
        if (points == null || points.size() <= 0) {
            return null;
        }

        Coordinate co = getCoordinate(points.get(0));
        float x = co.getX();
        float y = co.getY();
        Bound bound = new Bound(x, y, x, y);

        for (int i = 0; i < points.size(); i++) {
            Coordinate coordinate = getCoordinate(points.get(i));
            x = coordinate.getX();
            y = coordinate.getY();

            if (x < bound.getMinX()) {
                bound.setMinX(x);
            }
            if (x > bound.getMaxX()) {
                bound.setMaxX(x);
            }
            if (y < bound.getMinY()) {
                bound.setMinY(y);
            }
            if (y > bound.getMaxY()) {
                bound.setMaxY(y);
            }
        }

        return bound;
    }

    /**
     * The marker drawable is the big selection style for the given type, placed at the coordinate.
     */
    public static OverPoint createSelectPoint(Coordinate coordinate, int type) {
        Drawable drawable = PoiMarkerContainer.getInstance().getMarker(PoiMarkerContainer.Type.SELECT_BIG, type, false);
        OverPoint overPoint = MapViewOverLay.getInstance().createOverPoint(coordinate, drawable, false);
        return overPoint;
    }
}
