/*
 * Runs the avoid-congestion flow during driving navigation. onNaviProgress compares the distance
 * left against a stored RouteUpdateRule and asks the NaviController for a traffic reroute once
 * inside the trigger window. showAvoidJamRoutes then either applies the result at once, or keeps
 * it in pendingReroute and shows a choice panel with a countdown, the alternative line, a savings
 * bubble and a camera framed on the jam. acceptNewRoute, keepOriginalRoute or an expired countdown
 * all tear that state down through resetJamState. The old route's traffic line is kept until
 * jamEndDistance is passed, and a slow/jam label ahead is drawn on the render thread.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.NaviTrafficLog;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;
import com.evrovan.map.mobile.navidata.TrafficCrawlResult;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType;
import com.evrovan.naviservice.protoc.RouteProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc.MarkerType;
import com.evrovan.naviservice.protoc.TrafficProtoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 躲避拥堵管理器
 */
public class AvoidJamManager {

    private Context context;
    private NavPage navPage;

    /**
     * Progress value past which the old route's traffic line is removed in onNaviProgress; set by
     * updateJamDistance and 0 until then, so any non-negative progress clears a leftover line.
     */
    public int jamEndDistance;
    /**
     * Set true only after focusOnJamArea has zoomed to the jam area, and reset to false by
     * resetJamState.
     */
    public boolean jamFeatureShown;

    /**
     * Lines of the proposed alternative route while the panel is up; they are kept both on map
     * layer 0 and in navPage.overLines, and each place must be cleaned.
     */
    private List<OverLine> trafficLines;
    /**
     * Separate single line showing the route as it was when the traffic reroute was requested;
     * redrawn by redrawTrafficLine and removed in removeTrafficLine.
     */
    private OverLine trafficLine;
    /**
     * Clone of the route taken when a traffic reroute is requested; updateJamDistance measures
     * progress along it and redrawTrafficLine draws it once, then drops it.
     */
    private RouteInfo lastTrafficRoute;

    // Avoid-jam panel state
    private boolean jamPanelActive;
    private View jamPanelView;
    private TextView titleView;
    private TextView oriRouteView;
    private TextView newRouteView;
    /**
     * Remaining panel countdown in ms, stored on each tick so refresh(false) can resume from the
     * same point instead of restarting.
     */
    private int countdownMs = 20000;

    /**
     * Savings bubbles on map layer 13; clearJamBubbles locks on this Vector while removing them.
     */
    public final Vector<JamBubble> jamBubbles = new Vector<JamBubble>();

    // Pending reroute result, kept until the user decides
    public static class PendingReroute {
        /**
         * Query result held back while the user decides; replayed by acceptNewRoute through
         * rerouteWithResult.
         */
        DriveQueryResult queryResult;
        boolean fromTraffic;
        NaviController.ReRouteType reRouteType;
    }
    /**
     * Created on the first showAvoidJamRoutes and reused afterwards; set to null when the user
     * decides or the countdown runs out, so acceptNewRoute can tell whether a choice is still
     * pending.
     */
    private PendingReroute pendingReroute;

    /**
     * Pairs the TextView drawn into a bubble with the map point created from it, so both can be
     * released together.
     */
    class JamBubble {
        public TextView view;
        public OverPoint point;
    }
    public AvoidJamManager(NavPage navPage, Context context){
        this.context = context;
        this.navPage = navPage;
    }


    /**
     * Called with each navigation update. It first applies the stored update rule, then removes
     * the old traffic line once passedLength reaches jamEndDistance.
     */
    public void onNaviProgress(NaviPointInfo naviInfo, long passedLength){
        //按避堵规则判断失效或发起避堵查询
        if(routeUpdateRule != null){
            // Distance still to drive before the rule's point: current distance to end minus the
            // rule's distance to end. For example 8000 - 5000 = 3000.
            int disToPoint = naviInfo.getDistantToEnd() - routeUpdateRule.getDistToEnd();
            // The invalid check comes first, so a point that is already too close drops the rule
            // rather than triggering. With invalid distance 500 and trigger distance 3000, 3000
            // triggers, 400 invalidates, and 3500 does nothing yet.
            if(disToPoint <= routeUpdateRule.getInvalidDistance()) {
                routeUpdateRule = null;
                if (Global.nightMode)
                    NaviTrafficLog.getInstance().log("避堵路线失效了...disToPoint>>>" + disToPoint);
            }else if(disToPoint <= routeUpdateRule.getTriggerDistance() && navPage.routeInfo != null){
                if (Global.nightMode)
                    NaviTrafficLog.getInstance().log("避堵路线发起查询...disToPoint>>>" + disToPoint);
                // No traffic reroute is requested while navPage.mockMode is 1; the road-avoid-jam
                // setting equal to 1 is passed as the boolean flag.
                if(navPage.mockMode != 1){
                    navPage.getNaviController().rerouteByTraffic(routeUpdateRule, SettingsStore.getInstance(context).getNaviRoadAvoidJam() == 1);
                    // Snapshot of the route being left, needed later by updateJamDistance and
                    // redrawTrafficLine.
                    lastTrafficRoute = navPage.routeInfo.clone();
                }
            }
        }
        // Because jamEndDistance starts at 0, this holds on the first update as well. Only the log
        // and the statistic below require a positive jamEndDistance.
        if (passedLength >= jamEndDistance) {
            if (Global.nightMode) {
                if (jamEndDistance > 0) {
                    NaviTrafficLog.getInstance().log("mDisMissDis  " + jamEndDistance + " mPassedLength " + passedLength);
                }
            }
            if (trafficLine != null) {
                Logger.error("NaviLogCallback", "839 mPassedLength >= mDissMissDis");
                removeTrafficLine();
                if (jamEndDistance > 0) {
                    String str="";
                    if (LocationController.getLastLocation() != null && LocationController.getLastLocation().getLocation() != null) {
                        Coordinate coor = LocationController.getLastLocation().getLocation();
                        str = "X=" + coor.getX() + "&Y=" + coor.getY();

                    }

                    // The statistic event is sent only when a line was actually removed and
                    // jamEndDistance was positive.
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("e", "9310");
                    SessionLog.logMapWithType(param, 0);
                }
            }
        }
    }

    /**
     * 保存避堵路线更新规则
     * @param rule
     */
    public  void setRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule){
        if(rule != null && Global.nightMode){
            NaviTrafficLog.getInstance().log("可能出现避堵路线..." + rule.getDistToEnd() +
                    "  getInvalidDistance  " + rule.getInvalidDistance()
                    +"  triger dis.." +rule.getTriggerDistance() +
                    "   pointIndx " +rule.getPointIndex());
        }
       // Replaces any earlier rule; a null rule disables the check in onNaviProgress.
       routeUpdateRule = rule;
    }

    public void clearRouteUpdateRule(){
        routeUpdateRule = null;
    }

    public void clearLastTrafficRoute(){
        lastTrafficRoute = null;
    }

    /**
     * Converts the snapshot in lastTrafficRoute into a progress threshold on the new route.
     * Nothing changes when no snapshot was taken or naviInfo is null.
     */
    public void updateJamDistance( NaviPointInfo naviInfo,RouteInfo routeInfo) {
        if(Global.nightMode){
            NaviTrafficLog.getInstance().log("type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC");
        }
        if(lastTrafficRoute != null && naviInfo != null){
            int mLocToStart = 0;
            int mLocToNewRouteEnd = 0;
            // Distance already driven on the old route. For example 10000 - 7000 = 3000.
            mLocToStart = (lastTrafficRoute.getLength() - naviInfo.getDistantToEnd());
            if(routeInfo != null) {
                // Distance from the start of the new route to its end minus the part already
                // driven. For example 12000 - 3000 = 9000.
                mLocToNewRouteEnd = routeInfo.getLength() - mLocToStart;
                // Subtracts the new route's from-point distance to end. For example 9000 - 4000 =
                // 5000, and onNaviProgress drops the old traffic line once passedLength reaches
                // 5000. If routeInfo is null, jamEndDistance keeps its previous value.
                jamEndDistance = mLocToNewRouteEnd - routeInfo.getfromPointIndexDisToEnd();
            }
            if(Global.nightMode)
                NaviTrafficLog.getInstance().log("mLocToStart>>>" + mLocToStart + "  mLocToNewRouteEnd>>> " + mLocToNewRouteEnd +
                        "  mDisToJamEnd>>>" + jamEndDistance);
        }
    }

    /**
     * Safe to call repeatedly; it only acts while a line is on layer 0.
     */
    public void removeTrafficLine(){
        Logger.error("NaviLogCallback", "839 removeOldTrafficLine" + (trafficLine == null));
        if (trafficLine != null) {
            MapViewOverLay.getInstance().removeLineFromLayer(trafficLine, 0);
            trafficLine = null;
        }
    }

    /**
     * 显示上一次拥堵线路
     */
    public void redrawTrafficLine(RouteInfo routeInfo) {
        // Does nothing unless a snapshot exists, and clears the snapshot after drawing, so each
        // reroute redraws the old line at most once. The previous line is removed first so only
        // one stays on the map.
        if (lastTrafficRoute != null) {
            removeTrafficLine();
            Logger.error("NaviLogCallback", "839 draw mLastTrafficRouteInfo");
            RouteLineBuilder routeLineBuilder = RouteLineBuilder.getInstance();
            trafficLine = routeLineBuilder.buildDriveLine(lastTrafficRoute,
                     lastTrafficRoute.getTraffic(), false);
            MapViewOverLay.getInstance().addLine(trafficLine, 0,0);
            clearLastTrafficRoute();

            sendRouteStat(routeInfo);

        }
    }

    /**
     * Sends a statistic event carrying the current road name and the new route id; routeInfo must
     * be non-null here.
     */
    private void sendRouteStat(RouteInfo routeInfo) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("e", "9312");
        param.put("navid", NavStateConstant.currentRoadName);
        param.put("routeid", routeInfo.getRouteId());
        SessionLog.logMapWithType(param, 0);
    }

    /**
     * Rule received through setRouteUpdateRule and checked on every progress update; null means no
     * traffic reroute is pending.
     */
    private TrafficProtoc.RouteUpdateRule  routeUpdateRule;

    /**
     * Avoid-jam entry point: reroutes directly or shows the route choice panel.
     * @param result      server returned route result
     * @param reRouteType reroute reason type
     */
    public void showAvoidJamRoutes(final DriveQueryResult result, final boolean fromTraffic, final NaviController.ReRouteType reRouteType) {
        //获取route信息
        if (result == null || result.getRoutes() == null || result.getRoutes().size() == 0) {
            return;
        }
        // The result is stored before the panel decision, so it stays in pendingReroute even on
        // the direct-reroute path.
        if (pendingReroute == null) {
            pendingReroute = new PendingReroute();
        }
        pendingReroute.fromTraffic  = fromTraffic;
        pendingReroute.reRouteType = reRouteType;
        pendingReroute.queryResult     = result;

        // Only the first route in the result is used for the line, camera, panel text and update
        // type.
        final RouteInfo newRoute = result.getRoutes().get(0);
        final RouteUpdateType updateType = newRoute.getRouteUpdateType();

        validateRouteTip(newRoute);
        boolean isTrPanelVisiable = newRoute.isJamPopVisiable();//是否显示选路面板
        //不需要弹选路面板时直接采用新路线
        if (!isTrPanelVisiable) {

            // Direct path: no panel, the new route is applied immediately with traffic code 0.
            navPage.getNaviController().setTrafficCode(0);

            navPage.getNaviController().rerouteWithResult(result, fromTraffic, reRouteType);

        } else {
            // Line drawing and camera framing are posted on their own and are not ordered against
            // the panel setup below.
            drawAvoidLine(newRoute);
            focusOnJamArea(newRoute);

            // All panel view work runs on the UI thread.
            UiThread2.runOnUiThread(new Runnable() {
                public void run() {
                    // Must run first: it sets jamPanelActive and the text views, and the three
                    // calls that follow return early or do nothing without them.
                    inflateJamPanel();
                    // The text starts at 20 s, the same value given to the first scheduled tick
                    // below.
                    updateOriRouteCountdown(20000);
                    updateNewRouteText(updateType);
                    String tip = buildJamTipText(result, updateType);
                    adjustJamPanelLayout();
                    //显示布局
                    navPage.pageView.mNavJamLin.setVisibility(View.VISIBLE);
                    //开始倒计时
                    navPage.scheduleMessage(20000, 1000);
                    //播放提示音
                    if (EmptyUtils.isNotEmpty(tip)) {
                        // Speaks the route tip and then asks the user to confirm or close. The
                        // prompt is skipped when buildJamTipText returned an empty string.
                        AISpeechController.getInstance().playWakeupSound(tip + "，选择请说确认，放弃请说关闭。");
                    }
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_jam_show));
                }
            });

        }

    }

    /**
     * Inflates the choice dialog, keeps the title and two button views in fields, and replaces
     * anything already in mNavJamLin with it.
     */
    private void inflateJamPanel() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup jamView = (ViewGroup) inflater.inflate(R.layout.sogounav_nav_avoid_jam_choose_dialog, null);
        titleView = (TextView) jamView.findViewById(R.id.sogounav_NavJamTitle);
        oriRouteView = (TextView) jamView.findViewById(R.id.sogounav_NavJamOri);
        newRouteView = (TextView) jamView.findViewById(R.id.sogounav_NavJamNew);
        // Marks the panel active before any text is set; the update methods check this flag.
        jamPanelActive = true;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either button stops the countdown before acting, so no later tick can dismiss
                // the panel again.
                navPage.cancelScheduledMessage();
                switch (view.getId()) {
                    case R.id.sogounav_NavJamNew:
                        acceptNewRoute();
                        break;
                    case R.id.sogounav_NavJamOri:
                        keepOriginalRoute();
                        break;
                }
            }
        };

        newRouteView = (TextView) jamView.findViewById(R.id.sogounav_NavJamNew);
        oriRouteView.setOnClickListener(clickListener);
        newRouteView.setOnClickListener(clickListener);

        jamPanelView = jamView;

        // Clears the container so repeated panels never stack.
        navPage.pageView.mNavJamLin.removeAllViews();
        navPage.pageView.mNavJamLin.addView(jamView);
    }

    /**
     * Countdown timer callback: update "原路导航(Xs)" or dismiss the panel when time runs out.
     * @param countdownMillis remaining time in ms
     */
    public void onCountdown(int countdownMillis, int intervalMs) {
        // Saved first so refresh(false) can resume from this value.
        countdownMs = countdownMillis;
        // Each tick reschedules with one interval less. For example 20000 becomes 19000, and so
        // on, until a tick sees 0 or less.
        if (countdownMillis > 0) {
            updateOriRouteCountdown(countdownMillis);
            navPage.scheduleMessage(countdownMillis - intervalMs, intervalMs);
        } else {
            // Timeout path: same teardown as the buttons, but no feedback or traffic code is sent,
            // and the pending result is discarded.
            updateOriRouteCountdown(0);
            resetJamState();
            navPage.scheduleHideIfIdle();
            navPage.cancelScheduledMessage();
            // Once this is null, a late acceptNewRoute speaks the missed-fork message instead of
            // rerouting.
            pendingReroute = null;
            if (AISpeechController.getInstance().isSpeechActive() && AISpeechController.getInstance().isNavMode()) {
                AISpeechController.getInstance().speakIfActive("抱歉，已错过分叉口，有更优路线时将再次提示您。",
                        "抱歉，已错过分叉口，有更优路线时将再次提示您。");
            }
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_jam_auto_diss));
        }
    }

    /**
     * Set the new route button text according to the update type.
     */
    public void updateNewRouteText(RouteUpdateType updateType) {
        // Types not listed below leave the button text as the layout defines it.
        if (updateType == null || !jamPanelActive) return;
        switch (updateType) {
            case UPDATE_TYPE_JAM:
            case UPDATE_TYPE_JAM_MAIN_TO_SIDE:
            case UPDATE_TYPE_JAM_SIDE_TO_MAIN:
            case UPDATE_TYPE_JAM_KEEP_SIDE:
            case UPDATE_TYPE_JAM_KEEP_MAIN:
            case UPDATE_TYPE_JAM_EXP_EXIT:
                newRouteView.setText(R.string.sogounav_navi_avoidjam_avoid);
                break;
            case UPDATE_TYPE_JAM_RECOVER:
            case UPDATE_TYPE_JAM_GENERALIZED:
                newRouteView.setText(R.string.sogounav_navi_avoidjam_new_route);
                break;
        }
    }

    /**
     * Builds two strings. The title text is shown in the panel with bolded road names. The spoken
     * tip is returned and is empty when the panel is inactive or the result has no routes.
     */
    public String buildJamTipText(DriveQueryResult result, RouteUpdateType updateType) {

        if (!jamPanelActive) {
            return "";
        }
        if (result == null || result.getRoutes() == null || result.getRoutes().size() == 0) {
            return "";
        }
        final RouteInfo newRoute = result.getRoutes().get(0);
        StringBuilder jamRoadStr = new StringBuilder();
        StringBuilder tipText = new StringBuilder();
        boolean isTipTextNotEmpty = false;
        int routeLength = 0;
        int adjStart = 0;
        int adjEnd = 0;
        List<RouteInfo.Marker> markers = newRoute.getMarkers();
        // Only the adj marker of the first marker is read.
        if (markers.size() > 0) {
            RouteProtoc.AdjMarker adjMarker = markers.get(0).getAdj();
            if (adjMarker != null) {
                // Relief or general updates only name the alternative road. If it has no name, the
                // generic description below is used.
                if (updateType == RouteUpdateType.UPDATE_TYPE_JAM_RECOVER
                        || updateType == RouteUpdateType.UPDATE_TYPE_JAM_GENERALIZED) {
                    // 拥堵缓解.常规更新
                    if (!EmptyUtils.isNotEmpty(adjMarker.getAdjRoadName())) {
                        isTipTextNotEmpty = false;
                    } else {
                        jamRoadStr.append("发现新路线")
                                .append("\n")
                                .append("走");
                        jamRoadStr.append("\"").append(trimRoadName(adjMarker.getAdjRoadName())).append("\"");

                        tipText.append("走").append(trimRoadName(adjMarker.getAdjRoadName()));
                        isTipTextNotEmpty = true;
                    }
                } else if (EmptyUtils.isNotEmpty(adjMarker.getJamRoadName()) && EmptyUtils.isNotEmpty(adjMarker.getAdjRoadName())) {
                    // 新拥堵
                    jamRoadStr.append("\"")
                            .append(trimRoadName(adjMarker.getJamRoadName()))
                            .append("\"");
                    // End of the quoted jam road name, used as the first bold span. For jam road
                    // "A", "\"A\"" gives 3.
                    routeLength = jamRoadStr.length();
                    jamRoadStr.append("发生拥堵").append("\n").append("建议走");
                    // Start of the alternative road's span. After the 8 characters "发生拥堵\n建议走",
                    // that is 3 + 8 = 11; with "\"B\"" the end is 14, giving bold ranges {0,3} and
                    // {11,14}.
                    adjStart = jamRoadStr.length();
                    jamRoadStr.append("\"")
                            .append(trimRoadName(adjMarker.getAdjRoadName()))
                            .append("\"");
                    adjEnd = jamRoadStr.length();

                    tipText.append("走").append(trimRoadName(adjMarker.getAdjRoadName()));
                    isTipTextNotEmpty = true;
                }
            }
        }
        // Fallback when no road name was used: a generic description, or main-to-side /
        // side-to-main wording taken from the route's update type.
        if (!isTipTextNotEmpty) {
            RouteUpdateType type = newRoute.getRouteUpdateType();
            String description = "新路线";
            if (type != null) {
                switch (type) {
                    case UPDATE_TYPE_JAM_MAIN_TO_SIDE:
                        description = "走辅路";
                        break;
                    case UPDATE_TYPE_JAM_SIDE_TO_MAIN:
                        description = "走主路";
                        break;
                }
            }
            jamRoadStr.append(description);
            tipText.append(description);
        }

        // Rounds seconds to the nearest minute with a floor of 2. For example 150 s gives
        // (150+30)/60 = 3, and 80 s gives 1, raised to 2.
        int savedMinutes = (newRoute.getTimeAdvantage() + 30) / 60;
        savedMinutes = savedMinutes > 2 ? savedMinutes : 2;
        jamRoadStr.append("可节省").append(savedMinutes).append("分钟");
        tipText.append("可节省").append(savedMinutes).append("分钟");
        // 更新UI
        if (routeLength > 0 && adjStart > 0 && adjEnd > 0) {
            // Bold spans are applied only in the new-jam branch, the only one that sets all three
            // offsets.
            CharSequence tipSpan = TextSpans.buildSpannable(jamRoadStr.toString(),
                    new int[][]{{0, routeLength}, {adjStart, adjEnd}},
                    null, null, new int[]{Typeface.BOLD,
                            Typeface.BOLD});
            if (titleView != null)
                titleView.setText(tipSpan);
        } else {
            if (titleView != null)
                titleView.setText(jamRoadStr.toString());
        }
        return tipText.toString();
    }

    /**
     * Keeps only the text before the first "/". For example "A/B" becomes "A". Null or empty names
     * are returned unchanged.
     */
    private String trimRoadName(String name) {
        if (EmptyUtils.isNotEmpty(name)) {
            return name.split("/")[0];
        }
        return name;
    }

    /**
     * Ignored when no panel is active, so late ticks after teardown do nothing.
     */
    public void updateOriRouteCountdown(int remainingMs) {
        if (!jamPanelActive) return;
        // Integer division truncates, so 19500 ms shows as 19 s.
        int seconds = remainingMs / 1000;
        if (oriRouteView != null)
            oriRouteView.setText("原路导航(" + seconds + "s)");
    }

    /**
     * Removes the jam panel when hide is true, otherwise shows it again.
     */
    public void refresh(boolean hide) {
        // Hiding only detaches the view; the countdown and the panel state stay as they are.
        if (hide) {
            navPage.pageView.mNavJamLin.removeAllViews();
        } else if (jamPanelView != null) {
            // Showing again re-applies the layout, re-adds the saved view and resumes the
            // countdown from countdownMs. Nothing happens after resetJamState has nulled
            // jamPanelView.
            adjustJamPanelLayout();
            navPage.pageView.mNavJamLin.setVisibility(View.VISIBLE);
            // addView will throw if jamPanelView is still attached, so this assumes an earlier
            // refresh(true) or another detach.
            navPage.pageView.mNavJamLin.addView(jamPanelView);
            // Resume countdown with remaining time
            navPage.scheduleMessage(countdownMs, 1000);
        }
    }

    /**
     * Adjust jam panel landscape layout based on SDL state.
     */
    private void adjustJamPanelLayout() {
        // In landscape the container is pinned to the parent's top while SDL is active, otherwise
        // to its bottom. Portrait keeps the layout's own constraints.
        if (MapUtils.isLandscape()) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                    navPage.pageView.mNavJamLin.getLayoutParams();
            if (MapUtils.isSdlActive()) {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            navPage.pageView.mNavJamLin.setLayoutParams(lp);
        }
    }

    /**
     * Shared teardown for both buttons and the timeout. It hides the panel, removes the
     * alternative lines and bubbles, and leaves pendingReroute to the caller.
     */
    private void resetJamState() {
        jamFeatureShown = false;
        jamPanelActive = false;
        jamPanelView = null;
        navPage.pageView.mNavJamLin.setVisibility(View.GONE);

        // Lines must leave both the map layer and navPage.overLines, matching how drawAvoidLine
        // added them.
        if (trafficLines != null) {
            for (OverLine line : trafficLines) {
                MapViewOverLay.getInstance().removeLineFromLayer(line, 0);
            }
            navPage.overLines.removeAll(trafficLines);
            trafficLines =null;
        }


        //清除拥堵气泡
        clearJamBubbles();

    }

    /**
     * Builds the alternative route line and swaps it in for any earlier alternative lines, on a
     * task posted with no delay.
     */
    private void drawAvoidLine(final RouteInfo routeInfo ) {

        //绘制新路线
        UiThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                // A route without a start or end draws nothing and leaves existing lines in place.
                if(routeInfo == null || routeInfo.getStart() == null || routeInfo.getEnd() == null)
                    return;
                List<OverLine> targetRoute = new ArrayList<>(1);
                // A build failure is swallowed and leaves targetRoute empty, which still removes
                // the old lines below.
                try {
                    RouteLineBuilder lineBuilder = RouteLineBuilder.getInstance();
                    OverLine overLine = lineBuilder
                            .buildDriveLine(routeInfo,
                                    routeInfo.getTraffic(),
                                    false);

                    if (overLine != null) {
                        targetRoute.add(overLine);
                    }
                } catch (Exception e) {
                }

                if (trafficLines != null) {
                    for (OverLine line : trafficLines) {
                        MapViewOverLay.getInstance().removeLineFromLayer(line, 0);
                    }
                    navPage.overLines.removeAll(trafficLines);
                }
                // The list is replaced even when empty, so trafficLines is non-null after every
                // run that gets past the start/end check.
                trafficLines = targetRoute;
                navPage.overLines.addAll(trafficLines);
                //加点,显示路线
                if ((targetRoute != null) && (targetRoute.size() > 0)) {
                    for (OverLine l : targetRoute) {
                        if (l != null) {
                            MapViewOverLay.getInstance().addLine(l, 0, 0);
                        }
                    }
                }

            }
        },0);

    }

    /**
     * On the UI thread, computes a bounding box covering the current location, the avoid-jam
     * markers and the route steps up to the farthest jam end, places a savings bubble, then zooms
     * to the box 500 ms later.
     */
    private void focusOnJamArea(final RouteInfo routeInfo) {

        //视野定位在当前位置和拥堵路段
        UiThread2.runOnUiThread(new Runnable() {
            public void run() {
                if (routeInfo == null) {
                    return;
                }
                // Min and max start at opposite extremes, so the first real coordinate sets both.
                // The Math.max/min with those extremes keeps the location coordinate unchanged.
                float maxX = 0f;
                float minX = Float.MAX_VALUE;
                float maxY = 0f;
                float minY = Float.MAX_VALUE;


                //取视野定位[当前点，目标路线拥堵的点]之间的最大值为视野

                LocationInfo locationInfo = LocationController.getLastLocation();
                if (locationInfo != null && locationInfo.location !=null) {
                    maxX = (float) Math.max(0f, locationInfo.location.getX());
                    minX = (float) Math.min(Float.MAX_VALUE, locationInfo.location.getX());
                    maxY = (float) Math.max(0f, locationInfo.location.getY());
                    minY = (float) Math.min(Float.MAX_VALUE, locationInfo.location.getY());

                    if(Global.mockLocation) {
                        NaviLogger.getInstance().logEvent(1115,
                                0,
                                "避堵发生时，当前位置坐标, x:" +  locationInfo.location.getX() + "y:" + locationInfo.location.getY());
                    }
                }

                //获得最远的拥堵点
                boolean isFirstFlag = true;
                // This is the largest toPointIndex among the avoid-jam markers. It stays -1 when
                // there are none, and then the step loop below adds nothing, because the step index
                // must be both greater than 0 and at most this value.
                int jamEndIndex$ = -1;
                List<Integer> jamIndex = new ArrayList<>();
                List<RouteInfo.Marker> markers = routeInfo.getMarkers();
                if (markers != null) {
                    for (int i = 0; i < markers.size(); i++) {

                        RouteInfo.Marker mar = markers.get(i);
                        // Only normal and main-to-side avoid-jam markers widen the box; the
                        // marker's from and to coordinates are both folded in.
                        if (mar.getType() == MarkerType.MARKER_TYPE_AVOID_JAM_NORMAL
                                || mar.getType() == MarkerType.MARKER_TYPE_AVOID_JAM_MAIN_TO_SIDE) {

                            jamEndIndex$ = Math.max(jamEndIndex$, mar.getToPointIndex());
                            com.evrovan.map.mobile.geometry.Coordinate fromPos = routeInfo.getLineString().getCoordinate(mar.getFromPointIndex());
                            com.evrovan.map.mobile.geometry.Coordinate toPos = routeInfo.getLineString().getCoordinate(mar.getToPointIndex());

                            float tmpX1 = Math.max(maxX, fromPos.getX());
                            float tmpX2 = Math.min(minX, fromPos.getX());
                            float tmpY1 = Math.max(maxY, fromPos.getY());
                            float tmpY2 = Math.min(minY, fromPos.getY());

                            maxX = Math.max(tmpX1, toPos.getX());
                            minX = Math.min(tmpX2, toPos.getX());
                            maxY = Math.max(tmpY1, toPos.getY());
                            minY = Math.min(tmpY2, toPos.getY());

                            // Only the first matching marker contributes a bubble anchor: the
                            // midpoint of its point indexes, for example (40 + 60) / 2 = 50.
                            if (isFirstFlag) {
                                jamIndex.add((mar.getFromPointIndex() + mar.getToPointIndex()) / 2);
                                isFirstFlag = false;
                            }

                            if(Global.mockLocation) {
                                NaviLogger.getInstance().logEvent(1115, 0, "避堵路段Marker的index, mar.getFromPointIndex():" + mar.getFromPointIndex() +
                                        ", mar.getToPointIndex():" + mar.getToPointIndex());
                                NaviLogger.getInstance().logEvent(1115, 0, "避堵路段Marker的坐标, fromPos:"+ fromPos.getX() + ", " + fromPos.getY() +
                                        ", toPos:"+ toPos.getX() + ", "+ toPos.getY());

                                NaviLogger.getInstance().logEvent(1115, 0,
                                        "-------------------------------------------------------" + i + " /" + markers.size() + "---------------------------------------------------");
                            }
                        }
                    }
                }

                if(Global.mockLocation) {
                    NaviLogger.getInstance().logEvent(1115, 0, "避堵发生时，新路线routeId: " + routeInfo.getId());
                    NaviLogger.getInstance().logEvent(1115, 0, "最远的避堵路段结束点, jamEndIndex:" + jamEndIndex$ + "（marker.getToPointIndex()）");
                }

                boolean isFirst = true;
                int sumLen = 0;

                // The steps of the original drive routes widen the box.
                List<RouteSummary> orginRouteSummary = routeInfo.getOrginDriveRoutes();

                // 把当前位置之后、拥堵结束点之前的路段（跳过第一段）并入视野
                for (RouteSummary rs : orginRouteSummary) {
                    for (RouteStep rt: rs.steps) {
                        // sumLen keeps adding across every RouteSummary, not only within one.
                        sumLen += rt.length;
                        if (navPage.naviPointInfo != null) {
                            // A step counts once the cumulative step length passes the distance
                            // already driven (rs.distance minus distance to end) and its index
                            // lies in (0, jamEndIndex$]. The first such step is skipped.
                            if ((sumLen > rs.distance - navPage.naviPointInfo.getDistantToEnd())
                                    && rt.index <= jamEndIndex$ &&
                                    rt.index > 0) {
                                // Example: with rs.distance 10000 and distance to end 8000 (2000
                                // driven), step lengths 1500 then 1000 give cumulative 1500 (not
                                // counted) and then 2500 (counted if its index is in range), and
                                // that first counted step is skipped.
                                if (isFirst) {
                                    isFirst = false;
                                    continue;
                                }
                                Bound bdRt = rt.geometry.bound;
                                maxX = Math.max(maxX, bdRt.getMaxX());
                                minX = Math.min(minX, bdRt.getMinX());
                                maxY = Math.max(maxY, bdRt.getMaxY());
                                minY = Math.min(minY, bdRt.getMinY());
                            }
                        }
                    }
                }

                //避堵提示牌主要显示的是替换路线的节省时间和文案
                if(jamIndex.size() > 0){
                    // The bubble is drawn only when a matching marker set jamIndex.
                    int timeAdvantage = routeInfo.getTimeAdvantage();
                    RouteUpdateType type = routeInfo.getRouteUpdateType();
                    String description = "新路线";
                    if (type != null) {
                        switch (type) {
                            case UPDATE_TYPE_JAM_MAIN_TO_SIDE:
                                description = "走辅路";
                                break;
                            case UPDATE_TYPE_JAM_SIDE_TO_MAIN:
                                description = "走主路";
                                break;
                            default:
                        }
                    }

                    final StringBuilder actionPromptMessage = new StringBuilder();
                    actionPromptMessage.append(description);
                    // Savings are shown only for a non-negative time advantage. timeAdvantage / 60
                    // truncates to whole minutes with a floor of 2, for example 400 gives 6 and 90
                    // gives 2.
                    if (timeAdvantage >= 0) {
                        actionPromptMessage.append("\n节省");
                        int hours = timeAdvantage / 60;
                        actionPromptMessage.append(hours > 2 ? (int) Math.ceil(hours) : 2);
                        actionPromptMessage.append("分钟");
                    }
                    JamBubble jamBubble = new JamBubble();
                    // jamIndex holds at most one entry, so size/2 is 0 and the single midpoint
                    // index is used.
                    int i =  jamIndex.get(jamIndex.size()/2);
                    com.evrovan.map.mobile.geometry.Coordinate drawPos =routeInfo.getLineString().getCoordinate(i);
                    jamBubble.point = createJamBubble(jamBubble, drawPos, actionPromptMessage.toString());

                    //气泡一直要显示在最上层
                    MapViewOverLay.getInstance().addPoint(jamBubble.point, 13, Overlay.getMaxOrder() + 1);
                    // Recorded so clearJamBubbles can remove the bubble from layer 13 later.
                    jamBubbles.add(jamBubble);

                    // The bubble position is also folded into the box so the zoom keeps it in
                    // view.
                    maxX = Math.max(maxX, drawPos.getX());
                    minX = Math.min(minX, drawPos.getX());
                    maxY = Math.max(maxY, drawPos.getY());
                    minY = Math.min(minY, drawPos.getY());

                    if(Global.mockLocation) {
                        NaviLogger.getInstance().logEvent(1115, 0, "避堵提示牌显示位置 x="+ drawPos.getX() +"&y=" + drawPos.getY() + ", 节省时间：" + timeAdvantage + "s");
                        NaviLogger.getInstance().logEvent(1115, 0, "避堵视野, minx:" +  minX + ", miny:" +  minY
                                + ", maxx:" +  maxX + ", maxy:" +  maxY);
                    }
                }
                // If there is no location and no marker, the box keeps its initial extremes.
                final Bound bound = new Bound(minX, minY, maxX, maxY);
                // After 500 ms, switches to browse mode and turns off location following before
                // zooming, so the camera is not pulled back to the car; jamFeatureShown is set
                // only after that.
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapLocationManager.getInstance().browse();
                        MapUtils.getMapController2().setLocationMode(false, null, -1);
                        navPage.zoomToBound(bound, true, 18);
                        jamFeatureShown = true;


                    }
                },500);

            }
        });
    }

    /**
     * Checks the server-provided tip text; currently has no effect.
     */
    private void validateRouteTip(RouteInfo routeInfo) {
        if(routeInfo != null && !EmptyUtils.isEmpty(routeInfo.getTipStr())){
            return;
        }
    }

    /**
     * Announces that the jam was avoided, with savings in whole minutes (timeAdvantage / 60, at
     * least 2), through the navigation guide and, when speech is active, the speech controller. A
     * null first route only speaks a short fallback.
     */
    private void showJamAvoidedToast(DriveQueryResult result) {
        final RouteInfo route = result.getRoutes().get(0);
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (route != null) {
                    int timeAdvantage = route.getTimeAdvantage();
                    final StringBuilder actionPromptMessage = new StringBuilder("已避开拥堵路段，");
                    if (timeAdvantage >=0) {
                        actionPromptMessage.append("为您节省");
                        int hours = timeAdvantage / 60;
                        actionPromptMessage.append(hours > 2 ? (int) Math.ceil(hours) : 2);
                        actionPromptMessage.append("分钟");
                    }

                    navPage.getNaviController().playGuide(actionPromptMessage.toString(), 27, 0, 0);
                    if (AISpeechController.getInstance().isSpeechActive()) {
                        AISpeechController.getInstance().speakIfActive(actionPromptMessage.toString(),
                                actionPromptMessage.toString());
                    }
                } else {
                    if (AISpeechController.getInstance().isSpeechActive()) {
                        AISpeechController.getInstance().speakIfActive("已为您避开拥堵路段",
                                "已为您避开拥堵路段");
                    }
                }
            }
        });
    }

    /**
     * Builds a white bold TextView bubble, measures and lays it out off-screen to get its size,
     * and wraps it as a view marker at the given coordinate.
     */
    private OverPoint createJamBubble(JamBubble bubble, com.evrovan.map.mobile.geometry.Coordinate lonLat , String message) {
        Coordinate coordinate = new Coordinate();
        coordinate.setX(lonLat.getX());
        coordinate.setY(lonLat.getY());

        int bubblePadding = TextViewUtils.dipToPx(MapUtils.getApplication(), 3.0f);
        bubble.view = new TextView(context);
        bubble.view.getPaint().setFakeBoldText(true);
        bubble.view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_avoid_blocking_bubble_right));
        bubble.view.setTextColor(Color.WHITE);
        bubble.view.setTextSize(16f);
        bubble.view.setGravity(Gravity.CENTER);
        bubble.view.setPadding(TextViewUtils.dipToPx(context, 25f), 0, TextViewUtils.dipToPx(context, 13f), TextViewUtils.dipToPx(context, 5f));
        bubble.view.setText(message);
        // The view is never attached, so measure and layout with unspecified specs are what give
        // getWidth/getHeight a real size.
        bubble.view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bubble.view.layout(0, 0, bubble.view.getMeasuredWidth(), bubble.view.getMeasuredHeight());
        int bubbleWidth = bubble.view.getWidth();
        int bubbleHeight = bubble.view.getHeight();
        // The anchor offsets are built from the 3 dp padding and the bubble height, so they follow
        // the measured size.
        return MapViewOverLay.getInstance().createViewMarker(
                coordinate, bubbleWidth, bubbleHeight, -bubblePadding, -bubbleHeight + bubblePadding, bubble.view, context);
    }


    public void clearJamBubbles() {
        Logger.verbose("jdoe", "NavJam -> removeJamFeature(), jamFeatureList.size: " + jamBubbles.size());
        // Locking on the Vector keeps bubble removal and the clear as one step for other code
        // locking the same object.
        synchronized (jamBubbles) {
            for (JamBubble b : jamBubbles) {
                if (b != null && b.point != null) {
                    // Removes from layer 13, the layer focusOnJamArea added the bubble to.
                    MapViewOverLay.getInstance().removePointFromLayer(b.point, 13);
                    b.point = null;
                    b.view = null;
                }
            }
            jamBubbles.clear();
        }
    }

    /**
     * Level and end index of the last drawn label, updated in drawTrafficLabel whenever either
     * changes.
     */
    private int lastEndPointIndex = -1;
    private int lastTrafficLevel = -1;
    private OverPoint trafficLabel;

    /**
     * Places one slow/jam label for the traffic section, replacing the previous label. It draws
     * nothing when the end index is beyond the line, the car has passed the end index, or no
     * coordinate results.
     */
    private void drawTrafficLabel(RouteInfo routeInfo, TrafficCrawlResult traffic, NaviPointInfo naviInfo) {
        if ( (routeInfo == null) || (traffic.mStartPointIndex == -1) ) {
            return;
        }
        removeTrafficLabel();
        // 如果当前位置已经过了拥堵路段终点  则不画label
        Coordinate coor = null;

        if (traffic.mEndPointIndex < routeInfo.getLineString().size()) {
            if ( (naviInfo.getCurPrjPntIndex() <= traffic.mEndPointIndex) ) {
                // Car at or past the point given by traffic.mDistToEnd: the label goes 100 m ahead
                // of the car along the route. Otherwise it goes on the section's start point.
                if (naviInfo.getDistantToEnd() - traffic.mDistToEnd <= 0) {
                    // Walks route points from the one after the car's projected point, adding
                    // distances from the car's location point by point.
                    int curIndex = naviInfo.getCurPrjPntIndex() + 1;
                    Coordinate curLocation = LocationController.getLastLocation().getLocation();
                    float curLocationX = (float)curLocation.getX();
                    float curLocationY = (float)curLocation.getY();
                    com.evrovan.map.mobile.geometry.Coordinate coorCur = new com.evrovan.map.mobile.geometry.Coordinate(curLocationX, curLocationY);
                    float dis = 0.0f;
                    int distance = 0;
                    int latLonMeters = 100;
                    for (;curIndex <= traffic.mEndPointIndex;curIndex++) {
                        com.evrovan.map.mobile.geometry.Coordinate coorCurPrjPoint = routeInfo.getLineString().getCoordinate(curIndex);
                        dis = MapWrapper.computeDistance(coorCur.getX(), coorCur.getY(), coorCurPrjPoint.getX(), coorCurPrjPoint.getY());
                        distance = (int) (distance + dis);

                        // Under 100 m total, move on to the next point and keep adding.
                        if (distance < latLonMeters) {
                            coorCur = coorCurPrjPoint;
                        } else {
                            if (distance > latLonMeters) {
                                // Interpolates inside the segment that crosses 100 m. For example,
                                // segments of 60 and 70 give 130 total; the part still needed is
                                // 100 - 60 = 40, so the label sits 40/70 ≈ 0.57 along the second
                                // segment. Exactly 100 uses the point itself.
                                float tempDis = latLonMeters - (distance - dis);
                                float percent = tempDis/dis;
                                double labelx = coorCur.getX() + (coorCurPrjPoint.getX() - coorCur.getX()) * percent;
                                double labelY = coorCur.getY() + (coorCurPrjPoint.getY() - coorCur.getY()) * percent;
                                coor = new Coordinate(labelx, labelY);
                            } else {
                                coor = new Coordinate(coorCurPrjPoint.getX(), coorCurPrjPoint.getY());
                            }
                            break;
                        }
                    }

                    // The walk reached the end index without covering 100 m, so the label sits on
                    // the section's last point.
                    if (curIndex > traffic.mEndPointIndex) {
                        //拥堵小于当前地图上插标的距离，则将地图上插标更新到拥堵路段最后一个点做为当前位置
                        com.evrovan.map.mobile.geometry.Coordinate coorEnd = routeInfo.getLineString().getCoordinate(traffic.mEndPointIndex);
                        coor = new Coordinate(coorEnd.getX(), coorEnd.getY());
                    }

                } else {
                    com.evrovan.map.mobile.geometry.Coordinate coorStart = routeInfo.getLineString().getCoordinate(traffic.mStartPointIndex);
                    coor = new Coordinate(coorStart.getX(), coorStart.getY());
                }
            }
        }

        if (coor == null) {
            return;
        }

        TextView view = new TextView(context);
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16f);
        view.setGravity(Gravity.CENTER);
        String trafficName = "";
        // Level 2 and level 3 each get their own background and name; onTrafficUpdate only posts
        // these two levels.
        switch (traffic.mLevel) {
            case 2: //缓行
                view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navigation_crowd));
                trafficName = "缓行";
                break;
            case 3: //拥堵
                view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_navigation_supercrowd));
                trafficName = "拥堵";
                break;
        }

        // Distances of 1000 m or more show as whole kilometres by integer division, for example
        // 2500 gives "2公里"; shorter ones show in metres, for example 800 gives "800米".
        String text = trafficName + ((traffic.mDistance / 1000) > 0 ? (traffic.mDistance / 1000) + "公里" : traffic.mDistance + "米");
        view.setPadding(view.getPaddingLeft() + TextViewUtils.dipToPx(context, 3.0f), view.getPaddingTop(),
                view.getPaddingRight() + TextViewUtils.dipToPx(context, 3.0f), view.getPaddingBottom());
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int bubbleWidth = view.getWidth();
        int bubbleHeight = view.getHeight();
        trafficLabel = MapViewOverLay.getInstance().createViewMarker(
                coor, bubbleWidth, bubbleHeight, 0, -bubbleHeight, view, context);

        // Added on layer 13 above the highest current order so it draws on top.
        MapViewOverLay.getInstance().addPoint(trafficLabel, 13, Overlay.getMaxOrder() + 1);
        if (traffic.mEndPointIndex != lastEndPointIndex || traffic.mLevel != lastTrafficLevel) {
            lastEndPointIndex = traffic.mEndPointIndex;
            lastTrafficLevel = traffic.mLevel;
        }
    }

    public void removeTrafficLabel() {
        if (trafficLabel != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(trafficLabel);
            trafficLabel = null;
        }
    }


    /**
     * Decides on the calling thread, then posts the removal or the draw to RenderThreadHelper, so
     * label changes happen on that one thread in posting order.
     */
    public void onTrafficUpdate(final NaviPointInfo info) {
        if (info != null) {
            final TrafficCrawlResult traffic = info.getTraffic();
            // Clears the label when there is no traffic section, its level is not 2 or 3, or it is
            // more than 500 m ahead (distance to end minus section distance to end).
            if (traffic == null
                    || (traffic.mLevel != 2 && traffic.mLevel != 3)
                    || (info.getDistantToEnd() - traffic.mDistToEnd > 500)) {//前方需要画label的拥堵路段为空时，清除label

                RenderThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        removeTrafficLabel();
                    }
                });


                return;
            }

            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    // navPage.routeInfo is read when the task runs, not when it is posted, and
                    // nothing is drawn once the page is inactive.
                    if (navPage.isActive()) {
                        drawTrafficLabel(navPage.routeInfo, traffic, info);
                    }
                }
            });
        }
    }

    /**
     * User chose the new route: stops the countdown, tears down the panel, records positive
     * feedback and traffic code 1, then applies the held result if one is still pending.
     */
    public void acceptNewRoute() {
        navPage.cancelScheduledMessage();
        resetJamState();
        navPage.scheduleHideIfIdle();
        SettingsStore.getInstance(context)
                .onAvoidJamFeedback(true);
        navPage.getNaviController().setTrafficCode(1);
        if (pendingReroute != null) {
            CustomToast.showText("已避开拥堵路段", Toast.LENGTH_LONG,
                    R.drawable.sogounav_ic_sync_success);
            // Replays the exact arguments saved by showAvoidJamRoutes.
            navPage.getNaviController().rerouteWithResult(pendingReroute.queryResult, pendingReroute.fromTraffic, pendingReroute.reRouteType);

            showJamAvoidedToast(pendingReroute.queryResult);
            pendingReroute = null;
        } else {
            if (AISpeechController.getInstance().isSpeechActive()) {
                AISpeechController.getInstance().speakIfActive("抱歉，已错过分叉口，有更优路线时将再次提示您。",
                        "抱歉，已错过分叉口，有更优路线时将再次提示您。");
            }
        }
    }

    /**
     * User kept the original route: same teardown as acceptNewRoute without scheduleHideIfIdle,
     * with negative feedback and traffic code 2, and the pending result dropped.
     */
    public void keepOriginalRoute() {
        navPage.cancelScheduledMessage();
        resetJamState();
        SettingsStore.getInstance(context)
                .onAvoidJamFeedback(false);
        navPage.getNaviController().setTrafficCode(2);
        pendingReroute = null;
        if (AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().speakIfActive("再见", "再见");
        }
    }


}
