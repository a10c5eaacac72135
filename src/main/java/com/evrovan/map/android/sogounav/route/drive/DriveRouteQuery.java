/*
 * Builds driving-route queries, sends them, and handles the results by updating the shared drive
 * route state. On success it either opens the route detail page, re-queries with points the server
 * recommends, or hands invalid uids to UidValidDlgManager. startQuery and applyRecommends both go
 * through createQueryTask, which checks the start and end points, builds DriveQueryParams with
 * buildQueryParams and setStartFromMyPosition, and starts a NewDriveQuerTask that reports to
 * queryListener. searchRoute instead queries by route ids through a DriveQueryTask that reports to
 * the same listener. State shared with other code includes RoutePoiUtils.pendingFlag, the current
 * via POI held by RoutePoiUtils, and the DriveRouteState owned by RouteManager.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.asynctasks.DriveQueryTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.RouteResultInfo;
import com.evrovan.map.android.sogounav.asynctasks.NewDriveQuerTask;
import com.evrovan.map.android.sogounav.car.CarMachineActivationFragment;
import com.evrovan.map.android.sogounav.route.RouteModeStore;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.RouteLauncher.RouteCallback;
import com.evrovan.map.android.sogounav.route.drive.ui.UidValidDlgManager;
import com.evrovan.map.android.sogounav.search.poi.ShowPoiPage;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.drive.DriveQueryCallback;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查询或者搜索
 *
 */
public class DriveRouteQuery implements UidValidDlgManager.QueryResultCallback {

    /**
     * Set only by searchRoute. When this list is non-empty, fillStartFromLocation fills a missing
     * query start from the last location instead of notifying the speech controller.
     */
    private ArrayList<String> routeIds;

    public DriveRouteQuery() {
    }

    /**
     * Keeps the default queryListener, so results reach the given RouteCallback through the
     * anonymous listener below.
     */
    public DriveRouteQuery(DriveRouteState routeHolder1, RouteCallback
            callback1, int strategy1, boolean updateEndPoint, boolean autoReq) {
        routeHolder = routeHolder1;
        callback = callback1;
        updateEndpoints = updateEndPoint;
        autoQuery = autoReq;
        strategy = strategy1;

    }


    /**
     * Leaves callback null, so every callback notification in this class is skipped. A null
     * listener keeps the default queryListener instead of replacing it.
     */
    public DriveRouteQuery(DriveRouteState routeHolder1,
                           DriveQueryCallback<DriveQueryResult> queryListener1, int strategy1, boolean updateEndPoint, boolean autoReq) {
        routeHolder = routeHolder1;
        updateEndpoints = updateEndPoint;
        autoQuery = autoReq;
        strategy = strategy1;
        if (queryListener1 != null) {
            queryListener = queryListener1;
        }
    }

    /**
     * Null unless given by the first constructor or by searchRoute; each use is null-checked.
     */
    private RouteCallback callback;
    private DriveRouteState routeHolder;
    /**
     * Defaults apply to the no-argument constructor. A strategy of -1 is not above 0, so
     * createQueryTask falls back to DriveRouteCodes.TYPE_21.
     */
    private boolean updateEndpoints = true;
    private boolean autoQuery = true;
    private int strategy = -1;

    /**
     * Default result handler. Every query started here reports to it unless the second constructor
     * replaced it.
     */
    private DriveQueryCallback<DriveQueryResult> queryListener = new DriveQueryCallback<DriveQueryResult>() {

        @Override
        public void onSuccess(final DriveQueryResult result) {

            // The no-argument constructor leaves routeHolder null, so the shared state from
            // RouteManager is used here.
            if (routeHolder == null) {
                routeHolder = RouteManager.getInstance().getDriveRouteState();
            }

            // onRouteSuccess fires before the result is examined. A null or error result therefore
            // also produces onRouteError afterwards.
            if (callback != null) {
                callback.onRouteSuccess();
            }
            // Clearing the flag makes the next buildQueryParams ask the server to query the start
            // and end again, since it passes !pendingFlag.
            RoutePoiUtils.pendingFlag = false;
            RouteModeStore.getInstance().setRouteMode(2);
            // allValid is computed for every non-null result but is only consulted when the result
            // type is not FINAL.
            if (result != null) {

                //客户端判断uid是否符合规范
                boolean allValid = UidValidDlgManager.getInstance().isAllValid(result.getUidLoseInfoLocals());

                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_request_result));
                //正确返回
                if (result.getType() == (AbstractQueryResult.Type.FINAL)) {
                    // FINAL result. The first route becomes the selected route. An empty or null
                    // list falls to the else branch, which shows the server message instead.
                    final List<RouteInfo> listResult = result.getRoutes();
                    if (listResult != null && listResult.size() > 0) {
                        RouteInfo routes = listResult.get(0);
                        // Each name gets a stop suffix chosen from the sub-category of the start
                        // or end the server matched. Null start or end POIs are skipped.
                        if (routes.getStart() != null) {
                            if (routeHolder.getStartPoi() != null) {
                                String poiName = routeHolder.getStartPoi().getName();
                                poiName = RoutePoiUtils.appendStopSuffix(poiName, routes.getStart().getSubCategory());
                                routeHolder.getStartPoi().setName(poiName);

                            }

                        }
                        if (routes.getEnd() != null) {
                            if (routeHolder.getEndPoi() != null) {
                                String poiName = routeHolder.getEndPoi().getName();
                                poiName = RoutePoiUtils.appendStopSuffix(poiName, routes.getEnd().getSubCategory());
                                routeHolder.getEndPoi().setName(poiName);

                            }
                        }
                        // The holder receives the whole result, the first route as selected, and
                        // then the full route list.
                        routeHolder.setQueryResult(result);
                        routeHolder.setSelectedRoute(routes);
                        routeHolder.setRouteList(listResult, true);


                        // Copies the server coordinate into a suggestion text only when that text
                        // has no coordinate yet. Existing coordinates are kept.
                        if (updateEndpoints) {
                            if (routeHolder.getStartPoi() != null) {
                                if (routes.getStart() != null
                                        && routeHolder.getStartPoi().getSuggestionText() != null) {
                                    if (routeHolder.getStartPoi().getSuggestionText().coord == null) {
                                        routeHolder.getStartPoi().getSuggestionText().coord = routes.getStart().getCoord();
                                    }
                                }
                            }
                            if (routeHolder.getEndPoi() != null) {
                                if (routes.getEnd() != null
                                        && routeHolder.getEndPoi().getSuggestionText() != null) {
                                    if (routeHolder.getEndPoi().getSuggestionText().coord == null) {
                                        routeHolder.getEndPoi().getSuggestionText().coord = routes.getEnd().getCoord();
                                    }
                                }
                            }
                            RoutePoiUtils.refreshEndPoiAsync(updateEndpoints);
                        }


                        // End details for the speech callback come from the request. They stay 0,
                        // 0 and null when the request, its end or the coordinate is missing.
                        String dataId = null;
                        String uid = null;
                        float x = 0;
                        float y = 0;
                        if (result.getRequest() != null && result.getRequest().getEnd() != null) {
                            if (result.getRequest().getEnd().getCoord() != null) {
                                x = result.getRequest().getEnd().getCoord().getX();
                                y = result.getRequest().getEnd().getCoord().getY();
                            }
                            dataId = result.getRequest().getEnd().getDataId();
                            uid = result.getRequest().getEnd().getUid();

                        }
                        // Opens the detail page, then either completes the route-id start or
                        // reports to the speech controller.
                        fillStartFromLocation(x, y, dataId, uid);


                    }
                    else {                        // 错误信息返回
                        // The message is captured as final for the Runnable. The toast runs on the
                        // UI thread and uses the application context when no main activity exists.
                        final String msg = result.getMsg();
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContextWrapper activity = MapUtils.getMainActivity();
                                if (activity == null)
                                    activity = MapUtils.getApplication();
                                CustomToast.showTextInContext(activity, msg, Toast.LENGTH_LONG).show();
                            }
                        });

                        if (callback != null) {
                            callback.onRouteError();
                        }
                    }
                } else if (!allValid) {
                    //客户端判断uid是否符合规范
                    checkUid(result);
                } else if (result.getMiddleResults() != null && result.getType() == AbstractQueryResult.Type.MIDDLE)
                {
                    // Reached only for non-FINAL results whose uids all passed. The null check is
                    // repeated on the next line, so an empty list returns silently without any
                    // callback.
                    List<RecommondInfo> middleResults = result.getMiddleResults();
                    if (middleResults == null || middleResults.size() <= 0) return;

                    routeHolder.setRouteType(1);

                    RecommondInfo startInfo = null;
                    RecommondInfo viaInfo = null;
                    RecommondInfo endInfo = null;
                    // Later entries of the same type overwrite earlier ones, so the last START,
                    // VIA and END entries are used.
                    for (RecommondInfo middleInfo : middleResults) {
                        if (middleInfo.getType() == RecommondInfo.RecommondType.START) {
                            startInfo = middleInfo;
                        }
                        if (middleInfo.getType() == RecommondInfo.RecommondType.END) {
                            endInfo = middleInfo;
                        }
                        if (middleInfo.getType() == RecommondInfo.RecommondType.VIA) {
                            viaInfo = middleInfo;
                        }
                    }
                    // Re-queries with the recommended points, which re-enters this listener.
                    applyRecommends(startInfo, viaInfo, endInfo);
                }
            }
            else {
                // No result at all: shows a toast and reports an error. pendingFlag has already
                // been cleared above.
                CustomToast.showResText(R.string.sogounav_drive_query_no_result, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onRouteError();
                }
            }
        }

        // Failure path: reports the error, clears the pending flag, and passes only the end POI to
        // doNothingWithPois when endpoints are being updated.
        @Override
        public void onFailure(Throwable t, DriveQueryResult result) {
            if (routeHolder == null) {
                routeHolder = RouteManager.getInstance().getDriveRouteState();
            }

            CustomToast.showResText(R.string.sogounav_drive_query_failed, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onRouteError();
            }
            RoutePoiUtils.pendingFlag = false;


            if (updateEndpoints) {
                RoutePoiUtils.doNothingWithPois(null, routeHolder.getEndPoi(), null);
            }
        }

        // Query start is forwarded to the callback's onRouteCancel.
        @Override
        public void onStart() {
            super.onStart();
            if (callback != null) {
                callback.onRouteCancel();
            }
        }
    };

    /**
     * Runs a query with the values given to the constructor or changed by applyRecommends. The
     * returned task is discarded.
     */
    public void startQuery() {
        createQueryTask(routeHolder, callback, strategy, queryListener, null, autoQuery);

    }

    /**
     * Checks run in a fixed order: activation, then holder, start, end and params. Each failure
     * shows a toast where applicable, calls onRouteError and returns null. The start and end POIs
     * of the holder must be non-null.
     */
    private NewDriveQuerTask createQueryTask(DriveRouteState paramRouteHolder, final RouteCallback paramCallback, int paramStrategy,
                                             DriveQueryCallback<DriveQueryResult> modQueryListener, DriveConfig driveConfigParam, boolean bAutoQuery) {

        // Activation is checked first, so nothing else is validated or built on an unactivated
        // device.
        if (!CarMachineActivationFragment.canShowActivation()) {
            CustomToast.showResTextInContext(MapUtils.getMainActivity(), R.string.sogounav_cannot_support_before_active, Toast.LENGTH_SHORT).show();

            if (paramCallback != null) {
                paramCallback.onRouteError();
            }
            return null;
        }


        if (paramRouteHolder == null) {
            CustomToast.showResText(R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();

            if (paramCallback != null) {
                paramCallback.onRouteError();
            }
            return null;
        }


        // An incomplete start stops the query before any params are built.
        if (paramRouteHolder.getStartPoi().isIncomplete()) {
            CustomToast.showResText(R.string.sogounav_error_no_start, Toast.LENGTH_SHORT).show();


            if (paramCallback != null) {
                paramCallback.onRouteError();
            }
            return null;
        }

        if (paramRouteHolder.getEndPoi().isIncomplete()) {
            CustomToast.showResText(R.string.sogounav_error_no_end, Toast.LENGTH_SHORT).show();


            if (paramCallback != null) {
                paramCallback.onRouteError();
            }
            return null;
        }

        // The activity is read before the params are built. When it is null, the holder has
        // already been updated, no task starts, and no callback is called.
        MainActivity activity = MapUtils.getMainActivity();
        // buildQueryParams reads the routeHolder field, not paramRouteHolder. Both callers pass
        // that same field. A null result means a Location-type point had no last location.
        DriveQueryParams queryParams = buildQueryParams();

        if (queryParams == null) {
            if (paramCallback != null) {
                paramCallback.onRouteError();
            }
            return null;
        }

        // May replace the start with a multi-fix position when the start name is the localized "my
        // position" text.
        setStartFromMyPosition(queryParams);

        // Old route params are cleared before the new extras and query params are stored.
        paramRouteHolder.clearRouteParams();

        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_request));
        HashMap<String, String> params = new HashMap<String, String>();

        // Categories are turned into strings by concatenating with an empty string.
        params.put("bt", RoutePoiUtils.getPoiCategory(paramRouteHolder.getStartPoi()) + "");//起点类型
        if (RoutePoiUtils.hasCurrentPoi()) {
            params.put("via", RoutePoiUtils.getPoiCategory(RoutePoiUtils.getCurrentPoi()) + "");//via类型
        }
        params.put("et", RoutePoiUtils.getPoiCategory(paramRouteHolder.getEndPoi()) + "");//终点类型
        params.put("l", RoutePoiUtils.getRouteTypeCode());

        paramRouteHolder.setExtraParams(params);
        paramRouteHolder.setQueryParams(queryParams);

        // Example: the default -1 gives TYPE_21, while after applyRecommends found a via point the
        // field holds TYPE_23.
        if (paramStrategy > 0) {
            queryParams.setSt(paramStrategy);
        } else {
            queryParams.setSt(DriveRouteCodes.TYPE_21);
        }

        if (activity != null) {
            NewDriveQuerTask task = null;
            // A given config is used as is, except that its listener is always overwritten. Both
            // callers pass null, so a fresh config is built whose showDialog follows bAutoQuery.
            if (driveConfigParam == null) {
                driveConfigParam = new DriveConfig();
                driveConfigParam.activity = activity;

                driveConfigParam.isStatic = false;
                driveConfigParam.showDialog = bAutoQuery;
            }
            driveConfigParam.listener = modQueryListener;
            task = new NewDriveQuerTask(driveConfigParam);

            task.startTask(queryParams);
            return task;

        } else {
            return null;
        }
    }

    /**
     * Queries stored routes by id. It fails fast with onRouteError when there are no ids, no main
     * activity or no shared route state. The ids are kept in the field for fillStartFromLocation.
     */
    public void searchRoute(Poi poi, ArrayList<String> rids, final RouteCallback callback1) {
        this.routeIds = rids;
        this.callback = callback1;
        if (routeIds == null || routeIds.size() <= 0 || MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
            if (callback1 != null) {
                callback1.onRouteError();
            }
            return;
        }
        DriveQueryParams queryParams = buildRouteIdParams();

        if (queryParams == null) {
            if (callback1 != null) {
                callback1.onRouteError();
            }
            return;
        }

        // Falls back to the shared state when no holder was given.
        if (routeHolder == null) {
            routeHolder = RouteManager.getInstance().getDriveRouteState();
        }


        // The end POI starts as Mark with the POI's coordinate. A non-empty dataId makes it Uid,
        // using dataId as both uid and dataId; otherwise a non-empty uid makes it Uid.
        if (poi != null && routeHolder != null) {
            routeHolder.setSingleViaPoi(null);//点击搜索结果清空途经点
            InputPoi endPoi = new InputPoi();
            endPoi.setName(poi.getName());
            endPoi.setCoord(poi.getCoord());
            endPoi.setType(InputPoi.Type.Mark);
            if (!EmptyUtils.isEmpty(poi.getDataId())) {
                endPoi.setUid(poi.getDataId());
                endPoi.setDataId(poi.getDataId());
                endPoi.setType(InputPoi.Type.Uid);
            } else if (!EmptyUtils.isEmpty(poi.getUid())) {
                endPoi.setUid(poi.getUid());
                endPoi.setType(InputPoi.Type.Uid);
            }
            endPoi.setCategory(poi.getCategory());
            endPoi.setSubCategory(poi.getSubCategory());
            endPoi.setSuggestionText(RoutePoiUtils.toSuggestionText(poi, false));

            routeHolder.setEndPoi(endPoi);
        }
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_request));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bt", "0");//起点类型
        params.put("et", "4");//终点类型
        params.put("l", RoutePoiUtils.getRouteTypeCode());

        // Uses RouteManager's state directly, which was checked non-null above. It is the same
        // object as routeHolder unless a different holder was passed in.
        final DriveRouteState paramRouteHolder = RouteManager.getInstance().getDriveRouteState();
        paramRouteHolder.clearRouteParams();
        paramRouteHolder.setExtraParams(params);
        paramRouteHolder.setQueryParams(queryParams);
        // The strategy field is ignored here; route-id queries always use TYPE_21.
        queryParams.setSt(DriveRouteCodes.TYPE_21);

        // Results come back to queryListener. Because routeIds is set, fillStartFromLocation takes
        // its location branch.
        DriveQueryTask queryTask = new DriveQueryTask(MapUtils.getMainActivity(), true, queryListener);
        queryTask.startTask(queryParams);

    }


    /**
     * Passes this object as the callback, so handling continues in onResult4 or onProceed.
     */
    private void checkUid(Object result) {
        UidValidDlgManager.getInstance().handleUidValidity(result, this);

    }

    /**
     * Always opens RouteDriveDetailPage on the UI thread, keeping the last page name in the
     * bundle. It then either fills the start of a route-id query or reports success to the speech
     * controller.
     */
    private void fillStartFromLocation(final float x, final float y, final String dataId, final String uid) {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                RoutePoiUtils.saveLastPageName(bundle);
                MapUtils.openPage(RouteDriveDetailPage.class, bundle);
            }
        });

        // Only a route-id query whose stored params still lack a start is filled from the last
        // known location.
        if (routeIds != null && routeIds.size() > 0) {
            if (RouteManager.getInstance().getDriveRouteState() != null
                    && RouteManager.getInstance().getDriveRouteState().getQueryParams() != null
                    && RouteManager.getInstance().getDriveRouteState().getQueryParams().getStart() == null) {
                LocationInfo locationInfo = LocationController.getLastLocation();
                DriveQueryParams queryParams = RouteManager.getInstance().getDriveRouteState().getQueryParams();
                if (locationInfo != null) {
                    // A positive link uid sends the start with that link and a direction of 1 when
                    // moving forward, or -1 otherwise. Other fixes send only x and y.
                    if (locationInfo.getLinkUid() > 0) {
                        Poi start = new Poi((float) locationInfo.getLocation().getX(), (float) locationInfo.getLocation().getY());
                        queryParams.setStart(start, locationInfo.getLinkUid(), locationInfo.isForward() ? 1 : -1);
                    } else {
                        queryParams.setStart(new Poi((float) locationInfo.getLocation().getX(), (float) locationInfo.getLocation().getY()));
                    }
                }
                // An incomplete start POI is marked as Location so it reflects the position that
                // was just filled in.
                if (RouteManager.getInstance().getDriveRouteState().getStartPoi() != null && RouteManager.getInstance().getDriveRouteState().getStartPoi().isIncomplete()) {
                    RouteManager.getInstance().getDriveRouteState().getStartPoi().setType(InputPoi.Type.Location);
                }
            }
        } else {
            // Runs 1000 ms later. The end name is read when the Runnable runs, not when it is
            // scheduled, and is passed as the city.
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    String city = "";
                    city = RouteManager.getInstance().getDriveRouteState().getEndPoi().getName();
                    AISpeechController.getInstance().onRouteSuccess(new RouteResultInfo(false, city, x, y, null, dataId, uid));
                }
            }, 1000L);
        }
    }

    /**
     * Route-id request with traffic summary and route data. Start and end are not queried, since
     * the ids define the route.
     */
    private DriveQueryParams buildRouteIdParams() {

        DriveQueryParams queryParams = new DriveQueryParams();
        queryParams.setNaviTrafficUpdateParam(null);
        queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_SUMMARY);
        queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ROUTE);


        if (routeIds != null && routeIds.size() > 0) {
            int len = routeIds.size();
            // The first id seeds the builder so there is no leading comma. For example, ids a, b,
            // c become "a,b,c".
            StringBuilder su = new StringBuilder(routeIds.get(0));
            for (int i = 1; i < len; i++) {
                su.append(",");
                su.append(routeIds.get(i));
            }
            queryParams.setRouteid(su.toString());
        }

        queryParams.setShouldQueryStartAndEnd(false);
        return queryParams;
    }

    /**
     * Builds params from routeHolder and also changes its POIs: coordinates are filled for
     * Location types, and "virtual" uids are cleared along with a type downgrade. Returns null
     * after a toast when a Location-type point has no last location.
     */
    private DriveQueryParams buildQueryParams() {

        DriveQueryParams params = new DriveQueryParams();

        // The request bound is taken from the current map view only when a map controller exists.
        MapWrapper mapController = MapUtils.getMapController2();
        if (mapController != null) {
            params.setBound(mapController.getViewBound());
        }


        // Location-type points drop any uid, so only the coordinate identifies them.
        if (routeHolder.getStartPoi().getType() == InputPoi.Type.Location) {
            routeHolder.getStartPoi().setUid("");
        }
        if (routeHolder.getEndPoi().getType() == InputPoi.Type.Location) {
            routeHolder.getEndPoi().setUid("");
        }
        LocationInfo location = LocationController.getLastLocation();

        // The tactic comes from DriveSettingsDialog.applyDim and is sent with every query built
        // here.
        int tactic = DriveSettingsDialog.applyDim();
        params.setTactic(tactic);


        Poi startPoi = new Poi(routeHolder.getStartPoi().getName());
        // Location converts the last fix from engine coordinates into the holder and then falls
        // through to Mark's break. Uid copies the uid. Other types add nothing here.
        switch (routeHolder.getStartPoi().getType()) {
            case Location:
                if (location != null) {
                    Coordinate engineLocation = CoordinateConverter.fromEngineCoordinate(location.getLocation());
                    routeHolder.getStartPoi().setCoord(new Coordinate(engineLocation.getX(), engineLocation.getY()));
                } else {

                    CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_input_start_no_location, Toast.LENGTH_LONG).show();
                    return null;
                }
            case Mark:
                break;
            case Uid:
                startPoi.setUid(routeHolder.getStartPoi().getUid());
                break;
        }

        String startUid = routeHolder.getStartPoi().getUid();

        // A uid that passes isValidHistoryKey overrides whatever the switch set, whatever the
        // type.
        if (RoutePoiUtils.isValidHistoryKey(startUid)) {
            startPoi.setUid(startUid);
        }

        // The holder's coordinate is always copied, for Uid-type starts as well.
        startPoi.setCoord(routeHolder.getStartPoi().getCoord());

        // A "virtual" uid is cleared on both the request and the holder. The holder becomes Mark
        // when it has a coordinate, otherwise Name.
        if ("virtual".equals(startPoi.getUid())) {
            startPoi.setUid(null);
            routeHolder.getStartPoi().setUid((String) null);
            if (routeHolder.getStartPoi().getCoord() != null) {
                routeHolder.getStartPoi().setType(InputPoi.Type.Mark);
            } else {
                routeHolder.getStartPoi().setType(InputPoi.Type.Name);
            }
        }
        // A "virtual" dataId is never sent.
        if (!"virtual".equals(routeHolder.getStartPoi().getDataId())) {
            startPoi.setDataId(routeHolder.getStartPoi().getDataId());

        }

        params.setStart(startPoi);


        Poi endPoi = new Poi(routeHolder.getEndPoi().getName());
        // Location stores the raw last-fix x and y as floats, with no engine conversion, then
        // falls through to Mark and Favor, which copy the coordinate and break.
        switch (routeHolder.getEndPoi().getType()) {
            case Location:
                if (location != null) {
                    routeHolder.getEndPoi().setCoord(new Coordinate((float) location.getLocation().getX(), (float) location.getLocation().getY()));
                    endPoi.setCoord(routeHolder.getEndPoi().getCoord());
                } else {
                    CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_input_end_no_location, Toast.LENGTH_LONG).show();
                    return null;
                }
            case Mark:
            case Favor:
                endPoi.setCoord(routeHolder.getEndPoi().getCoord());
                break;
            case Uid:
                endPoi.setUid(routeHolder.getEndPoi().getUid());
                break;
        }

        String endUid = routeHolder.getEndPoi().getUid();

        if (RoutePoiUtils.isValidHistoryKey(endUid)) {
            endPoi.setUid(endUid);
        }

        // The coordinate is copied again, so the request end always carries the holder's
        // coordinate whatever its type.
        endPoi.setCoord(routeHolder.getEndPoi().getCoord());

        endPoi.setCategory(routeHolder.getEndPoi().getCategory());
        endPoi.setSubCategory(routeHolder.getEndPoi().getSubCategory());


        // Unlike the start, the end is downgraded to Mark or Name only when it was a Uid-type
        // point.
        if ("virtual".equals(endPoi.getUid())) {
            endPoi.setUid(null);
            routeHolder.getEndPoi().setUid((String) null);
            if (routeHolder.getEndPoi().getType() == InputPoi.Type.Uid) {
                if (routeHolder.getEndPoi().getCoord() != null) {
                    routeHolder.getEndPoi().setType(InputPoi.Type.Mark);
                } else {
                    routeHolder.getEndPoi().setType(InputPoi.Type.Name);
                }
            }
        }
        if (!"virtual".equals(routeHolder.getEndPoi().getDataId())) {
            endPoi.setDataId(routeHolder.getEndPoi().getDataId());

        }
        params.setEnd(endPoi);


        // The via point comes from RoutePoiUtils, not from the holder, and is added only when one
        // is set.
        InputPoi currentPoi = null;
        if (RoutePoiUtils.hasCurrentPoi()) {
            currentPoi = RoutePoiUtils.getCurrentPoi();
        }
        if (currentPoi != null) {
            Poi wayPoi = new Poi(currentPoi.getName());
            // Same pattern as the end: Location falls through into the Mark and Favor coordinate
            // copy.
            switch (currentPoi.getType()) {
                case Location:
                    if (location != null) {
                        currentPoi.setCoord(new Coordinate((float) location.getLocation().getX(), (float) location.getLocation().getY()));
                        wayPoi.setCoord(currentPoi.getCoord());
                    } else {
                        CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_input_end_no_location, Toast.LENGTH_LONG).show();
                        return null;
                    }
                case Mark:
                case Favor:
                    wayPoi.setCoord(currentPoi.getCoord());
                    break;
                case Uid:
                    wayPoi.setUid(currentPoi.getUid());
                    break;
            }

            String wayUid = currentPoi.getUid();

            if (RoutePoiUtils.isValidHistoryKey(wayUid)) {
                wayPoi.setUid(wayUid);
            }

            wayPoi.setCoord(currentPoi.getCoord());

            // A "virtual" via uid is cleared and the via is downgraded unconditionally, like the
            // start.
            if ("virtual".equals(wayPoi.getUid())) {
                wayPoi.setUid(null);
                currentPoi.setUid((String) null);
                if (currentPoi.getCoord() != null) {
                    currentPoi.setType(InputPoi.Type.Mark);
                } else {
                    currentPoi.setType(InputPoi.Type.Name);
                }
            }


            wayPoi.setDataId(currentPoi.getDataId());
            params.setWayPoint(wayPoi);
        }

        // pendingFlag is true right after recommendations or uid choices were applied. The server
        // is then told not to query the start and end again.
        params.setShouldQueryStartAndEnd(!RoutePoiUtils.pendingFlag);
        params.setRecountTimeWithTraffic(true);
        params.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_SUMMARY);
        return params;
    }

    /**
     * Marks the query as pending, then replaces start, via and end with the first entry of each
     * non-empty recommendation before re-querying. The via case leaves strategy at TYPE_23 for
     * later startQuery calls too.
     */
    private void applyRecommends(RecommondInfo startInfo, RecommondInfo viaInfo, RecommondInfo endInfo) {
        RoutePoiUtils.pendingFlag = true;
        if (startInfo != null && startInfo.getDatas() != null && startInfo.getDatas().size() > 0) {
            routeHolder.setStartPoi(toInputPoi(startInfo.getDatas().get(0)));
        }
        if (viaInfo != null && viaInfo.getDatas() != null && viaInfo.getDatas().size() > 0) {
            strategy = DriveRouteCodes.TYPE_23;//途经点
            // The via point is stored in RoutePoiUtils, where buildQueryParams reads it as the
            // current POI.
            RoutePoiUtils.setCurrentPoi(toInputPoi(viaInfo.getDatas().get(0)));
        }
        if (endInfo != null && endInfo.getDatas() != null && endInfo.getDatas().size() > 0) {
            routeHolder.setEndPoi(toInputPoi(endInfo.getDatas().get(0)));
        }
        createQueryTask(routeHolder, callback, strategy, queryListener, null, autoQuery);
    }

    /**
     * Uses dataId as the uid when it is non-empty, otherwise the POI's uid. A non-empty result
     * gives type Uid, otherwise Mark. Example: an empty dataId and uid "x" gives a Uid-type point
     * with uid "x".
     */
    private InputPoi toInputPoi(Poi poi) {
        InputPoi inputPoi = new InputPoi();

        String uid = poi.getDataId();
        if (EmptyUtils.isEmpty(uid)) {
            uid = poi.getUid();
        }
        if (EmptyUtils.isNotEmpty(uid)) {
            inputPoi.setType(InputPoi.Type.Uid);
        } else {
            inputPoi.setType(InputPoi.Type.Mark);
        }
        inputPoi.setCoord(poi.getCoord());
        inputPoi.setUid(uid);
        inputPoi.setDataId(poi.getDataId());
        inputPoi.setDesc(poi.getDesc());
        inputPoi.setPoiType(poi.getType());
        inputPoi.setCategory(poi.getCategory());
        inputPoi.setSubCategory(poi.getSubCategory());

        // The name gets a bus-stop or subway-stop tip appended for those POI types, and nothing
        // for any other type.
        String des = "";
        if (inputPoi.getPoiType() == Poi.PoiType.STOP) {
            des = MapUtils.getStringById(R.string.sogounav_tips_bus_stop);
        } else if (inputPoi.getPoiType() == Poi.PoiType.SUBWAY_STOP) {
            des = MapUtils.getStringById(R.string.sogounav_tips_subway_stop);
        }

        inputPoi.setName(poi.getName() + des);
        return inputPoi;
    }

    /**
     * Applies only when the start name equals the localized "my position" string. It sends every
     * recent fix as parallel arrays so the server can place the start from several points.
     */
    private void setStartFromMyPosition(DriveQueryParams queryParams) {
        if (MapUtils.getStringById(R.string.sogounav_common_my_position).equals(queryParams.getStartName())) {
            // With no recent fixes, the start from buildQueryParams is kept.
            int size = NavStateConstant.recentLocations.size();
            if (size > 0) {
                //多点定位
                float[] x = new float[size];
                float[] y = new float[size];
                float[] accuracy = new float[size];
                float[] bearing = new float[size];
                float[] speed = new float[size];
                int linkId = -1;

                LocationInfo location;
                for (int i = 0; i < size; i++) {
                    location = NavStateConstant.recentLocations.get(i);

                    // A null fix or location leaves zeros at that index, keeping the arrays
                    // aligned.
                    if (location != null && location.getLocation() != null) {
                        bearing[i] = location.getBearing();
                        speed[i] = location.getSpeed();
                        accuracy[i] = location.getAccuracy();
                        x[i] = (float) location.getLocation().getX();
                        y[i] = (float) location.getLocation().getY();
                        // The link id comes only from the last fix. It stays -1 when that entry is
                        // null.
                        if (i == (size - 1)) {
                            linkId = location.getLinkUid();
                        }
                    }
                }
                queryParams.setStart(x, y, accuracy, bearing, speed, linkId);
            }
        }
    }

    /**
     * Continues after uid checking. Expects routeHolder to be set, since it is used without a null
     * check. The last VIA entry takes precedence over the last END entry. A single entry with
     * isSatisfied4 is applied directly; otherwise the user picks one on ShowPoiPage.
     */
    @Override
    public void onResult4(List<RecommondInfo> results, boolean isSatisfied4) {

        if (results == null || results.size() == 0) return;

        routeHolder.setRouteType(1);

        RecommondInfo viaInfo = null;
        RecommondInfo endInfo = null;
        for (RecommondInfo middleInfo : results) {
            if (middleInfo.getType() == RecommondInfo.RecommondType.END) {
                endInfo = middleInfo;
            }
            if (middleInfo.getType() == RecommondInfo.RecommondType.VIA) {
                viaInfo = middleInfo;
            }
        }

        // Both branches set pendingFlag before re-querying, so the start and end are not queried
        // again.
        if (viaInfo != null && viaInfo.getDatas().size() != 0) {
            if (viaInfo.getDatas().size() == 1 && isSatisfied4) {
                RoutePoiUtils.setCurrentPoi(toInputPoi(viaInfo.getDatas().get(0)));
                RoutePoiUtils.pendingFlag = true;
                startQuery();
            } else {
                ShowPoiPage.launch(
                        "选择途经点", "设为途经点", viaInfo.getDatas(),
                        new ShowPoiPage.CallBack() {

                            @Override
                            public void onResult(Poi poi) {
                                RoutePoiUtils.setCurrentPoi(toInputPoi(poi));
                                RoutePoiUtils.pendingFlag = true;
                                startQuery();
                            }

                        });
            }
        } else if (endInfo != null && endInfo.getDatas().size() != 0) {
            if (endInfo.getDatas().size() == 1 && isSatisfied4) {
                // The end goes through RoutePoiUtils.setEndPoi rather than being set on the holder
                // here.
                RoutePoiUtils.setEndPoi(toInputPoi(endInfo.getDatas().get(0)));
                RoutePoiUtils.pendingFlag = true;
                startQuery();
            } else {
                ShowPoiPage.launch(
                        "选择终点", "设为终点", endInfo.getDatas(),
                        new ShowPoiPage.CallBack() {

                            @Override
                            public void onResult(Poi poi) {
                                RoutePoiUtils.setEndPoi(toInputPoi(poi));
                                RoutePoiUtils.pendingFlag = true;
                                startQuery();
                            }

                        });
            }
        } else {
            // No usable recommendation: the same query runs again with the pending flag set.
            RoutePoiUtils.pendingFlag = true;
            startQuery();
        }
    }

    /**
     * Re-runs the unchanged query once the uid check lets it proceed.
     */
    @Override
    public void onProceed() {
        startQuery();
    }


}
