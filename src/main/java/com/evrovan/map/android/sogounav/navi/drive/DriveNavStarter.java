/*
 * Starts drive navigation from a finished query result, from a stored route, or from a route that
 * has to be planned again from the current position. Each public entry funnels into a private path
 * that first calls checkPrerequisites. It then either opens NavPage directly or sends a drive
 * query whose callback writes the result into the shared DriveRouteState held by RouteManager
 * before opening NavPage. Stored routes go through RouteStartTask, which resolves a route id on a
 * pool thread, queries by that id, and falls back to matchRoute, a fresh plan from the last fix to
 * the route's end. The last navigation result in NavStateConstant is cleared before each query.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.asynctasks.DriveQueryTask;
import com.evrovan.map.android.sogounav.asynctasks.NewDriveQuerTask;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.widget.dialog.ProcessDialog;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.DefaultThreadPool;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.log.AppLog;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteMatchQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.DriveQueryCallback;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.File;

import org.apache.http.HttpException;

/**
 * All members are static; the only per-run state lives in RouteStartTask instances, and the rest
 * is shared through RouteManager and NavStateConstant.
 */
public class DriveNavStarter {
    
    /**
     * onStart2 is called after NavPage.startNaviPage on the result path and in the success
     * callback of queryAndNavigate. onEnd is called only when the user presses cancel on the GPS
     * settings dialog. The stored-route path never receives the listener, so it calls neither.
     */
    public interface NavStartListener {
        public void onEnd();
        public void onStart2();
    }

    /**
     * Forwards unchanged to navigateFromResult, whose third and fourth parameters are sourceType
     * and featureKey, so pathIndex lands in sourceType and stardSourceType in featureKey. The
     * boolean outcome is dropped.
     */
    public static void startFromResult(DriveQueryResult result,
            int index, int pathIndex, long stardSourceType,
            int requestType, NavStartListener listener) {
        navigateFromResult(result, index, pathIndex, stardSourceType, requestType, listener);
    }

    /**
     * Forwards to navigateRoute with pathIndex filling the featureKey slot; the boolean outcome is
     * dropped.
     */
    public static void startFromRouteInfo(RouteInfo route,
            boolean isFromFav, long starSourceType, long pathIndex, int requestType,
            NavStartListener listener) {

        navigateRoute(route, isFromFav, starSourceType, pathIndex, requestType, listener);
    }

    /**
     * A true return only means the re-plan query was sent, not that navigation began. The location
     * and its getLocation() are dereferenced without a null check, so callers must pass a real
     * fix.
     */
    public static boolean startWithQuery(RouteInfo route, DriveQueryParams queryParams, LocationInfo location, int requestType, NavStartListener naviStartCallback) {
        return queryAndNavigate(route, queryParams, location, requestType, naviStartCallback);
    }

    /**
     * Returns false with no message when the index is outside the route list; for example, three
     * routes and index 3 fail here. Otherwise it needs a last known fix, and the fix becomes the
     * start of any re-plan.
     */
    public static boolean startNavigation(DriveQueryResult result, int index, long sourceType, long feautreKey, int requestType, NavStartListener listener) {
        if (result == null || result.getRoutes() == null || index < 0 || result.getRoutes().size() <= index) {
            return false;
        }

        // Without a fix the location-error toast is shown, and nothing is queried or opened.
        final LocationInfo last = LocationController.getLastLocation();
        if (last == null || last.getLocation() == null) {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), com.evrovan.map.android.sogounav.R.string.sogounav_location_error_no_net, Toast.LENGTH_LONG).show();
            return false;
        }


        if (result.getRoutes() != null && result.getRoutes().size() > index) {
            RouteInfo route = result.getRoutes().get(index);
            // The request that produced the result may be null; queryAndNavigate then builds its
            // own parameters from the route.
            DriveQueryParams queryParams = result.getRequest();
            
            // Routes from SOURCE_SEGMENTIC go through navigateRoute, which resolves and queries by
            // route id, with isFromFav false and the caller's sourceType and featureKey. Every
            // other route is planned again from the current fix, and that path passes 0 for both
            // keys to NavPage.
            if (route.getSourceType() == RouteProtoc.ReqSourceType.SOURCE_SEGMENTIC) {  //直接走传过来的结果
                return navigateRoute(route, false, sourceType, feautreKey, requestType, listener);
            }
            return queryAndNavigate(route, queryParams, last, requestType, listener);
        } else {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), com.evrovan.map.android.sogounav.R.string.sogounav_error_cannot_match_road, Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /**
     * Opens the navigation page straight from an existing result without a network query; this is
     * the only caller that passes false as the last NavPage argument. A null result shows the
     * unknown-error toast.
     */
    private static boolean navigateFromResult(DriveQueryResult result, int index, long sourceType, long featureKey,
            int requestType, NavStartListener listener) {

        if (result == null) {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkPrerequisites(requestType, listener)) {
            return false;
        }
        // The index is passed through unchecked, so it must be valid for the result's route list.
        NavPage.startNaviPage(result, index, sourceType, featureKey, requestType, false);

        if (listener != null)
            listener.onStart2();

        return true;
    }

    /**
     * Returns true as soon as the task is started, before any route id or query has resolved.
     * Later failures are reported by the task's own toasts and dialog, not through the listener,
     * which is not handed on.
     */
    private static boolean navigateRoute(RouteInfo route2, boolean isFromFav, long sourceType, long featureKey,
            int requestType, NavStartListener listener) {

        if (route2 == null) {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!checkPrerequisites(requestType, listener)) {
            return false;
        }

        // The constructor builds the progress dialog only when a main activity exists at that
        // moment.
        RouteStartTask task = new RouteStartTask(route2, isFromFav,
                sourceType, featureKey, requestType);
        task.start();
        return true;
    }

    /**
     * Re-plans the given route from the supplied location, using the caller's parameters when
     * present. A true return means the query was sent; the listener hears onStart2 only on a
     * non-empty result, and never hears anything on failure.
     */
    private static boolean queryAndNavigate(RouteInfo route, DriveQueryParams queryParams, LocationInfo location, final int requestType, final NavStartListener listener) {
        if (route == null) {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 检查gps信息
        if (!checkPrerequisites(requestType, listener)) {
            return false;
        }

        NavStateConstant.lastNaviResult = null;

        // Without caller parameters, a request is derived from the route: same tactic and end,
        // full data, detailed traffic, and no start/end lookup. The start is overwritten below in
        // both cases.
        if (queryParams == null) {
            queryParams = new DriveQueryParams();
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setTactic(route.getTactic());
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setEnd(route.getEnd());
        }

        DriveRouteUtils.updateNavWayPoints(route);

        // The start point is the supplied fix with its coordinates narrowed to float and named
        // with the my-position string.
        Poi myPoint = new Poi(MapUtils.getStringById(R.string.sogounav_common_my_position), (float)location.getLocation().getX(), (float)location.getLocation().getY());
        queryParams.setStart(myPoint);

        // The query shows its own dialog, runs in navi mode and may fall back to offline planning.
        DriveConfig config = new DriveConfig();
        config.activity = MapUtils.getMainActivity();
        config.showDialog = true;
        config.isStatic = false;
        config.isNaviMode = true;
        config.shouldRequestOffline = true;
        config.listener = new DriveQueryCallback<DriveQueryResult>() {
            @Override
            public void onSuccess(DriveQueryResult result) {
                // An empty or null route list only shows the failure toast; the listener gets
                // neither callback.
                if (result == null
                        || result.getRoutes() == null
                        || result.getRoutes().size() <= 0) {
                    MessageToastManager.CustomToast.showResText(R.string.sogounav_drive_query_failed, Toast.LENGTH_LONG).show();
                    return;
                }

                // The first returned route is stored as both the query result and the selected
                // route in the shared state before NavPage opens at index 0. yawRoad is set on it,
                // matching the route-id path.
                RouteInfo info = result.getRoutes().get(0);
                info.setYawRoad(true);
                DriveRouteState p = RouteManager.getInstance().getDriveRouteState();
                p.setQueryResult(result);
                p.setSelectedRoute(info);
                p.setRouteList(null, true);
                NavPage.startNaviPage(result, 0, 0, 0, requestType, true);

                if (listener != null) {
                    listener.onStart2();
                }

            }

            @Override
            public void onFailure(Throwable error, DriveQueryResult result) {
                MessageToastManager.CustomToast.showResText(R.string.sogounav_drive_query_failed, Toast.LENGTH_LONG).show();
            }

        };
        new NewDriveQuerTask(config).startTask(queryParams);

        return true;
    }

    /**
     * The GPS checks apply only when requestType is 0; the storage check applies to every request
     * type. When location is merely disabled, a dialog is shown but false is still returned at
     * once, so the caller's navigation never resumes from the dialog.
     */
    private static boolean checkPrerequisites(int requestType, final NavStartListener listener) {
        final LocationController controller = LocationController.getInstance();
        final MainActivity activity = MapUtils.getMainActivity();
        // A location controller that is not started gives only a toast and no settings prompt.
        if (!controller.isStarted() && requestType == 0) {
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_navi_dialog_no_gps_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!controller.isEnabled() && requestType == 0) {
            // The cancel button ends the flow through listener.onEnd. The confirm button only
            // opens the system location settings and does not notify the listener.
            new CommonDialog.Builder(activity)
            .setMessage(R.string.sogounav_navi_dialog_gps_set_tip)
            .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivity(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException ex) {
                        MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_no_gps, Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();

                }
            }).create().show();
            return false;
        }

        // The stored path must be non-empty and must exist on disk; otherwise the path is logged
        // and a storage-error toast is shown.
        if (EmptyUtils.isEmpty(StoragePathHelper.getStoredPath()) || !(new File(StoragePathHelper.getStoredPath())).exists()) {
            AppLog.error("NaviStartCtrl", "getSogouMapDir() : " + StoragePathHelper.getStoredPath());
            MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_navi_storage_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs on the pool thread from RouteStartTask.start and asks the route-match service for a
     * route id, using the cloud id plus the user's token and sgid fields. Any exception, including
     * a failed cast of the reply to String, is printed and turned into a null return.
     */
    private static String requestRouteId(String cluodId) {
        String accountToken = UserManager.getUserField("account_token");
        String mainId = UserManager.getUserField("account_sgid");
        RouteMatchQueryParams params = new RouteMatchQueryParams();
        params.setCloundId(cluodId);
        params.setToken(accountToken);
        params.setSgId(mainId);
        try {
            String result = (String) ServiceLocator.getRouteMatchService().query(params);
            return result;
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (AbstractQuery.ParseException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * One navigation attempt for a stored route. Its preferred flow is route id, then queryRoute,
     * then RouteQueryCallback, then NavPage. When the route id cannot be resolved, when onFailure
     * runs for the first time, when the id query errors, or on status 323, it falls back to
     * matchRoute, which plans from the last fix to the route's end. The progress dialog and
     * cancelled flag are shared across all of these steps.
     */
    private static class RouteStartTask {
        /**
         * Replaced by the first route of a successful id query, so a later status-323 re-plan
         * targets that route's end.
         */
        private RouteInfo routeInfo;
        private boolean fromFavor;
        /**
         * Holds the caller's sourceType; it is passed to NavPage and written to the bundle under
         * extra.data.
         */
        private long extraData;
        private long featureKey;
        private int requestType;
        /**
         * Set only by cancelling the progress dialog, and read only in
         * RouteQueryCallback.onResult2; the matchRoute callbacks do not check it.
         */
        private boolean cancelled = false;
        /**
         * Null when no main activity existed when the task was constructed.
         */
        private ProcessDialog progressDialog;
        /**
         * Limits onFailure to one matchRoute fallback; any later failure shows the cannot-match
         * toast instead.
         */
        private int retryCount = 0;

        RouteStartTask(RouteInfo routeInfo, boolean isFromFav, long sourceType,
                long featureKey, int requestType) {
            this.routeInfo = routeInfo;
            this.fromFavor = isFromFav;
            this.extraData = sourceType;
            this.featureKey = featureKey;
            this.requestType = requestType;
            MainActivity activity = MapUtils.getMainActivity();
            if (activity != null) {
                progressDialog = createProgressDialog(activity,
                        activity.getString(R.string.sogounav_matching));
            }
        }

        /**
         * Shows the dialog on the calling thread, then resolves the route on a pool thread. An
         * existing route id goes straight to queryRoute. An empty id with a cloud id asks
         * requestRouteId first, and if that also yields nothing, it falls back to matchRoute when
         * a fix exists or to a toast when there is none. A route with neither id goes to
         * onFailure(null), which makes the first fallback attempt.
         */
        public void start() {

            progressDialog.show();
            // use the route id if present, otherwise fetch one by the cloud id
            DefaultThreadPool.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (EmptyUtils.isEmpty(routeInfo.getRouteId())) {
                            if (!EmptyUtils.isEmpty(routeInfo.getCloundId())) {
                                String routeId = requestRouteId(routeInfo
                                        .getCloundId());
                                routeInfo.setRouteId(routeId);
                                // The id lookup returned nothing, so this branch plans from the
                                // current position instead, and the return skips queryRoute.
                                if (EmptyUtils.isEmpty(routeInfo.getRouteId())) {
                                    // get route id error, do match route
                                    LocationInfo last = LocationController
                                            .getLastLocation();
                                    if (last != null && last.getLocation() != null) {
                                        // matchRoute runs here on the pool thread; when it refuses
                                        // to send a query, the dialog is dismissed on the UI
                                        // thread.
                                        if (!matchRoute(routeInfo, progressDialog)) {
                                            UiThread2
                                            .runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    progressDialog
                                                    .dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        MainActivity activity = MapUtils.getMainActivity();
                                        // The no-location toast appears only while the main
                                        // activity is in the foreground; the dialog is dismissed
                                        // either way.
                                        if (activity != null && !activity.isInBackground()) {
                                            UiThread2.showToast(R.string.sogounav_location_error_no_net);
                                        }
                                        UiThread2
                                        .runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                progressDialog
                                                .dismiss();
                                            }
                                        });
                                    }
                                    return;
                                }
                            } else {
                                Logger2.error("NaviStartCtrl",
                                        "the routeId and cloudId in driveschem are both null,can not be navigated");
                                onFailure(null);
                                return;
                            }
                        }

                        queryRoute(routeInfo.getRouteId());

                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger2.error("NaviStartCtrl", e.toString());
                        onFailure(e);
                    }

                }
            });
        }

        /**
         * Queries the stored route by id, starting from the last fix. The new parameters are
         * registered in the shared DriveRouteState before the query is sent. It does nothing when
         * there is no main activity, and results arrive in RouteQueryCallback and
         * StatusCodeListener.
         */
        private void queryRoute(String route_id) {
            MainActivity activity = MapUtils.getMainActivity();
            if (activity == null) {
                return;
            }

            DriveQueryParams queryParams = new DriveQueryParams();
            RouteManager.getInstance().getDriveRouteState().setQueryParams(queryParams);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRecountTimeWithTraffic(true);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            DriveQueryParams.NaviParams navi = new DriveQueryParams.NaviParams();
            // The saved navi template version travels with the request in NaviParams.
            int version = AppPreferences.getNaviTemplateVersion();
            navi.setTemplateVersion(version);
            queryParams.setNaviParams(navi);
            queryParams.setRouteid(route_id);

            // Extra along-road values are sent only when logging is enabled and at least one of
            // the three is positive. For example, 5, 0 and 0 give "5,0,0".
            if (Global.logEnabled) {
                StringBuffer extraAlong = new StringBuffer();
                if (NavStateConstant.extraAlongFirst > 0 || NavStateConstant.extraAlongSecond > 0
                        || NavStateConstant.extraAlongThird > 0) {
                    extraAlong.append(NavStateConstant.extraAlongFirst).append(",")
                    .append(NavStateConstant.extraAlongSecond).append(",")
                    .append(NavStateConstant.extraAlongThird);
                    queryParams.setExtraAlongParams(extraAlong.toString());
                }
            }
            NavStateConstant.lastNaviResult = null;

            LocationInfo locInfo = LocationController.getLastLocation();
            // The start is the last fix narrowed to float and named with the my-position string.
            Coordinate startCoord = new Coordinate((float)locInfo.getLocation().getX(),(float)locInfo.getLocation().getY());
            String myPositionName = MapUtils.getStringById(R.string.sogounav_common_my_position);
            Poi start = new Poi(myPositionName, startCoord);
            queryParams.setStart(start);

            DriveQueryTask task = new DriveQueryTask(activity, false, true);
            // The status listener reacts to code 323, and the callback handles results and errors.
            task.setStatusListener(new StatusCodeListener());
            task.setCallback(new RouteQueryCallback()).startTask(queryParams);
            task.setShowError(false);
        }

        /**
         * The dialog ignores taps outside it but can be cancelled with back. Cancelling only sets
         * the cancelled flag; queries already running continue.
         */
        private ProcessDialog createProgressDialog(MainActivity activity,
                String strMsg) {
            ProcessDialog pgDlg = new ProcessDialog(activity);
            pgDlg.setMessage(strMsg);
            pgDlg.setCanceledOnTouchOutside(false);
            pgDlg.setCancelable(true);
            pgDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelled = true;
                }
            });
            return pgDlg;
        }

        /**
         * Posts to the front of the UI queue and stops location navigation first. On the first
         * call it raises retryCount to 1, then tries matchRoute when a fix exists or shows the
         * no-location toast and dismisses. On every later call it shows the cannot-match toast and
         * dismisses.
         */
        public void onFailure(Throwable error) {
            UiThread2.runAtFront(new Runnable() {

                @Override
                public void run() {
                    LocationController.getInstance().stopNavigation();

                    if (retryCount == 0) {
                        retryCount++;
                        LocationInfo last = LocationController
                                .getLastLocation();
                        if (last != null && last.getLocation() != null) {
                            UiThread2.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (!matchRoute(routeInfo, progressDialog)) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            MainActivity activity = MapUtils
                                    .getMainActivity();
                            if (activity != null
                                    && !activity.isInBackground()) {
                                UiThread2
                                .showToast(R.string.sogounav_location_error_no_net);
                            }
                            UiThread2.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                        return;
                    } else {
                        MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_error_cannot_match_road, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }
            });

        }

        /**
         * Re-plans from the current position to the route's end coordinate, named by the end
         * alias. Returns false without querying when the route, its end or the end coordinate is
         * missing, or there is no main activity or location fix. True only means the query was
         * sent.
         */
        private boolean matchRoute(RouteInfo routeInfo,
                final ProcessDialog dialog) {
            // The end coordinate is required because it becomes the destination of the new plan.
            if (routeInfo == null || routeInfo.getEnd() == null
                    || routeInfo.getEnd().getCoord() == null) {
                return false;
            }

            final MainActivity activity = MapUtils.getMainActivity();
            if (activity == null) {
                return false;
            }

            LocationInfo locInfo = LocationController.getLastLocation();
            if (locInfo == null || locInfo.getLocation() == null) {
                return false;
            }

            DriveQueryParams queryParams = new DriveQueryParams();
            RouteManager.getInstance().getDriveRouteState().setQueryParams(queryParams);
            // The map centre becomes a one-unit box from (x, y) to (x+1, y+1). For example, a
            // centre at (100, 200) gives a box from 100 to 101 and from 200 to 201. No bound is
            // set when the map has no centre.
            com.evrovan.map.mobile.engine.core.Coordinate orention = activity.getMapController().getMapCenter();
            if (orention != null) {
                Bound bound = new Bound();
                bound.setMinX((float) orention.getX());
                bound.setMinY((float) orention.getY());
                bound.setMaxX((float) orention.getX() + 1);
                bound.setMaxY((float) orention.getY() + 1);
                queryParams.setBound(bound);
            }

            Coordinate startCoord = new Coordinate((float)locInfo.getLocation().getX(),(float)locInfo.getLocation().getY());
            String myPositionName = MapUtils.getStringById(R.string.sogounav_common_my_position);
            Poi start = new Poi(myPositionName, startCoord);
            queryParams.setStart(start);

            // The destination keeps the route's end alias as its name and the end coordinate as
            // its position; the request type is DriveRouteCodes.TYPE_21.
            queryParams.setEnd(new Poi(routeInfo.getEndAlias(), routeInfo.getEnd().getCoord()));
            queryParams.setSt(DriveRouteCodes.TYPE_21);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRecountTimeWithTraffic(true);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            DriveQueryParams.NaviParams navi = new DriveQueryParams.NaviParams();
            int version = AppPreferences.getNaviTemplateVersion();
            navi.setTemplateVersion(version);
            queryParams.setNaviParams(navi);

            // 记录start 和 end信息
            InputPoi fromPoi = new InputPoi();
            fromPoi.setName(myPositionName);
            fromPoi.setCoord(startCoord);
            fromPoi.setType(InputPoi.Type.Location);

            InputPoi toPoi = new InputPoi();
            toPoi.setName(queryParams.getEndName());
            toPoi.setCoord(routeInfo.getEnd().getCoord());
            toPoi.setType(InputPoi.Type.Mark);
            // 添加标志，使用from和to信息
            RoutePoiUtils.pendingFlag = true;

            NavStateConstant.lastNaviResult = null;

            // This query shows no dialog of its own, because the task's progress dialog is passed
            // in and dismissed in both callbacks.
            DriveConfig config = new DriveConfig();
            config.activity = activity;
            config.showDialog = false;
            config.isStatic = false;
            config.shouldRequestOffline = true;
            config.listener = new DriveQueryCallback<DriveQueryResult>() {

                @Override
                public void onSuccess(DriveQueryResult result) {
                    super.onSuccess(result);
                    UiThread2.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                    // A null or empty result leaves the shared state untouched and shows no
                    // message; only the dialog is dismissed.
                    if (result == null
                            || result.getRoutes() == null
                            || result.getRoutes().size() <= 0) {
                        return;
                    }

                    if (MapUtils.getMainActivity() == null) {
                        return;
                    }

                    // The whole new result replaces the shared query result, and the route list is
                    // reset with the same call used on the route-id path.
                    DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();
                    routeState.setRouteList(null, true);
                    routeState.setQueryResult(result);

                    RouteInfo selectedRoute = result.getRoutes().get(0);
                    // For favourites, the custom title is read from the route currently selected
                    // in the shared state. That read must happen before setSelectedRoute replaces
                    // the selection, or the new route's own title would be copied. The start is
                    // renamed to my position, and the end takes the stored end POI's name when it
                    // has one.
                    if (fromFavor) {
                        String customTitle = routeState.getSelectedRoute()
                                .getCustomTilte();
                        if (!EmptyUtils.isEmpty(customTitle)) {
                            selectedRoute.setCustomTilte(customTitle);
                        }
                        selectedRoute.setStartAlias(MapUtils.getStringById(R.string.sogounav_common_my_position));

                        if (routeState.getEndPoi() != null) {
                            String endName = routeState.getEndPoi().getName();
                            if (!EmptyUtils.isEmpty(endName)) {
                                selectedRoute.setEndAlias(endName);
                            }
                        }
                    }
                    routeState.setSelectedRoute(selectedRoute);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra.from.favor",
                            fromFavor);
                    bundle.putLong("extra.data", extraData);
                    bundle.putLong("extra.feature.key", featureKey);

                    // NavPage opens 400 ms later on the UI thread and reads the shared state at
                    // that moment. The index comes from findSelectedRouteIndex, which for this
                    // flow is the first route of the new result.
                    UiThread2.runDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // do real work now
                            DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
                            NavPage.startNaviPage(state.getQueryResult(),
                                    state.findSelectedRouteIndex(), extraData, featureKey, requestType, true);
                        }

                    }, 400);

                    // Shown only when the chosen route carries navigation data, according to
                    // NaviDriveUtils.
                    showAssumeSuccessToast(selectedRoute);
                }

                @Override
                public void onFailure(Throwable error, DriveQueryResult result) {
                    super.onFailure(error, result);
                    UiThread2.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                }

            };
            new NewDriveQuerTask(config)
            .startTask(queryParams);
            return true;
        }

        /**
         * Handles the reply to the route-id query sent by queryRoute.
         */
        class RouteQueryCallback extends DialogAsyncTask.Callback2<DriveQueryResult> {

            @Override
            protected void onResult2(String key, DriveQueryResult result) {
                // After the user cancels, the result is dropped without touching the shared state,
                // and NavPage is not opened.
                if (cancelled) {
                    return;
                }
                UiThread2.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                });
                if (result == null || result.getRoutes() == null
                        || result.getRoutes().size() <= 0) {
                    return;
                }

                // The first route is marked for yaw-road and along-road navigation; the matchRoute
                // path sets neither flag.
                RouteInfo result_routeInfo = result.getRoutes().get(0);
                result_routeInfo.setYawRoad(true);
                if (MapUtils.getMainActivity() == null) {
                    return;
                }

                DriveRouteState p = RouteManager.getInstance().getDriveRouteState();
                if (fromFavor) {
                    String customTitle = p.getSelectedRoute().getCustomTilte();
                    if (!EmptyUtils.isEmpty(customTitle)) {
                        result_routeInfo.setCustomTilte(customTitle);
                    }
                }

                result_routeInfo.setNavAlongTheRoad(true);
                if (fromFavor) {
                    result_routeInfo.setStartAlias(MapUtils.getStringById(R.string.sogounav_common_my_position));
                    if (p.getEndPoi() != null) {
                        String endName = p.getEndPoi().getName();
                        if (!EmptyUtils.isEmpty(endName)) {
                            result_routeInfo.setEndAlias(endName);
                        }
                    }
                }
                // Keeping the new route in the field makes any later re-plan aim at this route's
                // end instead of the stored one.
                routeInfo = result_routeInfo;
                p.setQueryResult(result);
                p.setSelectedRoute(routeInfo);
                p.setRouteList(null, true);

                Bundle bundle = new Bundle();
                bundle.putBoolean("extra.from.favor", fromFavor);
                bundle.putLong("extra.data", extraData);
                bundle.putLong("extra.feature.key", featureKey);

                // The delay and index lookup work the same way as on the matchRoute path; the
                // index resolves to the route just selected.
                UiThread2.runDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // do real work now
                        DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
                        NavPage.startNaviPage(state.getQueryResult(),
                                state.findSelectedRouteIndex(), extraData, featureKey, requestType, true);
                    }

                }, 400);

            }

            @Override
            protected void onError(String key, final Throwable e) {
                UiThread2.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                });
                boolean isOk = false;
                if (routeInfo != null) {
                    isOk = matchRoute(routeInfo, progressDialog);
                }

                if (isOk && progressDialog != null) {
                    UiThread2.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.show();
                            }

                        }
                    });

                } else {
                    UiThread2.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ErrorToaster.showError(MapUtils.getApplication(), e);
                        }
                    });
                }
            }

        }

        /**
         * Only status 323 is acted on: the dialog is re-shown after 100 ms and the route is
         * re-planned from the current position. Whether matchRoute actually sent a query is not
         * checked. Every other status is ignored.
         */
        class StatusCodeListener implements DriveQueryTask.DriveStatusListener {

            @Override
            public void onStatus(int statusCode) {
                if (statusCode == 323) {
                    if (RouteStartTask.this.progressDialog != null) {
                        UiThread2.runDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (RouteStartTask.this.progressDialog != null) {
                                    RouteStartTask.this.progressDialog.show();
                                }

                            }
                        }, 100);
                    }

                    // 重新回来匹配
                    if (RouteStartTask.this.routeInfo != null) {
                        matchRoute(RouteStartTask.this.routeInfo,
                                RouteStartTask.this.progressDialog);
                    }
                }
            }

        }

    }

    /**
     * Posts the toast to the UI thread, so it can be called from a query callback on any thread;
     * routes without navigation data produce no toast.
     */
    public static void showAssumeSuccessToast(RouteInfo routeInfo) {
        if (NaviDriveUtils.hasNaviData(routeInfo)) {
            UiThread2.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_path_assum_success), Toast.LENGTH_SHORT, R.drawable.sogounav_col_ic_cry_normal).show();
                }
            });
        }
    }

}
