/*
 * Saves the state of a running drive navigation and, on a later start, either offers to resume it
 * or resumes it directly. saveDriveResult and saveOrUpdateRecordTime write the route, its query
 * parameters, the selected route index, a record time and a navigation summary to the key-value
 * store, the history store and preferences, all on a background handler.
 * handleIsShouldRestoreNaviState and autoRestart read them back. Only when a route exists and the
 * record is under 300000 ms old do they pass it to handleNavsumData, which fills the shared route
 * state and NavStateConstant. The first then shows the continue dialog, and the second calls
 * restart.
 */
package com.evrovan.map.android.sogounav.navi;

import com.evrovan.map.android.maps.DbStoreProvider;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.history.HistoryRecord;
import com.evrovan.map.android.maps.history.HistoryStore;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.SerializeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.ContinueNaviDialog;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.navi.drive.DriveNavStarter;
import com.evrovan.map.android.sogounav.navi.drive.summary2.NaviSummaryUtils;
import com.evrovan.map.android.sogounav.navi.drive.summary2.NaviSummaryUtils.RoutePoint;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.device.DeviceUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DescriptionParser;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.RouteConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.storage.KeyValueStore;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LastNaviStateEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lazily created single instance shared by all callers; getInstance is synchronized so
     * concurrent first calls create only one.
     */
    private static LastNaviStateEntity mInstance;

    public static synchronized LastNaviStateEntity getInstance() {
        if (mInstance == null) {
            mInstance = new LastNaviStateEntity();
        }
        return mInstance;
    }

    /**
     * Rebuilds the saved route result. The stored bytes are first parsed as an engine protobuf
     * path result; if that throws, they are read as a Java-serialized PathAssumEntity and
     * converted from its path assembly result. The saved query parameters are attached only when
     * they deserialize to DriveQueryParams. Any other exception is printed and whatever was built
     * so far is returned, so the result may be null or lack its request.
     */
    public DriveQueryResult getDriveQueryResultInDb() {
        DriveQueryResult driveQueryResult = null;
        try {
            KeyValueStore dataBaseStore = DbStoreProvider.getStore();

            byte[] naviBytes = dataBaseStore.getBytes("snavi_route_in_db");
            if (naviBytes != null) {
                try {
                    RouteProtoc.PathResult compressResult = RouteProtoc.PathResult.parseFrom(naviBytes);
                    driveQueryResult = DescriptionParser.parsePathResult(compressResult);
                } catch (Exception e1) {
                    PathAssumEntity entity = LastNaviStateEntity.getPathAssumEntityFromBytes(naviBytes);
                    if (entity != null && entity.mPathAssemblyResult != null) {
                        driveQueryResult = RouteConverter.toDriveQueryResult(entity.mPathAssemblyResult, null, null);
                    }
                }
            }
            if (driveQueryResult != null) {
                Object o = SerializeUtils.toObject(dataBaseStore.getBytes("navi_route_param"));
                if (o instanceof DriveQueryParams) {
                    driveQueryResult.setRequest((DriveQueryParams) o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return driveQueryResult;
    }

    /**
     * Selected route index written by saveDriveResult; a missing, empty or non-numeric preference
     * gives 0.
     */
    public int getRouteIndex() {
        String indexStr = SysUtils.getPref("navi_state_route_index");
        if (!EmptyUtils.isEmpty(indexStr)) {
            try {
                return Integer.parseInt(indexStr);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Record time in milliseconds written by saveOrUpdateRecordTime; clearRouteInfo sets it to an
     * empty string, which makes this return 0 and so stops both restore paths early.
     */
    public long getLastNaviTime() {
        String startTimeStr = SysUtils.getPref("navi_state_record_time");
        if (!EmptyUtils.isEmpty(startTimeStr)) {
            try {
                return Long.parseLong(startTimeStr);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Raw comma-separated summary string that handleNavsumData splits into fields.
     */
    public String getLastNavSummaryInfo() {
        return SysUtils.getPref("navi_state_navi_summer");
    }

    /**
     * Reads the first history record of type 12, the type that saveOrUpdateRecordTime writes under
     * the logic id "navi_nav_sum_byte_in_db", and Java-deserializes its content. Returns null when
     * there is no record or content, when the query or deserialization throws, or when the object
     * is not a NavSummerInfo.
     */
    public NavSummerInfo getLastNavSummEntity() {
        byte[] historyDbByte = null;
        try {
            List<HistoryRecord> list = HistoryStore.getInstance().queryByType(12);
            HistoryRecord history = null;
            if (list != null && list.size() > 0) {
                history = list.get(0);
            }
            if (history == null || history.getContent() == null) {
                return null;
            }
            historyDbByte = history.getContent();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (historyDbByte != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                        historyDbByte);
                ObjectInputStream objectInputStream = new ObjectInputStream(
                        byteArrayInputStream);
                Object obj = objectInputStream.readObject();
                objectInputStream.close();
                byteArrayInputStream.close();
                if (obj instanceof NavSummerInfo) {
                    return (NavSummerInfo) obj;
                }
            } catch (Exception e) {
            }
        }
        return null;

    }

    /**
     * 存儲路線到本地
     */
    public void saveDriveResult() {
        // Runs on the background handler. Nothing is saved without a main activity, a route state
        // or a query result; otherwise the route is written first and then the selected route
        // index.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SysUtils.getMainActivity() != null) {
                    DriveRouteState mLogic = RouteManager.getInstance().getDriveRouteState();
                    if (mLogic != null) {
                        if (mLogic.getQueryResult() == null)
                            return;
                        LastNaviStateEntity.this.saveHistory(mLogic.getQueryResult(), mLogic);
                        SysUtils.setPref("navi_state_route_index", String.valueOf(mLogic.findSelectedRouteIndex()));
                    }
                }
            }
        });
    }

    public void clearRouteInfo() {
        // Removes the history entry and blanks the record time and route index; with the record
        // time empty, getLastNaviTime returns 0 and no restore is attempted.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                HistoryStore.getInstance().deleteByLogicId("navi_state_in_db");
                SysUtils.setPref("navi_state_record_time", String.valueOf(""));
                SysUtils.setPref("navi_state_route_index", "");
            }
        });
    }

    /**
     * 存儲結果時間
     */
    public void saveOrUpdateRecordTime(final String summerStr,
                                       final NavSummerInfo summerEntity) {
        // The timestamp and summary string go to preferences before the summary object is
        // Java-serialized, so they stay written even if serialization or the store throws. The
        // object updates the type-12 "navi_nav_sum_byte_in_db" record when it exists and is
        // inserted otherwise.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                SysUtils.setPref("navi_state_record_time", String.valueOf(System.currentTimeMillis()));
                SysUtils.setPref("navi_state_navi_summer", summerStr);
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(bos);
                    oos.writeObject(summerEntity);
                    byte[] buf = bos.toByteArray();
                    HistoryStore store = HistoryStore.getInstance();
                    if (store.exists(12, "navi_nav_sum_byte_in_db")) {
                        // update更新
                        store.update(buf, 12, "navi_nav_sum_byte_in_db");
                    } else {
                        // add追加
                        store.insert(buf, 12, "navi_nav_sum_byte_in_db");
                    }
                    oos.close();
                    bos.close();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 更新DB数据
     */
    private void saveHistory(DriveQueryResult result, DriveRouteState mLogic) {
        // Query parameters are written only when they serialize to non-null bytes. For the route,
        // the engine's protobuf bytes are preferred; only when they are absent and the selected
        // route has navi data is its path assembly result wrapped in a PathAssumEntity and
        // Java-serialized. getDriveQueryResultInDb tries the formats in the same order. If neither
        // path yields bytes, the previously stored route bytes stay in place.
        if (result != null) {
            DriveQueryParams params = result.getRequest();
            KeyValueStore dataBaseStore = DbStoreProvider.getStore();
            byte[] paramBytes = SerializeUtils.toBytes(params);
            if (paramBytes != null) {
                dataBaseStore.remove("navi_route_param");
                dataBaseStore.put("navi_route_param", paramBytes);
            }

            // 优先存引擎的结果
            byte[] drivePBByteArray = result.getDrivePBByteArray();
            if (drivePBByteArray != null) {

                dataBaseStore.remove("snavi_route_in_db");
                dataBaseStore.put("snavi_route_in_db", drivePBByteArray);
            } else if (mLogic != null && mLogic.getSelectedRoute() != null) {
                RouteInfo routeInfo = mLogic.getSelectedRoute();
                if (NaviDriveUtils.hasNaviData(routeInfo)) {
                    PathAssumEntity entity = new PathAssumEntity();
                    entity.mPathAssemblyResult = routeInfo.getPathAssemblyResult();
                    byte[] byteArray = LastNaviStateEntity.getBytesFromPathAssumEntity(entity);
                    if (byteArray != null && byteArray.length > 0) {
                        dataBaseStore.remove("snavi_route_in_db");
                        dataBaseStore.put("snavi_route_in_db", byteArray);
                    }
                }
            }
        }
    }

    /**
     * 1. 判斷時間是否超過5分鐘
     * 2. 獲取統計數據dot
     */
    public void handleIsShouldRestoreNaviState() {
        // Runs on a HandlerThreads thread. A summary that cannot be read is replaced by an empty
        // NavSummerInfo, whose left time is only logged. Example: record time 1,000,000 and now
        // 1,250,000 gives 250,000 ms, under the 300000 ms limit, so the route is restored; at
        // 1,400,000 it is not.
        HandlerThreads.post(new Runnable() {

            @Override
            public void run() {
                long start = LastNaviStateEntity.this.getLastNaviTime();
                if (start <= 0) {
                    return;
                }
                DriveQueryResult recovedResult = LastNaviStateEntity.this
                        .getDriveQueryResultInDb();
                NavSummerInfo summerEntity = LastNaviStateEntity.this.getLastNavSummEntity();
                NavSummerInfo defaultEntity = new NavSummerInfo();
                if (summerEntity == null) {
                    summerEntity = defaultEntity;
                }
                if (recovedResult != null && recovedResult.getRoutes() != null
                        && recovedResult.getRoutes().size() > 0) {
                    long nowTime = System.currentTimeMillis();
                    long leftTime = summerEntity.getLeftTime();
                    LogUtils.e("NaviRestore", "lefttime:" + leftTime + "maxTime:300000,nowTime:" + (nowTime - start));
                    if ((nowTime - start) < 300000L) {
                        if (LastNaviStateEntity.this.handleNavsumData(recovedResult, summerEntity)) {
                            UiThread2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is a UI element, so it is shown through UiThread2
                                    // rather than on the worker thread.
                                    ContinueNaviDialog.getInstance().showContinueDialog();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    public void autoRestart() {
        // Same checks as handleIsShouldRestoreNaviState, but a successful restore goes straight to
        // restart instead of asking the user.
        HandlerThreads.post(new Runnable() {

            @Override
            public void run() {
                long start = LastNaviStateEntity.this.getLastNaviTime();

                if (start <= 0) {
                    return;
                }

                DriveQueryResult recovedResult = LastNaviStateEntity.this
                        .getDriveQueryResultInDb();

                NavSummerInfo summerEntity = LastNaviStateEntity.this.getLastNavSummEntity();
                NavSummerInfo defaultEntity = new NavSummerInfo();
                if (summerEntity == null) {
                    summerEntity = defaultEntity;
                }
                if (recovedResult != null && recovedResult.getRoutes() != null
                        && recovedResult.getRoutes().size() > 0) {

                    long nowTime = System.currentTimeMillis();
                    long leftTime = summerEntity.getLeftTime();
                    LogUtils.e("NaviRestore", "lefttime:" + leftTime + "maxTime:300000,nowTime:" + (nowTime - start));

                    if ((nowTime - start) < 300000L) {
                        if (LastNaviStateEntity.this.handleNavsumData(recovedResult, summerEntity)) {
                            LastNaviStateEntity.this.restart();
                        }
                    }
                }

            }
        });
    }

    /**
     * Starts guidance for the route that handleNavsumData just put into the shared route state. It
     * returns without starting when there is no main activity, no selected route, no query result
     * or no routes.
     */
    private void restart() {
        MainActivity activity = SysUtils.getMainActivity();
        if (activity == null) {
            return;
        }
        // 提前获取数据
        RouteInfo curRouteInfo = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        DriveQueryResult queryResult = RouteManager.getInstance().getDriveRouteState().getQueryResult();
        int index = 0;
        if (curRouteInfo != null && queryResult != null && queryResult.getRoutes().size() > 0) {
            // Finds the selected route's index by reference; with no match the index stays 0, and
            // with several matches the last one wins.
            for (int i = 0; i < queryResult.getRoutes().size(); i++) {
                if (queryResult.getRoutes().get(i) == curRouteInfo) {
                    index = i;
                }
            }

        } else {
            return;
        }

        if (activity == null || curRouteInfo == null) {
            return;
        }
        NavSummerInfo summerInfo = RouteManager.getInstance().getDriveRouteState().getSummaryInfo();
        long afterNavDistance = 0;
        if (summerInfo != null) {
            afterNavDistance = summerInfo.getLastNavLength();
        }

        //导航统计数据传递
        // start
        RouteManager.getInstance().getDriveRouteState().setStartPoi(PoiProtolTools.toInputPoi(curRouteInfo.getStart()));
        RouteManager.getInstance().getDriveRouteState().setEndPoi(PoiProtolTools.toInputPoi(curRouteInfo.getEnd()));

        // driver_nav_id
        if (EmptyUtils.isEmpty(NavStateConstant.navId)) {  //为空的时候重置
            // navId is kept when already set. Otherwise it becomes "<current millis>-<selected
            // route index>".
            NavStateConstant.navId = System.currentTimeMillis() + "-" + RouteManager.getInstance().getDriveRouteState().findSelectedRouteIndex();
        }

        // mapstate
        MapWrapper mMap = SysUtils.getMapView();
        // Any positive skew angle counts as a 3D view; zero or below is 2D.
        if (mMap.getSkewAngle() > 0.0) {
            NavStateConstant.mapState = NavStateConstant.MapState.MAP_3D;
        } else {
            NavStateConstant.mapState = NavStateConstant.MapState.MAP_2D;
        }

        // maplayer: 1 为普通地图图层，16 为电子城市图层
        if (mMap.isLayerVisible(1)) {
            NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_MAP;
        } else if (mMap.isLayerVisible(16)) {
            NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_ECITY;
        } else {
            NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_SATELLITE;
        }

        // Example: a route length of 12000 and getTimeMS of 600000 give routeIndex 600000,
        // zoomLevel 120, costTime 600 and distanceRemain 3.6 * 20 = 72.0. A length under 1000
        // forces zoomLevel to 2, and a costTime of 0 leaves distanceRemain unchanged.
        if (curRouteInfo != null) {
            NavStateConstant.routeIndex = curRouteInfo.getTimeMS();
            NavStateConstant.zoomLevel = curRouteInfo.getLength() / 100;
            if (curRouteInfo.getLength() < 1000) {
                NavStateConstant.zoomLevel = 2;
            }
            long costTime = NavStateConstant.routeIndex / 1000;
            if (costTime != 0) {
                NavStateConstant.distanceRemain = 3.6 * (double) (curRouteInfo.getLength() / costTime);// km/h
            }
            NavStateConstant.startTime = 0;
        }

        NavStateConstant.lastUpdateTime = System.currentTimeMillis();

        LocationController locationController = LocationController.getInstance();

        // Guidance starts only while location is running, and then only with GPS or, in a debug
        // build, a mock mode; && binds tighter than ||, so the DEBUG flag does not apply to GPS.
        if (!locationController.isLocating()) {// 判断是否在定位
            return;
        }
        if (locationController.isGpsLocating() || Global.DEBUG && (Global.CUR_NAV_MODE == Global.NavMode.mock_nav || Global.CUR_NAV_MODE == Global.NavMode.mock_playback)) {// 如果用gps或者mock定位
            // A stored path naming an existing file is also needed; otherwise the route state is
            // filled but navigation does not start.
            if (EmptyUtils.isEmpty(StoragePathHelper.getStoredPath()) || !new File(StoragePathHelper.getStoredPath()).exists()) {
                return;
            }
            final DriveQueryResult queryResult1 = queryResult;

            // 播放gps数据文件
            int navMode;
            // Navigation mode passed to startNavigation: 2 for mock_nav, 3 for mock_playback, 0
            // otherwise.
            if (Global.CUR_NAV_MODE == Global.NavMode.mock_nav) {
                navMode = 2;
            } else if (Global.CUR_NAV_MODE == Global.NavMode.mock_playback) {
                navMode = 3;
            } else {
                navMode = 0;
            }
            DriveNavStarter.startNavigation(queryResult1, index, 0, System.currentTimeMillis(), navMode, null);
        }
    }

    /**
     * Loads the recovered result into shared state and statistics. Returns false, before the route
     * state is touched, when there are no routes, no route at the chosen index, no main activity,
     * or buildSummaryJson returns null; otherwise it sets query params, result, via point and
     * selected route and returns true.
     */
    private boolean handleNavsumData(DriveQueryResult recovedResult,
                                     NavSummerInfo summerEntity) {
        if (recovedResult != null && recovedResult.getRoutes() != null) {

            int index = getRouteIndex();
            // A result without a request gets one built from its own start and end, so
            // setQueryParams below receives non-null params.
            if (recovedResult.getRequest() == null) {
                DriveQueryParams request = new DriveQueryParams();

                request.setStart(recovedResult.getStart());

                request.setEnd(recovedResult.getEnd());

                recovedResult.setRequest(request);
            }
            RouteInfo mRouteInfo = null;
            // A saved index at or past the route count falls back to route 0; for example, index 2
            // with two routes uses the first route.
            if (index < recovedResult.getRoutes().size()) {
                mRouteInfo = recovedResult.getRoutes().get(index);
            } else {
                mRouteInfo = recovedResult.getRoutes().get(0);
            }

            if (mRouteInfo == null) {
                return false;
            }
            MainActivity activity = SysUtils.getMainActivity();
            if (activity == null) {
                return false;

            }
            //导航统计数据传递
            // start

            int navLength = 0;
            int naviTimeLength = 0;
            int naviDistance = 0;
            String naviSum = getLastNavSummaryInfo();
            if (!EmptyUtils.isEmpty(naviSum)) {
                try {
                    // Fields are navLength, naviTimeLength, naviDistance, navId, viaIndex,
                    // totalCount and an optional gas-station field; "1500,60000,1200,abc,0,3"
                    // gives 1500, 60000, 1200, "abc", 0 and 3. A parse failure or short string
                    // stops at that field: fields already parsed keep their values and the rest
                    // stay 0 or unchanged.
                    String[] splits = naviSum.trim().split(",");
                    navLength = Integer.parseInt(splits[0]);
                    naviTimeLength = Integer.parseInt(splits[1]);
                    naviDistance = Integer.parseInt(splits[2]);
                    NavStateConstant.navId = splits[3];
                    NavStateConstant.viaIndex = Integer.parseInt(splits[4]);
                    NavStateConstant.totalCount = Integer.parseInt(splits[5]);
                    if (splits.length >= 7) {
                        // 加油站信息，各项以 "-" 分隔
                        String[] stationSplits = splits[6].split("-");
                        GasStationEntry stationTip = new GasStationEntry();
                        RouteInfo.GasStation station = new RouteInfo.GasStation();
                        int stationDistance = Integer.parseInt(stationSplits[0]);
                        Coordinate coordinate = new Coordinate();
                        coordinate.setX(Float.parseFloat(stationSplits[1]));
                        coordinate.setY(Float.parseFloat(stationSplits[2]));
                        station.setCoord(coordinate);
                        if (stationSplits.length >= 4) {
                            station.setName(stationSplits[3]);
                        }
                        stationTip.station = station;
                        stationTip.order = stationDistance;
                        NavStateConstant.currentRoute = stationTip;
                    }
                } catch (Exception e) {
                }
            }
            summerEntity.setLastNaviTimeLength(naviTimeLength);
            summerEntity.setLastNavLength(navLength);
            summerEntity.setStartTime(0);

            // 累加导航历史里程
            try {
                // Adds this trip's distance to the stored total, e.g. stored "5000" plus 1200
                // becomes "6200". A missing or non-numeric total throws in parseInt and the total
                // is left as it was.
                String dotHistoryDistance = SysUtils.getPref("nav.info.total.distance");
                int totalHistoryDistance = Integer.parseInt(dotHistoryDistance);
                if (naviDistance > 0) {
                    SysUtils.setPref("nav.info.total.distance", String.valueOf(totalHistoryDistance + naviDistance));
                }
            } catch (Exception e1) {
            }

            // 累加dot
            try {
                // For a positive distance, appends one summary record to the JSON array of
                // not-yet-uploaded messages. naviTimeLength is divided by 1000 before use, so
                // 60000 becomes 60. If the stored text is not a valid JSON array, the exception is
                // swallowed and nothing is appended.
                String dotCollection = SysUtils.getPref("nav.info.unupload.msg");
                if (naviDistance > 0) {
                    // 获取整条路径
                    String path = NaviSummaryUtils.getNavTracePolyLine(mRouteInfo.getLineString(), NavStateConstant.viaIndex, NavStateConstant.totalCount, false);
                    RoutePoint startPoint = new RoutePoint();
                    RoutePoint endPoint = new RoutePoint();
                    NaviSummaryUtils.fillRoutePoints(startPoint, endPoint, mRouteInfo.getStart(), mRouteInfo.getEnd(), false);
                    String uuid = DeviceUtils.getUvid(SysUtils.getContext());
                    long time = System.currentTimeMillis();
                    JSONObject jsonObject = NaviSummaryUtils.buildSummaryJson(uuid + "_" + time, time, naviDistance, naviTimeLength / 1000, NavStateConstant.navId, path, startPoint, endPoint, false);
                    // A null summary ends the restore before the route state is set, so neither
                    // the dialog nor restart follows.
                    if (jsonObject == null) {
                        return false;
                    }
                    JSONArray array = null;
                    if (EmptyUtils.isEmpty(dotCollection)) {
                        array = new JSONArray();
                    } else {
                        array = new JSONArray(dotCollection);
                    }
                    array.put(jsonObject);
                    String jsonArray = array.toString();
                    LogUtils.e("NaviRestore", "unUploadMsgInDb>>" + jsonArray);
                    SysUtils.setPref("nav.info.unupload.msg", jsonArray);
                }
            } catch (Exception e1) {
            }

            RouteManager.getInstance().getDriveRouteState().setQueryParams(recovedResult.getRequest());

            RouteManager.getInstance().getDriveRouteState().setQueryResult(recovedResult);

            // Only the first via point is restored, as the single via POI; with none, the via list
            // is cleared.
            List<Poi> viaList = recovedResult.getViaPoints();
            if (viaList != null && viaList.size() > 0) {
                InputPoi viaPoid = MapPage.createInputPoi(viaList.get(0));
                RouteManager.getInstance().getDriveRouteState().setSingleViaPoi(viaPoid);
            } else {
                RouteManager.getInstance().getDriveRouteState().setViaPoiList(null);
            }

            RouteManager.getInstance().getDriveRouteState().setSelectedRoute(mRouteInfo);
            return true;
        }
        return false;
    }

    /**
     * Java-serializes the entity; returns null for null input or if writing throws.
     */
    public static byte[] getBytesFromPathAssumEntity(PathAssumEntity entity) {
        if (entity == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(entity);
            byte[] buf = bos.toByteArray();
            return buf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null or empty input, or when the bytes do not deserialize to a
     * PathAssumEntity, including a failed cast.
     */
    public static PathAssumEntity getPathAssumEntityFromBytes(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return null;
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            ObjectInputStream ois = new ObjectInputStream(bais);
            PathAssumEntity entity = (PathAssumEntity) ois.readObject();
            return entity;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Serializable wrapper that lets a path assembly result be stored as bytes when no engine
     * protobuf is available.
     */
    public class PathAssumEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        public PathAssemblyResult mPathAssemblyResult;
    }
}
