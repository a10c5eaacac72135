package com.evrovan.map.android.sogounav.route.drive;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.Callback2;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.poi.PoiClickInfo;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.VoiceGuideManager;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackManager;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.android.sogounav.navi.drive.DriveNavStarter;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.poplayer.PopLayerNavViewPagerHolder;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.ui.DrivePassingPanel;
import com.evrovan.map.android.sogounav.route.drive.ui.DriveRouteUiState;
import com.evrovan.map.android.sogounav.route.drive.ui.RouteDriveSearchAlongDialog;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.MoreMenuDialog;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarInfoEditFragment;
import com.evrovan.map.android.sogounav.violation.PlateNumberUtils;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.datacollect.navigation.NavigationUploadCollector;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.PointLineUtil;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteMatchQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NavWayPoint;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.apache.http.HttpException;
import org.json.JSONObject;

/**
 * Drive route detail page: shows the route plans on the map and starts navigation.
 */
public class RouteDriveDetailPage extends MapPage implements AISpeechController.WakeStateListener,
        CarTeamManager.CarTeamListener {

    private static final String LOG_TAG = "l";
    /**
     * Looper handler of a single background thread that runs the TrafficRefreshTask chains. It is
     * static, so every instance of this page posts to the same thread, and cancelWorker drops all
     * of its pending tasks at once.
     */
    private static Handler threadHandler;
    /**
     * Plans shown in the panel and drawn on the map. After resetRouteState it holds at least one
     * entry, because a null or empty list is filled with the selected route alone.
     */
    private List<RouteInfo> routes;
    /**
     * Index of the plan chosen in the panel, or -1 when none has been chosen yet. It is passed to
     * startNavi and logged one-based, so -1 is logged as 0.
     */
    private int selectedRouteIndex;
    /**
     * True when the selected route's start and end addresses name different cities; stays false
     * when any address part is missing.
     */
    private boolean isCrossCity;
    private LocationController locationController;
    private MapWrapper mapController;
    /**
     * Taken from the extra.from.navi argument when the page is reached back from navigation. It
     * stops the auto-start countdown, the five-minute refresh check and the fit to the route
     * bound.
     */
    private boolean isFromNavi;
    private boolean isFromFavor;
    private boolean isFromHistory;
    private boolean isFromLink;
    /**
     * Value of the route.last.page.name argument; the value 1 posts the new-scheme log in
     * resetRouteState.
     */
    private int lastPageName;
    /**
     * Time the plan was shown when not coming from navigation; startNavi plans again from the
     * current location when this lies a minute or more in the past.
     */
    private long routeStartTime;
    private DriveSettingsDialog carLimitDialog;
    private RouteDriveSearchAlongDialog layerDialog;
    private Dialog cityLimitDialog;
    private Dialog startNaviWarningDialog;
    private CommonDialog moreMenuDialog;
    /**
     * Page creation time, handed to the road-event pop layer.
     */
    private long createTime;
    /**
     * Last time refreshRouteView ran; needShowRefresh shows the refresh button once this is 300000
     * ms old.
     */
    private long lastRefreshTime;
    /**
     * Raw results of the search around the route end, filtered by distance in showParkingNearEnd.
     */
    private List<Poi> searchedPois;
    /**
     * Results of the last along-route search, sorted by distance in ParkSearchCallback; its
     * indices line up with alongRouteOverlays and the pop layer list.
     */
    private List<Poi> parkPois;
    /**
     * Holds the type argument of the last showPopLayerList call, so onStart can reopen the list
     * with the same type.
     */
    private int parkPoiIndex;
    private DrivePassingOverlay routeInfoManager;
    private PoiOverlayManager poiOverlayManager;
    private CommonDialog carLicenseDialog;
    public DriveQueryResult driveQueryResult;
    public RouteInfo selectedRoute;
    /**
     * Shared drive route state from RouteManager, reloaded in resetRouteState; it is the source of
     * the start, end and via inputs for every replanning from this page.
     */
    public DriveRouteState routeSession;
    public DrivePassingPanel routeDriveView;
    protected Context context;
    /**
     * Set by onNewArguments and cleared in onStop; it tells onRestart that the view was already
     * rebuilt for the new arguments.
     */
    private boolean hasNewArguments = false;
    /**
     * Start, end and via markers for layer 13. The list survives onStop so onRestart can add the
     * same markers again.
     */
    private List<OverPoint> pointOverlays = new LinkedList<>();
    /**
     * Route lines for layer 5, with the selected plan always added last by drawRouteLines and
     * refreshRouteLines.
     */
    private List<OverLine> lineOverlays = new LinkedList<>();
    /**
     * Lines replaced by refreshRouteLines, taken off the map one second after the new ones are
     * built.
     */
    private LinkedList<Overlay> oldOverlays = new LinkedList<>();
    /**
     * Maps each start, end or via marker to its toggle, so click listeners can mark the tapped
     * marker selected and clearSelectedOverlay can reset all of them.
     */
    private Map<Overlay, OverPointToggle> overlayControllers = new HashMap<>();
    /**
     * Timestamp set in resetRouteState that also serves as the session log id; logNaviPageView
     * sets it to -1 after logging, so the duration is logged once per plan.
     */
    private long pageId = -1L;
    /**
     * Zoom level and map center saved in onStop and restored in onStart; -1 or a null center means
     * nothing to restore, and resetRouteState clears the center for a fresh plan.
     */
    private int savedMapLevel = -1;
    private com.evrovan.map.mobile.geometry.Coordinate savedMapCenter = null;
    private boolean mapStateSaved = false;
    /**
     * Parking markers near the route end, drawn on layer 10.
     */
    private List<OverPoint> parkOverlays = new LinkedList<>();
    /**
     * Along-route search markers, also on layer 10; while this list is non-empty the search-along
     * button acts as a clear button.
     */
    private List<OverPoint> alongRouteOverlays = new ArrayList<>();
    /**
     * Index into alongRouteOverlays and parkPois of the marker that currently carries a name
     * label, or -1 when none does.
     */
    private int selectedAlongIndex = -1;
    /**
     * True between onStop and onStart. onPause, onPageHide and the pop layer view callbacks return
     * early meanwhile, and onStart shows the end area again when it finds this set.
     */
    private boolean isStopped = false;

    /**
     * Handles taps on road-event markers created by SocialNav.createSocial: a tap logs the event
     * and opens its pop layer, an untap closes the pop layer.
     */
    SocialNav.SocialNavOnClickListener roadEventListener = new SocialNav.SocialNavOnClickListener() {
        // The "type" extra is the code from getSocialLogType.
        @Override
        public void onSocialNavClick(RouteInfo.RoadEvent event) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("type", "" + SocialNav.getSocialLogType(event.getType(), event.getReason(), event.getWeather()));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_map_op_click_social).setExtras(extras));
            showRoadEventPopLayer(event);
        }

        @Override
        public void onSocialNavUnClick(RouteInfo.RoadEvent event) {
            dismissPopLayer();
        }
    };

    /**
     * Measures continued time on the page, started in onStart and stopped in onStop.
     */
    MapUtils pageTimer = new MapUtils();

    /**
     * Reapplies the panel theme on UI mode changes. It reads the current mode from the controller
     * rather than from the argument and passes the day flag, the inverse of night mode.
     */
    private UiModeController.UiModeListener nightModeListener = new UiModeController.UiModeListener() {
        @Override
        public void onUiModeChanged(boolean nightMode) {
            boolean isNight = UiModeController.getInstance().isNightMode();
            routeDriveView.applyTheme(!isNight);
        }
    };

    /**
     * Listener of the along-route list pop layer; its go action makes the shown POI the only via
     * point and plans again.
     */
    private NavPopLayer.NavPopLayerListener popLayerListener = new NavPopLayer.NavPopLayerListener() {
        @Override
        public void onGoClick(NavPopLayer popLayer) {
            replaceViaPoint(popLayer.getPoi());
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_set_via_poi));
        }

        @Override
        public void onSpotPlayClick(NavPopLayer popLayer) {
        }

        @Override
        public void onDetailClick(NavPopLayer popLayer) {
        }
    };

    /**
     * Called when the along-route pop layer pages to another POI: the previous label is dropped,
     * the new marker gets the POI name as label, and the map pans to the POI over 500 ms.
     */
    private PopLayerNavViewPagerHolder.ViaPointSelectListener navPagerListener = new PopLayerNavViewPagerHolder.ViaPointSelectListener() {
        @Override
        public void onSelected(int index, List<Poi> pois) {
            // An index past the end of parkPois is ignored, so a shorter list from a newer search
            // does nothing here.
            if (parkPois != null && index < parkPois.size()) {
                // The label removal and setAlongPointLabel are both posted to the render thread,
                // in this order, so the old label goes before the new one is set.
                RenderThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        clearSelectedOverlay(false);
                    }
                });
                Poi curPoi = parkPois.get(index);
                // Night mode draws the label text in a separate skin color; day mode uses the POI
                // mark color.
                int dayColor = MapUtils.getSkinInt(R.color.sogounav_mark_poi);
                int textColor = UiModeController.getInstance().isNightMode()
                        ? MapUtils.getSkinInt(R.color.sogounav_mark_night_poi)
                        : dayColor;
                Bitmap textImage = SearchUtils.getTextBitmap(curPoi.getName(), textColor);
                setAlongPointLabel(textImage, index);
                if (mapController != null) {
                    mapController.moveToAnimated(curPoi.getCoord(), mapController.getScreenCenter(), true, 500L, 0, null);
                }
            }
        }
    };

    /**
     * Tap on a via marker: finds the navigation way point with the same coordinate and opens the
     * cancel-via pop layer for it.
     */
    private Overlay.Listener viaClickListener = new Overlay.Listener() {
        @Override
        public void onClick(Overlay overlay, Coordinate point) {
            if (overlay == null) {
                return;
            }
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_click_via));
            Object obj = overlay.getAttachObject();
            if (obj != null && obj instanceof Poi) {
                Poi poi = (Poi) obj;
                List<NavWayPoint> points = routeSession.getNavRoutes();
                if (points == null) {
                    return;
                }
                // viaIndex is the position in the way point list and cityIndex that point's
                // pointIndex. cityIndex stays -1 when no way point matches, and then no pop layer
                // opens.
                int viaIndex = 0;
                int cityIndex = -1;
                for (int i = 0; i < points.size(); i++) {
                    // the way point and the via poi share the same coordinate object
                    if (points.get(i).poi.getCoord() == poi.getCoord()) {
                        cityIndex = points.get(i).pointIndex;
                        viaIndex = i;
                        break;
                    }
                }
                if (cityIndex != -1) {
                    RenderThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            clearSelectedOverlay(false);
                        }
                    });
                    showViaPointDialog(poi, cityIndex, viaIndex);
                    OverPointToggle toggle = overlayControllers.get(overlay);
                    if (toggle != null) {
                        toggle.setSelected(true);
                    }
                }
            }
        }
    };

    /**
     * Swaps a via marker's icon between normal and selected. The point is removed and added back
     * on layer 13 at index 0 so the new bitmap shows, and it is left unmasked.
     */
    private OverPointToggle.PointStateAdapter viaStyleListener = new OverPointToggle.PointStateAdapter() {
        @Override
        public void onSelectionChanged(OverPoint p, boolean selected) {
            int resId = selected ? R.drawable.sogounav_ic_map_route_via_selected
                    : R.drawable.sogounav_ic_map_route_via;
            MapViewOverLay.getInstance().removePoint(p, 13);
            p.setPointBitmap(((BitmapDrawable) MapUtils.getSkinDrawable(resId)).getBitmap(), null);
            p.setMaskable(false);
            MapViewOverLay.getInstance().addPoint(p, 13, 0);
        }
    };

    private int selectedRelativeX = 0;

    /**
     * The settings dialog's pass-by action opens the map select page with no keyword.
     */
    DriveSettingsDialog.PassbyListener carLimitDialogListener = new DriveSettingsDialog.PassbyListener() {
        @Override
        public void onPassby() {
            openPassbySelect((String) null);
        }
    };

    /**
     * Result of the map select page used to add a pass-by point: the picked POI becomes the only
     * via input of the shared state and the route is planned again.
     */
    MapSelectPage.Callback mapSelectCallback = new MapSelectPage.Callback() {
        @Override
        public void onResult(Page page, Bundle result, Poi poi, boolean logEnabled) {
            if (poi != null) {
                DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
                InputPoi input = MapPage.createInputPoi(poi);
                state.setSingleViaPoi(input);
                // On success the select page is closed. On error or cancel the added input is
                // taken out of the via list again, so the state returns to its earlier via points.
                showViaPointDialogRoute(new RouteLauncher.RouteCallback() {
                    @Override
                    public void onRouteSuccess() {
                        try {
                            // A page that can no longer finish throws IllegalStateException here,
                            // and that is ignored.
                            page.finishPage();
                        } catch (IllegalStateException e) {
                        }
                    }

                    @Override
                    public void onRouteError() {
                        List<InputPoi> viaPoiList = state.getViaPoiList();
                        if (viaPoiList != null) {
                            viaPoiList.remove(input);
                        }
                    }

                    @Override
                    public void onRouteCancel() {
                        List<InputPoi> viaPoiList = state.getViaPoiList();
                        if (viaPoiList != null) {
                            viaPoiList.remove(input);
                        }
                    }
                });
            }
        }
    };

    /**
     * Text input result from the SDL input service: a non-empty keyword opens the pass-by search
     * with it, an empty one only shows a toast.
     */
    SDLService.InputListener sdlListener = new SDLService.InputListener() {
        @Override
        public void onInputResult(String keyword) {
            if (EmptyUtils.isNotEmpty(keyword)) {
                openPassbySelect(keyword);
            } else {
                CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_empty_keyword), 0).show();
            }
        }

        @Override
        public void onInputCancel() {
        }
    };

    /**
     * Runs countdownTask on the thread that created the page.
     */
    private Handler countdownHandler = new Handler();
    /**
     * Tick counter of the countdown, starting at 1; resetRouteState (for a fresh state) and
     * setAutoStartNavi put it back to 1, startCountdown does not.
     */
    private int countdownSeconds = 1;
    private boolean isCountdownCancelled = false;
    /**
     * Whether the countdown may start. startCountdown clears it, so the countdown runs at most
     * once until resetRouteState or setAutoStartNavi set it again.
     */
    private boolean autoStartNavi = true;
    /**
     * Set in resetRouteState when speech is active with no voice dialog and no recognition
     * running; onStart then skips the countdown.
     */
    private boolean speechPending = false;
    /**
     * Length of the countdown in seconds; startCountdown sets it to 5 from onStart or to 3 after
     * speech goes to sleep.
     */
    private int countdownTotal = 5;

    /**
     * Each tick shows countdownTotal minus countdownSeconds and reposts itself a second later
     * until the counter reaches the total. With total 5 and counter 1 the shown values are 5 from
     * startCountdown, then 4, 3, 2, 1 and 0 on ticks one to five; on the fifth tick the text is
     * cleared and, if this page is on top, onReset starts navigation.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // A cancelled countdown stops at once, even if a tick was still queued.
            if (isCountdownCancelled) {
                return;
            }
            long timeRemain = countdownTotal - countdownSeconds;
            if (routeDriveView != null) {
                String s = "" + timeRemain;
                routeDriveView.updateStartNavCountdown(s);
            }
            if (countdownSeconds < countdownTotal) {
                countdownHandler.postDelayed(this, 1000L);
            } else {
                countdownHandler.removeCallbacks(countdownTask);
                if (routeDriveView != null) {
                    routeDriveView.updateStartNavCountdown((String) null);
                }
                // Navigation starts only while this page is the top page, so a countdown that ends
                // under another page does nothing.
                Page topPage = MapUtils.getCurrentPage();
                if (topPage != null && topPage instanceof RouteDriveDetailPage) {
                    routeViewListener.onReset();
                }
            }
            countdownSeconds++;
        }
    };

    // what 0: periodic check, what 1: location changed
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both messages run the same check: the refresh button is shown when needShowRefresh
            // is true and hidden otherwise, and visibility only changes while this page is on top.
            switch (msg.what) {
                case 0:
                case 1:
                    if (needShowRefresh()) {
                        if (!mapButtons.isRefreshVisible()) {
                            // The appear event is logged only when the button goes from hidden to
                            // shown.
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_refresh_appear));
                        }
                        if (MapUtils.getCurrentPage() instanceof RouteDriveDetailPage) {
                            mapButtons.setRefreshVisibility(0);
                        }
                        break;
                    }
                    if (MapUtils.getCurrentPage() instanceof RouteDriveDetailPage) {
                        mapButtons.setRefreshVisibility(8);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Location updates are debounced: each fix drops a pending message 1 and posts a new one a
     * second later, so a burst of fixes leads to a single check one second after the last of them.
     */
    SgLocationListener locationListener = new SgLocationListener.Adapter() {
        @Override
        public void onLocationChanged(LocationInfo locationInfo) {
            super.onLocationChanged(locationInfo);
            if (locationInfo != null && messageHandler != null) {
                messageHandler.removeMessages(1);
                messageHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    /**
     * Kept in a field so onItemClick can drop a pending rebuild before posting a new one.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshRouteLines();
            redrawOverlays();
        }
    };

    /**
     * Callbacks from the route panel: touches, passing-info toggles, plan selection, settings,
     * tips, search along, more options and the start button.
     */
    DrivePassingPanel.PassingPanelListener routeViewListener = new DrivePassingPanel.PassingPanelListener() {
        @Override
        public boolean onPanelTouch(MotionEvent ev) {
            // Any touch on the panel stops the auto-start countdown; returning false leaves the
            // touch to the panel itself.
            cancelCountdown();
            return false;
        }

        @Override
        public void onPassingRoadChanged(boolean deselected) {
            routeInfoManager.toggleHighWay(deselected);
        }

        @Override
        public void onPassingCityChanged(boolean deselected) {
            routeInfoManager.toggleCity(deselected);
        }

        @Override
        public void onPassingServiceChanged(boolean deselected) {
            routeInfoManager.toggleService(deselected);
        }

        @Override
        public void onPassingOfflineClick(View v) {
            routeInfoManager.onOfflineClick(v);
        }

        @Override
        public void onSearchAlongClick() {
            // The button toggles. With along-route markers on the map it clears them and the
            // selection; without any it opens the search-along dialog.
            if (alongRouteOverlays != null && alongRouteOverlays.size() > 0) {
                dismissPopLayer();
                RenderThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        clearViaOverlays(false);
                    }
                });
                routeDriveView.setSearchAlongClear(false);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_clear));
            } else {
                showLayerDialog();
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_click));
            }
        }

        @Override
        public void onTitlebarClick() {
            fitRouteBound(false);
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onSettingsClick() {
            if (isPageFinishing()) {
                return;
            }
            // The settings dialog is built with the main activity, so nothing opens without one.
            if (MapUtils.getMainActivity() == null) {
                return;
            }
            dismissPopLayer();
            showSettingsDialog();
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_show));
        }

        @Override
        public void onDeleteClick() {
            routeDriveView.hideTips();
            dismissPopLayer();
        }

        @Override
        public void onTipsClick() {
            if (isPageFinishing()) {
                return;
            }
            routeDriveView.hideTips();
            onSettingsClick();
        }

        @Override
        public void onItemClick(int index) {
            dismissPopLayer();
            HashMap<String, String> extras = new HashMap<>();
            extras.put("e", "1204");
            int idx = index + 1;
            extras.put("idx", "" + idx);
            // The count falls back to 1 when the list is null or empty.
            extras.put("count", "" + (routes != null && routes.size() > 0 ? routes.size() : 1));
            extras.put("pageId", "" + pageId);
            SessionLog.logMap(extras);
            extras.clear();
            extras.put("idx", "" + idx);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_scheme_btn_click).setExtras(extras));
            selectedRouteIndex = index;
            if (routes != null && routes.size() > 0) {
                RouteInfo info = null;
                // A failing lookup leaves info null and the click ends here.
                try {
                    info = routes.get(index);
                } catch (Exception ex) {
                }
                if (info == null) {
                    return;
                }
                routeSession.setSelectedRoute(info);
                selectedRoute = info;
                // Resetting the last index to -1 lets getRouteBound return the route bound for the
                // fit below.
                routeSession.setLastIndex(-1);
                setRouteSelection(true);
                // Removing the pending task first means fast successive taps rebuild the lines
                // once, 300 ms after the last tap.
                RenderThreadHelper.removeCallbacks(refreshTask);
                RenderThreadHelper.postDelayed(refreshTask, 300L);
                showRouteTips(info);
                fitRouteBound(false);
                if (MapUtils.getMainActivity() != null) {
                    MapLocationManager.getInstance().browse();
                }
                // The id is read on the UI thread; only the broadcast runs in the background.
                String routeId = info.getRouteId();
                BackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BroadcastSender.getInstance().sendRouteId(routeId);
                    }
                });
            }
        }

        // Starts navigation for the selected plan. navType is 0 for normal driving, 1 or 2 for
        // mock navigation (2 while logging is on) and 3 for mock playback. When the car-limit
        // check reports a limit on the route, a warning dialog with the plate number appears first
        // and navigation starts only from its button.
        @Override
        public void onReset() {
            dismissPopLayer();
            int navType;
            if (Global.navMode == Global.NavMode.mock_nav) {
                if (Global.logEnabled) {
                    navType = 2;
                } else {
                    navType = 1;
                }
            } else if (Global.navMode == Global.NavMode.mock_playback) {
                navType = 3;
            } else {
                navType = 0;
            }
            if (CarLimitTools.isDriveSearchResultCarLimit(true, driveQueryResult, selectedRoute)) {
                // The warning dialog is built once and reused; its button keeps the navType of the
                // call that built it.
                if (startNaviWarningDialog == null) {
                    String plateNumber = PlateNumberUtils.getPlateNumber(context);
                    View naviWarningView = LayoutInflater.from(context)
                            .inflate(R.layout.sogounav_route_drive_start_navi_warning_dialog, null);
                    ((TextView) naviWarningView.findViewById(R.id.sogounav_start_navi_warning_title))
                            .setText(String.format(context.getString(R.string.sogounav_drive_car_license_warning_dialog_title),
                                    EmptyUtils.isNotEmpty(plateNumber) ? "\uff08" + plateNumber + "\uff09" : ""));
                    int finalType = navType;
                    startNaviWarningDialog = new CommonDialog.Builder(context).setView(naviWarningView).setCancelable(true)
                            .setNegativeButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startNavi(driveQueryResult, selectedRouteIndex, finalType);
                                }
                            }).create();
                }
                startNaviWarningDialog.show();
            } else {
                startNavi(driveQueryResult, selectedRouteIndex, navType);
            }
            HashMap<String, String> extras = new HashMap<>();
            extras.clear();
            extras.put("idx", "" + (selectedRouteIndex + 1));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_start_nav).setExtras(extras));
        }

        // Selection without a click only updates the index and the tip; lines and map view stay
        // unchanged.
        @Override
        public void onItemSelected(int index) {
            if (routes != null && routes.size() > 0 && index < routes.size()) {
                selectedRouteIndex = index;
                showRouteTips(routes.get(index));
            }
        }

        @Override
        public void onMoreClick(int index) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_line_item_more_options_click));
            showMoreMenu();
        }
    };

    /**
     * Sets up map state, the route panel and the passing overlay. mapController is only set when
     * the main activity exists, and the panel receives it as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.error(LOG_TAG, "boss --- onCreate");
        keepMapState = true;
        setMapEnabled(true);
        locationController = LocationController.getInstance();
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            MapLocationManager.getInstance().browse();
            context = activity;
            mapController = activity.getMapController();
        }
        routeDriveView = new DrivePassingPanel(routeViewListener, mapController, mapButtons);
        createTime = System.currentTimeMillis();
        routeInfoManager = new DrivePassingOverlay(this, getActivityContext());
        // Starts a settings download; if settings arrive while the settings dialog is showing, the
        // dialog reloads them.
        SettingsStore.getInstance(MapUtils.getApplication()).startDownloadSettings(new Callback2<SettingDownloadResult>() {
            @Override
            protected void onResult2(String action, SettingDownloadResult result) {
                super.onResult2(action, result);
                if (result != null && EmptyUtils.isNotEmpty(result.getSettings())
                        && carLimitDialog != null && carLimitDialog.isShowing()) {
                    carLimitDialog.refreshSettings();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.error(LOG_TAG, "boss --- onCreateView");
        return routeDriveView.createView(inflater, container, savedInstanceState);
    }

    /**
     * Loads the route session into the fields and fills the panel once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetRouteState(false);
        refreshRouteView(true);
    }

    /**
     * Overlay drawing is posted to the render thread once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.error(LOG_TAG, "boss --- onActivityCreated");
        refreshRouteDisplay();
    }

    /**
     * New arguments either come back from car info editing or bring a new plan. The first case
     * only refreshes the settings dialog, created if needed, and turns the car limit on, keeping
     * the current plan. The second reloads the session and redraws, and leaves a return from
     * navigation with several plans to onRestart.
     */
    public void onNewArguments(Bundle savedInstanceState) {
        super.onNewArguments(savedInstanceState);
        Logger2.error(LOG_TAG, "boss --- onNewArguments");
        hasNewArguments = true;
        setArguments(savedInstanceState);
        if (savedInstanceState != null) {
            String sourcePage = savedInstanceState.getString("extra.source.page");
            if (EmptyUtils.isNotEmpty(sourcePage) && sourcePage.equals(CarInfoEditFragment.class.getSimpleName())) {
                if (carLimitDialog == null) {
                    createSettingDialog();
                }
                carLimitDialog.refreshSettings();
                carLimitDialog.applyCarLimit(true);
                return;
            }
        }
        resetRouteState(false);
        if (MapUtils.getMainActivity() != null) {
            MapLocationManager.getInstance().browse();
        }
        refreshRouteView(true);
        if (isSingleRouteView()) {
            refreshRouteDisplay();
        }
    }

    /**
     * Updates the route plan tabs.
     *
     * @param updateList whether the passing info is refreshed as well
     */
    public void refreshRouteView(boolean updateList) {
        // Recording the time restarts the age that needShowRefresh compares with 300000 ms.
        updateRouteInfoView(updateList);
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * While an along-route item is selected, the saved pop layer structure is dropped before the
     * base class handles the change. Open dialogs are laid out again, the cross-city state is
     * refreshed and the panel is rebuilt without its passing info.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        List<Poi> parkPois = this.parkPois;
        if (parkPois != null && parkPois.size() > 0 && selectedAlongIndex >= 0) {
            searchResultHelper.removeSaved(SearchResultHelperDraw.StructSaveType.POPLAYLER);
        }
        super.onConfigurationChanged(newConfig);
        if (carLimitDialog != null && carLimitDialog.isShowing()) {
            carLimitDialog.adjustWindowLayout();
        }
        if (layerDialog != null && layerDialog.isShowing()) {
            layerDialog.applyDim();
        }
        CityPackDownloader.getInstance().refreshCrossCity();
        refreshRouteView(false);
        routeDriveView.updateLayout();
    }

    /**
     * Keeps the pop layer in place after a layout change; the more menu is closed and opened again
     * so it is built for the new layout.
     */
    @Override
    protected void onLayoutRefresh() {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().setLayoutParams(getPopLayerLayoutParams());
            PopLayerHelper.getInstance().refresh();
        }
        if (moreMenuDialog != null && moreMenuDialog.isShowing()) {
            moreMenuDialog.dismiss();
            showMoreMenu();
        }
    }

    public RelativeLayout.LayoutParams getPopLayerLayoutParams() {
        return PopLayerHelper.getInstance().buildLayoutParams(0, 0, 0, -1);
    }

    /**
     * The panel anchors itself to the shown POI view; ignored while the page is stopped.
     */
    public void onPoiViewShow(View v, Poi poi) {
        if (isStopped) {
            return;
        }
        if (routeDriveView != null) {
            routeDriveView.setAnchorView(v);
        }
    }

    /**
     * A hide event moves the anchor only while a pop layer is still showing.
     */
    public void onPoiViewHide(View v, Poi poi) {
        if (isStopped) {
            return;
        }
        if (!PopLayerHelper.getInstance().isShowing()) {
            return;
        }
        if (routeDriveView != null) {
            routeDriveView.setAnchorView(v);
        }
    }

    /**
     * On pause the pop layer and marker selections go, along with the POI markers and the POI
     * card.
     */
    @Override
    public void onPause() {
        super.onPause();
        // After onStop this does nothing else; onPageHide and the pop layer view callbacks use the
        // same guard.
        if (isStopped) {
            return;
        }
        if (routeDriveView != null) {
            routeDriveView.clearAnchorView();
        }
        SocialNav.getInstance().resetSocialOverlay();
        dismissPopLayer();
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearSelectedOverlay(false);
            }
        });
        mapLayers.clearPoiMarkers();
        hidePoiCard();
    }

    /**
     * Same cleanup as onPause, but the pop layer is closed through closePopLayerWithStats instead
     * of being dismissed.
     */
    @Override
    public void onPageHide() {
        if (isStopped) {
            return;
        }
        if (routeDriveView != null) {
            routeDriveView.clearAnchorView();
        }
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearSelectedOverlay(false);
            }
        });
        SocialNav.getInstance().resetSocialOverlay();
        closePopLayerWithStats();
        mapLayers.clearPoiMarkers();
        hidePoiCard();
    }

    /**
     * Pop layer for a parking marker near the route end; its go action plans a route to that POI
     * that keeps the current route's via points, then closes the pop layer.
     */
    private void showParkPopLayer(Poi poi) {
        hidePoiCard();
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearSelectedOverlay(false);
            }
        });
        PopLayerHelper.getInstance().showPoiWithAction(MapUtils.getMainActivity(), poi, getPopLayerLayoutParams(), 0,
                new NavPopLayer.NavPopLayerListener() {
                    @Override
                    public void onGoClick(NavPopLayer popLayer) {
                        Poi target = popLayer.getPoi();
                        RouteLauncher.launch(target, selectedRoute.getViaPoints(), null,
                                DriveRouteCodes.FROM_DETAIL_PAGE, true, true);
                        if (PopLayerHelper.getInstance().isShowing()) {
                            new Bundle().putSerializable("key.data.go", target);
                            PopLayerHelper.getInstance().close();
                        }
                    }

                    @Override
                    public void onSpotPlayClick(NavPopLayer popLayer) {
                    }

                    @Override
                    public void onDetailClick(NavPopLayer popLayer) {
                    }
                });
        // The base page marks the POI as clicked on the map.
        super.onPoiClick(poi, null);
    }

    /**
     * The road event is shown as a POI placed at the event's middle coordinate.
     */
    private void showRoadEventPopLayer(RouteInfo.RoadEvent event) {
        Poi poi = new Poi();
        poi.setCoord(event.getMiddleCoord());
        PopLayerHelper.getInstance().showRoadEvent(MapUtils.getMainActivity(), poi, event.getUid(), createTime,
                getPopLayerLayoutParams());
    }

    /**
     * cityIndex goes to the pop layer and viaIndex selects the entry to drop from the session's
     * via inputs; when viaIndex lies past the end of that list the list is emptied instead. The
     * session is then planned again, and a pop layer of any other type only replans.
     */
    private void showViaPointDialog(Poi poi, int cityIndex, int viaIndex) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null && poi != null) {
            PopLayerHelper.getInstance().showViaPoi(activity, poi, getPopLayerLayoutParams(), NavPage.CANCEL_VIA_POI, cityIndex,
                    new NavPopLayer.NavPopLayerListener() {
                        @Override
                        public void onGoClick(NavPopLayer popLayer) {
                            if (popLayer.getType() == NavPage.CANCEL_VIA_POI) {
                                // remove the via point
                                List<InputPoi> viaPoiList = routeSession.getViaPoiList();
                                if (viaPoiList != null) {
                                    if (viaPoiList.size() > viaIndex) {
                                        viaPoiList.remove(viaIndex);
                                    } else {
                                        viaPoiList.clear();
                                    }
                                }
                                routeSession.setViaPoiList(viaPoiList);
                                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_del_via));
                            }
                            RouteLauncher.launch(routeSession, null, DriveRouteCodes.FROM_DETAIL_PAGE, true, true);
                            dismissPopLayer();
                        }

                        @Override
                        public void onSpotPlayClick(NavPopLayer popLayer) {
                        }

                        @Override
                        public void onDetailClick(NavPopLayer popLayer) {
                        }
                    });
        }
    }

    /**
     * Opens a POI pop layer of the given type after marker selections are cleared on the render
     * thread; a null POI is ignored.
     */
    private void showPoiPopLayer(Poi poi, int type) {
        if (poi == null) {
            return;
        }
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearSelectedOverlay(false);
            }
        });
        PopLayerHelper.getInstance().showPoi(MapUtils.getMainActivity(), poi, getPopLayerLayoutParams(), type);
    }

    /**
     * Begins the visible phase: logs the page show, keeps the screen on, restores the saved map
     * view, registers location and speech listeners, schedules traffic refreshes and the refresh
     * check, and may start the auto-start countdown.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogProcess.setPageId(10014);
        ScreenWakeManager.getInstance(MapUtils.getApplication()).keepScreenOn(getActivityContext());
        pageTimer.startContinuedTimer();
        HashMap<String, String> extras = new HashMap<>();
        extras.put("num", "" + routes.size());
        extras.put("type", "0");
        if (NaviDriveUtils.hasNaviData(selectedRoute)) {
            extras.put("mode", "0");
        } else {
            extras.put("mode", "1");
        }
        // The preference value is mapped for the log: 2 gives "2", 5 gives "1", 6 gives "3" and
        // any other value "0".
        int preference = DriveSettingsDialog.applyDim();
        if (preference == 2) {
            extras.put("choose", "2");
        } else if (preference == 5) {
            extras.put("choose", "1");
        } else if (preference == 6) {
            extras.put("choose", "3");
        } else {
            extras.put("choose", "0");
        }
        extras.put("value", buildDestinationLog());
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_page_show).setExtras(extras));
        // isStopped is still true only after onStop, where hideAreaOverlay removed the end area;
        // it is shown again here.
        if (isStopped) {
            showAreaOverlay();
        }
        isStopped = false;
        Logger2.error(LOG_TAG, "boss --- onStart");
        adjustMapMode();
        clearPlaceholder();
        updateTopButtons();
        MapLocationManager.getInstance().browse();
        LogProcess.setPageId(4);
        scheduleTrafficRefresh();
        // A level of -1 or a null center means no view was saved, as on a fresh plan.
        int level = savedMapLevel;
        if (level != -1 && savedMapCenter != null) {
            mapController.zoomToLevel(level, mapController.getScreenCenter(), false, MapWrapper.animDuration, -1, null);
            mapController.moveToSmooth(savedMapCenter, mapController.getScreenCenter(), false);
        }
        locationController.addListener(locationListener);
        // A pending location check is dropped. Unless coming from navigation, one check is posted
        // 300000 ms later, the plan age at which needShowRefresh turns true.
        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            if (!isFromNavi) {
                messageHandler.removeMessages(0);
                messageHandler.sendEmptyMessageDelayed(0, 300000L);
            }
        }
        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) this);
        if (SpeechConfig.enableSpeechLog) {
            SpeechCtlManager.startSpeechLog(MapUtils.getApplication());
        }
        // The countdown starts only when auto-start is allowed and none of these stands in the
        // way: NavUiController enabled, a favorite entry, pending speech, active speech or the
        // voice guide overlay.
        if (autoStartNavi && !NavUiController.getInstance().enabled && !isFromFavor && !speechPending
                && !AISpeechController.getInstance().isSpeechActive() && !VoiceGuideManager.isGuideOverlayShowing()) {
            startCountdown(5);
        }
        UiModeController.getInstance().addListener(nightModeListener);
        // Reopens the along-route list at the selected item after the page comes back.
        if (parkPois != null && parkPois.size() > 0 && selectedAlongIndex >= 0) {
            showPopLayerList(parkPois, selectedAlongIndex, parkPoiIndex);
        }
    }

    /**
     * Builds the destination JSON for the page log, shaped as
     * {"destination":{"name","lon","lat"},"category":{"main","sub"}}. Name and coordinate come
     * from the session end input and fall back to the drive result's end. Any exception, such as a
     * missing end, leaves the result an empty string.
     */
    private String buildDestinationLog() {
        String result = "";
        try {
            JSONObject jObject = new JSONObject();
            InputPoi endPoi = RouteManager.getInstance().getDriveRouteState().getEndPoi();
            Poi resultEndPoi = driveQueryResult.getEnd();
            JSONObject jDestination = new JSONObject();
            String name = endPoi.getName();
            if (name == null && resultEndPoi != null) {
                name = resultEndPoi.getName();
            }
            com.evrovan.map.mobile.geometry.Coordinate coord = endPoi.getCoord();
            if (coord == null && resultEndPoi != null) {
                coord = resultEndPoi.getCoord();
            }
            jDestination.put("name", name);
            jDestination.put("lon", coord.getX());
            jDestination.put("lat", coord.getY());
            jObject.put("destination", jDestination);
            JSONObject jCategory = new JSONObject();
            jCategory.put("main", EmptyUtils.isNotEmpty(resultEndPoi.getCategory()) ? resultEndPoi.getCategory() : "");
            jCategory.put("sub", EmptyUtils.isNotEmpty(resultEndPoi.getSubCategory()) ? resultEndPoi.getSubCategory() : "");
            jObject.put("category", jCategory);
            result = jObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug(LOG_TAG, "dest log:" + result);
        return result;
    }

    /**
     * The view mode follows layer 8 visibility, the same layer isNightMode checks.
     */
    private void adjustMapMode() {
        int targetMode = mapController.isLayerVisible(8) ? 9 : 1;
        mapController.setViewMode(targetMode);
    }

    /**
     * Refreshes panel widgets, then redraws the overlays kept through onStop unless new arguments
     * already rebuilt them.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.error(LOG_TAG, "boss --- onRestart");
        if (routeDriveView != null) {
            routeDriveView.updateSpeechDog();
            routeDriveView.updateMapPadding();
            routeDriveView.refresh();
        }
        // onNewArguments already rebuilt the view for the new arguments. Only a return from
        // navigation with several routes needs an extra redraw. hasNewArguments is cleared in
        // onStop.
        if (hasNewArguments) {
            if (isFromNavi && !isSingleRouteView()) {
                postRefreshOverlays();
            }
            return;
        }
        postRefreshOverlays();
    }

    /**
     * Runs redrawOverlays on the render thread with no delay.
     */
    private void postRefreshOverlays() {
        RenderThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                redrawOverlays();
            }
        }, 0L);
    }

    /**
     * Rebuilds layers 5, 13 and 10 from the kept overlay lists, passing each list position as
     * index, then redraws road events and passing overlays. While navigation runs or the page
     * finishes the layers are only cleared.
     */
    private void redrawOverlays() {
        MapViewOverLay.getInstance().clearLayer(5);
        MapViewOverLay.getInstance().clearLayer(13);
        MapViewOverLay.getInstance().clearLayer(10);
        if (!isPageFinishing() && !LocationController.getInstance().isNaviRunning()) {
            try {
                int count = lineOverlays.size();
                for (int i = 0; i < count; i++) {
                    OverLine line = lineOverlays.get(i);
                    MapViewOverLay.getInstance().addLine(line, 5, i);
                }
                count = pointOverlays.size();
                for (int i = 0; i < count; i++) {
                    OverPoint p = pointOverlays.get(i);
                    MapViewOverLay.getInstance().addPoint(p, 13, i);
                }
                count = parkOverlays.size();
                for (int i = 0; i < count; i++) {
                    OverPoint p = parkOverlays.get(i);
                    MapViewOverLay.getInstance().addPoint(p, 10, i);
                }
                count = alongRouteOverlays.size();
                for (int i = 0; i < count; i++) {
                    OverPoint p = alongRouteOverlays.get(i);
                    MapViewOverLay.getInstance().addPoint(p, 10, i);
                }
                SocialNav.getInstance().removeSocialOverlay(true);
                SocialNav.getInstance().drawSocial(this);
                routeInfoManager.refreshAllOverlays();
                // The selected along-route POI is marked again after the rebuild.
                if (parkPois != null && selectedAlongIndex >= 0 && selectedAlongIndex < parkPois.size()) {
                    super.onPoiClick(parkPois.get(selectedAlongIndex), null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes overlays off the map but keeps the lists (keepRef true) so onRestart can redraw, stops
     * the traffic worker, saves the map view, stops the countdown, closes dialogs and removes
     * listeners.
     */
    @Override
    public void onStop() {
        super.onStop();
        ScreenWakeManager.getInstance(MapUtils.getApplication()).releaseScreenOn(getActivityContext());
        pageTimer.stopContinuedTimer();
        isStopped = true;
        Logger2.error(LOG_TAG, "boss --- onStop");
        hasNewArguments = false;
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearRouteOverlays(true);
                clearParkOverlays(true);
                clearViaOverlays(true);
                hideAreaOverlay();
            }
        });
        cancelWorker();
        // Saved here so onStart can return to the same view.
        savedMapLevel = mapController.getZoomLevel();
        savedMapCenter = getMapCenterCoord();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownTask);
        }
        if (routeDriveView != null) {
            routeDriveView.updateStartNavCountdown((String) null);
        }
        if (cityLimitDialog != null && cityLimitDialog.isShowing()) {
            cityLimitDialog.dismiss();
        }
        if (carLimitDialog != null && carLimitDialog.isShowing()) {
            carLimitDialog.dismiss();
        }
        if (layerDialog != null && layerDialog.isShowing()) {
            layerDialog.dismiss();
        }
        if (mapButtons != null) {
            mapButtons.setActive(false);
        }
        locationController.removeLocationListener(locationListener);
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(1);
        }
        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) null);
    }

    /**
     * Ground coordinate under the screen center, converted to the geometry coordinate type.
     */
    protected com.evrovan.map.mobile.geometry.Coordinate getMapCenterCoord() {
        return CoordinateConverter.fromEngineCoordinate(
                MapUtils.getMapController2().pixelToGround(mapController.getScreenCenter()));
    }

    /**
     * Logs how long the page was open in buckets: up to 300000 ms gives 1, up to 600000 ms gives
     * 2, longer gives 3. For example seven minutes, 420000 ms, gives 2. pageId becomes -1
     * afterwards, so later back presses or navigation starts log nothing until resetRouteState
     * sets a new one.
     */
    private void logNaviPageView() {
        if (pageId < 0L) {
            return;
        }
        HashMap<String, String> extras = new HashMap<>();
        extras.put("e", "1234");
        List<RouteInfo> list = routes;
        extras.put("count", "" + (list != null && list.size() > 0 ? routes.size() : 1));
        extras.put("pageId", "" + pageId);
        long duration = System.currentTimeMillis() - pageId;
        if (duration <= 300000L) {
            extras.put("time", "1");
        } else if (duration <= 600000L) {
            extras.put("time", "2");
        } else {
            extras.put("time", "3");
        }
        Logger2.error("WebLog", "" + duration / 1000L);
        pageId = -1L;
        SessionLog.logMap(extras);
    }

    /**
     * Removes the end area overlays under the same lock used by showEndPoiStructure and the area
     * show and hide methods.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.error(LOG_TAG, "boss --- onDestroyView");
        synchronized (this) {
            if (poiOverlayManager != null) {
                poiOverlayManager.clearAllOverlays();
            }
        }
    }

    /**
     * Final cleanup: lines and parking markers are removed, the pop layer and messages dropped,
     * and the static avoid-fee and avoid-highway flags reset before the car limit state is
     * reloaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UiModeController.getInstance().removeListener(nightModeListener);
        mapButtons.setRefreshVisibility(8);
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                boolean keepRef = NavUiController.getInstance().hidden;
                // While the pages are restarted, the overlay references are kept.
                clearRouteOverlays(keepRef);
                clearParkOverlays(keepRef);
            }
        });
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().dismiss();
        }
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(1);
        }
        Logger2.error(LOG_TAG, "boss --- onDestroy");
        DriveSettingsDialog.avoidFee = false;
        DriveSettingsDialog.avoidHighway = false;
        DriveSettingsDialog.loadCarLimitState(getActivityContext());
        // The drive state is left untouched while the pages are restarted.
        if (!NavUiController.getInstance().enabled) {
            RouteManager.getInstance().getDriveRouteState().resetAll();
        }
        if (carLimitDialog != null) {
            carLimitDialog.dismiss();
        }
        cancelWorker();
    }

    /**
     * Logs the page duration before the base page handles back.
     */
    @Override
    public boolean onBackPressed() {
        logNaviPageView();
        dismissPopLayer();
        return super.onBackPressed();
    }

    public void searchPoi(Poi poi, int type, int passIndex) {
        super.searchPoi(poi, 1, 4);
    }

    @Override
    public String getPageId() {
        return String.valueOf(10014);
    }

    /**
     * Loads the drive session into the page and resets per-plan state. keepState false reads the
     * argument flags and resets the countdown and the speech session; both calls in this class
     * pass false. The page finishes when there is no main activity or no selected route.
     */
    private void resetRouteState(boolean keepState) {
        // pageId becomes the start time later measured by logNaviPageView.
        pageId = System.currentTimeMillis();
        selectedRouteIndex = -1;
        isFromNavi = false;
        isFromFavor = false;
        isFromHistory = false;
        isCrossCity = false;
        lastPageName = 0;
        PoiOverlayManager overlayManager = this.poiOverlayManager;
        if (overlayManager != null) {
            overlayManager.clearAllOverlays();
        }
        // Parking and along-route markers of a previous plan are removed on the render thread.
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearParkOverlays(false);
                clearViaOverlays(false);
            }
        });
        routeDriveView.setSearchAlongClear(false);
        Bundle args = getArguments();
        boolean endNavBySpeech;
        if (args != null && !keepState) {
            isFromLink = args.getBoolean("extra.from.link", false);
            isFromFavor = args.getBoolean("extra.from.favor", false);
            isFromHistory = args.getBoolean("extra.from.history", false);
            isFromNavi = args.getBoolean("extra.from.navi", false);
            endNavBySpeech = args.getBoolean("end.nav.by.speech", false);
            lastPageName = args.getInt("route.last.page.name", 0);
        } else {
            endNavBySpeech = false;
        }
        if (MapUtils.getMainActivity() == null) {
            finishPage();
            return;
        }
        routeSession = RouteManager.getInstance().getDriveRouteState();
        boolean noRoute;
        if (!isFromLink && !isFromFavor && !isFromHistory && !isFromNavi) {
            noRoute = routeSession == null || routeSession.getSelectedRoute() == null;
        } else {
            noRoute = routeSession == null || routeSession.getSelectedRoute() == null;
        }
        if (noRoute) {
            finishPage();
            return;
        }
        driveQueryResult = routeSession.getQueryResult();
        selectedRoute = routeSession.getSelectedRoute();
        // An exception from a missing address part is ignored and isCrossCity stays false.
        if (selectedRoute != null) {
            try {
                isCrossCity = !selectedRoute.getStart().getAddress().getCity()
                        .equals(selectedRoute.getEnd().getAddress().getCity());
            } catch (Exception ex) {
            }
        }
        routes = routeSession.getRouteList();
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.getInstance().sendRouteResult(driveQueryResult);
            }
        });
        // A missing or empty list gets the selected route, so code reading routes finds at least
        // one entry.
        if (routes == null) {
            routes = new ArrayList<>(1);
            routes.add(selectedRoute);
        } else if (routes.size() == 0) {
            routes.add(selectedRoute);
        }
        if (routes.size() >= 1) {
            for (int i = 0; i < routes.size(); i++) {
                RouteInfo info = routes.get(i);
                if (info != null && info.getCharacteristicList() != null && info.getCharacteristicList().size() > 0
                        && info.getCharacteristicList().get(0) == RouteProtoc.RouteCharacteristic.CHA_TYPE_NO_EXPRESSWAY) {
                    break;
                }
            }
        }
        if (lastPageName == 1) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("num", "" + routes.size());
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_new_scheme_show).setExtras(extras));
        }
        prepareInputPois();
        // From navigation the selected index is taken from the session. Otherwise no index is
        // chosen (-1), the time used by the one-minute replanning rule is recorded and the start
        // is reported.
        if (isFromNavi) {
            setRouteSelection(true);
            NaviDisplayUtils.scheduleScreenRelease(false);
        } else {
            setRouteSelection(false);
            MapLocationManager.getInstance().browse();
            routeStartTime = System.currentTimeMillis();
            reportRouteNavStart();
        }
        MapUtils.sendLog("4");
        showAssumeSuccessToast(selectedRoute);
        routeDriveView.updateStartNavCountdown((String) null);
        if (!keepState) {
            // Puts the countdown back to its first tick and drops any queued tick.
            countdownSeconds = 1;
            isCountdownCancelled = false;
            countdownHandler.removeCallbacks(countdownTask);
        }
        if (!keepState) {
            AISpeechController.getInstance().clearCachedSessionId();
        }
        // A return from navigation not ended by speech turns auto-start off and sets voice state
        // 3. Otherwise auto-start is on unless speech is active, a voice dialog shows or
        // recognition runs, and voice state 2 is set only for a fresh entry outside silent mode.
        if (!endNavBySpeech && isFromNavi) {
            autoStartNavi = false;
            AISpeechController.getInstance().setVoiceState(3);
        } else {
            autoStartNavi = true;
            speechPending = AISpeechController.getInstance().isSpeechActive() && !AISpeechController.getInstance().isVoiceDialogShown()
                    && !AISpeechController.getInstance().isRecognizing();
            if (!SettingsStore.getInstance(context).isVoiceSilentMode() && !isFromNavi && !keepState) {
                AISpeechController.getInstance().setVoiceState(2);
            }
            if (AISpeechController.getInstance().isSpeechActive() || AISpeechController.getInstance().isVoiceDialogShown()
                    || AISpeechController.getInstance().isRecognizing()) {
                autoStartNavi = false;
            }
        }
        // Starts the search around the route end and draws the end area.
        searchEndParking();
        showEndPoiStructure();
        // While a voice dialog and speech are both active, layer 8 is turned on if it is off.
        if (!isFromNavi && AISpeechController.getInstance().isVoiceDialogShown() && AISpeechController.getInstance().isSpeechActive()) {
            MapWrapper map = mapController;
            if (map != null && !map.isLayerVisible(8)) {
                mapController.setLayerVisible(8, true);
            }
        }
        NavStateConstant.mapNavCallback = null;
        // A fresh plan forgets the saved center, so onStart does not move the map away from the
        // fitted route.
        if (!keepState && !isFromNavi) {
            savedMapCenter = null;
            fitRouteBound(false);
        }
        // Unless the voice guide overlay shows, incomplete car info asks for it once and turns
        // auto-start off. Otherwise, with a limit plate set and a limit reported on the route, a
        // background check may offer to avoid limit areas.
        if (!VoiceGuideManager.isGuideOverlayShowing()) {
            if (needCarLicenseDialog() && !SettingsStore.getInstance(context).checkAndMarkCarLimitNoticeShown()) {
                showCarLicenseDialog();
                autoStartNavi = false;
            } else if (EmptyUtils.isNotEmpty(DriveSettingsDialog.carLimitPlate)
                    && CarLimitTools.isDriveSearchResultCarLimit(false, driveQueryResult, selectedRoute)) {
                detectCityChange();
            }
        }
        if (carLimitDialog != null) {
            carLimitDialog.refreshSettings();
        }
    }

    /**
     * Redraws the route from scratch on the render thread: clears overlays, keeping the lists only
     * while NavUiController is hidden, builds lines, start, end and via markers and road events,
     * then adds everything to the map.
     */
    private void refreshRouteDisplay() {
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (isPageFinishing()) {
                    return;
                }
                boolean keepRef = NavUiController.getInstance().hidden;
                clearRouteOverlays(keepRef);
                clearViaOverlays(keepRef);
                drawRouteLines();
                drawStartEndPoints();
                SocialNav.getInstance().createSocial(routeSession, routes, roadEventListener);
                redrawOverlays();
            }
        });
    }

    /**
     * When the route carries navigation data and the page is not reached from navigation, a toast
     * reports the assumed path and the car machine is notified.
     */
    private void showAssumeSuccessToast(RouteInfo route) {
        if (!isFromNavi && NaviDriveUtils.hasNaviData(route)) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_path_assum_success, 0).show();
                }
            });
            CarMachineUtils.getInstance().notifyPathAssumed();
        }
    }

    /**
     * Maps a display title to an input type by comparing it with localized strings: my position
     * gives Location, mark or map point gives Mark, home or company gives Favor and anything else
     * Name; null stays null. One fixed literal is also accepted as a map point.
     */
    private InputPoi.Type toInputPoiType(String title) {
        if (title == null) {
            return null;
        }
        String myPosition = MapUtils.getStringById(R.string.sogounav_common_my_position);
        String mark = MapUtils.getStringById(R.string.sogounav_common_mark);
        String pointOnMap = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
        String home = MapUtils.getStringById(R.string.sogounav_my_home);
        String company = MapUtils.getStringById(R.string.sogounav_my_company);
        if (title.equals(myPosition)) {
            return InputPoi.Type.Location;
        } else if (title.equals(mark)) {
            return InputPoi.Type.Mark;
        } else if (title.equals(pointOnMap) || title.equals("\u5730\u56fe\u4e0a\u7684\u70b9")) {
            return InputPoi.Type.Mark;
        } else if (title.equals(home)) {
            return InputPoi.Type.Favor;
        } else if (title.equals(company)) {
            return InputPoi.Type.Favor;
        } else {
            return InputPoi.Type.Name;
        }
    }

    /**
     * Removes start, end, via and line overlays, clears layers 5, 13 and 10 and the road-event and
     * passing overlays. keepRef true keeps the lists for a later redraw; false empties them,
     * including parking and along-route markers. Any error is caught and printed.
     */
    void clearRouteOverlays(boolean keepRef) {
        try {
            for (OverPoint p : pointOverlays) {
                MapViewOverLay.getInstance().removePoint(p, 13);
            }
            for (OverLine line : lineOverlays) {
                MapViewOverLay.getInstance().removeLine(line, 5);
            }
            MapViewOverLay.getInstance().clearLayer(5);
            MapViewOverLay.getInstance().clearLayer(13);
            MapViewOverLay.getInstance().clearLayer(10);
            if (!keepRef) {
                pointOverlays.clear();
                lineOverlays.clear();
                parkOverlays.clear();
                alongRouteOverlays.clear();
            }
            SocialNav.getInstance().removeSocialOverlay(keepRef);
            routeInfoManager.clearCityOverlays();
            routeInfoManager.clearHighWayOverlays();
            routeInfoManager.clearServiceOverlays();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches around the route end with a fixed keyword, limited to a range of 1000 around the
     * end coordinate, without lines, entrances or search logging. Results reach
     * AlongRouteSearchCallback and then onPoiSearchResult. No search is made without a map
     * controller.
     */
    private void searchEndParking() {
        Poi endPoi = selectedRoute.getEnd();
        if (endPoi != null && endPoi.getCoord() != null) {
            com.evrovan.map.mobile.geometry.Coordinate center = endPoi.getCoord();
            if (center != null) {
                MapWrapper map = MapUtils.getMapController2();
                PoiQueryParams params;
                if (map != null) {
                    params = PoiQueryBuilder.createCoordinateParams("\u505c\u8f66\u573a", center, 1, 3, map.getZoomLevel(), true, true);
                } else {
                    params = null;
                }
                if (params != null) {
                    params.setGetLine(false);
                    params.setGetArroundEntrance(false);
                    params.setRange(center, 1000, false);
                    params.setNoSendLog(true);
                    // When the end is not home or company, the session's end name goes along as
                    // end park keyword.
                    if (!RoutePoiUtils.isEndAtHomeOrCompany()) {
                        DriveRouteState state = this.routeSession;
                        if (state != null && state.getEndPoi() != null) {
                            params.setEndParkKeyWorld(this.routeSession.getEndPoi().getName());
                        }
                    }
                    ServiceLocator.getSearchService().searchWithParamsDefault("sogoumap.action.around", params,
                            new AlongRouteSearchCallback(), false, false, false);
                }
            }
        }
    }

    /**
     * Searches POIs along the selected route for the keyword; index travels through
     * ParkSearchCallback and becomes the type used for icons and the pop layer list.
     */
    public void queryRouteDetail(int index, String keyword) {
        NavAlongSearchController.searchPoiAlongRoute(keyword, selectedRoute, 0, new ParkSearchCallback(this, index, keyword), false);
    }

    /**
     * Makes the POI the only via point and plans again; on error or cancel that input is removed
     * again. A null via list is passed on unchanged.
     */
    public void replaceViaPoint(Poi poi) {
        dismissPopLayer();
        InputPoi viaPoi = PoiProtolTools.toInputPoi(poi);
        List<InputPoi> viaPoiList = routeSession.getViaPoiList();
        if (viaPoiList != null) {
            viaPoiList.clear();
            viaPoiList.add(viaPoi);
        }
        routeSession.setViaPoiList(viaPoiList);
        RouteLauncher.launch(routeSession, new RouteLauncher.RouteCallback() {
            @Override
            public void onRouteError() {
                removeViaInput();
            }

            @Override
            public void onRouteCancel() {
                removeViaInput();
            }

            private void removeViaInput() {
                List<InputPoi> list = routeSession.getViaPoiList();
                if (list != null) {
                    list.remove(viaPoi);
                }
            }

            @Override
            public void onRouteSuccess() {
            }
        }, DriveRouteCodes.FROM_DETAIL_PAGE, true, true);
    }

    /**
     * Keeps the raw results, then filters them for display.
     */
    public void onPoiSearchResult(PoiQueryResult result) {
        if (isPageFinishing()) {
            return;
        }
        searchedPois = result.getPoiResults().getPoiDatas();
        showParkingNearEnd();
    }

    /**
     * With the end-parking setting on, keeps at most three results within 1000 of the route end,
     * in result order, and draws them; with it off, parking markers are removed. Results at
     * distances 300, 1200, 500, 800 and 900 keep the first, third and fourth.
     */
    public void showParkingNearEnd() {
        if (SettingsStore.getInstance(MapUtils.getMainActivity()).isNaviRouteEndParkShow() && !isPageFinishing()) {
            List<Poi> resPois = new ArrayList<>();
            if (searchedPois != null) {
                int found = 0;
                for (int i = 0; i < searchedPois.size(); i++) {
                    Poi poi = searchedPois.get(i);
                    if (poi != null && selectedRoute.getEnd() != null && selectedRoute.getEnd().getCoord() != null
                            && MapWrapper.computeDistance(selectedRoute.getEnd().getCoord().getX(), selectedRoute.getEnd().getCoord().getY(),
                            poi.getCoord().getX(), poi.getCoord().getY()) <= 1000.0) {
                        resPois.add(poi);
                        if (++found >= 3) {
                            break;
                        }
                    }
                }
            }
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    drawParkingOverlays(resPois);
                }
            });
            return;
        }
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                clearParkOverlays(false);
            }
        });
    }

    /**
     * Draws parking markers whose icon follows the park status: full, little or empty get their
     * own icons, unknown, other status or no extra info use the default. A marker is added to the
     * map only while this page is on top and not finishing. When the overlay cannot create a
     * point, the rest of the list is dropped.
     */
    private void drawParkingOverlays(List<Poi> pois) {
        if (pois != null && pois.size() > 0) {
            clearParkOverlays(false);
            for (int i = 0; i < pois.size(); i++) {
                Poi poi = pois.get(i);
                if (poi != null) {
                    Poi.ExtraInfo extraInfo = poi.getExtraInfo();
                    OverPoint op;
                    if (extraInfo != null) {
                        Poi.ExtraInfoPark parkInfo = (Poi.ExtraInfoPark) extraInfo;
                        if (parkInfo.getParkStatus() == Poi.ParkStatus.FULL) {
                            op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_route_park_full, true);
                        } else if (parkInfo.getParkStatus() == Poi.ParkStatus.LITTLE) {
                            op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_route_park_little, true);
                        } else if (parkInfo.getParkStatus() == Poi.ParkStatus.EMPTY) {
                            op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_route_park_empty, true);
                        } else if (parkInfo.getParkStatus() == Poi.ParkStatus.UNKNOWN) {
                            op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_nav_park_2d, true);
                        } else {
                            op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_nav_park_2d, true);
                        }
                    } else {
                        op = MapViewOverLay.getInstance().createPoint(poi.getCoord(), R.drawable.sogounav_nav_park_2d, true);
                    }
                    if (op == null) {
                        return;
                    }
                    op.setAttachObject(poi);
                    // Tapping a parking marker logs it and opens its pop layer.
                    op.addListener(new Overlay.Listener() {
                        @Override
                        public void onClick(Overlay overlay, Coordinate point) {
                            Object tag = overlay.getAttachObject();
                            if (tag != null && tag instanceof Poi) {
                                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_park_click));
                                showParkPopLayer((Poi) tag);
                            }
                        }
                    });
                    if (!isPageFinishing() && MapUtils.getCurrentPage() instanceof RouteDriveDetailPage) {
                        if (isNightMode()) {
                            op.setMaskable(false);
                        }
                        parkOverlays.add(op);
                        MapViewOverLay.getInstance().addPoint(op, 10, i);
                    }
                }
            }
        }
    }

    /**
     * Draws along-route results with category icons, visible from display level 4, each opening
     * the pop layer list at its own index. Their extent is merged into the route bound, and half a
     * second later the map fits that area north-up with heading follow off and opens the list at
     * the first item. An empty result shows a fixed failure toast.
     */
    private void drawAlongRoutePois(List<Poi> pois, int type, String keyword) {
        MainActivity act = MapUtils.getMainActivity();
        if (act != null && pois != null && pois.size() > 0) {
            clearViaOverlays(false);
            float oriMaxX = 0.0F;
            float oriMinX = Integer.MAX_VALUE;
            float oriMaxY = 0.0F;
            float oriMinY = Integer.MAX_VALUE;
            for (int i = 0; i < pois.size(); i++) {
                Poi poi = pois.get(i);
                if (poi != null) {
                    Drawable d = NavAlongSearchController.getCategoryIcon(type, poi.getCategoryDetailType());
                    OverPoint via = MapViewOverLay.getInstance().createDrawablePoint(poi.getCoord(), d, true);
                    if (via == null) {
                        return;
                    }
                    int textBgColor = MapUtils.getSkinInt(R.color.sogounav_mark_poi);
                    if (UiModeController.getInstance().isNightMode()) {
                        textBgColor = MapUtils.getSkinInt(R.color.sogounav_mark_night_poi);
                    }
                    SearchUtils.getTextBitmap(poi.getName(), textBgColor);
                    via.setMinDisplayLevel(4);
                    via.setLabelLevelMin(4);
                    int num = i;
                    via.addListener(new Overlay.Listener() {
                        @Override
                        public void onClick(Overlay overlay, Coordinate point) {
                            showPopLayerList(pois, num, type);
                        }
                    });
                    MapViewOverLay.getInstance().addPoint(via, 10, i);
                    alongRouteOverlays.add(via);
                    if (poi.getCoord().getX() < oriMinX) {
                        oriMinX = poi.getCoord().getX();
                    }
                    if (poi.getCoord().getY() < oriMinY) {
                        oriMinY = poi.getCoord().getY();
                    }
                    if (poi.getCoord().getX() > oriMaxX) {
                        oriMaxX = poi.getCoord().getX();
                    }
                    if (poi.getCoord().getY() > oriMaxY) {
                        oriMaxY = poi.getCoord().getY();
                    }
                }
            }
            // Example: a route bound with x from 100 to 200 and results with x from 90 to 150 zoom
            // to x from 90 to 200.
            Bound bound = getRouteBound();
            if (bound != null) {
                bound.setMaxX(Math.max(bound.getMaxX(), oriMaxX));
                bound.setMinX(Math.min(bound.getMinX(), oriMinX));
                bound.setMaxY(Math.max(bound.getMaxY(), oriMaxY));
                bound.setMinY(Math.min(bound.getMinY(), oriMinY));
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapLocationManager.getInstance().browse();
                        mapController.setHeadingFollow(false, null, -1);
                        mapController.resetRotation(false);
                        zoomToBound(bound, true, 18);
                        showPopLayerList(pois, 0, type);
                    }
                }, 500L);
            }
            // The panel button becomes a clear button while along-route markers exist.
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    routeDriveView.setSearchAlongClear(!alongRouteOverlays.isEmpty());
                }
            });
            return;
        }
        CustomToast.configureWithMessages(0, R.drawable.sogounav_ic_sync_failed,
                new String[]{"\u6cbf\u9014\u672a\u627e\u5230\u76f8\u5173\u7ed3\u679c"}).show();
    }

    /**
     * The list pop layer uses layout parameters (0, 0, 0, 1), unlike getPopLayerLayoutParams, and
     * reports paging to navPagerListener.
     */
    private void showPopLayerList(List<Poi> pois, int index, int type) {
        this.parkPoiIndex = type;
        PopLayerHelper.getInstance().showPoiList(MapUtils.getMainActivity(), pois, index, type,
                PopLayerHelper.getInstance().buildLayoutParams(0, 0, 0, 1), popLayerListener, navPagerListener);
    }

    /**
     * Removes parking markers from layer 10 while holding the list's lock; keepRef false empties
     * the list as well.
     */
    private void clearParkOverlays(boolean keepRef) {
        List<OverPoint> overlays = this.parkOverlays;
        if (overlays == null) {
            return;
        }
        synchronized (overlays) {
            for (OverPoint op : this.parkOverlays) {
                if (op != null) {
                    MapViewOverLay.getInstance().removePoint(op, 10);
                }
            }
            if (!keepRef) {
                this.parkOverlays.clear();
            }
        }
    }

    /**
     * Clears the selection label first, then removes along-route markers from layer 10; keepRef
     * false also empties the list and resets the selection index.
     */
    private void clearViaOverlays(boolean keepRef) {
        if (alongRouteOverlays == null) {
            return;
        }
        clearSelectedOverlay(keepRef);
        synchronized (alongRouteOverlays) {
            for (OverPoint op : alongRouteOverlays) {
                if (op != null) {
                    MapViewOverLay.getInstance().removePoint(op, 10);
                }
            }
            if (!keepRef) {
                alongRouteOverlays.clear();
            }
        }
    }

    /**
     * Clears pop layer markers, takes the label off the selected along-route marker by adding it
     * back without one, and deselects every start, end and via toggle. keepRef true keeps
     * selectedAlongIndex so the same marker can be labeled again.
     */
    private void clearSelectedOverlay(boolean keepRef) {
        mapLayers.clearPopLayerMarkers();
        int index = this.selectedAlongIndex;
        if (index >= 0 && index < alongRouteOverlays.size()) {
            OverPoint op = alongRouteOverlays.get(this.selectedAlongIndex);
            MapViewOverLay.getInstance().removePoint(op, 10);
            op.setLabelBitmap(null);
            MapViewOverLay.getInstance().addPoint(op, 10, this.selectedAlongIndex);
            if (!keepRef) {
                this.selectedAlongIndex = -1;
            }
        }
        for (Map.Entry<Overlay, OverPointToggle> entry : overlayControllers.entrySet()) {
            entry.getValue().setSelected(false);
        }
    }

    /**
     * On the render thread, re-adds the marker with the label, stores alongIndex as the selection,
     * marks that POI on the map and tags the pop layer view with it. Errors such as a stale index
     * are swallowed.
     */
    private void setAlongPointLabel(Bitmap bitmap, int alongIndex) {
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                try {
                    OverPoint point = alongRouteOverlays.get(alongIndex);
                    MapViewOverLay.getInstance().removePoint(point, 10);
                    point.setLabelBitmap(bitmap);
                    MapViewOverLay.getInstance().addPoint(point, 10, selectedAlongIndex = alongIndex);
                    if (parkPois != null && selectedAlongIndex >= 0 && selectedAlongIndex < parkPois.size()) {
                        RouteDriveDetailPage.super.onPoiClick(parkPois.get(selectedAlongIndex), null);
                    }
                    View poiView = PopLayerHelper.getInstance().getCurrentView();
                    if (poiView != null) {
                        poiView.setTag(R.id.sogounav_item, parkPois.get(alongIndex));
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Posts to the shared traffic thread, which is started with background priority on first use.
     */
    public synchronized void postDelayedOnWorker(Runnable r, long deltaMillis) {
        if (threadHandler == null) {
            HandlerThread thread = new HandlerThread("RouteDriveDetaipage trafiic update Thread",
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            threadHandler = new Handler(thread.getLooper());
        }
        threadHandler.postDelayed(r, deltaMillis);
    }

    /**
     * Queues one TrafficRefreshTask per plan. A plan with traffic waits its expire time times 1000
     * ms, so 120 waits 120000 ms, and passes the traffic timestamp; a plan without traffic is
     * fetched at once with time 0.
     */
    private void scheduleTrafficRefresh() {
        List<RouteInfo> list = routes;
        if (list == null) {
            return;
        }
        for (RouteInfo possibleRoute : list) {
            TrafficInfo trafficInfo = possibleRoute.getTraffic();
            if (trafficInfo != null) {
                postDelayedOnWorker(new TrafficRefreshTask(possibleRoute.getRouteId(), trafficInfo.getTimeStamp(), possibleRoute, isFromFavor),
                        trafficInfo.getExpireTime() * 1000);
                continue;
            }
            postDelayedOnWorker(new TrafficRefreshTask(possibleRoute.getRouteId(), 0L, possibleRoute, isFromFavor), 0L);
        }
    }

    /**
     * On the UI thread, stores the new traffic on the plan with the same route id and rebuilds and
     * redraws the lines. An info with an empty segment list ends the loop without redrawing.
     */
    public void onTrafficUpdated(TrafficInfo info) {
        MapView.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                List<RouteInfo> list = RouteDriveDetailPage.this.routes;
                if (list == null) {
                    return;
                }
                for (RouteInfo route : list) {
                    if (route != null && route.getRouteId() != null && info != null
                            && route.getRouteId().equals(info.getRouteId())) {
                        route.setTraffic(info);
                        // no traffic data for this route
                        if (info.getSegments() != null && info.getSegments().size() == 0) {
                            return;
                        }
                        refreshRouteLines();
                        RenderThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                redrawOverlays();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Drops every pending traffic task, including the next run each task schedules for itself,
     * which ends all refresh chains.
     */
    private void cancelWorker() {
        Handler handler = RouteDriveDetailPage.threadHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds at most the first three plans: the others from last to first, then the selected one
     * last, so it gets the highest index on layer 5. With four plans and plan 1 selected, plans 2
     * and 0 are built, then 1, and plan 3 is skipped. Lines are only put in lineOverlays here;
     * redrawOverlays adds them to the map.
     */
    private void drawRouteLines() {
        List<RouteInfo> list = routes;
        if (list != null && list.size() > 0) {
            for (int i = routes.size() - 1; i >= 0; i--) {
                if (i < 3) {
                    RouteInfo info = routes.get(i);
                    if (!selectedRoute.getId().equals(info.getId())) {
                        drawRouteLine(info, false);
                    }
                }
            }
            drawRouteLine(selectedRoute, true);
        } else {
            drawRouteLine(selectedRoute, true);
        }
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                routeInfoManager.refreshAllOverlays();
            }
        });
    }

    /**
     * Draws the end POI's area: its rings as one polygon, the first as outline and any others as
     * holes, and its sub POIs as cluster markers. Nothing happens without structured data, and one
     * PoiOverlayManager is kept, created on first use.
     */
    private synchronized void showEndPoiStructure() {
        if (selectedRoute == null) {
            return;
        }
        PoiSearchMessage.PoiData endPoiData = selectedRoute.getEndPoiData();
        if (endPoiData == null) {
            return;
        }
        Poi poi = DataConverter.poiFromProto(endPoiData, DataConverter.SubPoisType.Top);
        if (poi != null && poi.getCoord() != null
                && (poi.getPoints() != null || poi.getNavReGroupStructuredData(false) != null)) {
            if (poi.getNavReGroupStructuredData(false) != null) {
                // The map bound covers the rings or sub POIs, as computed by getStructuredBound.
                poi.setMapBound(getStructuredBound(poi));
            }
            if (poi.getNavReGroupStructuredData(false) != null) {
                if (poiOverlayManager == null) {
                    poiOverlayManager = new PoiOverlayManager();
                }
                if (poi.getNavReGroupStructuredData(false).getLineString() != null) {
                    if (poi.getNavReGroupStructuredData(false).getLineString().size() == 1) {
                        Geometry geometry = poi.getNavReGroupStructuredData(false).getLineString().get(0);
                        Polygon polygon = new Polygon((LineString) geometry);
                        poiOverlayManager.addSecondaryPolygon(polygon);
                    } else if (poi.getNavReGroupStructuredData(false).getLineString().size() > 1) {
                        // the first ring is the outline, the following ones are holes
                        Geometry geometry = poi.getNavReGroupStructuredData(false).getLineString().get(0);
                        LineString[] holes = poi.getNavReGroupStructuredData(false).getLineString()
                                .subList(1, poi.getNavReGroupStructuredData(false).getLineString().size())
                                .toArray(new LineString[0]);
                        Polygon polygon = new Polygon((LineString) geometry, holes);
                        poiOverlayManager.addSecondaryPolygon(polygon);
                    }
                }
                searchResultHelper.drawClusterPois(SearchResultHelperDraw.StructSaveType.SEARCHRESULT, null, poiOverlayManager, poi,
                        SearchUtils.getSubPois2(poi), 0, false);
            }
        }
    }

    /**
     * Bound of the structured area, starting at the POI coordinate and growing with every ring
     * bound. Without rings but with more than one sub POI, the extremes of their coordinates are
     * taken: POI (10, 20) with sub POIs (12, 18) and (9, 25) gives x from 9 to 12 and y from 18 to
     * 25. Other cases give null.
     */
    private Bound getStructuredBound(Poi poi) {
        Bound bound = null;
        if (poi == null) {
            return null;
        }
        Poi.StructuredData structuredData = poi.getNavReGroupStructuredData(false);
        if (structuredData != null && poi.getCoord() != null) {
            if (structuredData.getLineString() != null && structuredData.getLineString().size() > 0) {
                List<Geometry> lineString = structuredData.getLineString();
                float maxX = poi.getCoord().getX();
                float maxY = poi.getCoord().getY();
                float minX = poi.getCoord().getX();
                float minY = poi.getCoord().getY();
                for (Geometry geometry : lineString) {
                    if (geometry.getBound() != null) {
                        float geoMaxX = geometry.getBound().getMaxX();
                        float geoMaxY = geometry.getBound().getMaxY();
                        float geoMinX = geometry.getBound().getMinX();
                        float geoMinY = geometry.getBound().getMinY();
                        if (geoMaxX > maxX) {
                            maxX = geoMaxX;
                        }
                        if (geoMaxY > maxY) {
                            maxY = geoMaxY;
                        }
                        if (geoMinX < minX) {
                            minX = geoMinX;
                        }
                        if (geoMinY < minY) {
                            minY = geoMinY;
                        }
                    }
                }
                bound = new Bound(minX, minY, maxX, maxY);
            } else if (structuredData.getSubPois() != null && structuredData.getSubPois().size() > 1) {
                // Sorted sets yield the minimum through first() and the maximum through last().
                TreeSet<Float> xs = new TreeSet<>();
                TreeSet<Float> ys = new TreeSet<>();
                xs.add(poi.getCoord().getX());
                ys.add(poi.getCoord().getY());
                for (Poi.StructuredPoi subPoi : structuredData.getSubPois()) {
                    if (subPoi.getCoord() != null) {
                        xs.add(subPoi.getCoord().getX());
                        ys.add(subPoi.getCoord().getY());
                    }
                }
                bound = new Bound(xs.first().floatValue(), ys.first().floatValue(),
                        xs.last().floatValue(), ys.last().floatValue());
            }
            return bound;
        }
        return null;
    }

    /**
     * Shows the kept end area again after the page was stopped.
     */
    private synchronized void showAreaOverlay() {
        if (poiOverlayManager != null) {
            poiOverlayManager.showSecondaryPolygons();
            poiOverlayManager.showStructMarkers();
        }
    }

    /**
     * Hides the end area when the page stops, keeping it for onStart.
     */
    private synchronized void hideAreaOverlay() {
        if (poiOverlayManager != null) {
            poiOverlayManager.hideSecondaryPolygons();
            poiOverlayManager.removeStructMarkers();
        }
    }

    /**
     * Builds start, end and via markers for the selected route, each with a toggle that swaps its
     * icon when selected. Tapping start opens the POI pop layer with type 0, end with type 3. The
     * session's via inputs are cleared and refilled from the route's via points so they match the
     * drawn markers. The application context is used when no activity exists.
     */
    private void drawStartEndPoints() {
        ContextWrapper ctx = MapUtils.getMainActivity();
        if (ctx == null) {
            ctx = MapUtils.getApplication();
        }
        RouteInfo route = this.selectedRoute;
        if (route == null) {
            return;
        }
        Poi spot = route.getStart();
        this.selectedRoute.getStartAlias();
        Poi ept = this.selectedRoute.getEnd();
        this.selectedRoute.getEndAlias();
        OverPoint s = MapViewOverLay.getInstance().createOffsetPoint(ctx, spot.getCoord(), R.drawable.sogounav_ic_map_route_start,
                false, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_route_margin_bottom));
        s.setAttachObject(spot);
        OverPointToggle sc = new OverPointToggle(s);
        sc.setCallback(new OverPointToggle.PointStateAdapter() {
            @Override
            public void onSelectionChanged(OverPoint p, boolean selected) {
                int resId = selected ? R.drawable.sogounav_ic_map_route_start_selected
                        : R.drawable.sogounav_ic_map_route_start;
                MapViewOverLay.getInstance().removePoint(p, 13);
                p.setPointBitmap(((BitmapDrawable) MapUtils.getSkinDrawable(resId)).getBitmap(), null);
                p.setMaskable(false);
                MapViewOverLay.getInstance().addPoint(p, 13, 0);
            }
        });
        OverPoint e = MapViewOverLay.getInstance().createOffsetPoint(ctx, ept.getCoord(), R.drawable.sogounav_ic_map_route_end,
                false, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_route_margin_bottom));
        e.setAttachObject(ept);
        OverPointToggle ec = new OverPointToggle(e);
        ec.setCallback(new OverPointToggle.PointStateAdapter() {
            @Override
            public void onSelectionChanged(OverPoint p, boolean selected) {
                int resId = selected ? R.drawable.sogounav_ic_map_route_end_selected
                        : R.drawable.sogounav_ic_map_route_end;
                MapViewOverLay.getInstance().removePoint(p, 13);
                p.setPointBitmap(((BitmapDrawable) MapUtils.getSkinDrawable(resId)).getBitmap(), null);
                p.setMaskable(false);
                MapViewOverLay.getInstance().addPoint(p, 13, 0);
            }
        });
        sc.setClickListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, Coordinate point) {
                if (overlay != null && overlay.getAttachObject() != null) {
                    Object obj = overlay.getAttachObject();
                    if (obj instanceof Poi) {
                        showPoiPopLayer((Poi) obj, 0);
                    }
                    OverPointToggle toggle = overlayControllers.get(overlay);
                    if (toggle != null) {
                        toggle.setSelected(true);
                    }
                }
            }
        });
        ec.setClickListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, Coordinate point) {
                if (overlay != null && overlay.getAttachObject() != null) {
                    Object obj = overlay.getAttachObject();
                    if (obj instanceof Poi) {
                        showPoiPopLayer((Poi) obj, 3);
                    }
                    OverPointToggle toggle = overlayControllers.get(overlay);
                    if (toggle != null) {
                        toggle.setSelected(true);
                    }
                }
            }
        });
        pointOverlays.add(s);
        pointOverlays.add(e);
        overlayControllers.put(s, sc);
        overlayControllers.put(e, ec);
        if (isNightMode()) {
            s.setMaskable(false);
            e.setMaskable(false);
        }
        // The session's own list object is reused when present; otherwise a new one is set into
        // the session.
        List<Poi> viaPois = this.selectedRoute.getViaPoints();
        List<InputPoi> inputPoiList = RouteManager.getInstance().getDriveRouteState().getViaPoiList();
        if (inputPoiList == null) {
            inputPoiList = new ArrayList<>(1);
        }
        inputPoiList.clear();
        RouteManager.getInstance().getDriveRouteState().setViaPoiList(inputPoiList);
        if (viaPois != null && viaPois.size() > 0) {
            for (Poi viaPoi : viaPois) {
                OverPoint via = MapViewOverLay.getInstance().createOffsetPoint(ctx, viaPoi.getCoord(), R.drawable.sogounav_ic_map_route_via,
                        false, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_route_margin_bottom));
                via.setAttachObject(viaPoi);
                if (isNightMode()) {
                    via.setMaskable(false);
                }
                OverPointToggle vc = new OverPointToggle(via);
                vc.setClickListener(viaClickListener);
                vc.setCallback(viaStyleListener);
                pointOverlays.add(via);
                overlayControllers.put(via, vc);
                inputPoiList.add(new InputPoi(viaPoi));
            }
        }
    }

    /**
     * Shows one tip for the plan. Road events of the whole result and of the plan are merged and
     * one is picked; type -2 uses the car-limit icon with style 4 for a road closure and 3
     * otherwise. Without events, and unless coming from navigation, a toll or expressway tip
     * appears except under preference 2 or 6.
     */
    private void showRouteTips(RouteInfo info) {
        if (routeDriveView != null && routeDriveView.isTipsShown()) {
            this.routeDriveView.hideTips();
        }
        if (info != null && routeSession != null) {
            List<RouteInfo.RoadEvent> events = new ArrayList<>();
            DriveQueryResult result = this.driveQueryResult;
            if (result != null) {
                List<RouteInfo.RoadEvent> roadEvent = result.getRoadEvent();
                if (roadEvent != null) {
                    events.addAll(roadEvent);
                }
            }
            List<RouteInfo.RoadEvent> roadEvents = info.getRoadEvents();
            if (roadEvents != null) {
                events.addAll(roadEvents);
            }
            if (events.size() > 0) {
                // Stored count of road-closure tips shown; once it reaches 3, selectRoadEvent
                // receives true. A value that does not parse counts as 0.
                String timesText = ServiceLocator.getMapHelper().readValue("route.drive.nocar_notice_times");
                int noticeTimes;
                if (EmptyUtils.isNotEmpty(timesText)) {
                    try {
                        noticeTimes = Integer.parseInt(timesText);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        noticeTimes = 0;
                    }
                } else {
                    noticeTimes = 0;
                }
                RouteInfo.RoadEvent event = NaviDisplayUtils.selectRoadEvent(events, noticeTimes >= 3);
                if (event != null) {
                    if (event.getType() == -2) {
                        String description = event.getDescription();
                        if (NaviDisplayUtils.isRoadClosedEvent(event)) {
                            this.routeDriveView.showTips(R.drawable.sogounav_ico_prompt_car_limit, description, 4);
                            // Each road-closure tip raises the stored count by one, so 2 becomes
                            // 3.
                            ServiceLocator.getMapHelper().saveValue("route.drive.nocar_notice_times", String.valueOf(noticeTimes + 1));
                        } else {
                            this.routeDriveView.showTips(R.drawable.sogounav_ico_prompt_car_limit, description, 3);
                        }
                    } else {
                        int icon = SocialNav.getSocialTypeNormalRid(event.getType(), event.getReason(), event.getWeather());
                        if (icon > 0) {
                            this.routeDriveView.showTips(icon, event.getDescription(), 0);
                        }
                    }
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_show_tip));
                }
            } else {
                if (isFromNavi) {
                    return;
                }
                // An expressway is assumed when the plan has no navigation data and its first
                // characteristic is anything other than no-expressway.
                boolean hasToll = new DriveRouteHelper().getTollPrice(info) > 0.0F;
                boolean hasExpressway = !NaviDriveUtils.hasNaviData(info) && info.getCharacteristicList() != null
                        && info.getCharacteristicList().size() > 0
                        && info.getCharacteristicList().get(0) != RouteProtoc.RouteCharacteristic.CHA_TYPE_NO_EXPRESSWAY;
                if (hasToll || hasExpressway) {
                    int preference = DriveSettingsDialog.applyDim();
                    if (preference != 2 && preference != 6) {
                        this.routeDriveView.showTips(R.drawable.sogounav_ic_route_tips_normal,
                                MapUtils.getStringById(R.string.sogounav_route_drive_tips_expressway), 1);
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_show_tip));
                    }
                }
            }
        }
    }

    /**
     * A map tap outside markers logs it and closes the pop layer.
     */
    @Override
    public void onMapTouchOutside(com.evrovan.map.mobile.geometry.Coordinate point) {
        super.onMapTouchOutside(point);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_click_outside_cacel_via_pop));
        dismissPopLayer();
    }

    /**
     * Logs the pop layer type as a mask-close event when data exists, then closes the pop layer.
     */
    private void closePopLayerWithStats() {
        if (PopLayerHelper.getInstance().isShowing()) {
            if (PopLayerHelper.getInstance().getCurrentData() != null) {
                UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_pop_layer_close_by_click_mask);
                HashMap<String, String> extras = new HashMap<>();
                extras.put("type", String.valueOf(PopLayerHelper.getInstance().getCurrentData().getType()));
                entry.setExtras(extras);
                LogProcess.postUiLog(entry);
            }
            PopLayerHelper.getInstance().close();
        }
    }

    /**
     * Same logging as closePopLayerWithStats, but the pop layer is dismissed instead of closed.
     */
    private void dismissPopLayer() {
        if (PopLayerHelper.getInstance().isShowing()) {
            if (PopLayerHelper.getInstance().getCurrentData() != null) {
                UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_pop_layer_close_by_click_mask);
                HashMap<String, String> extras = new HashMap<>();
                extras.put("type", String.valueOf(PopLayerHelper.getInstance().getCurrentData().getType()));
                entry.setExtras(extras);
                LogProcess.postUiLog(entry);
            }
            PopLayerHelper.getInstance().dismiss();
        }
    }

    /**
     * Rebuilds the line list after new traffic or a new selection. Old lines move to oldOverlays
     * and are taken off the map one second later on the render thread; a second call within that
     * second removes the earlier old lines at once.
     */
    private void refreshRouteLines() {
        LinkedList<Overlay> overlays = oldOverlays;
        if (overlays != null && overlays.size() > 0) {
            MapViewOverLay.getInstance().removeOverlays(oldOverlays);
            oldOverlays.clear();
        }
        // old lines are kept until the new ones are drawn to avoid flicker
        oldOverlays.addAll(lineOverlays);
        lineOverlays.clear();
        List<RouteInfo> list = routes;
        if (list != null && list.size() > 0) {
            for (int i = routes.size() - 1; i >= 0; i--) {
                if (i < 3) {
                    RouteInfo info = routes.get(i);
                    if (!selectedRoute.getId().equals(info.getId())) {
                        drawRouteLine(info, false);
                    }
                }
            }
            drawRouteLine(selectedRoute, true);
        } else {
            drawRouteLine(selectedRoute, true);
        }
        RenderThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (oldOverlays != null && oldOverlays.size() > 0) {
                    MapViewOverLay.getInstance().removeOverlays(oldOverlays);
                    oldOverlays.clear();
                }
            }
        }, 1000L);
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                routeInfoManager.refreshAllOverlays();
            }
        });
    }

    /**
     * Builds the line with the plan's traffic and the selected or normal style; tapping it selects
     * the plan by its session index, taken when the line is built. Nothing is built while
     * navigation runs or the page finishes.
     */
    private void drawRouteLine(RouteInfo info, boolean selected) {
        if (isPageFinishing()) {
            return;
        }
        if (info == null) {
            return;
        }
        if (LocationController.getInstance().isNaviRunning()) {
            return;
        }
        OverLine line = RouteLineBuilder.getInstance().buildDriveLine(info, info.getTraffic(), selected);
        int index = routeSession.indexOfRoute(info);
        if (line != null) {
            line.setAttachObject(info.getRouteId());
            line.addListener(new Overlay.Listener() {
                @Override
                public void onClick(Overlay overlay, Coordinate point) {
                    selectRoute(index);
                }
            });
            lineOverlays.add(line);
        }
    }

    /**
     * Pushes selectedRoute into the session and updates its navigation way points; starting takes
     * the session's index, otherwise -1 marks no panel choice.
     */
    private void setRouteSelection(boolean starting) {
        routeSession.setSelectedRoute(selectedRoute);
        DriveRouteUtils.updateNavWayPoints(selectedRoute);
        if (starting) {
            selectedRouteIndex = routeSession.findSelectedRouteIndex();
        } else {
            selectedRouteIndex = -1;
        }
    }

    /**
     * Fits the map to the selected route in 2D with heading follow off. When layer 16 is visible
     * and the level for the bound is below 10, layer 1 is turned on.
     */
    private void fitRouteBound(boolean hasTitleBar) {
        if (isPageFinishing()) {
            return;
        }
        Bound bound = getRouteBound();
        if (bound == null) {
            return;
        }
        int currentLevel = (int) mapController.getLevelForBound(bound);
        if (mapController.isLayerVisible(16) && currentLevel < 10) {
            mapController.setLayerVisible(1, true);
        }
        mapController.setHeadingFollow(false, null, -1);
        MapLocationManager.getInstance().browse();
        mapController.set3DView(false);
        zoomToBound(bound, hasTitleBar, 18);
    }

    /**
     * Returns the selected route's line bound only while the session's last index is -1 or lower;
     * any exception gives null.
     */
    private Bound getRouteBound() {
        try {
            if (routeSession.getLastIndex() <= -1 && selectedRoute != null) {
                return selectedRoute.getLineString().getBound();
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Sets the title on the UI thread: a favorite's custom title when set, otherwise the session
     * end name, and the route end's name when that is empty.
     */
    private void updateTitle() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputPoi end = routeSession.getEndPoi();
                    String title;
                    if (isFromFavor) {
                        if (selectedRoute.getCustomTilte() != null && !selectedRoute.getCustomTilte().equals("")) {
                            title = selectedRoute.getCustomTilte();
                        } else {
                            title = end.getName();
                        }
                    } else {
                        title = end.getName();
                    }
                    String shownTitle = EmptyUtils.isEmpty(title) && selectedRoute != null
                            && selectedRoute.getEnd() != null ? selectedRoute.getEnd().getName() : title;
                    routeDriveView.setTitle((CharSequence) shownTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the panel with label states. With plans, at most three states are built while the
     * array keeps the full plan count, so later slots stay null, and the first is marked selected.
     * The fields carry length (endIndex), time (startIndex), rounded toll (count), traffic lights
     * (flags) and ferry presence (hasMore).
     */
    private void updateRouteInfoView(boolean modeChanged) {
        try {
            updateTitle();
            DriveRouteHelper tollCalculator = new DriveRouteHelper();
            int select = routeSession.findSelectedRouteIndex();
            if (routes != null && routes.size() > 0) {
                DriveRouteUiState.RouteLabelState[] states = new DriveRouteUiState.RouteLabelState[routes.size()];
                for (int i = 0; i < routes.size() && i != 3; i++) {
                    RouteInfo info = routes.get(i);
                    DriveRouteUiState.RouteLabelState state = new DriveRouteUiState.RouteLabelState();
                    state.endIndex = info.getLength();
                    // favorite and history routes show no labels
                    if (!isFromFavor && !isFromHistory) {
                        state.labels = info.getLabels();
                    }
                    state.count = Math.round(tollCalculator.getTollPrice(info));
                    // no traffic light count across cities
                    if (isCrossCity) {
                        state.flags = 0;
                    } else {
                        int trafficLightCount = info.getTrafficLightCount();
                        // Traffic lights are capped at 99, so 120 shows as 99.
                        if (trafficLightCount > 99) {
                            trafficLightCount = 99;
                        }
                        state.flags = trafficLightCount;
                    }
                    try {
                        state.startIndex = info.getTimeMS();
                    } catch (Exception ex) {
                        state.startIndex = 0;
                    }
                    state.isSelected = i == 0;
                    boolean hasFerry = false;
                    List<RouteInfo.Marker> markers = info.getMarkers();
                    if (markers != null) {
                        for (RouteInfo.Marker marker : markers) {
                            if (marker.getType() == RouteProtoc.MarkerType.MARKER_TYPE_FERRY) {
                                hasFerry = true;
                                break;
                            }
                        }
                    }
                    state.hasMore = hasFerry;
                    states[i] = state;
                }
                routeDriveView.setRoutes(select, states);
                if (modeChanged) {
                    routeInfoManager.updateRoutePassing();
                }
            } else {
                // Single plan state; it counts as selected only for a normal search whose selected
                // index is 0, and carries labels only then.
                DriveRouteUiState.RouteLabelState state = new DriveRouteUiState.RouteLabelState();
                state.endIndex = selectedRoute.getLength();
                state.count = Math.round(tollCalculator.getTollPrice(selectedRoute));
                state.flags = selectedRoute.getTrafficLightCount();
                try {
                    state.startIndex = selectedRoute.getTimeMS();
                } catch (Exception ex) {
                    state.startIndex = 0;
                }
                if (!isFromFavor && !isFromHistory && !isFromNavi) {
                    state.isSelected = routeSession.findSelectedRouteIndex() == 0;
                    state.labels = selectedRoute.getLabels();
                } else {
                    state.isSelected = false;
                }
                boolean hasFerry = false;
                List<RouteInfo.Marker> markers = selectedRoute.getMarkers();
                if (markers != null) {
                    for (RouteInfo.Marker marker : markers) {
                        if (marker.getType() == RouteProtoc.MarkerType.MARKER_TYPE_FERRY) {
                            hasFerry = true;
                            break;
                        }
                    }
                }
                state.hasMore = hasFerry;
                routeDriveView.setRoutes(select, state);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the map buttons for this page: zoom, compass, location and traffic shown, refresh
     * according to needShowRefresh; legacy mode hides the status bar items.
     */
    private void updateTopButtons() {
        if (!(MapUtils.getCurrentPage() instanceof RouteDriveDetailPage)) {
            return;
        }
        mapButtons.setZoomAreaVisibility(0);
        mapButtons.setCompassVisibility(0);
        mapButtons.setGpsAreaVisibility(0);
        mapButtons.setRefreshVisibility(8);
        mapButtons.setTrafficVisibility(0);
        if (needShowRefresh()) {
            if (!mapButtons.isRefreshVisible()) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_refresh_appear));
                mapButtons.setRefreshVisibility(0);
            }
        } else {
            mapButtons.setRefreshVisibility(8);
        }
        if (MapUtils.isLegacyMode()) {
            mapButtons.setStatusBarVisibility(8, 8, 8, 8, 8);
        }
    }

    /**
     * The refresh button shows when the user moved away from the route start or the plan is old.
     */
    private boolean needShowRefresh() {
        // Being 150 from the start shows the button at once; being 50 away shows it only once the
        // last refresh is 300000 ms old. Without a map controller the distance counts as 0. No
        // location or no start coordinate gives false.
        LocationInfo location = LocationController.getLastLocation();
        if (location != null && location.getLocation() != null) {
            RouteInfo route = this.selectedRoute;
            if (route != null && route.getStart() != null && this.selectedRoute.getStart().getCoord() != null) {
                return (mapController != null
                        ? MapWrapper.computeDistance((float) location.getLocation().getX(),
                        (float) location.getLocation().getY(), this.selectedRoute.getStart().getCoord().getX(),
                        this.selectedRoute.getStart().getCoord().getY()) : 0.0F) >= 100.0F
                        || System.currentTimeMillis() - lastRefreshTime >= 300000L;
            }
        }
        return false;
    }

    /**
     * For favorite, link or history entries, rebuilds the session start and end inputs from the
     * route, aliases first. Then every plan takes the session names as aliases, non-favorite plans
     * drop their custom titles, and missing input coordinates are copied from the route.
     */
    private void prepareInputPois() {
        InputPoi endInput = null;
        InputPoi startInput;
        if (!isFromFavor && !isFromLink && !isFromHistory || selectedRoute.getStart() == null) {
            startInput = null;
        } else {
            startInput = new InputPoi();
            Poi start = selectedRoute.getStart();
            if (selectedRoute.getStartAlias() != null && !selectedRoute.getStartAlias().equals("")) {
                startInput.setName(selectedRoute.getStartAlias());
                startInput.setType(toInputPoiType(selectedRoute.getStartAlias()));
            } else {
                startInput.setName(start.getName());
                startInput.setType(toInputPoiType(start.getName()));
            }
            startInput.setCoord(start.getCoord());
            startInput.setUid(start.getUid());
            startInput.setCategory(start.getCategory());
            startInput.setSubCategory(start.getSubCategory());
        }
        if (startInput != null) {
            routeSession.setStartPoi(startInput);
        }
        if ((isFromFavor || isFromLink || isFromHistory) && selectedRoute.getEnd() != null) {
            endInput = new InputPoi();
            Poi end = selectedRoute.getEnd();
            if (selectedRoute.getEndAlias() != null && !selectedRoute.getEndAlias().equals("")) {
                endInput.setName(selectedRoute.getEndAlias());
                endInput.setType(toInputPoiType(selectedRoute.getEndAlias()));
            } else {
                endInput.setName(end.getName());
                endInput.setType(toInputPoiType(end.getName()));
            }
            endInput.setCoord(end.getCoord());
            endInput.setUid(end.getUid());
            endInput.setCategory(end.getCategory());
            endInput.setSubCategory(end.getSubCategory());
        }
        if (endInput != null) {
            routeSession.setEndPoi(endInput);
        }
        if (routes != null && routeSession != null) {
            for (int i = 0; i < routes.size(); i++) {
                if (routeSession.getStartPoi() != null && routeSession.getStartPoi().getName() != null
                        && !routeSession.getStartPoi().getName().equals("")) {
                    routes.get(i).setStartAlias(routeSession.getStartPoi().getName());
                }
                if (routeSession.getEndPoi() != null && routeSession.getEndPoi().getName() != null
                        && !routeSession.getEndPoi().getName().equals("")) {
                    routes.get(i).setEndAlias(routeSession.getEndPoi().getName());
                }
                if (!isFromFavor) {
                    routes.get(i).resetCustomTitle();
                }
            }
        }
        if (routeSession.getStartPoi().getCoord() == null && selectedRoute.getStart() != null
                && selectedRoute.getStart().getCoord() != null) {
            routeSession.getStartPoi().setCoord(selectedRoute.getStart().getCoord());
        }
        if (routeSession.getEndPoi().getCoord() == null && selectedRoute.getEnd() != null
                && selectedRoute.getEnd().getCoord() != null) {
            routeSession.getEndPoi().setCoord(selectedRoute.getEnd().getCoord());
        }
        // rename the destination when it is the saved home or company
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isPageFinishing()) {
                        return;
                    }
                    String alias = null;
                    ServiceLocator.getFavoriteStore();
                    FavorSyncPoiBase home = FavoritesModel.getHomePlace();
                    String homeName = MapUtils.getStringById(R.string.sogounav_my_home);
                    String companyName = MapUtils.getStringById(R.string.sogounav_my_company);
                    // An end exactly at the home coordinate (distance 0) is named home unless it
                    // is already named company; the company check runs second and wins when both
                    // match. The title is updated only when a name was set.
                    if (home != null && routeSession.getEndPoi().getCoord().distanceTo(home.getPoi().getCoord()) == 0.0F
                            && !companyName.equals(routeSession.getEndPoi().getName())) {
                        alias = homeName;
                    }
                    ServiceLocator.getFavoriteStore();
                    FavorSyncPoiBase company = FavoritesModel.getWorkPlace();
                    if (company != null && routeSession.getEndPoi().getCoord().distanceTo(company.getPoi().getCoord()) == 0.0F
                            && !homeName.equals(routeSession.getEndPoi().getName())) {
                        alias = companyName;
                    }
                    if (alias != null) {
                        routeSession.getEndPoi().setName(alias);
                        updateTitle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts navigation for the plan at index with the given nav type, or shows a no-network toast
     * when no location is known.
     */
    private void startNavi(DriveQueryResult result, int index, int navType) {
        LocationInfo info = LocationController.getLastLocation();
        if (info != null && info.getLocation() != null) {
            // when the plan is older than a minute and the user left the route, plan again
            if (System.currentTimeMillis() - routeStartTime >= 60000L) {
                Coordinate location = info.getLocation();
                // Replanning starts navigation from the original request with the current location
                // and returns, skipping the navId suffix and the log extras.
                if (!PointLineUtil.isPointNearLine(new com.evrovan.map.mobile.geometry.Coordinate((float) location.getX(),
                        (float) location.getY()), this.selectedRoute.getLineString(), 10)) {
                    RouteInfo route = this.selectedRoute;
                    DriveQueryResult queryResult = this.driveQueryResult;
                    DriveNavStarter.startWithQuery(route, queryResult == null ? null : queryResult.getRequest(), info, navType,
                            null);
                    return;
                }
            }
            // Replaces any suffix after the first dash with the one-based plan index, so navId a-2
            // with index 0 becomes a-1.
            if (NavStateConstant.navId != null && NavStateConstant.navId.contains("-")) {
                NavStateConstant.navId = NavStateConstant.navId.substring(0, NavStateConstant.navId.indexOf("-"));
            }
            NavStateConstant.navId = NavStateConstant.navId + "-" + (1 + index);
            if (this.selectedRoute != null) {
                // A normal search starts from the session's query result. Favorite, link or
                // history plans use it only when the route is along-the-road, and otherwise start
                // from the route info itself.
                if (!isFromFavor && !isFromLink && !isFromHistory) {
                    DriveNavStarter.startNavigation(routeSession.getQueryResult(), routeSession.findSelectedRouteIndex(), 0,
                            System.currentTimeMillis(), navType, null);
                } else if (this.selectedRoute.isNavAlongTheRoad()) {
                    DriveNavStarter.startNavigation(routeSession.getQueryResult(), routeSession.findSelectedRouteIndex(), 0,
                            System.currentTimeMillis(), navType, null);
                } else {
                    DriveNavStarter.startFromRouteInfo(this.selectedRoute, isFromFavor, 0L, System.currentTimeMillis(), navType, null);
                }
            }
            routeSession.setLastIndex(-1);
            // Navigation log extras are built off the UI thread and stored in
            // NavStateConstant.extraParams.
            HandlerThreads.post(new Runnable() {
                @Override
                public void run() {
                    if (locationController != null) {
                        try {
                            if (selectedRoute == null) {
                                return;
                            }
                            HashMap<String, String> extras = new HashMap<>();
                            String label = "0";
                            List<RouteInfo> list = routes;
                            int defaultIndex = 1;
                            int count = list != null && routes.size() > 0 ? routes.size() : 1;
                            // Label 3 for a single plan; otherwise the tags decide, the last FAST
                            // (2) or NORMAL (1) tag winning, and 0 when neither appears.
                            if (routes != null && routes.size() <= 1) {
                                label = "3";
                            } else if (selectedRoute.getTags() != null && selectedRoute.getTags().size() > 0) {
                                List tags = selectedRoute.getTags();
                                for (int i = 0; i < tags.size(); i++) {
                                    if (tags.get(i) != null && tags.get(i) == RouteInfo.ERouteTag.FAST) {
                                        label = "2";
                                    }
                                    if (tags.get(i) != null && tags.get(i) == RouteInfo.ERouteTag.NORMAL) {
                                        label = "1";
                                    }
                                }
                            }
                            extras.put("l", label);
                            extras.put("tactic", String.valueOf(selectedRoute.getTactic()));
                            extras.put("isRecommend", routeSession.findSelectedRouteIndex() == 0 ? "1" : "0");
                            extras.put("opt", "" + DriveSettingsDialog.applyDim());
                            extras.put("count", String.valueOf(count));
                            extras.put("idx", String.valueOf(selectedRouteIndex != -1 ? 1 + selectedRouteIndex : defaultIndex));
                            extras.put("navid", NavStateConstant.navId);
                            extras.put("wl", isInCollectList() ? "1" : "0");
                            extras.put("ns", "1");
                            NavStateConstant.extraParams = extras;
                        } catch (Exception e) {
                            if (Global.logEnabled) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            MapUtils.sendLog("401");
            logNaviPageView();
            return;
        }
        CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_location_error_no_net, 1).show();
    }

    /**
     * True when the collector takes all cities or runs in test or forced mode; otherwise only when
     * the current city is one of its upload tags. No collector gives false.
     */
    private boolean isInCollectList() {
        NavigationUploadCollector collector = AppServices.getDataCollector().getCollector();
        if (collector == null) {
            return false;
        }
        boolean allCities = collector.isAllCities();
        boolean result = true;
        if (!allCities && !collector.isTestMode() && !collector.isForceUpload()) {
            MainActivity activity = MapUtils.getMainActivity();
            result = !EmptyUtils.isEmpty(activity.getCurrentCity())
                    ? isCollectCity(activity.getCurrentCity()) : false;
        }
        return result;
    }

    private boolean isCollectCity(String city) {
        NavigationUploadCollector collector = AppServices.getDataCollector().getCollector();
        if (collector == null) {
            return false;
        }
        List<String> cities = collector.getUploadTags();
        if (cities != null && cities.size() != 0) {
            int size = cities.size();
            for (int i = 0; i < size; i++) {
                if (city.equals(cities.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reports the route start with the current navId.
     */
    private void reportRouteNavStart() {
        Map<String, String> extras = new HashMap<>();
        extras.put("e", "9308");
        extras.put("navid", NavStateConstant.navId);
        SessionLog.logMapWithType(extras, 0);
    }

    /**
     * Opens the map select page in editor mode to pick a pass-by point, titled from the pass-by
     * string; the result returns to mapSelectCallback.
     */
    private void openPassbySelect(String keyword) {
        searchResultHelper.removeSaved(SearchResultHelperDraw.StructSaveType.POPLAYLER);
        Bundle bundle = new Bundle();
        MapSelectPage.MODE mode = MapSelectPage.MODE.EDITOR;
        String title = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_title,
                new Object[]{MapUtils.getStringById(R.string.sogounav_map_select_page_setting_passby_point)});
        MapSelectPage.start(mode, title, keyword, title,
                MapUtils.getStringById(R.string.sogounav_map_select_page_setting_passby),
                bundle, mapSelectCallback, MapSelectPage.LOG_TYPE.FROM_SETTING_PASSBY);
    }

    /**
     * Plans the session route again when both start and end are set; otherwise the callback is not
     * called.
     */
    public void showViaPointDialogRoute(RouteLauncher.RouteCallback callback) {
        if (MapUtils.getMainActivity() != null && RouteManager.getInstance().getDriveRouteState() != null) {
            DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
            if (state.getStartPoi() != null && state.getEndPoi() != null) {
                RouteLauncher.launch(state, callback, DriveRouteCodes.FROM_DETAIL_PAGE, true, true);
            }
        }
    }

    /**
     * Plans again from the session after marking the start input as Location type; the log counts
     * the plans, 0 when there are none.
     */
    @Override
    protected void onRefreshClick() {
        super.onRefreshClick();
        HashMap<String, String> extras = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("");
        List<RouteInfo> list = routes;
        extras.put("num", builder.append(list == null ? 0 : list.size()).toString());
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_refresh_click).setExtras(extras));
        DriveRouteState state = this.routeSession;
        if (state != null && state.getStartPoi() != null && this.routeSession.getEndPoi() != null) {
            this.routeSession.getStartPoi().setType(InputPoi.Type.Location);
            RouteLauncher.launch(this.routeSession, null, DriveRouteCodes.FROM_DETAIL_PAGE, true, true);
        }
    }

    /** Width of the route content panel, left of the map in landscape. */
    public static int getContentWidth() {
        return MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width);
    }

    /**
     * True until cancelCountdown runs, including before any countdown started.
     */
    public boolean isCountdownActive() {
        return !isCountdownCancelled;
    }

    /**
     * Safe to call twice: a second call returns at once. It drops queued ticks and clears the
     * countdown text.
     */
    public void cancelCountdown() {
        if (isCountdownCancelled) {
            return;
        }
        isCountdownCancelled = true;
        countdownHandler.removeCallbacks(countdownTask);
        if (routeDriveView != null) {
            routeDriveView.updateStartNavCountdown((String) null);
        }
    }

    @Override
    public void onMockNaviClick() {
        super.onMockNaviClick();
        startMockNavigation();
    }

    /**
     * Opens the settings dialog only while this page is on top, creating it once.
     */
    private void showSettingsDialog() {
        Page page = MapUtils.getCurrentPage();
        if (page != null && page instanceof RouteDriveDetailPage) {
            if (carLimitDialog == null) {
                createSettingDialog();
            }
            if (carLimitDialog.isShowing()) {
                return;
            }
            carLimitDialog.show();
        }
    }

    private void createSettingDialog() {
        if (carLimitDialog == null) {
            carLimitDialog = new DriveSettingsDialog(this, MapUtils.getMainActivity(),
                    R.style.sogounav_DialogTheme, carLimitDialogListener);
            carLimitDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Opens the more menu for the selected route unless it already shows.
     */
    public void showMoreMenu() {
        if (moreMenuDialog != null && moreMenuDialog.isShowing()) {
            return;
        }
        MoreMenuDialog.MenuOptions params = new MoreMenuDialog.MenuOptions();
        params.setRouteInfo(selectedRoute);
        this.moreMenuDialog = MoreMenuDialog.showMoreMenu(params);
    }

    /**
     * Search-along dialog, created once with this page as its owner.
     */
    private void showLayerDialog() {
        if (layerDialog == null) {
            layerDialog = new RouteDriveSearchAlongDialog(MapUtils.getMainActivity(), R.style.sogounav_LayerDialogTheme, this);
            layerDialog.setCanceledOnTouchOutside(true);
        }
        if (layerDialog.isShowing()) {
            return;
        }
        layerDialog.show();
    }

    /**
     * True only when the car limit is on and the stored car info is not complete and at least one
     * of type, license color or seat count is invalid.
     */
    private boolean needCarLicenseDialog() {
        boolean limitEnabled = DriveSettingsDialog.carLimitEnabled;
        if (limitEnabled && SettingsStore.getInstance(context).isCarInfoComplete()) {
            return false;
        }
        String carType = SettingsStore.getInstance(context).getCarType();
        String carColor = SettingsStore.getInstance(context).getCarLicenceColor();
        String carSeats = SettingsStore.getInstance(context).getCarSeatCount();
        return limitEnabled && (!CarLimitTools.isValidValue(carType)
                || !CarLimitTools.isValidValue(carColor)
                || !CarLimitTools.isValidValue(carSeats));
    }

    /**
     * The positive button opens CarInfoEditFragment tagged with this page's name, so onNewArguments
     * applies the car limit on return. onResume dismisses this dialog if it is still showing.
     */
    private void showCarLicenseDialog() {
        carLicenseDialog = new CommonDialog.Builder(context)
                .setTitle(R.string.sogounav_drive_car_license_dialog_title)
                .setMessage(R.string.sogounav_drive_car_license_dialog_message).setCancelable(true)
                .setNegativeButton(R.string.sogounav_drive_car_license_dialog_negative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.sogounav_drive_car_license_dialog_positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle args = new Bundle();
                                args.putString("extra.source.page", RouteDriveDetailPage.class.getSimpleName());
                                MapUtils.openPage(CarInfoEditFragment.class, args);
                                dialog.dismiss();
                            }
                        }).create();
        carLicenseDialog.show();
    }

    /**
     * Checks in the background whether the user drives outside the resident city and the
     * plate city; if so, offers to avoid the car limit areas.
     */
    private void detectCityChange() {
        // Runs on a new thread because getCityName queries the city service synchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DriveQueryResult result = driveQueryResult;
                String licenseCityName = null;
                Poi startPoi;
                String startCityName;
                // Start city from the result's start POI, looked up through the city service when
                // its name is empty.
                if (result != null && (startPoi = result.getStart()) != null) {
                    startCityName = startPoi.getCityName();
                    if (EmptyUtils.isEmpty(startCityName)) {
                        startCityName = getCityName(startPoi, false);
                    }
                } else {
                    startCityName = null;
                }
                String residentCityName = "";
                ServiceLocator.getFavoriteStore();
                FavorSyncPoiBase home = FavoritesModel.getHomePlace();
                // With a saved home, the resident place comes from getCityName with province set,
                // which prefers the province name. Without one, the recently located cities
                // decide.
                if (home != null && home.getPoi() != null) {
                    residentCityName = getCityName(home.getPoi(), true);
                } else {
                    MainActivity activity = MapUtils.getMainActivity();
                    if (activity != null) {
                        Queue<String> cityQueue = activity.getCityQueue();
                        // Three equal, non-empty cities at the head make that city resident; the
                        // queue then keeps only those three entries. With one or two entries the
                        // head is used.
                        if (cityQueue.size() >= 3) {
                            String city1 = cityQueue.poll();
                            String city2 = cityQueue.poll();
                            String city3 = cityQueue.poll();
                            if (EmptyUtils.isNotEmpty(city1) && EmptyUtils.isNotEmpty(city2)
                                    && EmptyUtils.isNotEmpty(city3) && city1.equals(city2) && city2.equals(city3)) {
                                Logger2.info("CarLimit",
                                        "RouteDriveDetailPage -> \u5e38\u4f4f\u57ce\u5e02(\u8fde\u7eed3\u6b21\u5b9a\u4f4d):"
                                                + city1);
                                residentCityName = city1;
                            }
                            cityQueue.clear();
                            cityQueue.offer(city1);
                            cityQueue.offer(city2);
                            cityQueue.offer(city3);
                        } else if (cityQueue.size() >= 1) {
                            residentCityName = cityQueue.peek();
                            Logger2.info("CarLimit",
                                    "RouteDriveDetailPage -> \u5e38\u4f4f\u57ce\u5e02(\u5c11\u4e8e3\u6b21\u5b9a\u4f4d):"
                                            + residentCityName);
                        }
                    }
                }
                if (result != null) {
                    licenseCityName = result.getLicenseCityName();
                }
                Logger2.info("CarLimit",
                        "RouteDriveDetailPage -> \u4e34\u65f6\u53bb\u53e6\u4e00\u4e2a\u57ce\u5e02: startCity:"
                                + startCityName + ", residentCity:" + residentCityName + ", licenseCity:" + licenseCityName);
                // The dialog is offered only when all three names exist, the start differs from
                // the resident place and the license city differs from the start.
                if (EmptyUtils.isNotEmpty(startCityName)
                        && EmptyUtils.isNotEmpty(residentCityName)
                        && EmptyUtils.isNotEmpty(licenseCityName) && !startCityName.equals(residentCityName)
                        && !licenseCityName.equals(startCityName)) {
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            autoStartNavi = false;
                            showCityLimitDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Looks the city up with a 1 by 1 bound at the POI coordinate; province true returns the
     * province name when present. An empty POI, a missing coordinate, an empty result or any
     * exception gives null.
     */
    private static String getCityName(Poi poi, boolean province) {
        if (EmptyUtils.isNotEmpty(poi)) {
            try {
                CityByBoundQueryParams params = new CityByBoundQueryParams();
                com.evrovan.map.mobile.geometry.Coordinate coord = poi.getCoord();
                if (coord != null) {
                    params.setBound(new Bound(coord.getX(), coord.getY(), coord.getX() + 1.0F, coord.getY() + 1.0F));
                    CityByBoundQueryResult result = (CityByBoundQueryResult) ServiceLocator.getCityService().query(params);
                    Logger2.info("CarLimit",
                            "RouteDriveDetailPage -> getCityOrProvinceWithPoi() -> cityrequestUrl: "
                                    + params.getRequestUrl());
                    if (result != null && EmptyUtils.isNotEmpty(result.getCityName())) {
                        if (province && result.getProvName() != null) {
                            return result.getProvName();
                        }
                        return result.getCityName();
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Asks whether to avoid limit areas; the title joins the plate and, when found, the limit
     * area. The negative button turns the car limit on through the settings dialog if it is off,
     * the positive one turns it off if it is on. Showing it stops the countdown.
     */
    private void showCityLimitDialog() {
        if (cityLimitDialog != null && cityLimitDialog.isShowing()) {
            return;
        }
        String extractArea = extractLimitArea() == null ? "" : "\u5728" + extractLimitArea();
        cityLimitDialog = new CommonDialog.Builder(MapUtils.getMainActivity())
                .setTitle("\u767b\u8bb0\u8f66\u724c(" + DriveSettingsDialog.carLimitPlate + ")" + extractArea
                        + "\u6709\u9650\u884c\u8def\u6bb5\uff0c\u662f\u5426\u5e2e\u60a8\u907f\u5f00\uff1f")
                .setMessage("\u60a8\u4e5f\u53ef\u4ee5\u5728\u53f3\u4e0a\u89d2\u504f\u597d\u4e2d\u8fdb\u884c\u8bbe\u7f6e").setCancelable(true)
                .setNegativeButton("\u907f\u5f00\u9650\u884c\u533a\u57df", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!DriveSettingsDialog.carLimitEnabled) {
                            if (carLimitDialog == null) {
                                createSettingDialog();
                            }
                            carLimitDialog.applyCarLimit(true);
                        }
                        dialog.dismiss();
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_carlimit_dialog_positive));
                    }
                })
                .setPositiveButton("\u4e0d\u907f\u5f00\u9650\u884c\u533a\u57df", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DriveSettingsDialog.carLimitEnabled) {
                            if (carLimitDialog == null) {
                                createSettingDialog();
                            }
                            carLimitDialog.applyCarLimit(false);
                        }
                        dialog.dismiss();
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_carlimit_dialog_negative));
                    }
                }).create();
        cityLimitDialog.show();
        cancelCountdown();
    }

    /**
     * Extracts the car limit area from the road events of the drive result.
     */
    private String extractLimitArea() {
        DriveQueryResult result = this.driveQueryResult;
        if (result != null) {
            List<RouteInfo.RoadEvent> driveEvent = result.getRoadEvent();
            if (driveEvent != null) {
                for (RouteInfo.RoadEvent event : driveEvent) {
                    // A type -2 event whose description is one of three fixed prefixes, a run of
                    // characters from the class range and a fixed suffix yields that run: prefixes
                    // and suffix are removed and the rest trimmed. The first matching event wins;
                    // none gives null.
                    if (event.getType() == -2
                            && Pattern.matches("(\u8d77\u70b9\u5728|\u7ec8\u70b9\u5728|\u9014\u7ecf)([\\u4e00-\\u9fa5]+)\u9650\u884c\u533a\u57df\uff0c\u8bf7\u5408\u7406\u5b89\u6392\u51fa\u884c",
                            event.getDescription())) {
                        return Pattern.compile("\u8d77\u70b9\u5728|\u7ec8\u70b9\u5728|\u9014\u7ecf|\u9650\u884c\u533a\u57df\uff0c\u8bf7\u5408\u7406\u5b89\u6392\u51fa\u884c")
                                .matcher(event.getDescription()).replaceAll("").trim();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the starting value and posts the first tick a second later, only when not coming from
     * navigation and auto-start is still allowed; otherwise the countdown text is cleared.
     */
    private void startCountdown(int timeSec) {
        this.countdownTotal = timeSec;
        if (!isFromNavi && autoStartNavi) {
            autoStartNavi = false;
            String s = "" + this.countdownTotal;
            routeDriveView.updateStartNavCountdown(s);
            countdownHandler.postDelayed(countdownTask, 1000L);
            isCountdownCancelled = false;
        } else {
            routeDriveView.updateStartNavCountdown((String) null);
        }
    }

    /**
     * Speech woke up: on the UI thread, auto-start is turned off and the countdown stopped.
     */
    @Override
    public void onWakeState() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoStartNavi = false;
                cancelCountdown();
            }
        });
    }

    /**
     * Speech went to sleep: on the UI thread, onReset runs when auto-start is still set and the
     * car-limit check reports a limit; otherwise a three-second countdown is tried.
     */
    @Override
    public void onSleepState() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean carLimited = CarLimitTools.isDriveSearchResultCarLimit(true, driveQueryResult, selectedRoute);
                if (autoStartNavi && carLimited && routeViewListener != null) {
                    routeViewListener.onReset();
                } else {
                    startCountdown(3);
                }
            }
        });
    }

    /**
     * Reapplies buttons and speech state, reloads settings in an open settings dialog and
     * repositions the pop layer.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTopButtons();
        if (routeDriveView != null) {
            routeDriveView.updateSpeechDog();
        }
        if (carLimitDialog != null && carLimitDialog.isShowing()) {
            carLimitDialog.refreshSettings();
        }
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().setLayoutParams(getPopLayerLayoutParams());
            PopLayerHelper.getInstance().refresh();
        }
        if (carLicenseDialog != null && carLicenseDialog.isShowing()) {
            this.carLicenseDialog.dismiss();
        }
    }

    /**
     * Starts navigation the same way the panel's start button does.
     */
    public void startTriggerNavi() {
        DrivePassingPanel.PassingPanelListener listener = routeViewListener;
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Mock navigation with nav type 1, logging the one-based plan index.
     */
    public void startMockNavigation() {
        dismissPopLayer();
        HashMap<String, String> extras = new HashMap<>();
        extras.clear();
        extras.put("idx", "" + (selectedRouteIndex + 1));
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_start_mock_nav).setExtras(extras));
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_line_item_more_dialog_mocknav_btn));
        startNavi(driveQueryResult, selectedRouteIndex, 1);
    }

    /**
     * Selects a plan through onItemClick unless it is already the chosen one.
     */
    public void previewRoute(int index) {
        DrivePassingPanel.PassingPanelListener listener = routeViewListener;
        if (listener != null && selectedRouteIndex != index) {
            listener.onItemClick(index);
        }
    }

    /**
     * Night styling applies only when UI night mode is on and layer 8 is visible.
     */
    private boolean isNightMode() {
        if (mapController != null) {
            return UiModeController.getInstance().isNightMode() && mapController.isLayerVisible(8);
        }
        return false;
    }

    @Override
    public void onNightModeChanged(boolean nightModeNow) {
        super.onNightModeChanged(nightModeNow);
        if (routeDriveView != null) {
            routeDriveView.updateTheme(nightModeNow);
        }
    }

    @Override
    protected void onPageVisibilityChanged(boolean hide) {
        super.onPageVisibilityChanged(hide);
    }

    /**
     * True unless coming from navigation with more than one plan.
     */
    private boolean isSingleRouteView() {
        if (!isFromNavi) {
            return true;
        }
        List<RouteInfo> list = routes;
        return list == null || list.size() <= 1;
    }

    /**
     * Selects a plan by index and updates the panel; an index past the end of the list shows a
     * fixed toast.
     */
    public void selectRoute(int index) {
        List<RouteInfo> list = routes;
        if (list != null && list.size() > index) {
            previewRoute(index);
            if (routeDriveView != null) {
                routeDriveView.setSelectedRoute(index);
            }
        } else {
            CustomToast.makeText(MapUtils.getApplication(),
                    "\u6ca1\u6709\u60a8\u9009\u62e9\u7684\u8def\u7ebf\u65b9\u6848", 0).show();
        }
    }

    /**
     * Turning auto-start on also clears isFromNavi and resets the counter and queued ticks, so the
     * next startCountdown can run.
     */
    public void setAutoStartNavi(boolean autoStart) {
        this.autoStartNavi = autoStart;
        if (autoStart) {
            isFromNavi = false;
            countdownSeconds = 1;
            isCountdownCancelled = false;
            countdownHandler.removeCallbacks(countdownTask);
        }
    }

    /**
     * A failed car team status stops sharing; the map padding is updated either way.
     */
    @Override
    public void onStatusChanged(boolean resultStatus) {
        if (!resultStatus) {
            CarTeamManager.getInstance().stopSharing();
        }
        if (routeDriveView != null) {
            routeDriveView.updateMapPadding();
        }
    }

    @Override
    public void onMembersChanged(CopyOnWriteArrayList<CarTeamManager.CarTeamMember> members) {
        CarTeamManager.getInstance().refreshMembers();
    }

    /**
     * Moves to the next plan, wrapping to the first; the selected plan is found by identity. With
     * three plans and the third selected, the first is chosen. Returns a fixed confirmation text,
     * or an empty string for a single plan, no list or a selected plan not in the list.
     */
    public String switchToNextRoute() {
        String result = "";
        List<RouteInfo> list = routes;
        if (list != null && list.size() >= 1) {
            int size = routes.size();
            if (size == 1) {
                result = "";
            } else {
                if (selectedRoute != null) {
                    for (int i = 0; i < size; i++) {
                        if (routes.get(i) == selectedRoute) {
                            int nextIndex = i + 1;
                            if (nextIndex < size) {
                                selectRoute(nextIndex);
                            } else {
                                selectRoute(0);
                            }
                            return "\u8def\u7ebf\u5df2\u5207\u6362\u3002";
                        }
                    }
                    return result;
                }
                result = "";
            }
        }
        return result;
    }

    /**
     * Returns the CarLimitTools check for the current result and route, passing the flag through.
     */
    boolean checkRouteAvailable(boolean expresswayToo) {
        return CarLimitTools.isDriveSearchResultCarLimit(expresswayToo, driveQueryResult, selectedRoute);
    }

    private void clearPlaceholder() {
    }

    protected void onMapLongPress(com.evrovan.map.mobile.geometry.Coordinate coordinate, String name, String address) {
    }

    public void onPoiClick(Poi poi, PoiClickInfo clickInfo) {
    }

    protected boolean shouldKeepMap() {
        return true;
    }

    protected void onMapReady() {
    }

    @Override
    public boolean keepsVoiceView() {
        return true;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * Fetches traffic for one plan on the worker thread and schedules the next fetch after the
     * returned expire time, forming a chain per plan that runs until cancelWorker.
     */
    private class TrafficRefreshTask implements Runnable {
        private String routeId;
        /**
         * Timestamp of the last traffic info, 0 for the first request.
         */
        private long startTime;
        private RouteInfo route;
        /**
         * Set from isFromFavor by scheduleTrafficRefresh.
         */
        private boolean isTrafficMode;

        public TrafficRefreshTask(String routeId, long startTime, RouteInfo route, boolean isTrafficMode) {
            this.routeId = routeId;
            this.startTime = startTime;
            this.route = route;
            this.isTrafficMode = isTrafficMode;
        }

        @Override
        public void run() {
            // the traffic request needs a route id, fetch it from the cloud id first
            if (EmptyUtils.isEmpty(routeId)) {
                if (EmptyUtils.isEmpty(route.getCloundId())) {
                    return;
                }
                String sgid = UserManager.getUserField("account_sgid");
                String token = UserManager.getUserField("account_token");
                RouteMatchQueryParams params = new RouteMatchQueryParams();
                params.setCloundId(route.getCloundId());
                params.setSgId(sgid);
                params.setToken(token);
                String routeIdFromCloud = null;
                try {
                    routeIdFromCloud = (String) ServiceLocator.getRouteMatchService().query(params);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (AbstractQuery.ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // HttpException, which query passes on unchecked through fetch's @SneakyThrows
                    e.printStackTrace();
                }
                if (EmptyUtils.isEmpty(routeIdFromCloud)) {
                    return;
                }
                // The found id is kept in the task and stored on the route for later tasks and for
                // matching in onTrafficUpdated.
                routeId = routeIdFromCloud;
                route.setRouteId(routeIdFromCloud);
            }
            // An id of -1 counts as no id.
            if (!EmptyUtils.isEmpty(routeId) && !routeId.equals("-1")) {
                if (isTrafficMode) {
                    TrafficInfo info = TrafficServiceImpl.getInstance().getTrafficSummary(routeId, startTime);
                    if (info != null) {
                        info.getRouteTimeMS();
                        onTrafficUpdated(info);
                        TrafficRefreshTask next = new TrafficRefreshTask(info.getRouteId(), info.getTimeStamp(), route, isTrafficMode);
                        // The next fetch uses the new timestamp; an expire time of 60 waits 60000
                        // ms.
                        postDelayedOnWorker(next, info.getExpireTime() * 1000);
                    }
                } else {
                    TrafficInfo info = TrafficServiceImpl.getInstance().getTrafficSummary(routeId, startTime);
                    if (info != null) {
                        onTrafficUpdated(info);
                        TrafficRefreshTask next = new TrafficRefreshTask(info.getRouteId(), info.getTimeStamp(), route, isTrafficMode);
                        postDelayedOnWorker(next, info.getExpireTime() * 1000);
                    }
                }
            }
        }
    }

    /**
     * Receives along-route search results, sorts them by distance into parkPois and draws them on
     * the render thread with the search index as type.
     */
    private class ParkSearchCallback implements SearchCallbackListener {
        WeakReference<RouteDriveDetailPage> pageRef;
        int selectedIndex;
        String keyword;

        ParkSearchCallback(RouteDriveDetailPage page, int selectedIndex, String keyword) {
            pageRef = new WeakReference<>(page);
            this.selectedIndex = selectedIndex;
            this.keyword = keyword;
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean isFromCache) {
            if (pageRef.get() != null) {
                PoiQueryResult result = SearchResultManager.getCurrentResult();
                if (result != null && SearchResultValidator.hasPoiResults(result)) {
                    if (isPageFinishing()) {
                        return;
                    }
                    ArrayList<Poi> sortedPois = NavAlongSearchController.sortByDistance(result.getPoiResults().getPoiDatas());
                    parkPois = sortedPois;
                    RenderThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            drawAlongRoutePois(parkPois, ParkSearchCallback.this.selectedIndex, ParkSearchCallback.this.keyword);
                        }
                    });
                }
            }
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable t) {
            // The failure toast appears only for keyword searches.
            if (EmptyUtils.isNotEmpty(keyword)) {
                CustomToast.configureWithMessages(0, R.drawable.sogounav_ic_sync_failed,
                        new String[]{"\u6cbf\u9014\u672a\u627e\u5230\u76f8\u5173\u7ed3\u679c"}).show();
            }
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    }

    /**
     * Receives the search around the route end and passes results to onPoiSearchResult; errors and
     * cancels are ignored.
     */
    private class AlongRouteSearchCallback implements SearchCallbackListener {
        @Override
        public void onSearchResult(SearchEvent event, boolean isFromCache) {
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null && SearchResultValidator.hasPoiResults(result)) {
                onPoiSearchResult(result);
            }
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable t) {
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    }
}
