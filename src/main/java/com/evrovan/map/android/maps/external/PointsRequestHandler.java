/*
 * Shows a list of externally supplied points on the map. `showPoints` fits the view to the points'
 * bounds, then applies the requested zoom and centre. `showPointOverlays` adds one numbered marker
 * per point, hands the markers to `MainActivity` and opens the first point's bubble. Marker clicks
 * reopen a bubble through the shared `clickListener`, which reads the `PointInfo` attached to each
 * marker.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.main.MapZoomHelper;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PointsRequestHandler extends ExternalRequestHandler {
    /**
     * The zoom level used as a cap when the requested zoom is out of range. It is public, static
     * and mutable, so a change affects every instance.
     */
    public static int maxZoom = 15;

    public PointsRequestHandler(MainActivity ctx) {
        super(ctx);
    }

    public void handle(final RequestParams params) {
        if ((params != null) && (params instanceof RequestParamsPoints)) {
            showPoints((RequestParamsPoints) params);
        }
    }

    private void showPoints(RequestParamsPoints p) {
        stopLocating();

        PointInfo center = p.getCenter();
        int zoom = p.getZoom();
        ArrayList<PointInfo> points = p.getPoints();

        // bound zoom
        MapZoomHelper.zoomToBound(MapPointUtils.toBound(points));

        // When `clampZoom` leaves the requested zoom unchanged, that level is applied, again
        // through `clampZoomLevel`. Otherwise the bounds-fitted view is kept, and only a current
        // level above `maxZoom` is lowered to 15. For example, a fitted level of 17 becomes 15.
        int clampedZoom = MapPointUtils.clampZoom(zoom);
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null) {
            return;
        }
        // 如果clampedZoom与zoom相等，zoom不越界，此处直接用zoom设置,否则判断mapWrapper的当前比例，如果大于15，则设为15显示
        if (clampedZoom == zoom) {
            mapWrapper.setZoom(MapZoomHelper.clampZoomLevel(zoom));
        } else if (mapWrapper.getZoom() > maxZoom) {
            mapWrapper.zoomToLevel(maxZoom, mapWrapper.getCenterPixel(), false, 0L, -1, null);
        }
        // draw center
        if (PointInfo.isCoordValid(center) && mapWrapper != null) {
            com.evrovan.map.mobile.geometry.Coordinate centerCoord = MapPointUtils.toCoordinate(center);
            if (centerCoord != null) {
                com.evrovan.map.mobile.engine.core.Coordinate mcCoord = new com.evrovan.map.mobile.engine.core.Coordinate();
                mcCoord.setX(centerCoord.getX());
                mcCoord.setY(centerCoord.getY());
                mapWrapper.moveTo(mcCoord, mapWrapper.getCenterPixel(), false, 0L, -1, null);
            }
        }

        // draw overlay
        showPointOverlays(points);
    }

    /**
     * The loop index `i` is passed to `buildMarker` as the marker's number. Each marker keeps its
     * `PointInfo` as the attach object so the click listener can recover it. An empty list still
     * replaces the activity's external points with an empty list.
     */
    private void showPointOverlays(ArrayList<PointInfo> points) {
        List<OverPoint> markers = new ArrayList<OverPoint>();
        for (int i = 0; i < points.size(); i++) {
            PointInfo info = points.get(i);
            com.evrovan.map.mobile.geometry.Coordinate coord = MapPointUtils.toCoordinate(info);
            OverPoint marker = MapPointUtils.buildMarker(coord, i);
            marker.setAttachObject(info);
            marker.addListener(clickListener);
            MapViewOverLay.getInstance().addBackPoint(marker);
            markers.add(marker);
        }
        if (mainActivity != null) {
            mainActivity.setExternalPoints(markers);
        }
        // The first point's bubble opens without moving the map, so the view set up in
        // `showPoints` stays.
        if (points.size() > 0) {
            PointInfo info = points.get(0);
            showPointInfo(info, null, null, false);
        }
    }

    /**
     * Clicks on anything without a `PointInfo` attached are ignored.
     */
    Overlay.Listener clickListener = new Overlay.Listener() {
        @Override
        public void onClick(Overlay o, com.evrovan.map.mobile.engine.core.Coordinate coord) {
            if (o != null) {
                Object obj = o.getAttachObject();
                if (obj != null && (obj instanceof PointInfo)) {
                    PointInfo p = (PointInfo) obj;
                    showPointInfo(p, null, null, false);
                }
            }
        }
    };
}
