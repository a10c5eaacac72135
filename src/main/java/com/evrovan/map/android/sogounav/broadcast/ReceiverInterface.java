/*
 * Turns broadcast intents into map, search, settings and navigation actions. onReceive hands every
 * intent to handleReceiveIntent, which first offers it to a few action-specific handlers and then,
 * for two standard action names, switches on the KEY_TYPE extra to a process method. Those methods
 * inspect MainActivity's top page and call into it, start map-API view intents, change stored
 * settings, or build routes through requestCurrentLocation and startRouteWithOption. Static fields
 * hold the last start, end and via points, the route preference, the last day/night value and one
 * pending retry task shared by two retry loops.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.domain.LeaveState;
import com.evrovan.map.android.maps.external.MapPointUtils;
import com.evrovan.map.android.maps.external.PointInfo;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.car.CarMachineActivationFragment;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.main.HomeWorkPicker;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteQuery;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.SgLocationListener.SgLocationListenerAdapter;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.log.AppLog;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResultConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.navi.drive.DriveQueryCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry no state; all fields and handlers are static, so values persist between
 * broadcasts for the life of the process and are shared with outside callers of the public static
 * methods.
 */
public class ReceiverInterface extends BroadcastReceiver {

    private final static String LOG_TAG = "ReceiverInterface";
    /**
     * Holds at most one delayed retry. processStartNavi and processGoHomeOrCompany both cancel it
     * before scheduling, so a new start-navigation or go-home broadcast replaces whatever retry
     * the other was waiting on.
     */
    private static RetryTask pendingRetryTask;


    /**
     * Seeded once from RoutePoiHolder when the class loads. Route handlers later replace these
     * references directly, and processCalcFailOption reads them to rebuild the last route.
     * startRouteWithOption pushes the newest points back to RoutePoiHolder, but these fields are
     * never re-read from it.
     */
    private static InputPoi startPoi = RoutePoiHolder.getInstance().getStartPoi();
    private static InputPoi endPoi = RoutePoiHolder.getInstance().getEndPoi();
    private static List<InputPoi> viaPoints = RoutePoiHolder.getInstance().getViaPois();
    private static int routePreference = RoutePoiHolder.getInstance().getRouteType();

    /**
     * Returns the wParam of the latest day/night broadcast, where the handler treats 1 as night
     * and 0 as day; it stays -1 until such a broadcast arrives.
     */
    public static int getDayNightMode() {
        return dayNightMode;
    }

    private static int dayNightMode = -1;

    /**
     * 处理车队消息
     *
     * @param action 消息action
     * @param intent intent对象
     * @return 是否已处理
     */
    private static boolean handleJidouAction(final String action, final Intent intent) {
        // Both guards return false rather than throwing, so handleReceiveIntent moves on to the
        // next handler for an empty action or a missing intent.
        if (EmptyUtils.isEmpty(action)) {
            return false;
        }

        if (intent == null) {
            return false;
        }

        // Only these two team actions are claimed; everything else falls through to the next
        // handler. The whole intent, not just its extras, goes to CarTeamManager.
        if ("jidouauto.carteam.memsInfo".equals(action)
                || "jidouauto.carteam.status".equals(action)) {
            // 车组队消息处理
            CarTeamManager.getInstance().onMessage(action, intent);
            return true;
        }
        // 其它消息
        return false;
    }

    /**
     * Maps the start and end of an external audio-type notification onto the casual mute path.
     * Both actions are claimed only when wParam is 4; a missing wParam reads as -1 and is passed
     * on. The bundle carries only EXTRA_CASUAL_MUTE, so processSetMute reads EXTRA_MUTE as -1,
     * leaves the stored volume setting alone, and only silences or restarts the TTS player.
     */
    private static boolean handleCarPlayAudio(final String action, final Intent intent) {
        if (EmptyUtils.isEmpty(action)) {
            return false;
        }

        if (intent == null) {
            return false;
        }

        if ("WM_CARPLAY_NOTIFY_AUDIO_TYPE".equals(action) && intent.getIntExtra("wParam", -1) == 4) {
            // The start action silences TTS with casual mute 1; the matching end action below
            // re-enables it with 0.
            Bundle flyBundle = new Bundle();
            flyBundle.putInt("EXTRA_CASUAL_MUTE", 1);
            processSetMute(flyBundle);
            return true;
        }
        if ("WM_CARPLAY_NOTIFY_AUDIO_TYPE_END".equals(action) && intent.getIntExtra("wParam", -1) == 4) {
            Bundle flyBundle = new Bundle();
            flyBundle.putInt("EXTRA_CASUAL_MUTE", 0);
            processSetMute(flyBundle);
            return true;
        }
        return false;
    }


    /**
     * When the external guidance-start notification arrives, in-app guidance gives way: an active
     * navigation on NavPage is exited, or a running countdown on the route detail page is
     * cancelled. The action counts as handled even when no page is showing or neither page is on
     * top.
     */
    private static boolean handleCarPlayGuidance(final String action, final Intent intent) {
        if (EmptyUtils.isEmpty(action)) {
            return false;
        }

        if (intent == null) {
            return false;
        }

        if ("WM_CARPLAY_NOTIFY_GUIDANCE_START".equals(action)) {
            Page currPage = MapUtils.getCurrentPage();
            if (currPage != null) {
                // Both conditions are required; a NavPage without active navigation is left alone.
                if (LocationController.getInstance().isNavigating() && currPage instanceof NavPage) {
                    // 正在导航中
                    ((NavPage) currPage).exitNavi(false, false);
                } else if (currPage instanceof RouteDriveDetailPage) {
                    // 路线规划页
                    RouteDriveDetailPage routePage = (RouteDriveDetailPage) currPage;
                    // The countdown is cancelled only while it runs, so a route page that has
                    // already stopped counting is not touched.
                    if (routePage.isCountdownActive()) {
                        routePage.cancelCountdown();
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Records the wParam day/night value and switches the UI theme only while MainActivity exists
     * and is in the foreground. Values other than 0 and 1 are stored but change nothing on screen.
     */
    private static boolean handleDayNightChanged(final String action, final Intent intent) {
        if (EmptyUtils.isEmpty(action)) {
            return false;
        }

        if (intent == null) {
            return false;
        }

        if ( "com.zhonghong.action.DAY_NIGHT_CHANGED".equals(action)) {
            // Stored before the foreground check, so getDayNightMode reflects the latest value
            // even when the broadcast arrives while the app is in the background.
            dayNightMode = intent.getIntExtra("wParam", -1);
            if (MapUtils.getMainActivity() != null && !MapUtils.getMainActivity().isInBackground()) {
                // 应用在前台才更新界面
                if (dayNightMode == 1) {
                    // 夜间模式
                    UiModeController.getInstance().setNightMode();
                } else if (dayNightMode == 0) {
                    // 日间模式
                    UiModeController.getInstance().setDayMode();
                }
            }
            // Returns false although the action was processed, so handleReceiveIntent keeps going.
            // With no KEY_TYPE extra it then stops at the key-type check; with one, the action
            // still does not match either standard name, so nothing more happens.
            return false;
        }

        return false;
    }

    /**
     * Dispatch order matters: the action-specific handlers run before the KEY_TYPE extra is read,
     * so those actions need no key type, and any handler returning true ends processing. The
     * intent must be non-null, since getAction is called on it straight away.
     */
    public static void handleReceiveIntent(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.debug(LOG_TAG, "handleReceiveIntent:" + action);
        if (isIgnoredAction(action)) {
            return;
        }

        // 日夜间响应协议
        if (handleDayNightChanged(action, intent)) {
            return;
        }

        if (handleCarPlayGuidance(action, intent)) {
            return;
        }

        if (handleCarPlayAudio(action, intent)) {
            return;
        }

        if (handleJidouAction(action, intent)) {
            return;
        }

        // This action goes straight to FlyMessageHandler and never reaches the key-type switch.
        if ("FLY.ANDROID.NAVI.MSG.SENDER".equals(action)) {
            FlyMessageHandler.handleFlyMessage(action, intent);
            return;
        }

        int keyType = intent.getIntExtra("KEY_TYPE", -1);
        // A null action can reach this point because every earlier handler returns false on an
        // empty action and the string comparison above is false for null.
        if (action == null) {
            Logger2.debug(LOG_TAG, "Invalid action");
            return;
        }
        // A missing KEY_TYPE reads as -1, and the intent is dropped here.
        if (keyType == -1) {
            Logger2.debug(LOG_TAG, "Invalid key type");
            return;
        }
        // Both action names share one switch; any other action that carries a KEY_TYPE extra is
        // ignored. The extras bundle is passed on as is, so each handler reads its own keys and
        // gets 0, false or null when a key is missing.
        if ("SOGOUNAVI_STANDARD_BROADCAST_RECV".equals(action) || "sogounav.action.handle.external.siri".equals(action)) {
            Bundle extrasBundle = intent.getExtras();

            // Each case forwards to one handler and decides nothing itself. Key 10023 is accepted
            // but does nothing, and unknown values fall to the default branch.
            switch (keyType) {
                case 10003:
                    processTrafficService(extrasBundle);
                    break;
                case 10004:
                    processMapOffset(extrasBundle);
                    break;
                case 10005:
                    processNaviRoutePrefer(extrasBundle);
                    break;
                case 10006:
                    processShowHideNavPanel(extrasBundle);
                    break;
                // 直接开始导航
                case 10007:
                    processNaviFromTo(extrasBundle);
                    break;
                case 10008:
                    processOpenMainPanel(extrasBundle);
                    break;
                case 10009:
                    processTriggerStart(extrasBundle);
                    break;
                case 10010:
                    processShowNavPage(extrasBundle);
                    break;
                case 10011:
                    processOpenAddress(extrasBundle);
                    break;
                case 10012:
                    processShowPoiByName(extrasBundle);
                    break;
                case 10013:
                    processShowPoiByCoord(extrasBundle);
                    break;
                case 10017:
                    processHeadlightState(extrasBundle);
                    break;
                case 10018:
                    processCarStatusStub(extrasBundle);
                    break;
                case 10021:
                    processExit(extrasBundle);
                    break;
                case 10022:
                    processFuelWarning(extrasBundle);
                    break;
                case 10023:
                    break;
                case 10024:
                    processSearchRequest(extrasBundle);
                    break;
                case 10027:
                    processMapOperation(extrasBundle);
                    break;
                case 10028:
                    processOpenFavorites(extrasBundle);
                    break;
                case 10029:
                    processCarStatusStub2(extrasBundle);
                    break;
                case 10031:
                    processMoveToBack(extrasBundle);
                    break;
                case 10032:
                    processNaviWithWaypoints(extrasBundle);
                    break;
                case 10034:
                    processOpenMain(extrasBundle);
                    break;
                // 地图API
                case 10036:
                    processOpenMapUrl(extrasBundle);
                    break;
                case 10037:
                    processKeywordSearch(extrasBundle);
                    break;
                case 10038:
                    // The 0 is the starting retry count. processStartNavi schedules itself again
                    // with a higher count while MainActivity is absent.
                    processStartNavi(extrasBundle, 0);
                    break;
                case 10039:
                    processShowPoiOnPage(extrasBundle);
                    break;
                case 10040:
                    // Uses the same retry scheme as processStartNavi, starting from a count of 0.
                    processGoHomeOrCompany(extrasBundle, 0);
                    break;
                case 10044:
                    processVoiceRole(extrasBundle);
                    break;
                case 10047:
                    processSetMute(extrasBundle);
                    break;
                case 10048:
                    processDayNightMode(extrasBundle);
                    break;
                case 10049:
                    processResumeEndurance(extrasBundle);
                    break;
                case 10050:
                    processAckEvent(extrasBundle);
                    break;
                case 10051:
                    processCalcFailOption(extrasBundle);
                    break;
                case 10052:
                    processParkingNav(extrasBundle);
                    break;
                case 10055:
                    processChangeRoad(extrasBundle);
                    break;
                case 10056:
                    processSpeakGuidance(extrasBundle);
                    break;
                case 10057:
                    processNavigateToCoord(extrasBundle);
                    break;
                case 10058:
                    processSetHomeWork(extrasBundle);
                    break;
                case 10060:
                    processStartVoice(extrasBundle);
                    break;
                case 10061:
                    processNaviAction(extrasBundle);
                    break;
                case 10062:
                    processVoiceStopStub(extrasBundle);
                    break;
                case 10064:
                    processLogVoiceOp(extrasBundle);
                    break;
                case 10070:
                    processSelectMapPoint(extrasBundle);
                    break;
                case 10071:
                    processVoiceStop(extrasBundle);
                    break;
                case 10072:
                    processBroadcastType(extrasBundle);
                    break;
                case 10073:
                    processAddFavorite(extrasBundle);
                    break;
                case 10074:
                    processResumeRoute(extrasBundle);
                    break;
                case 10075:
                    processPageInput(extrasBundle);
                    break;
                case 10076:
                    // Takes no extras; it acts only while navigation is running on NavPage.
                    processGasStationIfNavi();
                    break;
                case 10077:
                    processStoreList(extrasBundle);
                    break;
                case 10078:
                    processParkingSearch(extrasBundle);
                    break;
                case 10079:
                    processSetTraffic(extrasBundle);
                    break;
                case 10080:
                    processNaviAvoidJam(extrasBundle);
                    break;
                // Carries a raw search response and its request URL, which
                // processRemoteSearchResult parses and shows.
                case 90001:
                    processRemoteSearchResult(extrasBundle);
                    break;
                default:
                    // 未知命令
                    break;
            }
        }
    }

    /**
     * Turns the traffic layer off for EXTRA_OPTION 0 and on for 1, in three places: the saved
     * leave state, SettingsStore plus an outgoing state broadcast, and the live map layer. The map
     * layer is set from option == 1 alone. Any other value, including a missing option read as -1,
     * hides the layer while leaving the stored settings unchanged.
     */
    private static void processSetTraffic(Bundle argBundle) {
        Logger2.debug(LOG_TAG, "processSetTraffic");
        int option = argBundle.getInt("EXTRA_OPTION", -1);
        // LeaveState is saved even when the option matches neither 0 nor 1, which rewrites its
        // current flags unchanged.
        LeaveState leaveState = LeaveState.load();
        if (leaveState != null) {
            if (option == 0) {
                leaveState.updateFlags(8, false);
            } else if (option == 1) {
                leaveState.updateFlags(8, true);
            }
            leaveState.save();
        }
        if (option == 0) {
            SettingsStore.getInstance(MapUtils.getApplication()).setTrafficLayerOn(false);
            BroadcastSender.getInstance().sendTrafficLayerState(false);
        } else if (option == 1) {
            SettingsStore.getInstance(MapUtils.getApplication()).setTrafficLayerOn(true);
            BroadcastSender.getInstance().sendTrafficLayerState(true);
        }
        if ( MapUtils.getMapController2() != null ) {
            MapUtils.getMapController2().setLayerVisible(8, (option == 1 ? true : false));
        }
        // The skybox refresh runs last, after the layer change, for every option value.
        UiModeController.getInstance().refreshSkybox();
    }

    /**
     * During navigation on NavPage, parking is looked up around the route's end point with
     * EXTRA_RADIUS, which is 0 when absent. Elsewhere, the request becomes a keyword search for
     * parking only when EXTRA_NAV_SCOPE is false; a true value with no NavPage on top does
     * nothing.
     */
    private static void processParkingSearch(Bundle argBundle) {
        int radius = argBundle.getInt("EXTRA_RADIUS", 0);
        boolean onRoad = argBundle.getBoolean("EXTRA_NAV_SCOPE", false);
        Page currPage = MapUtils.getCurrentPage();
        if (currPage instanceof NavPage) {
            NavPage navPage = (NavPage) currPage;
            RouteInfo rt = navPage.routeInfo;
            // Without a planned route there is no end point to search around, so the request is
            // dropped.
            if (rt == null) {
                return;
            }
            Poi poi = rt.getEnd();
            navPage.showPoiDetail(poi, "停车场", radius);
        } else {
            if (!onRoad) {
                // The caller's bundle is changed so that processKeywordSearch finds the parking
                // keyword under KEYWORDS; its LAT, LON, DEV and EXTRA_RADIUS are read from the
                // same bundle.
                argBundle.putString("KEYWORDS", "停车场");
                processKeywordSearch(argBundle);

            }
        }
    }

    /**
     * Parses EXTRA_DATA as a JSON array of store objects, turns each into a Poi, and shows the
     * list on SearchResultPage under the 4S店 label. Fields are read with opt getters, so a missing
     * name, address part or distance becomes an empty string or 0 rather than an error. A
     * malformed array, or an element that is not an object, raises JSONException and shows an
     * error toast.
     */
    private static void processStoreList(final Bundle argBundle) {
        String str = argBundle.getString("EXTRA_DATA");
        try {
            JSONArray array = new JSONArray(str);
            List<Poi> poiList = new ArrayList<Poi>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Poi poi = new Poi();
                String extra_data_id = object.optString("extra_data_id");
                poi.setName(object.optString("name"));
                // Phone numbers arrive as an array and are stored as one comma-joined string; for
                // example ["123","456"] becomes "123,456". Without a tel array the phone stays
                // unset.
                JSONArray tels = object.optJSONArray("tel");
                if (tels != null) {
                    String[] strs = new String[tels.length()];
                    for (int j = 0; j < tels.length(); j++) {
                        strs[j] = tels.optString(j);
                    }
                    poi.setPhone(org.apache.commons.lang3.StringUtils.join(strs, ","));
                }
                // optDouble gives NaN for a missing lon or lat, and that NaN carries into the
                // float coordinates.
                float x = (float) object.optDouble("lon");
                float y = (float) object.optDouble("lat");
                // dev decides the conversion. Absent (-1) keeps lon and lat as given. 0 goes
                // through c2ToLatLon and then to Mercator. Any other value goes straight to
                // Mercator. A null conversion result also keeps the raw values.
                int dev = object.optInt("dev", -1);
                if (dev != -1) {
                    double[] dest;
                    if (dev == 0) {
                        double[] latLon = CoordTransform.c2ToLatLon(x, y);
                        dest = CoordTransform.toMercator(latLon[0], latLon[1]);
                    } else {
                        dest = CoordTransform.toMercator(x, y);
                    }
                    if (dest != null) {
                        x = (float) dest[0];
                        y = (float) dest[1];
                    }
                }

                poi.setCoord(x, y);
                // Distance is read as an integer and stored as text, so a missing distance becomes
                // "0".
                poi.setDis(String.valueOf(object.optInt("distance")));
                Address address = new Address();
                address.setProvince(object.optString("province"));
                String city = object.optString("city");
                address.setCity(city);
                address.setDistrict(object.optString("district"));
                address.setAddress(object.optString("address"));
                poi.setAddress(address);
                poi.setCityName(city);
                poiList.add(poi);
                System.out.println("ReceiverInterface boss -->" + Arrays.toString(poiList.toArray()));
            }
            // An empty list skips the page, so a valid but empty array gives no visible feedback.
            if (!poiList.isEmpty()) {
                SearchResultPage.showResultPage(null, "4S店", buildPoiQueryResult(poiList), 0, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MessageToastManager.CustomToast.showText("错误的数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps a plain Poi list into the PoiQueryResult shape that SearchResultPage takes, with
     * recommendation data and line results set to null.
     */
    private static PoiQueryResult buildPoiQueryResult(List<Poi> poiList) {
        PoiQueryResult result = new PoiQueryResult();
        PoiResults result2 = buildPoiResults(poiList);
        result.setPoiResults(result2);
        result.setmRecommendData(null);
        result.setLines(null);

        return result;
    }

    /**
     * The result count equals the list size, the update button is hidden, and the bottom bar level
     * is fixed at 2.
     */
    private static PoiResults buildPoiResults(List<Poi> poiList) {
        PoiResults result = new PoiResults();
        result.setPoiDatas(poiList);
        result.setUpdateBtnVisible(false);
        result.setResultCnt(poiList.size());
        result.setBottomBarLevel(2);
        return result;
    }

    /**
     * Passes a category type and a name to whichever route-related page is on top. The route
     * detail page gets both values; NavPage gets only the type, for an along-route search. Any
     * other top page, or no page, ignores the request.
     */
    private static void processPageInput(Bundle argBundle) {
        int type = argBundle.getInt("EXTRA_TYPE");
        String address = argBundle.getString("EXTRA_NAME");
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10075, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage == null) {
            return;
        }

        if (currPage instanceof RouteDriveDetailPage) { // 路线规划页
            ((RouteDriveDetailPage) currPage).queryRouteDetail(type, address);
        } else if (currPage instanceof NavPage) {
            ((NavPage) currPage).searchAlong(type);
        }
    }

    /**
     * Adds a favorite at EXTRA_LAT/EXTRA_LON. When EXTRA_DEV is 1 the point first goes through
     * toC2, and every point is then converted to Mercator before the Poi is built. The favorite is
     * shown and recorded in the store only when FavoriteAgent reports that it was added. A missing
     * name leaves the Poi unnamed.
     */
    private static void processAddFavorite(Bundle argBundle) {
        double lat = argBundle.getDouble("EXTRA_LAT");
        double lon = argBundle.getDouble("EXTRA_LON");
        int dev = argBundle.getInt("EXTRA_DEV");
        String name = argBundle.getString("EXTRA_NAME");
        if (dev == 1) {
            // toC2 takes longitude first, and its result is read back as lon at index 0 and lat at
            // index 1.
            double[] c2 = CoordTransform.toC2(lon, lat);
            lon = c2[0];
            lat = c2[1];
        }
        Poi poi = new Poi();
        double[] mer = CoordTransform.toMercator(lon, lat);
        poi.setCoord(new Coordinate((float) mer[0], (float) mer[1]));
        if (!TextUtils.isEmpty(name)) {
            poi.setName(name);
        }
        FavorSyncPoiBase favor = FavoriteAgent.createPoiFavorite(poi);
        if (FavoriteAgent.addPoiFavorite(favor, true, false)) {
            ServiceLocator.getFavoriteStore()
                    .showFavorPoi(favor);
            ServiceLocator.getFavoriteStore().addFavorInfo(favor);
        }
    }

    /**
     * Starts simulated navigation, which only the route detail page offers; with any other top
     * page nothing starts.
     */
    private static void processResumeRoute(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10074, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage == null || !(currPage instanceof RouteDriveDetailPage)) {
            applyRetryStub(10074, 0);
            return;
        }
        // 调用模拟导航
        ((RouteDriveDetailPage) currPage).startMockNavigation();
    }

    /**
     * Returns once handleReceiveIntent has dispatched. Handlers that wait for a location or a
     * delay finish later through listeners and posted runnables.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        handleReceiveIntent(context, intent);
    }

    /**
     * Opens the in-app map API with KEYWORDS as the query, and stops early on an empty keyword.
     * The keyword is inserted into the URI text as is. The view intent is started from the
     * application context only when one exists.
     */
    private static void processOpenMapUrl(Bundle argBundle) {
        String sourceApp = argBundle.getString("SOURCE_APP");
        String keyword = argBundle.getString("KEYWORDS");

        if (EmptyUtils.isEmpty(keyword)) {
            applyRetryStub(10036, 0);
            return;
        }

        String str1 = String.format("sgmap://map.evrovan.com/map_api?what=%s", keyword);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str1));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 不加这句抛异常
        if (MapUtils.getApplication() != null)
            MapUtils.getApplication().startActivity(intent);
    }

    private static void processSearchRequest(Bundle argBundle) {
        int searchType = argBundle.getInt("EXTRA_SEARCHTYPE");
        String keyword1 = argBundle.getString("EXTRA_KEYWORD");
        double myLat = argBundle.getDouble("EXTRA_MYLOCLAT");
        double myLon = argBundle.getDouble("EXTRA_MYLOCLON");
        int dev = argBundle.getInt("EXTRA_DEV");
        String city = argBundle.getString("EXTRA_CITY");

        int maxcount = argBundle.getInt("EXTRA_MAXCOUNT");
        int range = argBundle.getInt("EXTRA_RANGE");
        double centerLat = argBundle.getDouble("EXTRA_CENTERLAT");
        double centerLon = argBundle.getDouble("EXTRA_CENTERLON");
        int sortOrder = argBundle.getInt("EXTRA_SORTORDER");
    }

    /**
     * Searches KEYWORDS around LAT/LON. When both are 0 the device position is used: the last
     * known fix if there is one, otherwise the whole method runs again with the same bundle once
     * requestCurrentLocation delivers a fix. DEV 0 sends the given coordinates through c2ToLatLon.
     * On NavPage the result is shown in the navigation view; elsewhere it goes to the map API view
     * intent.
     */
    private static void processKeywordSearch(final Bundle argBundle) {
        String string = argBundle.getString("SOURCE_APP");
        final String keyword = argBundle.getString("KEYWORDS");
        final int radius = argBundle.getInt("EXTRA_RADIUS", 1000);
        double tmp_lat = argBundle.getDouble("LAT");
        double tmp_lon = argBundle.getDouble("LON");
        int dev = argBundle.getInt("DEV");

        if (EmptyUtils.isEmpty(keyword)) {
            applyRetryStub(10037, 0);
            return;
        }
        // Only the exact pair 0,0 counts as absent; a point with just one zero coordinate is used
        // as given.
        if (tmp_lat == 0 && tmp_lon == 0) {
            if (LocationController.getLastLocation() == null || LocationController.getLastLocation().getLocation() == null) {
                requestCurrentLocation(new SgLocationListenerAdapter() {

                    @Override
                    public void onLocationChanged(LocationInfo location) {
                        if (location != null) {
                            // Re-entry uses the same bundle, so LAT and LON are still 0 and the
                            // position check runs again from the start.
                            processKeywordSearch(argBundle);
                        } else {
                            MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            } else {
                // The toLatLon result is read as longitude at index 0 and latitude at index 1.
                double[] latLong = CoordTransform.toLatLon(LocationController.getLastLocation().getLocation().getX(),
                        LocationController.getLastLocation().getLocation().getY());
                tmp_lon = latLong[0];
                tmp_lat = latLong[1];
            }
        } else {
            if (dev == 0) {
                double[] c2 = CoordTransform.c2ToLatLon(tmp_lon, tmp_lat);
                tmp_lon = c2[0];
                tmp_lat = c2[1];
            }
        }

        String str2 = null;
        Page currPage = MapUtils.getCurrentPage();
        if (currPage instanceof NavPage) {
            // The point is converted to Mercator now, but the detail view opens after 500 ms and
            // only if NavPage is still on top at that moment. The captured keyword and radius are
            // used unchanged; the radius is 1000 when EXTRA_RADIUS is missing.
            final double[] coord = CoordTransform.toMercator(tmp_lon, tmp_lat);
            UiThread2.runDelayed(new Runnable() {
                public void run() {
                    Page currPage = MapUtils.getCurrentPage();
                    if (currPage instanceof NavPage) {
                        NavPage navPage = (NavPage) currPage;
                        navPage.showPoiDetail(new Poi((float) coord[0], (float) coord[1]), keyword, radius);
                    }
                }
            }, 500);
        } else {
            // The where value is written latitude first, index 1 before index 0; a toC2 result of
            // {x, y} gives where=y,x in the URI.
            double[] latLong = CoordTransform.toC2(tmp_lon, tmp_lat);
            str2 = String.format("sgmap://map.evrovan.com/map_api?what=%s&where=%s,%s", keyword, latLong[1], latLong[0]);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str2));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 不加这句抛异常
            if (MapUtils.getApplication() != null)
                MapUtils.getApplication().startActivity(intent);
        }
    }

    private static void processHeadlightState(Bundle argBundle) {
        int state = argBundle.getInt("EXTRA_HEADLIGHT_STATE");
    }

    /**
     * Ignores its bundle and runs the favorites and history check on the background handler
     * instead of the calling thread.
     */
    private static void processStartVoice(Bundle argBundle) {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                SpeechHelper.checkLocalFavAndNavHisToServer(true, true, false, false);
            }
        });
    }

    /**
     * With NavPage on top, asks it to publish its navigation state by broadcast; otherwise nothing
     * is published.
     */
    private static void processNaviAction(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10061, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            ((NavPage) currPage).publishBroadcastState();
            return;
        }
        applyRetryStub(10061, 1);
    }

    private static void applyRetryStub(int argKey, int argSub) {
    }

    /**
     * Exits through MainActivity; without an activity the request is silently dropped.
     */
    private static void processExit(Bundle argBundle) {
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity != null) {
            mainActivity.doExit();
        }
    }

    /**
     * Reads several fuel extras but decides only on EXTRA_OIL_LEVEL. A level of 1 or below,
     * including 0 when the extra is missing, shows the low-fuel dialog over MainActivity. Higher
     * levels, or a missing activity, show nothing.
     */
    private static void processFuelWarning(Bundle argBundle) {
        float oil = argBundle.getFloat("EXTRA_OIL_PCT");
        int odd = argBundle.getInt("EXTRA_OIL_STATE");
        int mileage = argBundle.getInt("EXTRA_OIL_MILEAGE");

        float fuelTankSize = argBundle.getFloat("EXTRA_FUEL_TANK_SIZE");
        float averageFuelConsumption = argBundle.getFloat("EXTRA_AVERAGE_FUEL_CONSUMPTION");
        float carRemainLitre = argBundle.getFloat("EXTRA_ABS_REMAINING_OIL");// 绝对剩余油量
        int oilLevel = argBundle.getInt("EXTRA_OIL_LEVEL");

        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return;
        }

        if (oilLevel <= 1) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.sogounav_sangde_dialog, null);
            ImageView state_icon = (ImageView) inflate.findViewById(R.id.state_icon);
            TextView state_number = (TextView) inflate.findViewById(R.id.state_number);
            TextView state_text_1 = (TextView) inflate.findViewById(R.id.state_text_1);
            TextView state_text_2 = (TextView) inflate.findViewById(R.id.state_text_2);

            state_icon.setImageResource(R.drawable.sogounav_sd_img_gas_warning);
            state_number.setText("20%");
            state_text_1.setText("油量不足");
            state_text_2.setText("点击查找附近的加油站");

            // The negative button starts the gas-station search and then closes the dialog; the
            // positive button only cancels it. A touch outside the dialog may also cancel it.
            new CommonDialog.Builder(activity).setCustomView(inflate).setCancelableOnTouch(true)
                    .setNegativeButton("查找加油站", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            searchGasStation();
                            dialog.dismiss();
                        }
                    }).setPositiveButton("关闭", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        }
    }

    /**
     * Acts only while NavPage is on top with navigation running. The same search reached from the
     * fuel dialog also works when NavPage is not on top.
     */
    private static void processGasStationIfNavi() {
        Page currPage = MapUtils.getCurrentPage();
        if (currPage instanceof NavPage && ((NavPage) currPage).isNaviRunning()) {
            searchGasStation();
        }
    }

    /**
     * Has two paths. On NavPage the page runs its own along-route gas-station search. Otherwise a
     * region search for gas stations is built from the visible map bounds and zoom, narrowed to a
     * range of 2000 around the current fix when one is known, and results go to
     * AroundSearchCallback. Without a map controller or view bound no params are built and nothing
     * is searched.
     */
    private static void searchGasStation() {
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        Page page = mainActivity.getPageManager().getTopPage();
        if (page != null && page instanceof NavPage) {
            NavPage navPage = (NavPage) page;
            navPage.searchGasStation(null);
            return;
        }
        MapWrapper mapCtrl = MapUtils.getMapController2();
        Bound viewBound = mapCtrl != null ? mapCtrl.getViewBound() : null;
        PoiQueryParams params = null;
        if (mapCtrl != null && viewBound != null) {
            params = PoiQueryBuilder.createRegionParams("加油站",
                    PoiQueryBuilder.toRegionArray(viewBound), 1, 10, mapCtrl.getZoom(),
                    true, true, null);
        }
        if (params != null) {
            params.setGetLine(false);
            LocationInfo curLocation = LocationController.getLastLocation();
            // Without a fix the user is warned, but the search still runs, over the visible map
            // region only.
            if (curLocation != null && curLocation.getLocation() != null) {
                Coordinate c = new Coordinate();
                c.setX((float) curLocation.getLocation().getX());
                c.setY((float) curLocation.getLocation().getY());
                params.setRange(CoordinateConverter.fromEngineCoordinate(curLocation.getLocation()),
                        2000, false);
                params.setGetArroundEntrance(true);
            } else {
                MessageToastManager.CustomToast.showText("暂未获取到您的位置，请检查您的网络是否开启", Toast.LENGTH_LONG).show();
            }
            SearchLauncher searchService = ServiceLocator.getSearchService();
            if (searchService != null) {
                // The action name and the three trailing flags go to SearchLauncher unchanged;
                // results are delivered to a new AroundSearchCallback.
                searchService.searchWithParamsDefault("sogoumap.action.around", params,
                        new AroundSearchCallback(), true, true, true);
            }
        }
    }


    private static void processVoiceRole(Bundle argBundle) {
        int role = argBundle.getInt("VOICE_ROLE");
    }

    /**
     * Handles two independent mute extras. EXTRA_MUTE 0 or 1 enables or disables navigation volume
     * in SettingsStore and broadcasts the state; when absent (-1), neither happens.
     * EXTRA_CASUAL_MUTE applies only when EXTRA_MUTE is not 1: 1 stops and silences TTS, and 0
     * restarts it unless AISpeechController reports active speech. Example: mute 1 with casual
     * mute 0 disables volume and leaves TTS untouched.
     */
    private static void processSetMute(Bundle argBundle) {
        String sourceApp = argBundle.getString("SOURCE_APP");
        int mute = argBundle.getInt("EXTRA_MUTE", -1);
        int casualMute = argBundle.getInt("EXTRA_CASUAL_MUTE", -1);

        Logger2.debug(LOG_TAG, String.format("processSetMute has mute:%s, has casualMute:%s", argBundle.containsKey("EXTRA_MUTE"), argBundle.containsKey("EXTRA_CASUAL_MUTE")));
        Logger2.debug(LOG_TAG, String.format("processSetMute source:%s, mute:%s, casualMute:%s", sourceApp, mute, casualMute));
        if(mute == 0){
            SettingsStore.getInstance(MapUtils.getApplication()).setNavVolumeEnabled(true);
            BroadcastSender.getInstance().sendMuteState(0);
        }else if(mute == 1){
            SettingsStore.getInstance(MapUtils.getApplication()).setNavVolumeEnabled(false);
            BroadcastSender.getInstance().sendMuteState(1);
        }

        // A full mute takes precedence, so a casual unmute in the same bundle cannot restart TTS.
        if(mute != 1){        // 1静音 0非静音
            if (casualMute == 0) { // 闲时静音
                if(!AISpeechController.getInstance().isSpeechActive()){
                    NavTtsPlayer.getInstance().start();
                    NavTtsPlayer.getInstance().setSilent(false);
                }
            } else if (casualMute == 1) {
                NavTtsPlayer.getInstance().stopPlay();
                NavTtsPlayer.getInstance().setSilent(true);
            }
        }
    }

    /**
     * Stores a scene mode and applies it. 0 stores 3 and has UiModeController recompute the mode
     * asynchronously. 1 stores 1 and forces day. 2 stores 2 and forces night. A missing extra
     * reads as 0; any value other than 0, 1 or 2 does nothing.
     */
    private static void processDayNightMode(Bundle argBundle) {
        int mode = argBundle.getInt("EXTRA_DAY_NIGHT_MODE");
        switch (mode) {
            case 0:
                SettingsStore.getInstance(MapUtils.getApplication().getApplicationContext()).setNaviSceneModeType(3);
                UiModeController.getInstance().updateUiModeAsync(null);
                break;
            case 1:
                SettingsStore.getInstance(MapUtils.getApplication().getApplicationContext()).setNaviSceneModeType(1);
                UiModeController.getInstance().setDayMode();
                break;
            case 2:
                SettingsStore.getInstance(MapUtils.getApplication().getApplicationContext()).setNaviSceneModeType(2);
                UiModeController.getInstance().setNightMode();
                break;
            default:
                break;
        }
    }

    /**
     * Adds a coordinate as a via point during active navigation on NavPage. The checks run in
     * order (navigating, process type, non-null bundle, current page) and the first failure ends
     * the call. Example: LAT 39.9 and LON 116.4 give the string "39.9,116.4", labeled GCJ-02 when
     * DEV is 0 and WGS_84 otherwise.
     */
    private static void processNavigateToCoord(Bundle argBundle) {
        if (!LocationController.getInstance().isNavigating()) {
            applyRetryStub(10057, 0);
            return;
        }
        // Process type 2 returns here without any further handling.
        if (DeviceInfo2.getProcessType(MapUtils.getApplication()) == 2) return;
        if (argBundle == null) {
            applyRetryStub(10057, 0);
            return;
        }
        Page currPage = MapUtils.getCurrentPage();
        if (currPage == null) {
            applyRetryStub(10057, 0);
            return;
        }
        if (!(currPage instanceof NavPage)) {
            applyRetryStub(10057, 0);
            return;
        }
        String sourceApp = argBundle.getString("SOURCE_APP");
        String poiname = argBundle.getString("POINAME");
        double lat = argBundle.getDouble("LAT");
        double lon = argBundle.getDouble("LON");
        int dev = argBundle.getInt("DEV");

        String coordString = lat + "," + lon;
        InputPoi inputPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(coordString,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        // Rerouting is skipped when the point cannot be turned into a coordinate; POINAME may be
        // null and is set as is.
        if (inputPoi != null && inputPoi.getCoord() != null) {
            Poi poi = new Poi();
            poi.setCoord(inputPoi.getCoord());
            poi.setName(poiname);
            ((NavPage) currPage).rerouteViaPoi(poi, NavPage.REROUTE_TYPE_COORDINATE, 0, null);
        }
    }

    /**
     * Answers a traffic query during navigation by broadcasting text: NavPage's
     * getGuidanceMessage(4) when it has text, otherwise a fixed clear-road sentence. The fallback
     * is also sent when navigation runs but NavPage is not on top.
     */
    private static void processSpeakGuidance(Bundle argBundle) {
        if (!LocationController.getInstance().isNavigating()) {
            applyRetryStub(10056, 0);
            return;
        }
        String realMsg = "前方道路畅通.";
        Page currPage = MapUtils.getCurrentPage();
        if (currPage != null && currPage instanceof NavPage
                && LocationController.getInstance().isNavigating()) {
            NavPage navPage = (NavPage) currPage;
            GuidanceMessage dm = navPage.getGuidanceMessage(4);
            if (dm != null && EmptyUtils.isNotEmpty(dm.mGuidance)) {
                realMsg = dm.mGuidance;
            }
        }
        BroadcastSender.getInstance().sendTrafficInfo(realMsg);
    }


    private static void processVoiceStop(Bundle argBundle) {
        NavTtsPlayer.getInstance().isSilent();
    }

    /**
     * Collapses the broadcast type to two stored values: 0 stays 0, and any other value, for
     * example 5, becomes 1. A missing extra counts as 0.
     */
    private static void processBroadcastType(Bundle argBundle) {
        int type = argBundle.getInt("EXTRA_BROADTYPE");
        int type2 = (type == 0) ? 0 : 1;
        SettingsStore.getInstance(MapUtils.getApplication()).setNaviBroadcastMode(type2);
    }

    /**
     * Opens the home or work point picker, home when EXTRA_TYPE is 0 or missing. The callback only
     * clears the sender page's arguments.
     */
    private static void processSelectMapPoint(final Bundle argBundle) {
        int type = argBundle.getInt("EXTRA_TYPE");
        HomeWorkPicker.getInstance().show(type == 0, new MapSelectPage.Callback() {
            @Override
            public void onResult(Page sender, Bundle extras, Poi poi, boolean isBack) {
                sender.setArguments(null);
            }
        });
    }

    /**
     * Shifts the map by a pixel offset. The current screen center is copied from the engine
     * coordinate type into the geometry Coordinate, and the map moves to it smoothly with
     * EXTRA_OFFSET_X/Y as the offset. Missing offsets give 0,0. Without a map controller nothing
     * happens.
     */
    private static void processMapOffset(Bundle argBundle) {
        String string = argBundle.getString("SOURCE_APP");
        int offsetX = argBundle.getInt("EXTRA_OFFSET_X");
        int offsetY = argBundle.getInt("EXTRA_OFFSET_Y");
        MapWrapper mapCtrl = MapUtils.getMapController2();
        if (mapCtrl == null) {
            return;
        }
        Pixel p = new Pixel(offsetX, offsetY);
        com.evrovan.map.mobile.engine.core.Coordinate center = mapCtrl.getScreenCenter2();
        mapCtrl.moveToSmooth(new Coordinate((float) center.getX(), (float) center.getY(), (float)center.getZ()),
                p, true);
    }

    /**
     * Applies NAVI_ROUTE_PREFER and replans at once; MainActivity must exist. A missing preference
     * reads as 0, which clears all three avoidance flags.
     */
    private static void processNaviRoutePrefer(Bundle argBundle) {
        if (MapUtils.getMainActivity() == null) {
            applyRetryStub(10005, 0);
            return;
        }
        int routePref = argBundle.getInt("NAVI_ROUTE_PREFER");
        applyRouteSetting(routePref, true);
    }

    /**
     * Maps a preference code to three avoidance flags on DriveSettingsDialog, with dim feeding
     * avoidJam. dim starts true and both other flags start false. So 0 and 20 clear all three; 1
     * sets fee only; 3 sets highway only; 5 and 8 set fee and highway; 6 sets dim and highway; 7
     * sets dim and fee; any other code, such as 2, leaves only dim set.
     */
    private static void applyRouteSetting(int argPref, boolean replan) {
        boolean dim = true;
        boolean fee = false, highway = false;
        switch (argPref) {
            case 0:
            case 20:
                dim = false;
                break;
            case 1:
                dim = false;
                fee = true;
                break;
            case 3:
                dim = false;
                highway = true;
                break;
            case 5:
            case 8:
                dim = false;
                fee = true;
                highway = true;
                break;
            case 6:
                highway = true;
                break;
            case 7:
                fee = true;
                break;
            default:
                break;
        }
        // The static flags are written before the page check, so they change even when no page is
        // showing or replan is false.
        DriveSettingsDialog.avoidJam = dim;
        DriveSettingsDialog.avoidFee = fee;
        DriveSettingsDialog.avoidHighway = highway;
        Page currPage = MapUtils.getCurrentPage();
        if (currPage == null) {
            return;
        }
        // replan is false when called from startRouteWithOption, which starts its own route query
        // right afterwards. When true, the route detail page replans, or an active NavPage
        // reroutes by tactic, depending on which is on top.
        if (replan) {
            if (currPage instanceof RouteDriveDetailPage) {
                DriveSettingsDialog.replanRoute();
            }
            // Rerouting also needs active navigation, so a NavPage on top without navigation keeps
            // its route.
            if (LocationController.getInstance().isNavigating()) {
                if (currPage instanceof NavPage) {
                    NavPage navPage = (NavPage) currPage;
                    navPage.rerouteByTactic(DriveSettingsDialog.applyDim(), null, false);
                }
            }
        }
    }

    /**
     * With NavPage on top this leaves navigation through exitNavi; with any other page nothing
     * happens.
     */
    private static void processShowNavPage(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10010, 0);
            return;
        }

        final Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            ((NavPage) currPage).exitNavi(false, false);
        } else {
            applyRetryStub(10010, 0);
        }
    }

    /**
     * Toggles NavPage's preview while navigating: EXTRA_IS_SHOW 0 enters preview and 1 exits it. A
     * missing extra reads as 0 and so enters preview; other values do nothing.
     */
    private static void processShowHideNavPanel(Bundle argBundle) {
        if (!LocationController.getInstance().isNavigating()) {
            applyRetryStub(10006, 0);
            return;
        }
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10006, 1);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage == null || !(currPage instanceof NavPage)) {
            applyRetryStub(10006, 2);
            return;
        }
        int isShow = argBundle.getInt("EXTRA_IS_SHOW");
        if (isShow == 0) {
            ((NavPage) currPage).enterPreview();
        } else if (isShow == 1) {
            ((NavPage) currPage).exitPreview();
        } else {
            applyRetryStub(10006, 3);
        }
    }

    /**
     * Acts only when MainPage is on top, where it shows the user's location.
     */
    private static void processOpenMainPanel(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10008, 0);
            return;
        }

        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof MainPage) {
            ((MainPage) currPage).showMyLocation();
        } else {
            applyRetryStub(10008, 1);
        }
    }

    /**
     * Opens the map API with EXTRA_ADDRESS as the query, with no empty check; a missing address is
     * formatted as the text "null".
     */
    private static void processOpenAddress(Bundle argBundle) {
        String address = argBundle.getString("EXTRA_ADDRESS");
        String string = argBundle.getString("SOURCE_APP");
        String tmp = String.format("sgmap://map.evrovan.com/map_api?what=%s",
                address);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmp));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 不加这句抛异常
        if (MapUtils.getApplication() != null)
            MapUtils.getApplication().startActivity(intent);
    }

    /**
     * Shows a named shared point. With MainPage on top the point is shown in place, passing
     * longitude before latitude. Otherwise the bundle is tagged with an extra_action value and
     * handed to MainPage.openPageWithBundle together with every original extra.
     */
    private static void processShowPoiByName(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10012, 0);
            return;
        }
        Page mainPage = activity.getPageManager().getTopPage();
        String name = argBundle.getString("EXTRA_NAME");
        double lat = argBundle.getDouble("EXTRA_LAT");
        double lon = argBundle.getDouble("EXTRA_LON");
        int dev = argBundle.getInt("EXTRA_DEV");
        if (mainPage != null && mainPage instanceof MainPage) {
            ((MainPage) mainPage).showSharedLocation(name, lon, lat, dev);
        } else {
            // 走Open流程
            argBundle.putString("extra_action", "action_show_poi");
            MainPage.openPageWithBundle(argBundle);
        }
    }

    /**
     * Follows the same flow as processShowPoiByName but passes no name.
     */
    private static void processShowPoiByCoord(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10013, 0);
            return;
        }
        Page mainPage = activity.getPageManager().getTopPage();
        double lat = argBundle.getDouble("EXTRA_LAT");
        double lon = argBundle.getDouble("EXTRA_LON");
        int dev = argBundle.getInt("EXTRA_DEV");
        if (mainPage != null && mainPage instanceof MainPage) {
            ((MainPage) mainPage).showSharedLocation(null, lon, lat, dev);
        } else {
            argBundle.putString("extra_action", "action_show_poi");
            MainPage.openPageWithBundle(argBundle);
        }
    }

    /**
     * Runs a map operation, either as a voice command or as a location mode change, only with a
     * MapPage on top. While the map is not yet rendering it reposts itself every 1000 ms with the
     * same bundle, rechecking activity and page each time, with no retry limit.
     */
    private static void processMapOperation(final Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10027, 0);
            return;
        }
        Page mainPage = activity.getPageManager().getTopPage();

        if (mainPage != null && mainPage instanceof MapPage) {
            MapWrapper mapCtrl = MapUtils.getMapController2();
            if (mapCtrl == null) {
                return;
            }
            if (!mapCtrl.isRendering()) {
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReceiverInterface.processMapOperation(argBundle);
                    }
                }, 1000);
                return;
            }
            // EXTRA_TYPE picks the area and EXTRA_OPERA the choice: type 0 turns traffic on (0) or
            // off (1); type 1 zooms in (0) or out (1); type 2 switches to 2D heading-up (0),
            // navigation view (1) or following (2). Missing extras read as 0, which turns traffic
            // on.
            int type = argBundle.getInt("EXTRA_TYPE");
            int opera = argBundle.getInt("EXTRA_OPERA");
            switch (type) {
                case 0:
                    if (opera == 0) {
                        SpeechHelper.handleVoiceCommand("打开路况", false);
                    } else if (opera == 1) {
                        SpeechHelper.handleVoiceCommand("关闭路况", false);
                    }
                    break;
                case 1:
                    if (opera == 0) {
                        SpeechHelper.handleVoiceCommand("放大地图", false);
                    } else if (opera == 1) {
                        SpeechHelper.handleVoiceCommand("缩小地图", false);
                    }
                    break;
                case 2:
                    if (opera == 0) {
                        // Two commands are issued in sequence: the 2D switch first, then the
                        // heading-up orientation.
                        SpeechHelper.handleVoiceCommand("2D模式", false);
                        SpeechHelper.handleVoiceCommand("车头朝上", false);
                    } else if (opera == 1) {
                        MapLocationManager.getInstance().moveToNavigation();
                    } else if (opera == 2) {
                        MapLocationManager.getInstance().moveToFollowing();
                    }
                    break;
                default:
                    break;
            }
        } else {
            applyRetryStub(10027, 1);
        }
    }

    private static void processOpenFavorites(Bundle argBundle) {
        MapUtils.openPage(FavoriteFragment.class, null);
    }

    /**
     * Sends the whole task to the background; nonRoot true lets this work no matter which activity
     * is at the root of the task.
     */
    private static void processMoveToBack(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10031, 0);
            return;
        }
        activity.moveTaskToBack(true);
    }

    /**
     * Shows a named point only when MainPage is already on top; unlike processShowPoiByName, it
     * has no fallback that opens MainPage.
     */
    private static void processShowPoiOnPage(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10012, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage == null || !(currPage instanceof MainPage)) {
            applyRetryStub(10012, 1);
            return;
        }
        String sourceApp = argBundle.getString("SOURCE_APP");
        String poiName = argBundle.getString("POINAME");
        double lat = argBundle.getDouble("EXTRA_LAT");
        double lon = argBundle.getDouble("EXTRA_LON");
        int dev = argBundle.getInt("EXTRA_DEV");
        ((MainPage) currPage).showSharedLocation(poiName, lon, lat, dev);
    }

    private static void processLogVoiceOp(Bundle argBundle) {
        int type = argBundle.getInt("EXTRA_TYPE");
        int opera = argBundle.getInt("EXTRA_OPERA");

    }

    /**
     * Opens MainPage only when CarMachineActivationFragment.canShowActivation allows it.
     */
    private static void processOpenMain(Bundle argBundle) {
        if (!CarMachineActivationFragment.canShowActivation()) return;
        String sourceApp = argBundle.getString("SOURCE_APP");
        MapUtils.openPage(MainPage.class, null);
    }

    /**
     * Plans a route from the current position to LAT/LON and starts it, or, on NavPage, swaps the
     * destination in place. While MainActivity is missing it reschedules itself every 200 ms.
     * Counts 0 through 19 each schedule one more attempt, so there are at most 20 retries, about 4
     * seconds, before it gives up without notice. STYLE becomes the route preference.
     */
    public static void processStartNavi(final Bundle argBundle, int retryNumber) {
        // Cancelling first keeps a single pending retry, so a new broadcast of this or the go-home
        // kind replaces an earlier chain instead of running beside it.
        cancelPendingRetry();
        final int retryNumber1 = retryNumber;
        final MainActivity activity = MapUtils.getMainActivity();
        AppLog.error("navtrace", "processStartNaviWithEnd>>>mainActivity=" + String.valueOf(activity));
        if (activity == null) {
            if (retryNumber < 20) {
                pendingRetryTask = new RetryTask() {
                    @Override
                    public void run() {
                        AppLog.error("navtrace", "processStartNaviWithEnd>>>run=" + String.valueOf(activity));
                        ReceiverInterface.processStartNavi(argBundle, retryNumber1 + 1);
                    }
                };
                UiThread2.runDelayed(pendingRetryTask, 200);
                applyRetryStub(10038, 0);
            }
            return;
        }
        String sourceApp = argBundle.getString("SOURCE_APP");
        String poiName = argBundle.getString("POINAME");
        double lat = argBundle.getDouble("LAT");
        double lon = argBundle.getDouble("LON");
        int dev = argBundle.getInt("DEV");
        final int style = argBundle.getInt("STYLE");


        String coordString = lat + "," + lon;
        // The shared end point is overwritten before the page check, so a later
        // processCalcFailOption rebuilds towards this destination.
        endPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(coordString,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        endPoi.setName(poiName);

        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            // On NavPage the new end goes to changeViaAndEnd with null for the other two
            // arguments, and no route query is built here.
            Poi poi = new Poi(endPoi.getName(), endPoi.getCoord().getX(), endPoi.getCoord().getY());
            ((NavPage) currPage).changeViaAndEnd(null, poi, null);
        } else {
            // The start is always the current position: the last fix if known, otherwise the first
            // one reported.
            requestCurrentLocation(new SgLocationListenerAdapter() {

                @Override
                public void onLocationChanged(LocationInfo location) {
                    if (location != null) {
                        Coordinate c = CoordinateConverter.fromEngineCoordinate(location.getLocation());
                        Coordinate c1 = new Coordinate();
                        c1.setX(c.getX());
                        c1.setY(c.getY());
                        c1.setZ(0);

                        InputPoi newPoi = new InputPoi();
                        newPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                        newPoi.setCoord(c1);
                        newPoi.setType(InputPoi.Type.Location);
                        // The shared startPoi is replaced too, keeping it paired with the new
                        // endPoi for later rebuilds.
                        startPoi = newPoi;
                        startRoute(startPoi, endPoi, null, style);

                    } else {
                        MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reads the field once, so the null check and the cancel use the same task; the field is
     * cleared even when nothing was pending.
     */
    private static void cancelPendingRetry() {
        RetryTask task = pendingRetryTask;
        if (task != null) {
            UiThread2.cancel(task);
        }
        pendingRetryTask = null;
    }

    /**
     * Replaces any running navigation with a new route from the EXTRA_S* point to the EXTRA_D*
     * point, read as GCJ-02 when EXTRA_DEV is 0 and WGS_84 otherwise. EXTRA_M is the preference
     * passed to applyRouteSetting. An unparseable destination shows a location error toast and
     * stops.
     */
    private static void processNaviFromTo(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10007, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            ((NavPage) currPage).exitNavi(false, false);
        }
        String startName = argBundle.getString("EXTRA_SNAME");
        double startLat = argBundle.getDouble("EXTRA_SLAT");
        double startLon = argBundle.getDouble("EXTRA_SLON");
        String endName = argBundle.getString("EXTRA_DNAME");
        double endLat = argBundle.getDouble("EXTRA_DLAT");
        double endLon = argBundle.getDouble("EXTRA_DLON");
        int dev = argBundle.getInt("EXTRA_DEV");
        final int preference = argBundle.getInt("EXTRA_M");

        String endCoordString = endLat + "," + endLon;
        endPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(endCoordString,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        if (endPoi == null) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_when_speech,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        endPoi.setName(endName);

        // The given start is used only when both of its coordinates are non-zero. A start with
        // latitude or longitude exactly 0, or no start at all, falls back to the current position.
        if (startLat != 0 && startLon != 0) {
            String startCoordString = startLat + "," + startLon;
            startPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(startCoordString,
                    dev == 0 ? "GCJ-02" : "WGS_84"));
            startPoi.setName(startName);
            startRoute(startPoi, endPoi, null, preference);
        } else { // 起点为空，使用当前位置
            requestCurrentLocation(new SgLocationListenerAdapter() {

                @Override
                public void onLocationChanged(LocationInfo location) {
                    if (location != null) {
                        Coordinate c = CoordinateConverter.fromEngineCoordinate(location.getLocation());
                        Coordinate c1 = new Coordinate();
                        c1.setX(c.getX());
                        c1.setY(c.getY());
                        c1.setZ(0);

                        InputPoi newPoi = new InputPoi();
                        newPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                        newPoi.setCoord(c1);
                        newPoi.setType(InputPoi.Type.Location);
                        // The callback reads the shared endPoi when the fix arrives, so a later
                        // broadcast that changes it before then also changes this route's
                        // destination.
                        startRoute(newPoi, endPoi, null, preference);
                    } else {
                        MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Works like processNaviFromTo but with exactly three via points. The start is replaced only
     * when both its coordinates are non-zero; otherwise the previous shared startPoi is reused. If
     * that is null, startRouteWithOption shows an error toast instead of routing.
     */
    private static void processNaviWithWaypoints(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            ((NavPage) currPage).exitNavi(false, false);
        }

        String sPoiName = argBundle.getString("EXTRA_SNAME");
        double sPoiLat = argBundle.getDouble("EXTRA_SLAT");
        double sPoiLon = argBundle.getDouble("EXTRA_SLON");
        String firstViaPoiName = argBundle.getString("EXTRA_FMIDNAME");
        double firstViaPoiLat = argBundle.getDouble("EXTRA_FMIDLAT");
        double firstViaPoiLon = argBundle.getDouble("EXTRA_FMIDLON");
        String secondViaPoiName = argBundle.getString("EXTRA_SMIDNAME");
        double secondViaPoiLat = argBundle.getDouble("EXTRA_SMIDLAT");
        double secondViaPoiLon = argBundle.getDouble("EXTRA_SMIDLON");
        String thirdViaPoiName = argBundle.getString("EXTRA_TMIDNAME");
        double thirdViaPoiLat = argBundle.getDouble("EXTRA_TMIDLAT");
        double thirdViaPoiLon = argBundle.getDouble("EXTRA_TMIDLON");
        String endPoiName = argBundle.getString("EXTRA_DNAME");
        double endPoiLat = argBundle.getDouble("EXTRA_DLAT");
        double endPoiLon = argBundle.getDouble("EXTRA_DLON");
        int dev = argBundle.getInt("EXTRA_DEV");
        int preference = argBundle.getInt("EXTRA_M");

        if (sPoiLat != 0 && sPoiLon != 0) {
            String sPoiCoordString = sPoiLat + "," + sPoiLon;
            startPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(sPoiCoordString,
                    dev == 0 ? "GCJ-02" : "WGS_84"));
            startPoi.setName(sPoiName);
        }

        String endPoiCoordString = endPoiLat + "," + endPoiLon;
        endPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(endPoiCoordString,
                dev == 0 ? "GCJ-02" : "WGS_84"));

        InputPoi firstViaPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(firstViaPoiLat + "," + firstViaPoiLon,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        InputPoi secondViaPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(secondViaPoiLat + "," + secondViaPoiLon,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        InputPoi thirdViaPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(thirdViaPoiLat + "," + thirdViaPoiLon,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        endPoi.setName(endPoiName);
        firstViaPoi.setName(firstViaPoiName);
        secondViaPoi.setName(secondViaPoiName);
        thirdViaPoi.setName(thirdViaPoiName);

        // All three via points are always added, so a via point whose extras are missing still
        // enters the list with coordinates parsed from "0.0,0.0".
        viaPoints = new ArrayList<InputPoi>();
        viaPoints.add(firstViaPoi);
        viaPoints.add(secondViaPoi);
        viaPoints.add(thirdViaPoi);

        startRoute(startPoi, endPoi, viaPoints, preference);
    }

    /**
     * Stores a point as home when DEST is 0 or missing, and as work for any other DEST. The point
     * is converted like in the other coordinate handlers and written from a HandlerThreads thread.
     */
    private static void processSetHomeWork(Bundle argBundle) {
        if (DeviceInfo2.getProcessType(MapUtils.getApplication()) == 2) return;
        if (argBundle == null) {
            applyRetryStub(10058, 0);
            return;
        }
        String sourceApp = argBundle.getString("SOURCE_APP");
        int dest = argBundle.getInt("DEST");
        boolean isHome = (dest == 0) ? true : false;
        String name = argBundle.getString("EXTRA_NAME");
        String address = argBundle.getString("EXTRA_ADDRESS");
        double lat = argBundle.getDouble("EXTRA_LAT");
        double lon = argBundle.getDouble("EXTRA_LON");
        int dev = argBundle.getInt("EXTRA_DEV");

        String coordString = lat + "," + lon;
        InputPoi inputPoi = MapPointUtils.toInputPoi(PointInfo.createPoint(coordString,
                dev == 0 ? "GCJ-02" : "WGS_84"));
        if (inputPoi != null && inputPoi.getCoord() != null) {
            Poi poi = new Poi();
            poi.setName(name);
            if (EmptyUtils.isNotEmpty(address)) {
                Address addr = new Address();
                addr.setAddress(address);
                poi.setAddress(addr);
            }
            poi.setCoord(inputPoi.getCoord());
            final Poi place = poi;
            HandlerThreads.post(new Runnable() {
                @Override
                public void run() {
                    // Saved places are reloaded first only when the store exists, no MainActivity
                    // exists, and getMyPlaces returns null.
                    if (ServiceLocator.getFavoriteStore() != null && MapUtils.getMainActivity() == null &&
                            ServiceLocator.getFavoriteStore().getMyPlaces() == null) {

                        ServiceLocator.getFavoriteStore().reloadMyPlaces();
                    }

                    FavoriteAgent.updateMyPlace(isHome ? "MY_HOME" : "MY_WORK", place, true);
                }
            });
        }
    }

    /**
     * Starts navigation from the route detail page through its trigger method; any other top page
     * is ignored.
     */
    private static void processTriggerStart(Bundle argBundle) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10009, 0);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage == null || !(currPage instanceof RouteDriveDetailPage)) {
            applyRetryStub(10009, 0);
            return;
        } else {
            RouteDriveDetailPage rddp = (RouteDriveDetailPage) currPage;
            rddp.startTriggerNavi();
        }
    }

    /**
     * A true EXTRA_ENDURANCE_DATA asks LastNaviStateEntity to restart the last navigation; false
     * or missing does nothing.
     */
    private static void processResumeEndurance(Bundle argBundle) {
        boolean enduranceState = argBundle.getBoolean("EXTRA_ENDURANCE_DATA");
        if (enduranceState) {
            LastNaviStateEntity.getInstance().autoRestart();
        }
    }

    /**
     * EXTRA_CHANGE_ROAD is one-based while selectRoute takes a zero-based index: a value of 1
     * selects route 0, and a missing extra gives -1.
     */
    private static void processChangeRoad(Bundle argBundle) {
        int roadIndex = argBundle.getInt("EXTRA_CHANGE_ROAD");
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            applyRetryStub(10055, 1);
            return;
        }

        final Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof RouteDriveDetailPage) {
            ((RouteDriveDetailPage) currPage).selectRoute(roadIndex - 1);
            return;
        }
        applyRetryStub(10055, 2);
    }

    /**
     * On a true flag, retries the last route from the shared start, end, via and preference
     * fields. If DriveRouteState has no start, the current position stands in for it; otherwise
     * the shared startPoi is used, not the one held in DriveRouteState.
     */
    private static void processCalcFailOption(Bundle argBundle) {
        boolean calcFail = argBundle.getBoolean("EXTRA_CALCULATED_FAIL_OPTION_DATA");
        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();
        if (calcFail) {
            if (routeState.getStartPoi() == null) {
                requestCurrentLocation(new SgLocationListenerAdapter() {

                    @Override
                    public void onLocationChanged(LocationInfo location) {
                        if (location != null) {
                            Coordinate c = CoordinateConverter.fromEngineCoordinate(location.getLocation());
                            Coordinate c1 = new Coordinate();
                            c1.setX(c.getX());
                            c1.setY(c.getY());
                            c1.setZ(0);
                            InputPoi newPoi = new InputPoi();
                            newPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                            newPoi.setCoord(c1);
                            newPoi.setType(InputPoi.Type.Location);
                            startRoute(newPoi, endPoi, viaPoints, routePreference);
                        } else {
                            MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                startRoute(startPoi, endPoi, viaPoints, routePreference);
            }
        }
    }

    /**
     * Reroutes navigation to a parking spot chosen by EXTRA_PARK_DATA, a zero-based index into
     * NavPage's spot list. An index at or beyond the list size, or a null list, ends the call
     * without any action.
     */
    private static void processParkingNav(Bundle argBundle) {
        final MainActivity activity = MapUtils.getMainActivity();
        final int parkDataIndex = argBundle.getInt("EXTRA_PARK_DATA");
        if (activity == null) {
            applyRetryStub(10052, 1);
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();

        if (currPage != null && currPage instanceof NavPage) {
            final NavPage navPage = (NavPage) currPage;
            final List<NearbyParkingQuery.ParkingSpot> spotList = ((NavPage) currPage).navDataModel.getSpots();
            if (spotList != null && spotList.size() > parkDataIndex) {
                NearbyParkingQuery.ParkingSpot sp = spotList.get(parkDataIndex);
                final String spotName = sp.getPoi().getName();
                final double spotX = sp.getPoi().getCoord().getX();
                final double spotY = sp.getPoi().getCoord().getY();
                // The location fix only acts as a gate: when it is null a no-network toast shows
                // and no reroute happens, and otherwise its position is not used.
                requestCurrentLocation(new SgLocationListenerAdapter() {

                    @Override
                    public void onLocationChanged(LocationInfo location) {
                        if (location != null) {
                            // The shared endPoi is set to the parking spot before rerouting, so a
                            // later processCalcFailOption targets the spot.
                            endPoi = new InputPoi();
                            endPoi.setCoord(new Coordinate((float) spotX, (float) spotY, 0));
                            endPoi.setType(InputPoi.Type.Location);
                            endPoi.setName(spotName);
                            Poi poi = new Poi(spotName, (float) spotX, (float) spotY);
                            navPage.rerouteViaPoi(poi, NavPage.REROUTE_TYPE_PARKING, 0, null);
                        } else {
                            MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            return;
        }
        applyRetryStub(10052, 2);
    }

    /**
     * Replays the current TTS guidance, but only during navigation and only when the player is not
     * silenced.
     */
    private static void processTrafficService(Bundle argBundle) {
        String sourceApp = argBundle.getString("SOURCE_APP");
        if (!LocationController.getInstance().isNavigating()) {
            applyRetryStub(10003, 0);
            return;
        }

        // 防止是静音模式
        if (NavTtsPlayer.getInstance().isSilent()) {
            return;
        }
        NavTtsPlayer.getInstance().replay();
    }

    /**
     * Parses a search response received with its request URL and shows it. A null parse result
     * shows an error toast; a result without PoiResults still opens the page, with an empty title.
     */
    private static void processRemoteSearchResult(Bundle argBundle) {
        String data = argBundle.getString("EXTRA_DATA");
        String requestUrl = argBundle.getString("EXTRA_REQUEST_URL");
        PoiQueryResult result = PoiResultConverter.parsePoiQueryResult(requestUrl, data);

        if (result == null) {
            MessageToastManager.CustomToast.showText("错误的数据", Toast.LENGTH_LONG).show();
            return;
        }

        SearchResultPage.showResultPage(null, result.getPoiResults() != null ? result.getPoiResults().getKeyword() : "", result, 0, false);
    }

    /**
     * Starts a route to the saved home (DEST 0 or missing) or work place. While MainActivity is
     * missing it retries like processStartNavi: at most 20 tries, 200 ms apart. The favorite
     * lookup runs on a HandlerThreads thread. Without a saved place, MainPage is opened on the UI
     * thread and asked to open its map selection for home or work.
     */
    private static void processGoHomeOrCompany(final Bundle argBundle, int retryNumber) {
        final int retryNumber1 = retryNumber;
        final MainActivity activity = MapUtils.getMainActivity();
        cancelPendingRetry();
        AppLog.error("navtrace", "processGoHomeAndGoToCompany>>>mainActivity=" + String.valueOf(activity));
        if (activity == null) {
            if (retryNumber < 20) {
                pendingRetryTask = new RetryTask() {
                    @Override
                    public void run() {
                        AppLog.error("navtrace", "processGoHomeAndGoToCompany>>>run=" + String.valueOf(activity));
                        ReceiverInterface.processGoHomeOrCompany(argBundle, retryNumber1 + 1);
                    }
                };
                UiThread2.runDelayed(pendingRetryTask, 200);
                applyRetryStub(10040, 0);
            }
            return;
        }
        Page currPage = activity.getPageManager().getTopPage();
        if (currPage != null && currPage instanceof NavPage) {
            ((NavPage) currPage).exitNavi(false, false);
        }

        String string = argBundle.getString("SOURCE_APP");
        int dest = argBundle.getInt("DEST");
        // IS_START_NAVI 0, which includes a missing extra, is passed on as a true isStartNavi.
        final int isStartNavi = argBundle.getInt("IS_START_NAVI");
        final boolean toHome = (dest == 0) ? true : false;

        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                if (!CarMachineActivationFragment.canShowActivation()) return;
                final FavorSyncPoiBase favor = toHome ? ServiceLocator.getFavoriteStore().getHomePlace() : ServiceLocator.getFavoriteStore().getWorkPlace();
                if (favor != null) {
                    // The stored Poi is cloned before conversion, so the new end point is not
                    // built on the store's own instance.
                    Poi poi = favor.getPoi().clone();
                    endPoi = PoiProtolTools.toInputPoi(poi);
                    endPoi.setName(poi.getName());
                    endPoi.setType(InputPoi.Type.Favor);

                    requestCurrentLocation(new SgLocationListenerAdapter() {

                        @Override
                        public void onLocationChanged(LocationInfo location) {
                            if (location != null) {
                                Coordinate c = CoordinateConverter.fromEngineCoordinate(location.getLocation());
                                Coordinate c1 = new Coordinate();
                                c1.setX(c.getX());
                                c1.setY(c.getY());
                                c1.setZ(0);

                                InputPoi newPoi = new InputPoi();
                                newPoi.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                                newPoi.setCoord(c1);
                                newPoi.setType(InputPoi.Type.Location);
                                startPoi = newPoi;

                                startRouteWithOption(startPoi, endPoi, null, 0, isStartNavi == 0);
                            } else {
                                MessageToastManager.CustomToast.showResText(R.string.sogounav_location_error_no_net,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Page work is moved to the UI thread because this runnable runs on a
                    // HandlerThreads thread.
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MapUtils.openPage(MainPage.class, null);
                            Page page = MapUtils.findPageByName(MainPage.class.getSimpleName());
                            if (page != null && page instanceof MainPage) {
                                ((MainPage) page).openMapSelect(toHome);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Always passes true for isStartNavi.
     */
    private static void startRoute(InputPoi startPoi, InputPoi endPoi,
                                   List<InputPoi> viaPoints, int preference) {
        startRouteWithOption(startPoi, endPoi, viaPoints, preference, true);
    }

    /**
     * Common route start. It rejects a null start or end with a toast, records the points in
     * RoutePoiHolder, and sets the avoidance flags from the preference without replanning. It then
     * clears DriveRouteState, sets the new end and start, and starts a DriveRouteQuery with no
     * callback. Via points are set only when the list is non-empty.
     */
    private static void startRouteWithOption(InputPoi startPoi, InputPoi endPoi,
                                             List<InputPoi> viaPoints, int preference, boolean isStartNavi) {
        if (startPoi == null || endPoi == null) {
            MessageToastManager.CustomToast.showText("起终点坐标错误", Toast.LENGTH_SHORT).show();
            return;
        }
        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();
        RoutePoiHolder.getInstance().setRoute(startPoi, endPoi, viaPoints, preference);
        applyRouteSetting(preference, false);
        routeState.clearRouteParams();

        routeState.setEndPoi(endPoi);
        routeState.setStartPoi(startPoi);
        if (viaPoints != null && viaPoints.size() > 0) {
            routeState.setViaPoiList(viaPoints);
        }
        routeState.setRouteType(2);
        (new DriveRouteQuery(routeState, (DriveQueryCallback) null, DriveRouteCodes.TYPE_21,
                false, true)).startQuery();
    }

    /**
     * Delivers one location to listener. With a last known fix the listener runs at once on the
     * caller's thread. Otherwise a one-shot adapter on LocationController forwards the next
     * update, which may be null, and then removes itself. If the controller is missing, the
     * listener is never called.
     */
    public static void requestCurrentLocation(final SgLocationListenerAdapter listener) {
        LocationController controller = LocationController.getInstance();
        AppLog.info("navtracebroadcast", "getCurrentLocationInfo : " + LocationController.getLastLocation());
        if (LocationController.getLastLocation() != null) {
            listener.onLocationChanged(LocationController.getLastLocation());
        } else if (controller == null) {
            return;
        } else {
            controller.addListener(new SgLocationListenerAdapter() {
                @Override
                public void onLocationChanged(LocationInfo location) {
                    AppLog.info("navtracebroadcast", "mLocCtrl.addListener()>>> onLocationChanged : " + location);
                    listener.onLocationChanged(location);
                    // Removal happens right after forwarding, so this adapter delivers a single
                    // update per request.
                    controller.removeLocationListener(this);
                }
            });
        }
    }

    /**
     * Only EXTRA_TYPE 1, 2 or 3 is stored and broadcast; a missing value (-1) or any other value
     * is ignored.
     */
    private static void processNaviAvoidJam(Bundle argBundle) {
        Logger2.debug(LOG_TAG, "processNaviRoadAvoidJam");
        int state = argBundle.getInt("EXTRA_TYPE", -1);
        if(state != -1){
            if(state == 1 || state == 2 || state == 3){
                 SettingsStore.getInstance(MapUtils.getApplication()).applyNaviRoadAvoidJam(state,false);
                 BroadcastSender.getInstance().sendRoadAvoidJamState(state);
            }
        }
    }

    private static void processCarStatusStub(Bundle argBundle) {
    }

    private static void processCarStatusStub2(Bundle argBundle) {

    }

    private static boolean isIgnoredAction(String action) {
        return false;
    }

    private static void processAckEvent(Bundle argBundle) {
    }

    private static void processVoiceStopStub(Bundle argBundle) {

    }

    /**
     * A named Runnable type, so pendingRetryTask can hold the anonymous retry tasks and
     * cancelPendingRetry can cancel them through UiThread2.
     */
    private static class RetryTask implements Runnable {
        @Override
        public void run() {

        }
    }

    /**
     * Receives the results of the gas-station region search started by searchGasStation. On error
     * it shows a failure toast. On a result it loads SearchResultManager's current result into the
     * search helper and opens SearchResultPage.
     */
    private static class AroundSearchCallback implements SearchCallbackListener {

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {

        }

        @Override
        public void onSearchError(SearchEvent event, Throwable t) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_around_search_fail), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean flag) {

            // A null event does nothing. With an event, the helper is cleared before the result is
            // checked, so a missing result leaves it empty and no page opens.
            if (event != null) {
                SearchResultManager manager = ServiceLocator.getSearchHelper();
                manager.clear();
                PoiQueryResult result = SearchResultManager.getCurrentResult();
                if (result != null) {
                    manager.addResult(1, result, true);
                    // The event's own extras go to SearchResultPage, with the action written back,
                    // the current city cleared and zoom requested.
                    NavExtras.putAction(event.extras, NavExtras.getAction(event.extras));
                    event.extras.putString("extra.current_city", null);
                    event.extras.putBoolean("extra.need_zoom", true);
                    String keyword = result.getRequest().getSearchKeyword();
                    // An empty keyword skips the caption, the hint and the history entry; the page
                    // still opens with the result.
                    if (!EmptyUtils.isEmpty(keyword)) {
                        event.extras.putString("extra.caption", keyword);
                        event.extras.putString("extra.search.around.hint", keyword);
                        HistoryTools.saveKeyWord(new LocalKeyWord(keyword, 1),
                                7, !SearchResultValidator.isCategoryResult(result));
                    }
                    event.extras.putSerializable("extra.data", result);
                    MapUtils.openPage(SearchResultPage.class, event.extras);
                }
            }
        }

        @Override
        public void onSearchStart() {

        }
    }


}
