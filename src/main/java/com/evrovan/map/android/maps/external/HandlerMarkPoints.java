/*
 * Shows a set of externally supplied points as tappable markers. The map is zoomed to the points'
 * bounds, the requested zoom or a cap of 15 is applied, and the map is recentred on the given
 * center. One marker is then added per point, and the first point's popup opens. Tapping any
 * marker opens the popup for the PointInfo attached to it, without moving the map.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.main.MapViewTools;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;

import java.util.ArrayList;
import java.util.List;

public class HandlerMarkPoints extends HandlerBase {

    /**
     * Used as a cap only when the requested zoom is invalid. It is public, static and not final,
     * so other code can change it.
     */
    public static int MAX_ZOOM = 15;

    public HandlerMarkPoints(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleParams(RequestParams camera) {
        if (camera != null && camera instanceof RequestParamsPoints) {
            handleParams((RequestParamsPoints) camera);
        }
    }

    private void handleParams(RequestParamsPoints camera) {
        stopAutoMove();
        PointInfo center = camera.getCenter();
        final int zoom = camera.getZoom();
        ArrayList<PointInfo> pointsList = camera.getPoints();

        // 做动画
        MapViewTools.zoomTo(ExternalDataUtil.getPointsBound(pointsList));

        // A zoom counts as valid only when validateLevel returns it unchanged. Otherwise the
        // requested zoom is ignored and only the cap applies. For example, a map at 17 goes to 15,
        // and a map at 12 stays at 12.
        boolean isZoomValid = zoom == ExternalDataUtil.validateLevel(zoom);

        MapWrapperController ctrl = SysUtils.getMapCtrl();
        // Without a map controller this returns after the bounds animation, so no markers or popup
        // appear.
        if (ctrl == null) {
            return;
        }

        if (isZoomValid) {
            ctrl.setZoom(MapViewTools.checkLevel(zoom));
        } else if (ctrl.getZoom() > MAX_ZOOM) {// 如果地图zoom大于15,则缩放到15
            ctrl.zoomTo(MAX_ZOOM, ctrl.getCenterPix(), false, 0, -1, null);
        }

        if (PointInfo.isCoordValid(center) && ctrl != null) {
            com.evrovan.map.mobile.geometry.Coordinate coord = ExternalDataUtil.getCoordinate(center);
            if (coord != null) {
                com.evrovan.map.mobile.engine.core.Pixel screenPoint = ctrl.getCenterPix();
                com.evrovan.map.mobile.engine.core.Coordinate engineCoord = new com.evrovan.map.mobile.engine.core.Coordinate();
                engineCoord.setX(coord.getX());
                engineCoord.setY(coord.getY());
                ctrl.moveTo(engineCoord, screenPoint, false, 0, -1, null);
            }
        }

        showPoint(pointsList);

    }

    /**
     * Shared by every marker made in showPoint. It reads the PointInfo stored as the overlay's
     * attach object.
     */
    Overlay.Listener mOverlayListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, Coordinate point) {
            if (overlay != null) {
                Object obj = overlay.getAttachObject();
                if (obj != null && obj instanceof PointInfo) {
                    PointInfo info = (PointInfo) obj;
                    showPop(info, null, null, false);
                }
            }
        }

    };

    /**
     * Each marker gets its list index and the source PointInfo. Markers go to the shared overlay
     * singleton, and the full list is handed to the activity.
     */
    private void showPoint(ArrayList<PointInfo> pointsList) {
        List<OverPoint> points = new ArrayList<OverPoint>();
        for (int i = 0; i < pointsList.size(); i++) {
            PointInfo point = pointsList.get(i);
            OverPoint selectPoint = ExternalDataUtil.createSelectPoint(ExternalDataUtil.getCoordinate(point), i);
            selectPoint.setAttachObject(point);
            selectPoint.addListener(mOverlayListener);
            MapViewOverLay.getInstance().addPoint(selectPoint);
            points.add(selectPoint);
        }
        if (mActivity != null) {
            mActivity.setExternalPoints(points);
        }
        // An empty list adds no markers and opens no popup.
        if (pointsList.size() > 0) {
            PointInfo point = pointsList.get(0);
            showPop(point, null, null, false);
        }
    }

}
