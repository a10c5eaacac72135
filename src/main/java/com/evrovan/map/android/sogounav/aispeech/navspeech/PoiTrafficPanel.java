/*
 * Shows a panel and map overlays with the traffic conditions around a POI that the speech
 * assistant asks about, and can also show turn-by-turn navigation info inside that panel. Requests
 * enter through searchPoi, handleBundle or handleTrafficResult. They pick a road segment, a
 * bundled POI or a queried traffic result, then fill the panel through updatePanel, open a popup,
 * move the map and speak a confirmation. The popup handle, the POI, the target coordinate and the
 * list of traffic lines are shared state. hasData reads that state, and clearState and hidePanel
 * reset it. Timed expiry and redraw go through the Handler given to setHandler, which must be set
 * before any path that posts or removes messages.
 */
package com.evrovan.map.android.sogounav.aispeech.navspeech;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.TrafficPopupManager;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResultConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiTrafficPanel {
    /**
     * Parent layout that holds the panel views. It is null until inflateView finds it after the
     * stub is inflated, and reinflateView and bindViews do nothing while it is null.
     */
    private RelativeLayout trafficContainer;
    private TextView closeButton;
    private View titleLayout;
    private TextView distanceView;
    private ImageView arrowImage;
    private TextView nextRoadPreView;
    private TextView nextRoadNameView;

    /**
     * What codes 400 and 401 trigger depends on the Handler passed to setHandler; here they are
     * only posted and removed.
     */
    private static final int MSG_POI_TRAFFIC_EXPIRE = 400;
    private static final int MSG_POI_TRAFFIC_REFRESH = 401;
    private TextView poiNameView;
    
    /**
     * Last point the map was moved to for this panel; showPanel recenters on it after the delayed
     * refresh.
     */
    private Coordinate targetCoordinate;
    private Handler handler;
    /**
     * Traffic lines built from the latest result. handleTrafficResult, clearOverlays and
     * showOverlays change or read them while holding this object's monitor.
     */
    private List<OverLine> overLines;
    /**
     * POI currently shown. Its uid is compared with the request uid of incoming results in
     * handleTrafficResult and scheduleExpiry.
     */
    private Poi poi;
    /**
     * Popup handle for the shown POI. While it is non-null, hasData returns true even when there
     * are no traffic lines.
     */
    private TrafficPopupManager.PopupHandle speechRequest;

    private PoiTrafficListener listener;
    public void setListener(PoiTrafficListener listener) {
        this.listener = listener;
    }

    private PoiTrafficPanel() {
    }

    private static PoiTrafficPanel instance;

    /**
     * Lazily creates the single panel, checking twice so that concurrent first calls create only
     * one instance.
     */
    public static PoiTrafficPanel getInstance() {
        if (instance == null) {
            synchronized (PoiTrafficPanel.class) {
                if (instance == null) {
                    instance = new PoiTrafficPanel();
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null stub hides the panel and clears its state instead of inflating. If there is no main
     * activity, the stub is still inflated but no views are bound.
     */
    public void inflateView(ViewStub viewStub) {
        if (viewStub == null) {
            hidePanel();
            return;
        }
        viewStub.inflate();
        MainActivity act = MapUtils.getMainActivity();
        if (act == null) {
            return;
        }
        trafficContainer = (RelativeLayout) act.findViewById(R.id.sogounav_poiTraffic_parerent);
        bindViews();
    }

    /**
     * Throws away the current child views and inflates the panel layout again into the same
     * container, so the field references from bindViews point at fresh views.
     */
    private void reinflateView() {
        if (trafficContainer == null) return;

        if (trafficContainer != null) {
            trafficContainer.removeAllViews();
            View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_speech_poitraffic_view, trafficContainer);
        }
        bindViews();
    }

    /**
     * The panel is rebuilt right away, but it is refilled and the map recentered only after 500
     * ms, and only if data still exists then. A clearState in between cancels the refresh.
     */
    public void showPanel() {
        reinflateView();
        if (hasData()) {
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasData()) {
                        updatePanel(poi);
                        MapWrapper _map = MapUtils.getMapController2();
                        if (targetCoordinate != null && _map != null) {
                            _map.moveTo(targetCoordinate, _map.getCenterPixel(), true, 600L, 0, null);
                        }
                    }
                }
            }, 500L);
        }
    }

    /**
     * Close hides the panel and clears all state; the UI log entry is posted only while
     * navigating.
     */
    private void bindViews() {
        if (trafficContainer != null) {
            closeButton = (TextView) trafficContainer.findViewById(R.id.sogounav_traffic_close);
            titleLayout = trafficContainer.findViewById((R.id.sogounav_nav_title_lay));
            poiNameView = (TextView) trafficContainer.findViewById(R.id.sogounav_traffic_poi_name);
            distanceView = (TextView) trafficContainer.findViewById(R.id.sogounav_navinfo_left_dis);
            arrowImage = (ImageView) trafficContainer.findViewById(R.id.sogounav_navinfo_img);
            nextRoadNameView = (TextView) trafficContainer.findViewById(R.id.sogounav_navinfo_nextroad_name);
            nextRoadPreView = (TextView) trafficContainer.findViewById(R.id.sogounav_navinfo_nextroad_pre);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePanel();
                    if (LocationController.getInstance().isNavigating()) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_speech_poitraffic_close));
                    }
                }
            });
        }
    }

    /**
     * Map margins are changed for only two cases: landscape when not navigating (index 1, panel
     * width) and portrait while navigating (index 4, panel height). The other two combinations
     * keep their current margins. hidePanel undoes these settings.
     */
    private void updatePanel(final Poi target) {
        boolean isLand = MapUtils.isLandscape();
        boolean isNav = LocationController.getInstance().isNavigating();
        MapWrapper _map = MapUtils.getMapController2();
        // Examples: landscape map browsing uses index 1; portrait during navigation uses index 4;
        // landscape during navigation changes nothing.
        if (isLand && !isNav) {
            if (_map != null) {
                _map.setMarginByIndex(1, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_navispeech_poitraffic_width));
            }
        } else if (!isLand && isNav) {
            if (_map != null) {
                _map.setMarginByIndex(4, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_navispeech_poitraffic_height));
            }
        }

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stub is inflated here when no speech session did it before (the speech app asked).
                if (trafficContainer == null) {
                    inflateView((ViewStub) MapUtils.getMainActivity().findViewById(R.id.sogounav_poiTraffic_viewstub));
                }
                reinflateView();
                // Making the panel visible, logging and dismissing the pop layer happen only on
                // the hidden-to-visible change. Repeated updates of a panel that is already shown
                // skip them.
                if (trafficContainer.getVisibility() != View.VISIBLE) {
                    trafficContainer.setVisibility(View.VISIBLE);
                    if (LocationController.getInstance().isNavigating()) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_speech_poitraffic_show));
                    }
                    if (PopLayerHelper.getInstance().isShowing()) {
                        PopLayerHelper.getInstance().dismiss();
                    }
                }

                // A null target or an empty name keeps whatever text the freshly inflated view
                // has.
                if (target != null && EmptyUtils.isNotEmpty(target.getName())) {
                    String name = target.getName();
                    if (poiNameView != null) {
                        poiNameView.setText(name);
                    }
                }

                // isNav was read when updatePanel was called, not when this runnable runs, so the
                // title and button text follow the state at call time.
                if (isNav) {
                    titleLayout.setVisibility(View.VISIBLE);
                    closeButton.setText("继续导航");
                } else {
                    titleLayout.setVisibility(View.GONE);
                    closeButton.setText("关闭");
                }
                // The listener is told each time the panel is filled, not only when it first
                // appears.
                if (listener != null) {
                    listener.onPanelShown();
                }
            }
        });
    }

    /**
     * Order of choice: while navigating on a NavPage, a road segment matching the POI name is
     * tried first, and locateSegmentPoi fills the bound. Otherwise, a POI with a uid gets a
     * traffic query. Otherwise the bundled POI is shown directly. A bundle without the POI key is
     * ignored.
     */
    public void handleBundle(Bundle bundle) {
        if (bundle == null || bundle.get("poi.data.key") == null) return;
        Poi _poi = (Poi) bundle.getSerializable("poi.data.key");
        if (_poi != null) {
            Log.e("showPoitraffic", "handlePoiTraffic poi.isNeedRoadCon()..." +  _poi.isNeedRoadCon()+"....poi.getUid()="+_poi.getUid());
        }

        final Bound bound = new Bound();
        Poi roadPoi = null;
        boolean isNav = LocationController.getInstance().isNavigating();
        if (isNav && EmptyUtils.isNotEmpty(_poi)) {
            Page curPage = MapUtils.getCurrentPage();
            if (curPage != null && (curPage instanceof NavPage)) {
                roadPoi = ((NavPage)curPage).locateSegmentPoi(_poi.getName(), bound);
            }
        }

        if (roadPoi != null) {
            showPoiRoad(roadPoi, bound);
        } else {
            if((_poi!=null) && (EmptyUtils.isNotEmpty(_poi.getUid()))) {
                SpeechHelper.queryPoiTraffic(_poi, bundle, false);
            }
            else showPoiFromBundle(bundle);
        }
    }

    /**
     * Queries traffic for the current POI with the detail flag set; poi may be null here if the
     * state was cleared.
     */
    public void openDetail() {
        SpeechHelper.queryPoiTraffic(poi, null, true);
    }

    /**
     * Earlier state is cleared before the null checks, so a call with null arguments still removes
     * the old popup and lines. Showing the road works only while a NavPage is current and the POI
     * has a coordinate.
     */
    public void showPoiRoad(Poi poi, Bound bound) {
        clearState();
        if (poi == null || bound == null) return;

        Page curPage = MapUtils.getCurrentPage();
        if (poi != null && poi.getCoord() != null && curPage != null && (curPage instanceof NavPage)) {

            this.poi = poi;
            updatePanel(poi);
            speechRequest = SpeechHelper.showPoiPopup(poi);
            // The map is only moved and the confirmation spoken when a popup handle came back;
            // without one, the panel is filled but the map stays where it is.
            if (speechRequest != null) {
                MapWrapper _map = MapUtils.getMapController2();
                if (_map != null) {
                    // Switches the location manager to browse so that following the vehicle does
                    // not pull the map back from the segment.
                    MapLocationManager.getInstance().setMapState(false, true);
                    MapLocationManager.getInstance().browse();
                    ((NavPage)curPage).zoomToBound(bound, true, 18);

                    targetCoordinate = poi.getCoord();
                    _map.moveToSmooth(targetCoordinate, _map.getCenterPixel(), true);
                    // The name is prefixed with an empty string so that a null name prints as
                    // "null" rather than failing.
                    String speechText = String.format("已为您显示%s的路况", "" + poi.getName());
                    AISpeechController.getInstance().speakIfActive(speechText, speechText);
                }
            }
        }
    }

    /**
     * Like showPoiRoad, but it works on both MainPage and NavPage and zooms to a fixed level 14
     * instead of a bound.
     */
    public void showPoiFromBundle(Bundle bundle) {
        clearState();
        if (bundle == null || bundle.get("poi.data.key") == null) return;

        Poi poi = (Poi) bundle.getSerializable("poi.data.key");
        Page curPage = MapUtils.getCurrentPage();
        if (poi != null && poi.getCoord() != null && curPage != null && (curPage instanceof MainPage || curPage instanceof NavPage)) {

            this.poi = poi;
            updatePanel(poi);
            speechRequest = SpeechHelper.showPoiPopup(poi);
            if (speechRequest != null) {
                MapWrapper _map = MapUtils.getMapController2();
                if (_map != null) {
                    MapLocationManager.getInstance().setMapState(false, true);
                    MapLocationManager.getInstance().browse();
                    _map.zoomToLevel(14, _map.getCenterPixel(), true, MapWrapper.animDuration, 0, null);
                    targetCoordinate = poi.getCoord();
                    _map.moveToSmooth(targetCoordinate, _map.getCenterPixel(), true);
                    // When the POI does not need road conditions, the suffix word is appended to
                    // the name in the spoken sentence.
                    String speechText = String.format("已为您显示%s的路况", poi.getName() + (poi.isNeedRoadCon() ? "" : "周边"));
                    AISpeechController.getInstance().speakIfActive(speechText, speechText);
                }
            }
        }
    }

    /**
     * Results with no traffic infos, or results that arrive while a page other than MainPage or
     * NavPage is current, are dropped before any state changes.
     */
    public void handleTrafficResult(final PoiTrafficQueryResult result, final Poi poi, boolean isExpire) {
        final Page currentPage = MapUtils.getCurrentPage();
        if (result == null || result.getPoiTrafficInfos() == null || result.getPoiTrafficInfos().size() <= 0 ||
                currentPage == null || !(currentPage instanceof MainPage || currentPage instanceof NavPage)) return;

        // An expiry result only replaces the lines of the POI already shown: it is dropped when no
        // POI with a uid is shown, or when the request carries a different uid. A request with no
        // uid passes. The panel and map are left as they are.
        if (isExpire) {
            if (EmptyUtils.isEmpty(this.poi) || EmptyUtils.isEmpty(this.poi.getUid())) return;
            if (result.getRequest() != null && EmptyUtils.isNotEmpty(result.getRequest().getUid())) {
                if (!this.poi.getUid().equals(result.getRequest().getUid())) return;
            }
        } else {
            // The map work runs on the UI thread. The spoken text and the poi assignment below
            // happen right away, on the calling thread.
            updatePanel(poi);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Coordinate mapCenter = result.getMapCenter();
                    final Bound mapBound = result.getMapBound();

                    MapLocationManager.getInstance().browse();
                    MapWrapper _map = MapUtils.getMapController2();
                    if (_map != null) {
                        MapLocationManager.getInstance().setMapState(false, true);
                        if (!_map.isLayerVisible(8)) {
                            _map.setLayerVisible(8, true);//交通layer
                        }
                        _map.setOverlayMask(Color.parseColor("#CDFFFFFF"));
                    }
                    // This popup handle is assigned inside the runnable, so hasData may still see
                    // the old handle until the runnable runs.
                    speechRequest = SpeechHelper.showPoiPopup(poi);
                    // A result without a bound or center leaves the zoom or position as they are.
                    // The center is animated over 1200 ms and also becomes the target coordinate
                    // for showPanel.
                    if (mapBound != null) {
                        if (currentPage != null && (currentPage instanceof MapPage)) {
                            ((MapPage)currentPage).zoomToBound(mapBound, false, 18);
                        }
                    }
                    if (mapCenter != null) {
                        targetCoordinate = mapCenter;
                        MapUtils.getMapController2().moveTo(mapCenter, MapUtils.getMapController2().getCenterPixel(), true, 1200L, 0, null);
                    }
                }
            });

            // A generic map-point string is used when no POI came with the result.
            String speechText = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
            if (poi != null) {
                speechText = String.format("已为您显示%s的路况", poi.getName() + (poi.isNeedRoadCon() ? "" : "周边"));
            }
            AISpeechController.getInstance().speakIfActive(speechText, speechText);
            // The poi is assigned before scheduleExpiry, which compares this new poi's uid with
            // the result's request uid.
            this.poi = poi;
        }

        // Expiry is rescheduled for both fresh and expiry results, so each accepted result
        // restarts the timer.
        scheduleExpiry(result);

        // Each info can add zero or more lines; a null info or a null line list adds nothing.
        int total = result.getPoiTrafficInfos().size();
        synchronized (this) {
            if (overLines == null) {
                overLines = new ArrayList<OverLine>(total);
            }
            // The list is emptied before rebuilding, so the lines of an earlier result never mix with
            // this one. Lines already on the map are not removed here; the callers take them off
            // first (clearOverlays or hidePanel).
            overLines.clear();
            for (int i = 0; i < total; i++) {
                PoiTrafficInfo info = result.getPoiTrafficInfos().get(i);
                if (info != null) {
                    List<OverLine> lines = RouteLineBuilder.getInstance().buildPoiTrafficLines(info);
                    if (lines != null) {
                        overLines.addAll(lines);
                    }
                }
            }
        }

        // Rebuilding the list does not draw it; the delayed refresh message is posted so that the
        // lines get drawn later.
        scheduleRefresh();
    }

    /**
     * Both pending timers are always cancelled first. An expiry is posted again only when the
     * result's request uid equals the shown POI's uid and the expired time is positive; that time
     * is used as the Handler delay in milliseconds. A result without a request leaves no expiry
     * pending.
     */
    public void scheduleExpiry(PoiTrafficQueryResult result) {
        handler.removeMessages(MSG_POI_TRAFFIC_EXPIRE);
        handler.removeMessages(MSG_POI_TRAFFIC_REFRESH);
        if (result == null || EmptyUtils.isEmpty(poi) || EmptyUtils.isEmpty(poi.getUid())) return;

        if (result.getRequest() != null) {
            if (!poi.getUid().equals(result.getRequest().getUid())) return;

            long expireTime = result.getExpiredTime();
            if (expireTime > 0) {
                handler.sendEmptyMessageDelayed(MSG_POI_TRAFFIC_EXPIRE, expireTime);
            }
        }
    }

    /**
     * Does nothing when hasData is false, so a panel with neither popup nor lines keeps its poi
     * and pending messages. Any exception during teardown is printed and swallowed, and steps
     * after the failing one are skipped.
     */
    private void clearState() {
        try {
            if (hasData()) {
                this.poi = null;

                handler.removeMessages(MSG_POI_TRAFFIC_EXPIRE);
                handler.removeMessages(MSG_POI_TRAFFIC_REFRESH);

                SpeechHelper.cancelPoiTrafficQuery();

                MapWrapper _map = MapUtils.getMapController2();
                if (_map != null) {
                    // A mask of 0 removes the tint that handleTrafficResult laid over the map.
                    _map.setOverlayMask(0);
                }
                if (speechRequest != null) {
                    TrafficPopupManager.getInstance().hidePopup(speechRequest);
                }
                speechRequest = null;

                // false makes clearOverlays empty the list as well as take the lines off the map,
                // which lets hasData turn false once the popup handle is gone.
                clearOverlays(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when there is data, so a panel that is visible but empty stays on screen. State is
     * cleared at once, and the view work is posted to the UI thread.
     */
    public void hidePanel() {
        if (hasData()) {
            clearState();
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (trafficContainer != null && trafficContainer.getVisibility() == View.VISIBLE) {
                        trafficContainer.setVisibility(View.GONE);
                        // reset map setting
                        Page curPage = MapUtils.getCurrentPage();
                        if (curPage != null) {
                            // Undoes the margins that updatePanel set: landscape MainPage gets the
                            // common margin back at index 1, and portrait NavPage restores its own
                            // margins. Other page and orientation combinations are left unchanged.
                            if (curPage instanceof MainPage && MapUtils.isLandscape()) {
                                int mapMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
                                MapWrapper mapController = MapUtils.getMapController2();
                                if (mapController != null) {
                                    mapController.setMarginByIndex(1, mapMargin);
                                }
                            } else if (curPage instanceof NavPage && !MapUtils.isLandscape()) {
                                ((NavPage)curPage).setMapMargins(true);
                            }
                        }

                        if (listener != null) {
                            listener.onPanelHidden();
                        }
                    }
                }
            });
        }
    }

    /**
     * True when a popup handle exists, or else when at least one traffic line is held.
     */
    public boolean hasData() {
        if (speechRequest == null) {
            if (overLines == null || overLines.size() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * excludePopup true takes the lines off the map but keeps them in the list so showOverlays can
     * add them again; false also empties the list.
     */
    public synchronized void clearOverlays(boolean excludePopup) {
        try {
            if (overLines != null) {
                for (OverLine line : overLines) {
                    MapViewOverLay.getInstance().removeLine(line);
                }
            }
            if (overLines != null && !excludePopup) {
                overLines.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first POI of the parsed result is used. When the result is empty, a null POI is
     * bundled, and handleBundle ignores it. The traffic layer is switched on before parsing.
     */
    public void searchPoi(String request, String resultStr) {
        try {
            MapWrapper _map = MapUtils.getMapController2();
            if (_map != null && !_map.isLayerVisible(8)) {
                _map.setLayerVisible(8, true);//交通layer
            }

            Log.e("showPoitraffic", "startHandleSearchResult request..." + request);
            PoiQueryResult qResult = PoiResultConverter.parsePoiQueryResult(request, resultStr);
            Log.e("showPoitraffic", "startHandleSearchResult resultstr..." + resultStr);

            Poi poi = null;
            if (qResult != null && qResult.getPoiResults() != null && qResult.getPoiResults().getPoiDatas() != null && qResult.getPoiResults().getPoiDatas().size() > 0) {
                poi = qResult.getPoiResults().getPoiDatas().get(0);
            }

            Page curPage = MapUtils.getCurrentPage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("sogoumap.action.show.poi.traffic", true);
            bundle.putSerializable("poi.data.key", poi);
            // While navigating on a NavPage the bundle is handled in place; in any other case it
            // is passed to a newly opened MainPage.
            if (LocationController.getInstance().isNavigating() && (curPage instanceof NavPage)) {
                handleBundle(bundle);
            } else {
                MapUtils.openPage(MainPage.class, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawing runs on the render thread. hasData is checked again under the lock there, because
     * clearState may have run between the post and the run.
     */
    public void showOverlays() {
        if (hasData()) {
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (PoiTrafficPanel.this) {
                            if (hasData()) {
                                // The lines drawn earlier are removed but kept in the list, so
                                // each redraw starts from an empty map layer and no line is added
                                // twice.
                                clearOverlays(true);

                                int _zoom = MapUtils.getMapController2().getZoom();
                                for (OverLine line : overLines) {
                                    int minLevel = line.getMinDisplayLevel();
                                    int maxLevel = line.getMaxDisplayLevel();
                                    // Both level bounds are inclusive: with a range of 10 to 15, a
                                    // line shows at zoom 10 and 15 but not at 16.
                                    if (_zoom >= minLevel && _zoom <= maxLevel) {
                                        MapViewOverLay.getInstance().addLine(line);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Public entry to the same debounced redraw used after a result arrives.
     */
    public void refresh() {
        scheduleRefresh();
    }

    /**
     * Debounce: each call drops any pending refresh and posts a new one 300 ms later, so a burst
     * of calls yields one redraw. Nothing is posted without data.
     */
    private void scheduleRefresh() {
        if (hasData()) {
            handler.removeMessages(MSG_POI_TRAFFIC_REFRESH);
            handler.sendEmptyMessageDelayed(MSG_POI_TRAFFIC_REFRESH, 300L);
        }
    }

    //1000m 以内按米显示：100m以下取原值，500m以下按10m取整，其余按100m取整，取整到1000m时显示为1公里后
    //1000m 以上按公里显示，保留一位小数，去掉末尾的0
    static CharSequence formatDistance(int limit) {
        String leftDistance = "";
        String measure = "";
        if(limit<1000) { //米
            measure = "米后";
            if(limit<100){
                leftDistance = "" + limit;
            } else if (limit<500){
                // Rounding to tens, half up: 347 has remainder 7, so it becomes 350; 344 becomes
                // 340.
                int n = limit % 10;
                if (n>=5) {
                    leftDistance = "" + (limit - n + 10);
                } else {
                    leftDistance = "" + (limit - n);
                }
            } else {
                // Rounding to hundreds, half up: 960 has remainder 60, so it becomes 1000, which
                // the check below shows in the kilometre unit; 949 becomes 900.
                int n = limit % 100;
                if (n>=50) {
                    leftDistance = "" + (limit - n + 100);
                } else {
                    leftDistance = "" + (limit - n);
                }
            }
            if(leftDistance.equals("1000")) {
                leftDistance = "1";
                measure = "公里后";
            }
        } else { //公里
            measure = "公里后";
            float fLimit = limit / 1000.0f;
            // Left-justified with one decimal, then trailing spaces, zeros and a bare point are
            // stripped. 2000 gives "2.0", then "2.", then "2". 10000 gives "10.0", then "10". 1500
            // gives "1.5".
            leftDistance = String.format("%1$-4.1f",fLimit).replaceAll("\\s+$", "").replaceAll("0+$", "");
            if(leftDistance.charAt(leftDistance.length()-1)=='.') {
                leftDistance = leftDistance.substring(0, leftDistance.length()-1);
            }
        }
        AbsoluteSizeSpan biggerSize = TextSpans.getBiggerTextSizeSpan();
        AbsoluteSizeSpan normalSize = TextSpans.getNormalTextSizeSpan();
        SpannableString distance = new SpannableString(leftDistance + measure);
        // The number gets the bigger size span and the unit the normal one, so the split point is
        // the length of the number text.
        distance.setSpan(biggerSize, 0, leftDistance.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        distance.setSpan(normalSize, leftDistance.length(), distance.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return distance;
    }

    /**
     * Views are null until the panel is bound, and each one is skipped while it is missing.
     */
    public void updateNavInfo(int leftDistance, int imgId, String optText, String softText, String roadName) {
        if(distanceView != null) {
            CharSequence distance = formatDistance(leftDistance);
            distanceView.setText(distance);
        }

        if(arrowImage != null) {
            // A non-positive image id falls back to the start drawable.
            if(imgId <= 0) {
                imgId = R.drawable.sogounav_navi_start;
            }
            arrowImage.setImageDrawable(MapUtils.getSkinDrawable(imgId));
        }

        if(nextRoadPreView != null) {
            // An empty soft text hides its view rather than showing a blank line. The road name is
            // set as given, even if it is null.
            if(EmptyUtils.isNotEmpty(softText)){
                nextRoadPreView.setText(softText);
                nextRoadPreView.setVisibility(View.VISIBLE);
            }else{
                nextRoadPreView.setVisibility(View.GONE);
            }
        }

        if(nextRoadNameView != null) {
            nextRoadNameView.setText(roadName);
        }
    }

    /**
     * Callbacks from updatePanel on each fill and from hidePanel when a visible panel is hidden;
     * both run on the UI thread runnable.
     */
    public interface PoiTrafficListener {
        void onPanelShown();
        void onPanelHidden();
    }
}
