/*
 * Builds a driving route request from several forms of start, end and via points and starts it.
 * The Poi overloads copy names, coordinates and ids into InputPoi objects, typing a point Uid when
 * it has a data id or uid and Mark otherwise, then hand off to the InputPoi overloads. Those write
 * start, end, via list and route type 2 into the shared DriveRouteState from RouteManager, fall
 * back to a "my position" start built from the last known location, and start a DriveRouteQuery
 * that reports through RouteCallback. Without a main activity nothing happens, and when no start
 * can be found a toast is shown instead of a query.
 */
package com.evrovan.map.android.sogounav.route;

import android.widget.Toast;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteQuery;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteLauncher {

    public static void launch(Poi endPoi, List<Poi> viaPoiList,
            RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps) {
        // Passing a null start means the location fallback supplies the start point.
        launch(null, endPoi, viaPoiList, callback, queryIndex, showLoadingPage, autoStartGps);
    }

    public static void launch(Poi startPoi, Poi endPoi, List<Poi> viaPoiList,
            RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps) {
        // With no end point the call returns silently and the callback is never invoked.
        if (endPoi == null) {
            return;
        }
        // The start copies only name and coordinate and is always typed Mark, whatever ids it
        // carries.
        InputPoi inputStartPoi = null;
        if (startPoi != null) {
            inputStartPoi = new InputPoi();
            inputStartPoi.setName(startPoi.getName());
            inputStartPoi.setCoord(startPoi.getCoord());
            inputStartPoi.setType(InputPoi.Type.Mark);
        }
        final InputPoi inputEndPoi = new InputPoi();
        inputEndPoi.setName(endPoi.getName());
        inputEndPoi.setCoord(endPoi.getCoord());
        inputEndPoi.setType(InputPoi.Type.Mark);
        inputEndPoi.setCategory(endPoi.getCategory());
        inputEndPoi.setSubCategory(endPoi.getSubCategory());
        // A data id wins over a uid and is written into both fields: a Poi with data id D and uid
        // U ends up typed Uid with uid D and data id D.
        if (!EmptyUtils.isEmpty(endPoi.getDataId())) {
            inputEndPoi.setUid(endPoi.getDataId());
            inputEndPoi.setDataId(endPoi.getDataId());
            inputEndPoi.setType(InputPoi.Type.Uid);
        } else if (!EmptyUtils.isEmpty(endPoi.getUid())) {
            inputEndPoi.setUid(endPoi.getUid());
            inputEndPoi.setType(InputPoi.Type.Uid);
        }
        inputEndPoi.setSuggestionText(RoutePoiUtils.toSuggestionText(endPoi, false));

        // An absent or empty via list stays null rather than becoming an empty list.
        ArrayList<InputPoi> viaPoiInputList = null;
        if (viaPoiList != null && viaPoiList.size() > 0) {
            viaPoiInputList = new ArrayList<InputPoi>(viaPoiList.size());
            for (Poi viaPoi : viaPoiList) {
                InputPoi inputPoi = new InputPoi();
                inputPoi.setName(viaPoi.getName());
                inputPoi.setCoord(viaPoi.getCoord());
                inputPoi.setType(InputPoi.Type.Mark);
                if (!EmptyUtils.isEmpty(viaPoi.getDataId())) {
                    inputPoi.setDataId(viaPoi.getDataId());
                    inputPoi.setUid(viaPoi.getDataId());
                    inputPoi.setType(InputPoi.Type.Uid);
                } else if (!EmptyUtils.isEmpty(viaPoi.getUid())) {
                    inputPoi.setUid(viaPoi.getUid());
                    inputPoi.setType(InputPoi.Type.Uid);
                }
                viaPoiInputList.add(inputPoi);
            }
        }

        // force is false, so a null start or one without a coordinate is replaced by the current
        // location before the query.
        launch(inputStartPoi, inputEndPoi, viaPoiInputList, -1, callback, queryIndex, showLoadingPage, autoStartGps, false);

    }

    public static void launch(Poi startPoi, ArrayList<Poi> viaPoiList, int viaPoiIndex,
            RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps) {
        if (startPoi == null) {
            return;
        }
        // Whatever the parameter name says, this point reaches the route as its end point through
        // the overload below, and the start comes from the current location.
        InputPoi inputStartPoi = new InputPoi();
        inputStartPoi.setName(startPoi.getName());
        inputStartPoi.setCoord(startPoi.getCoord());
        inputStartPoi.setType(InputPoi.Type.Mark);
        // Same id rule as for the end point: data id first, then uid, else Mark.
        if (!EmptyUtils.isEmpty(startPoi.getDataId())) {
            inputStartPoi.setDataId(startPoi.getDataId());
            inputStartPoi.setUid(startPoi.getDataId());
            inputStartPoi.setType(InputPoi.Type.Uid);
        } else if (!EmptyUtils.isEmpty(startPoi.getUid())) {
            inputStartPoi.setUid(startPoi.getUid());
            inputStartPoi.setType(InputPoi.Type.Uid);
        }
        inputStartPoi.setCategory(startPoi.getCategory());
        inputStartPoi.setSubCategory(startPoi.getSubCategory());
        inputStartPoi.setSuggestionText(RoutePoiUtils.toSuggestionText(startPoi, false));

        ArrayList<InputPoi> viaPoiInputList = null;
        if (viaPoiList != null && viaPoiList.size() > 0) {
            viaPoiInputList = new ArrayList<InputPoi>(viaPoiList.size());
            for (Poi viaPoi : viaPoiList) {
                InputPoi inputPoi = new InputPoi();
                inputPoi.setName(viaPoi.getName());
                inputPoi.setCoord(viaPoi.getCoord());
                inputPoi.setType(InputPoi.Type.Mark);
                if (!EmptyUtils.isEmpty(viaPoi.getDataId())) {
                    inputPoi.setDataId(viaPoi.getDataId());
                    inputPoi.setUid(viaPoi.getDataId());
                    inputPoi.setType(InputPoi.Type.Uid);
                } else if (!EmptyUtils.isEmpty(viaPoi.getUid())) {
                    inputPoi.setUid(viaPoi.getUid());
                    inputPoi.setType(InputPoi.Type.Uid);
                }
                viaPoiInputList.add(inputPoi);
            }
        }

        launch(inputStartPoi, viaPoiInputList, viaPoiIndex, callback, queryIndex, showLoadingPage, autoStartGps);
    }

    public static void launch(InputPoi inputEndPoi, ArrayList<InputPoi> viaPoiList, int viaPoiIndex,
            RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps) {
        // A null location point with force false always makes the target overload build the start
        // from the current location.
        launch(null, inputEndPoi, viaPoiList, viaPoiIndex, callback, queryIndex, showLoadingPage, autoStartGps, false);
    }

    public static void launch(InputPoi myLocationPoi, InputPoi inputEndPoi, ArrayList<InputPoi> viaPoiList, int viaPoiIndex,
            RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps, boolean force) {
        // Returns before touching the route state, so no callback fires when there is no main
        // activity.
        if (MapUtils.getMainActivity() == null) {
            return;
        }

        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();

        /**
         * 如果没有起点或起点没有坐标值，就使用我的位置作为起点
         * 如果force=true，则直接使用传入的起点
         */
        if (!force && (myLocationPoi == null || (myLocationPoi.getCoord() == null))) {
            // The fallback runs only with force false and a start that is null or has no
            // coordinate; with force true the given start, even null, is used as it is.
            LocationInfo curLoc = LocationController.getLastLocation();
            if (curLoc != null) {
                Coordinate coord = CoordinateConverter.fromEngineCoordinate(curLoc.getLocation());
                if (coord != null) {
                    // Only X and Y are kept; Z is set to 0 so the start carries no height.
                    Coordinate flatCoord = new Coordinate();
                    flatCoord.setX(coord.getX());
                    flatCoord.setY(coord.getY());
                    flatCoord.setZ(0.0F);
                    InputPoi curLocationPoi = new InputPoi();
                    curLocationPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                    curLocationPoi.setCoord(flatCoord);
                    curLocationPoi.setType(InputPoi.Type.Location);

                    myLocationPoi = curLocationPoi;
                }
            }
            // 如果还是空的，那就报错
            if (myLocationPoi == null) {
                // Reached only when no start was given and no location could be turned into a
                // coordinate; a start that exists but lacks a coordinate skips this toast and is
                // kept as the start.
                CustomToast.showResText(R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // These setters overwrite whatever the shared route state held from an earlier request
        // before the new query reads it.
        routeState.setEndPoi(inputEndPoi);
        routeState.setStartPoi(myLocationPoi);
        routeState.setRouteType(2);
        routeState.setViaPoiList(viaPoiList);
        // 如果一定要自己点查询，可以不执行本句
        new DriveRouteQuery(routeState, callback, queryIndex, showLoadingPage,
                autoStartGps).startQuery();
    }

    public static void launch(InputPoi startPoi, InputPoi endPoi,
                              RouteCallback callback, int queryIndex, boolean showLoadingPage, boolean autoStartGps) {
        // Same as the overload below with no via points.
        launch(startPoi, endPoi, null, callback, queryIndex, showLoadingPage, autoStartGps);
    }

    /**
     * 直接连接路线查询，起点为空时使用我的位置
     */
    public static void launch(InputPoi startPoi, InputPoi endPoi, ArrayList<InputPoi> viaPoiList,
            RouteCallback callback, int queryIndex, boolean showLoadingPage,
            boolean autoStartGps) {
        // Unlike the force-flag overload, only a null start triggers the fallback here; a start
        // without a coordinate is used unchanged.
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();

        // 如果没有起点，那就尝试使用“我的位置”
        if (startPoi == null) {
            LocationInfo curLoc = LocationController.getLastLocation();

            // A missing last location and a failed coordinate conversion both end in the toast and
            // an early return, with no callback.
            Coordinate coord = curLoc == null ? null : CoordinateConverter.fromEngineCoordinate(curLoc.getLocation());
            if (coord == null) {
                CustomToast.showResText(R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
                return;
            }
            Coordinate flatCoord = new Coordinate();
            flatCoord.setX(coord.getX());
            flatCoord.setY(coord.getY());
            flatCoord.setZ(0.0F);

            InputPoi curLocationPoi = new InputPoi();
            curLocationPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
            curLocationPoi.setCoord(flatCoord);
            curLocationPoi.setType(InputPoi.Type.Location);
            startPoi = curLocationPoi;
        }
        routeState.setEndPoi(endPoi);
        routeState.setStartPoi(startPoi);
        routeState.setRouteType(2);
        routeState.setViaPoiList(viaPoiList);
        // 如果一定要自己点查询，可以不执行本句
        new DriveRouteQuery(routeState, callback, queryIndex, showLoadingPage,
                autoStartGps).startQuery();
    }

    /**
     * Uses the caller's route state unchanged; the last flag fills the same DriveRouteQuery
     * argument that the other overloads fill with autoStartGps.
     */
    public static void launch(DriveRouteState routeState, RouteCallback callback, int queryIndex,
            boolean showLoadingPage, boolean useNetDriverRoute) {

        new DriveRouteQuery(routeState, callback, queryIndex, showLoadingPage,
                useNetDriverRoute).startQuery();
    }

    /**
     * DriveRouteQuery receives this callback to report success, failure or cancellation of the
     * query.
     */
    public interface RouteCallback {
        /**
         * 成功结果回调
         */
        public void onRouteSuccess();

        /**
         * 失败结果回调
         */
        public void onRouteError();

        /**
         * 取消回调
         */
        public void onRouteCancel();
    }
}
