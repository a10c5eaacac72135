/*
 * Converts parsed PointInfo values into map-engine types: Mercator Coordinates, InputPoi route
 * endpoints, a Bound enclosing several points, and overlay markers. toCoordinate is the shared
 * step, and toInputPoi and toBound both go through it. clampZoom is used by the request setters to
 * keep zoom levels in range.
 */
package com.evrovan.map.android.maps.external;

import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.org.chromium.ui.R;

import java.util.ArrayList;

/**
 * 这里封装了所有坐标点转换到Android地图相关项目的方法
 * @see MapPointUtils#toCoordinate 转换到Mercator坐标的Coordinate对象（Mercator）
 */
public class MapPointUtils {

    public static int TYPE_ONE = 1;

    public static int TYPE_TWO = 2;

    public static int UNSET;

	/**
	 * PointInfo==>Coordinate（Mercator）
     * @param point 坐标点
     * @return 坐标无效时返回null
     */
    public static Coordinate toCoordinate(PointInfo point) {
        // Invalid points give null. Points flagged as Mercator are kept as they are, others go
        // through LL2Mer with longitude as x, and both are narrowed to float.
        if (!PointInfo.isCoordValid(point)) {
            return null;
        }

        if (point.isMercator()) {
            return new Coordinate((float) point.getLongitude(), (float) point.getLatitude());
        } else {
            double[] mercator = CoordinateConvertor.LL2Mer(point.getLongitude(), point.getLatitude());
            return new Coordinate((float) mercator[0], (float) mercator[1]);
        }
		
	}

    /**
     * Whitespace-only strings count as blank.
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

	/**
	 * Limits zoom to 1..18: 0 gives 1, 20 gives 18, and 12 stays 12.
	 */
	public static int clampZoom(int zoom) {
		return Math.max(1, Math.min(18, zoom));
	}

	/**
	 * The type prefers uid, then coordinates, then name only. The name takes the first non-blank
	 * of keyword, mark name, mark address and uid, or else the generic point-on-map text. A point
	 * with only uid abc becomes type Uid named uid:abc, and invalid points give null.
	 */
	public static InputPoi toInputPoi(PointInfo pi) {
        if (PointInfo.isPointValid(pi)) {
            InputPoi poi = new InputPoi();

            if (PointInfo.isUidValid(pi)) {
                poi.setUid(pi.getUid());
                poi.setType(InputPoi.Type.Uid);
            } else if (PointInfo.isCoordValid(pi)) {
                poi.setCoord(toCoordinate(pi));
                poi.setType(InputPoi.Type.Mark);
            } else {
                poi.setType(InputPoi.Type.Name);
            }

            if (isNotBlank(pi.getKeyword())) {
                poi.setName(pi.getKeyword());
            } else if (isNotBlank(pi.getMarkName())) {
                poi.setName(pi.getMarkName());
            } else if (isNotBlank(pi.getMarkAddr())) {
                poi.setName(pi.getMarkAddr());
            } else if (isNotBlank(pi.getUid())) {
                poi.setName("uid:" + pi.getUid());
            } else {
                poi.setName(MapUtils.getStringById(R.string.sogounav_common_point_on_map));
            }

            return poi;
        }

        return null;
	}

    /**
     * Seeds the bound from the first point and widens it for each point; for (1,5) and (3,2) the
     * result is min (1,2), max (3,5). A null or empty list gives null.
     */
    public static Bound toBound(ArrayList<PointInfo> points) {
        if (points != null && points.size() > 0) {
            Coordinate cRt = toCoordinate(points.get(0));
            float minX = cRt.getX();
            float minY = cRt.getY();
            float maxX = minX;
            float maxY = minY;

            Bound bound = new Bound(minX, minY, maxX, maxY);

            for (int i = 0; i < points.size(); i++) {
                cRt = toCoordinate(points.get(i));

                float x = cRt.getX();
                float y = cRt.getY();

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

        return null;
    }

    /**
     * Uses the big selected-marker drawable for the given resource id and places it at the
     * coordinate on the shared overlay.
     */
    public static OverPoint buildMarker(Coordinate coordinate, int resId) {
        Drawable drawable = PoiMarkerContainer.getInstance().getMarker(PoiMarkerContainer.Type.SELECT_BIG, resId, false);
        OverPoint point = MapViewOverLay.getInstance().createDrawablePoint(coordinate, drawable, false);

        return point;
    }
}
