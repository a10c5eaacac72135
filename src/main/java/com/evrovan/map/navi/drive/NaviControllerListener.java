/*
 * Receives navigation engine callbacks for a NaviController and turns them into controller state
 * changes and UI listener calls. Each position update first refreshes the per-type feature lists
 * and picks the current and pending turn features. It then derives the turn, tollgate or tunnel
 * label, prepares and tracks the image for the current turn, and hands off to the controller's
 * lane, roundabout and service-area steps. A feature is ahead while its mLeftDistance (remaining
 * distance to destination at the feature) is smaller than naviInfo.mDistanceLeft. Feature content
 * is decoded one of two ways, chosen by NaviDriveUtils.hasNaviData: as a protobuf message held in
 * an ISO-8859-1 string, or as a decimal index into the route's path assembly arrays.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviTrafficSignFeature;
import com.evrovan.map.mobile.naviengine.NaviInfo;
import com.evrovan.map.mobile.naviengine.NavigationListener;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.pathassembly.PathImage;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps no state of its own; every callback reads and writes the fields of owner directly.
 */
class NaviControllerListener implements NavigationListener {
    /**
     * The controller whose fields every callback changes; set once in the constructor and never
     * replaced.
     */
    final NaviController owner;

    NaviControllerListener(NaviController controller) {
        owner = controller;
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // A null update is ignored without touching any controller state.
        if (naviInfo == null)
            return;
        // Any position update clears the reroute request that onYaw sets when the vehicle has left
        // the route line.
        owner.bypassRequested = false;
        // lastNaviInfo keeps only the first update of the session; prepareGarminImage uses its
        // remaining distance as the start of the first link when there is no previous turn.
        if (owner.lastNaviInfo == null) {
            owner.lastNaviInfo = naviInfo;
        }
        owner.currentNaviInfo = naviInfo;
        owner.logNavStatus();
        try {
            boolean turnChanged = false;
            // The current turn is captured before updateFeatures may replace it, so a change of
            // turn can be detected by the reference comparison below.
            NaviFeature lastTurn = owner.currentFeature;
            updateFeatures(naviInfo);
            // viaIndex is set once, from the first projected point index seen; totalCount keeps
            // the highest projected index reached so far.
            if (NavStateConstant.viaIndex < 0) {
                NavStateConstant.viaIndex = naviInfo.mCurPrjPntIndex;
            }
            if (NavStateConstant.totalCount < naviInfo.mCurPrjPntIndex) {
                NavStateConstant.totalCount = naviInfo.mCurPrjPntIndex;
            }
            // On a change of turn, onNaviStop fires only if there was a previous turn, and
            // onStateChanged carries the new turn's road level; turnChanged is true only when the
            // new turn is non-null.
            if (lastTurn != owner.currentFeature) {
                if (lastTurn != null) {
                    // just passed a turn feature
                    if (owner.uiListener != null)
                        owner.uiListener.onNaviStop();
                }
                if (owner.currentFeature != null) {
                    turnChanged = true;
                    int level = owner.getRoadLevel(owner.currentFeature);
                    if (owner.uiListener != null)
                        owner.uiListener.onStateChanged(level);
                }
            }
            // Progress is sent on a turn change, and also on every update while deviated is set.
            // prepareGarminImage sets deviated when it skips a download in the background, so
            // image preparation is retried. Without a pending turn, the end index is the route's
            // last navi point.
            if ((turnChanged || owner.deviated) && owner.currentFeature != null) {
                if (owner.uiListener != null) {
                    Logger2.debug("TurnSignFeatrue", "nextIdx: " + (owner.pendingFeature == null ? "nextTurnFeature is null": owner.pendingFeature.mPointIndex));
                    int turnSignPointIndex = owner.pendingFeature == null ? owner.currentRoute.getPath().getNaviPointsCount() - 1 : owner.pendingFeature.mPointIndex;
                    owner.uiListener.onProgressUpdate(owner.currentFeature.mPointIndex, turnSignPointIndex);
                }
                if (!owner.netLocCacheEnabled) {
                    prepareGarminImage();
                }
            }
            // ttsPaused is recomputed on each update and stays true only while the label built
            // below is 4, the case where a tunnel point has been reached.
            owner.ttsPaused = false;
            NaviPointInfo naviPointInfo = buildNaviPointInfo(naviInfo, turnChanged);
            if (naviPointInfo != null) {
                if (naviPointInfo.getNavInfoLabelType() == 4) {
                    owner.ttsPaused = true;
                }
                if (owner.uiListener != null)
                    owner.uiListener.onNaviPointReached(naviPointInfo);
            }
            // Image display state is refreshed on every update, not only on turn changes, so show,
            // progress and erase follow the vehicle continuously.
            if (!owner.netLocCacheEnabled) {
                updateGarminInfos(naviInfo);
            }
            // These controller steps run only after the current and pending turns for this update
            // are settled.
            owner.showRoundabouts();
            owner.updateLanes(true);
            owner.clearPassedGuidance(naviInfo);
            owner.updateNextTurn(naviInfo);
            owner.handleServiceArea();
        } catch (Throwable e) {
            Logger2.errorWithCause("snavi", "onNaviInfoUpdate crash", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onArrival() {
        try {
            // totalCount is raised to the last index of the line string when it is below the point
            // count; for example, 120 points and a totalCount of 80 give 119.
            if (owner.currentRoute != null && owner.currentRoute.getLineString() != null && NavStateConstant.totalCount < owner.currentRoute.getLineString().size()) {
                NavStateConstant.totalCount = owner.currentRoute.getLineString().size() - 1;
            }
            LocationInfo locationInfo = owner.navInfoFetch.getLocation();
            // Duration is whole seconds since owner.startTime, so 125400 ms gives 125; LeftMileage
            // falls back to 0 if no update has arrived yet.
            String params = owner.locToParams(locationInfo) + "&Mileage=" + owner.navInfoFetch.getStartTime() + "&Duration=" + (System.currentTimeMillis() - owner.startTime) / 1000 +
                    "&LeftMileage=" + (owner.currentNaviInfo != null ? owner.currentNaviInfo.mDistanceLeft : 0) + "&DistToEnd=0" + "&EnvalueTime=" + owner.currentRoute.getTimeMS() / 1000 + "&backgroundtime=" + (owner.backgroundDuration / 1000) + "&backgroundDist=" +
                    owner.backgroundDistance + "&yawTimes=" + owner.yawCount + "&pCam=" + owner.pCamCount + "&gCam=" + owner.gCamCount;
            owner.sendNaviLog(803, -1, params);
            Logger2.info("snavi", "onArrival start");
            // Arrival reaches the UI through onDeviateStart, and only after the arrival log has
            // been sent.
            if (owner.uiListener != null)
                owner.uiListener.onDeviateStart();
            Logger2.info("snavi", "onArrival end");
        } catch (Throwable e) {
            Logger2.errorWithCause("snavi", "onArrival crash", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onTrafficGuide(int status, int guideIndex) {
        // Only logs; status and guideIndex are not read.
        Logger2.info("snavi", "onTrafficGuide start");

        Logger2.info("snavi", "onTrafficGuide end");
    }

    @Override
    public void onViaPointArrival(int status) {
        // status is taken as the index of the via point just reached.
        Logger2.info("snavi", "onViaPointArrival start...viaPointIndex is:" + status);
        try {
            LinkedList<NavWayPoint> pendingItems = NavStateConstant.pendingItems;
            if (pendingItems != null && pendingItems.size() > 0) {
                // Matching waypoints are collected first and removed afterwards, because removing
                // from the LinkedList while iterating it would throw
                // ConcurrentModificationException. Every waypoint with a viaIndex up to status is
                // dropped; for example, status 1 with viaIndex 0, 1 and 2 leaves only 2.
                List<NavWayPoint> tmp = new ArrayList<NavWayPoint>();
                for (NavWayPoint pendingPoint : pendingItems) {

                    if (pendingPoint.viaIndex <= status) {
                        tmp.add(pendingPoint);
                    }
                }
                pendingItems.removeAll(tmp);
                // Stores back the same list instance that was edited in place.
                NavStateConstant.pendingItems = pendingItems;
            }
        } catch (Throwable error) {

            // Errors are only printed, with no log entry.
            error.printStackTrace();
        }
    }

    @Override
    public void onYaw(NavigationLocation naviLocation, int routeIdx) {
        String featureDir;
        Logger2.error("snavi", "onYaw start:" + routeIdx);
        owner.logNavi("pathassum....onYaw start！！！！。。。。。" + routeIdx);
        // In restricted mode the UI only receives the yaw location; no counter, flag or route
        // query changes.
        if (owner.naviMode.restrictedMode) {
            if (owner.uiListener != null) {
                owner.uiListener.onNavigationLocation(naviLocation, NaviController.QueryType.EYaw, NaviController.ReRouteType.TYPE_NONE);
            }
        } else {
            try {
                // Off the route line, the yaw is counted and bypassRequested is set, to be cleared
                // by the next onNaviInfoUpdate. Still on the line, the callback is handled as
                // arrival: the status is checked and ttsMuted is set, which makes updateFeatures
                // skip every later feature update. onArrival then runs and no reroute starts.
                if (!owner.isOnRouteLine(naviLocation)) {
                    owner.yawCount++;
                    owner.bypassRequested = true;
                } else {
                    featureDir = owner.getFeatureDir();
                    owner.navInfoFetch.checkStatus(featureDir, 0, 0);
                    owner.ttsMuted = true;
                    onArrival();
                    return;
                }
                // Rerouting runs for every mode except modeType 1. Any running query is cancelled
                // first so that the new RouteQueryTask replaces it.
                if (owner.naviMode.modeType != 1) {
                    if (owner.uiListener != null) {
                        owner.uiListener.onNavigationLocation(naviLocation, NaviController.QueryType.EYaw, NaviController.ReRouteType.TYPE_NONE);
                    }
                    owner.cancelQuery();
                    owner.queryTask = owner.new RouteQueryTask(owner.currentRouteResult, owner.routeIndex, naviLocation, routeIdx);
                    owner.queryTask.start();
                }
            } catch (Throwable e) {
                Logger2.errorWithCause("snavi", "onYaw crash", e);
                e.printStackTrace();
            }
        }
        Logger2.info("snavi", "onYaw end");
    }

    private void updateFeatures(NaviInfo naviInfo) {
        // While TTS is muted or playback is blocked, nothing is pruned or merged, so the current
        // and pending turns stay as they were.
        if (owner.ttsMuted || owner.playbackBlocked) {
            return;
        }
        // Features are triggered from handledFeatures before the per-type lists are pruned for
        // this update.
        owner.triggerFeatures(owner.handledFeatures, naviInfo);
        // All reads and writes of featuresByType happen inside this lock, including the turn
        // selection in updateTurnFeatures.
        synchronized (owner.featuresByType) {
            int typeCount = owner.featuresByType.size();
            for (int i = 0; i < typeCount; i++) {
                LinkedList<NaviFeature> featureList = owner.featuresByType.valueAt(i);
                // Each list is walked backward so that remove(idx) does not shift entries not yet
                // visited. A feature is dropped once it is reached or passed (mLeftDistance >=
                // mDistanceLeft), for example a feature at 4200 with 4150 left, provided
                // isTunnelFeatureValid also agrees.
                for (int idx = featureList.size() - 1; idx >= 0; idx--) {
                    // remove passed features
                    if (featureList.get(idx).mLeftDistance >= naviInfo.mDistanceLeft &&
                        owner.isTunnelFeatureValid(featureList.get(idx), naviInfo)) {
                        featureList.remove(idx);
                    }
                }
            }
            // New forward features are merged only when the engine flags a feature update.
            if (naviInfo.mNaviFeatureUpdate && naviInfo.mForwardFeatures != null && naviInfo.mForwardFeatures.length > 0) {
                Logger2.info("snavi", "has new feature");
                for (NaviFeature feature : naviInfo.mForwardFeatures) {
                    LinkedList<NaviFeature> featureList = owner.featuresByType.get(feature.mFeatureType);
                    // The first feature of a type creates that type's list; a type 2 feature also
                    // raises serviceAreaPending for handleServiceArea.
                    if (featureList == null) {
                        featureList = new LinkedList<NaviFeature>();
                        featureList.add(feature);
                        owner.featuresByType.put(feature.mFeatureType, featureList);
                        if (feature.mFeatureType == 2)
                            owner.serviceAreaPending = true;
                        continue;
                    }
                    // Type 2 features count as duplicates when the remaining distance and point
                    // index are equal and the listed name ends with the new name.
                    // serviceAreaPending is raised even for a duplicate. Other types are
                    // deduplicated with contains, that is, by equals.
                    if (feature.mFeatureType == 2) {
                        boolean repeated = false;
                        int distance = featureList.size();
                        for (int j = 0; j < distance; j++) {
                            NaviFeature fea = featureList.get(j);
                            if (fea != null && fea.mLeftDistance == feature.mLeftDistance && fea.mName.endsWith(feature.mName) && fea.mPointIndex == feature.mPointIndex) {
                                repeated = true;
                            }
                        }
                        if (!repeated) {
                            featureList.add(feature);
                        }
                        owner.serviceAreaPending = true;
                    } else if (featureList.contains(feature)) {
                        Logger2.error("snavi", "repeated feature");
                    } else {
                        featureList.add(feature);
                    }
                }
            }
            updateTurnFeatures(naviInfo);
        }
    }

    private NaviPointInfo buildNaviPointInfo(NaviInfo naviInfo, boolean featureChanged) {
        // With no current turn, ttsLogIndex becomes -1 and null is returned, so onNaviInfoUpdate
        // skips onNaviPointReached.
        if (owner.currentFeature != null) {
            NaviPointInfo naviPointInfo = new NaviPointInfo(naviInfo);
            naviPointInfo.setTimeLeft(naviInfo.mTimeLeft);
            if (owner.lastLocation != null) {
                // The location speed is truncated to an int.
                naviPointInfo.setSpeed((int) owner.lastLocation.getSpeed());
            }
            try {
                // Without navi data, the content is a serialized NaviPoint held byte for byte in
                // an ISO-8859-1 string; with navi data, it is a decimal index into mNaviPoints.
                if (!NaviDriveUtils.hasNaviData(owner.currentRoute)) {
                    RouteProtoc.NaviPoint point = RouteProtoc.NaviPoint.parseFrom(owner.currentFeature.mContent.getBytes("ISO-8859-1"));
                    NaviPointInfo.setNaviInfo(naviPointInfo, point);
                } else {
                    int pointIdx = Integer.valueOf(owner.currentFeature.mContent);
                    NaviPointFeature pointFeature = owner.currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints[pointIdx];
                    NaviPointInfo.setNaviInfo(naviPointInfo, pointFeature);
                }
                // Distance to the turn is the remaining distance minus the turn's remaining
                // distance; for example, 5000 left with the turn at 4200 gives 800.
                naviPointInfo.setDistantToTurn(naviInfo.mDistanceLeft - owner.currentFeature.mLeftDistance);
                // next turn
                if (owner.pendingFeature != null) {
                    naviPointInfo.setNextRoadInfo(owner.currentFeature, owner.pendingFeature, owner.currentRoute);
                }
            } catch (Throwable e) {
                Logger2.errorWithCause("snavi", "getNaviInfo crash", e);
                e.printStackTrace();
            }

            synchronized (owner.featuresByType) {
                // A tollgate or tunnel label overrides the turn distance. The tollgate wins when
                // there is no tunnel, or when it is at least as far from the destination as the
                // tunnel and so is reached first. For example, with 9000 left, a tollgate at 7000
                // and a tunnel at 6000, label 3 is shown at 2000.
                NaviFeature nextTollgate = findNextTollgate(naviInfo, naviPointInfo);
                if (!NaviDriveUtils.hasNaviData(owner.currentRoute)) {
                    RouteProtoc.TrafficSign nextTunnel = findNextTunnelSign(naviInfo);
                    if (nextTollgate != null && (nextTunnel == null || nextTollgate.mLeftDistance >= nextTunnel.getDistanceToEnd())) {
                        naviPointInfo.setLabelType(3);
                        if (EmptyUtils.isNotEmpty(nextTollgate.mName)) {
                            naviPointInfo.setNextRoadName(nextTollgate.mName);
                        } else {
                            // A fixed fallback name is used when the tollgate has none.
                            naviPointInfo.setNextRoadName("收费站");
                        }
                        naviPointInfo.setDistantToTurn(naviInfo.mDistanceLeft - nextTollgate.mLeftDistance);
                        Logger2.info("snavi", "show tollgate " + nextTollgate.mName + " " + naviPointInfo.getDistantToTurn()  );
                        // Log 828 is sent on every update for as long as the tollgate label is
                        // shown.
                        owner.sendNaviLog(828, -1, "");
                    } else if (nextTunnel != null) {
                        if (EmptyUtils.isNotEmpty(nextTunnel.getName())) {
                            naviPointInfo.setNextRoadName(nextTunnel.getName());
                        } else {
                            naviPointInfo.setNextRoadName("隧道");
                        }
                        // A positive value means the tunnel point is still ahead, so the distance
                        // to it is shown with label -4. Zero or less means it has been reached, so
                        // the tunnel length is shown with label 4, which makes onNaviInfoUpdate
                        // pause TTS.
                        int clearDistance = naviInfo.mDistanceLeft - nextTunnel.getDistanceToEnd();
                        Logger2.info("snavi", "naviInfo.mDistanceLeft " + naviInfo.mDistanceLeft + " " + nextTunnel.getDistanceToEnd() + " tunnel.getDistanceToEnd() " + nextTunnel.getDistanceToEnd());
                        if(clearDistance > 0) {
                            naviPointInfo.setDistantToTurn(clearDistance);
                            naviPointInfo.setLabelType(-4);
                        } else {
                            naviPointInfo.setDistantToTurn(nextTunnel.getLength());
                            naviPointInfo.setLabelType(4);
                        }
                        Logger2.info("snavi", "show tunnel 2" + nextTunnel.getName() + " " + nextTunnel.getLength()  + " diffLength " + clearDistance+ " TYPE.." + naviPointInfo.getNavInfoLabelType());
                    }
                } else {
                    // Uses the same rules for the indexed encoding, with the sign's mLeftDistance
                    // in place of getDistanceToEnd.
                    NaviTrafficSignFeature nextTunnel = findNextTunnelFeature(naviInfo);
                    if (nextTollgate != null && (nextTunnel == null || nextTollgate.mLeftDistance >= nextTunnel.mLeftDistance)) {
                        naviPointInfo.setLabelType(3);
                        if (EmptyUtils.isNotEmpty(nextTollgate.mName)) {
                            naviPointInfo.setNextRoadName(nextTollgate.mName);
                        } else {
                            naviPointInfo.setNextRoadName("收费站");
                        }
                        naviPointInfo.setDistantToTurn(naviInfo.mDistanceLeft - nextTollgate.mLeftDistance);
                        Logger2.info("snavi", "show tollgate " + nextTollgate.mName + " " + naviPointInfo.getDistantToTurn()  );
                        owner.sendNaviLog(828, -1, "");
                    } else if (nextTunnel != null) {
                        if (EmptyUtils.isNotEmpty(nextTunnel.mName)) {
                            naviPointInfo.setNextRoadName(nextTunnel.mName);
                        } else {
                            naviPointInfo.setNextRoadName("隧道");
                        }
                        int clearDistance = naviInfo.mDistanceLeft - nextTunnel.mLeftDistance;
                        if(clearDistance > 0) {
                            naviPointInfo.setDistantToTurn(clearDistance);
                            naviPointInfo.setLabelType(-4);
                        } else {
                            naviPointInfo.setDistantToTurn(nextTunnel.mLength);
                            naviPointInfo.setLabelType(4);
                        }
                        Logger2.info("snavi", "show tunnel 2" + nextTunnel.mName + " " + nextTunnel.mLength + " diffLength " + clearDistance    + " TYPE.." + naviPointInfo.getNavInfoLabelType());
                    }
                }
            }

            // ttsLogIndex takes the final distance, after any tollgate or tunnel override.
            owner.ttsLogIndex = naviPointInfo.getDistantToTurn();

            // Cross status is derived from that same distance: 2 on any turn change, otherwise 1
            // within 100 m and 0 beyond. For example, 80 gives 1 and 150 gives 0.
            int crossStatus = naviPointInfo.getDistantToTurn();
            if (featureChanged) {
                naviPointInfo.setCrossStatus(2);
            } else if (crossStatus <= 100) {
                naviPointInfo.setCrossStatus(1);
            } else {
                naviPointInfo.setCrossStatus(0);
            }

            return naviPointInfo;
        }
        owner.ttsLogIndex = -1;
        return null;
    }

    private NaviFeature findNextTollgate(NaviInfo naviInfo, NaviPointInfo naviPointInfo) {
        // Called with the featuresByType lock held and a non-null currentFeature. From the type 3
        // list, it picks the entry that is not yet passed, lies before the current turn, and has
        // the largest remaining distance, which is the nearest one ahead.
        NaviFeature nextTollgate = null;
        LinkedList<NaviFeature> tollgateList = owner.featuresByType.get(3);
        if(null != tollgateList) {
            for (NaviFeature tollgate : tollgateList) {
                if (tollgate.mLeftDistance <= naviInfo.mDistanceLeft &&
                        tollgate.mLeftDistance > owner.currentFeature.mLeftDistance &&
                        (null == nextTollgate || nextTollgate.mLeftDistance < tollgate.mLeftDistance)) {
                    nextTollgate = tollgate;
                }
            }
        }
        return nextTollgate;
    }


    private NaviTrafficSignFeature findNextTunnelFeature(NaviInfo naviInfo) {
        // Only type 4 features whose content indexes a TUNNEL_LAMP entry of mTrafficSigns count;
        // empty content, a bad index or any other sign type is skipped.
        NaviFeature nextTunnel = null;
        NaviTrafficSignFeature tunnelFeature = null;
        LinkedList<NaviFeature> tunnelList = owner.featuresByType.get(4);
        if(null != tunnelList) {
            for (NaviFeature tunnel : tunnelList) {
                if (EmptyUtils.isEmpty(tunnel.mContent)) {
                    continue;
                }
                NaviTrafficSignFeature curTunnel = null;
                try {
                    int i = Integer.parseInt(tunnel.mContent);
                    curTunnel = owner.currentRoute.getPathAssemblyResult().mNaviData.mTrafficSigns[i];
                    if(curTunnel.mTrafficSignType != RouteProtoc.TrafficSignType.TUNNEL_LAMP.getNumber()){
                        continue;
                    }
                } catch (Exception e) {
                    Logger2.errorWithCause("snavi", "check tunnel pb parse crash", e);
                    e.printStackTrace();
                    continue;
                }
                // A tunnel stays a candidate until its far end is passed: a feature at 3000 with
                // length 500 qualifies while 2500 or more is left. Among candidates before the
                // current turn, the largest remaining distance wins.
                if ((tunnel.mLeftDistance - curTunnel.mLength) <= naviInfo.mDistanceLeft &&
                        tunnel.mLeftDistance > owner.currentFeature.mLeftDistance &&
                        (null == nextTunnel || nextTunnel.mLeftDistance < tunnel.mLeftDistance)) {
                    nextTunnel = tunnel;
                    tunnelFeature = curTunnel;
                }
            }
        }
        // Returns the sign rather than the feature, so the caller reads its mLength and
        // mLeftDistance.
        return tunnelFeature;
    }

    private RouteProtoc.TrafficSign findNextTunnelSign(NaviInfo naviInfo) {
        // Applies the same selection to the protobuf encoding; the caller compares and subtracts
        // the sign's getDistanceToEnd.
        NaviFeature nextTunnel = null;
        RouteProtoc.TrafficSign tunnelFeature = null;
        LinkedList<NaviFeature> tunnelList = owner.featuresByType.get(4);
        if(null != tunnelList) {
            for (NaviFeature tunnel : tunnelList) {
                if (EmptyUtils.isEmpty(tunnel.mContent)) {
                    continue;
                }
                RouteProtoc.TrafficSign curTunnel = null;
                try {
                    curTunnel = RouteProtoc.TrafficSign.parseFrom(tunnel.mContent.getBytes("ISO-8859-1"));
                    if(curTunnel.getType() != RouteProtoc.TrafficSignType.TUNNEL_LAMP){
                        continue;
                    }
                } catch (Exception e) {
                    Logger2.errorWithCause("snavi", "check tunnel pb parse crash", e);
                    e.printStackTrace();
                    continue;
                }
                if (tunnel.mLeftDistance - curTunnel.getLength() <= naviInfo.mDistanceLeft &&
                        tunnel.mLeftDistance > owner.currentFeature.mLeftDistance &&
                        (null == nextTunnel || nextTunnel.mLeftDistance < tunnel.mLeftDistance)) {
                    nextTunnel = tunnel;
                    tunnelFeature = curTunnel;
                }
            }
        }
        return tunnelFeature;
    }


    private void updateTurnFeatures(NaviInfo mNaviInfo) {
        // The first pass picks the current turn: the nearest type 6 feature still ahead. It skips
        // empty content and points whose turn direction and type are both 0. Content is decoded
        // only for a candidate that would beat the best found so far.
        NaviFeature nextTurnFeature = null;
        LinkedList<NaviFeature> turnList = owner.featuresByType.get(6);
        if (turnList != null) {
            for (NaviFeature nextTurn : turnList) {
                if (nextTurn.mLeftDistance < mNaviInfo.mDistanceLeft) {
                    if (nextTurnFeature == null || nextTurnFeature.mLeftDistance < nextTurn.mLeftDistance) {

                        if (EmptyUtils.isEmpty(nextTurn.mContent)) {
                            continue;
                        }

                        try {
                            if (!NaviDriveUtils.hasNaviData(owner.currentRoute)) {
                                RouteProtoc.NaviPoint navi = RouteProtoc.NaviPoint.parseFrom(nextTurn.mContent.getBytes("ISO-8859-1"));
                                if(navi.getTurnTo() == 0 && navi.getType() == 0){
                                    continue;
                                }
                            } else {
                                int pointIdx = Integer.parseInt(nextTurn.mContent);
                                NaviPointFeature naviPointFeature = owner.currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints[pointIdx];
                                if(naviPointFeature.mTurnTo == 0 && naviPointFeature.mNaviPointType == 0){
                                    continue;
                                }
                            }
                            nextTurnFeature = nextTurn;
                        } catch (Throwable e) {
                            Logger2.errorWithCause("snavi", "getNextTurnFeature pb crash", e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // When the turn changes from a previous one, that turn becomes lastFeature and the UI gets
        // onDelayChanged with the new turn's index. Log 836 is sent only when lastFeatureIndex,
        // set by prepareGarminImage, matches the passed turn.
        if (nextTurnFeature != null && owner.currentFeature != null && owner.currentFeature != nextTurnFeature) {
            // currentFeature becomes last feature
            owner.lastFeature = owner.currentFeature;
            Logger2.info("snavi", "turn passed, onMapZoomOut");
            if (owner.uiListener != null)

                owner.uiListener.onDelayChanged(nextTurnFeature.mPointIndex);
            if (owner.lastFeatureIndex == owner.lastFeature.mPointIndex) {
                owner.sendNaviLog(836, -1, owner.locToParams(owner.navInfoFetch.getLocation()));
            }
        }
        // Always overwritten, so it becomes null when no turn remains ahead.
        owner.currentFeature = nextTurnFeature;
        if (owner.currentFeature == null)
            Logger2.error("snavi", "turn feature not back");

        nextTurnFeature = null;
        // The second pass picks the pending turn: the nearest turn ahead that lies beyond the
        // current one. turnList is non-null here because the current turn came from it. The
        // pending turn is left unchanged when there is no current turn.
        if (owner.currentFeature != null) {
            for (NaviFeature nextTurn : turnList) {
                if (nextTurn.mLeftDistance < mNaviInfo.mDistanceLeft && nextTurn.mLeftDistance < owner.currentFeature.mLeftDistance) {
                    if (nextTurnFeature == null || nextTurnFeature.mLeftDistance < nextTurn.mLeftDistance) {

                        if (EmptyUtils.isEmpty(nextTurn.mContent)) {
                            continue;
                        }
                        try {
                            if (!NaviDriveUtils.hasNaviData(owner.currentRoute)) {
                                RouteProtoc.NaviPoint navi = RouteProtoc.NaviPoint.parseFrom(nextTurn.mContent.getBytes("ISO-8859-1"));
                                if(navi.getTurnTo() == 0 && navi.getType() == 0){
                                    continue;
                                }

                            } else {
                                int pointIdx = Integer.parseInt(nextTurn.mContent);
                                NaviPointFeature naviPointFeature = owner.currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints[pointIdx];
                                if(naviPointFeature.mTurnTo == 0 && naviPointFeature.mNaviPointType == 0){
                                    continue;
                                }
                            }
                            nextTurnFeature = nextTurn;
                        } catch (Throwable e) {
                            Logger2.errorWithCause("snavi", "getNextTurnFeature pb crash", e);
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Null means the current turn is the last one; onNaviInfoUpdate then uses the route's
            // last navi point as the end index.
            owner.pendingFeature = nextTurnFeature;
            if (owner.pendingFeature == null) {
                Logger2.error("snavi", "next next turn feature not back");
            }
        }
    }


    private void prepareGarminImage() {
        // The link runs from the previous turn to the current one, or from the first update's
        // remaining distance when there is no previous turn; for example, 5400 and 4900 give 500.
        // Links of 20 m or less get no image.
        NaviFeature last = owner.lastFeature;
        NaviFeature current = owner.currentFeature;
        if (current == null) return;

        if (EmptyUtils.isEmpty(owner.currentFeature.mContent)) {
            return;
        }
        int linkLength;
        if (last != null) {
            linkLength = owner.lastFeature.mLeftDistance - owner.currentFeature.mLeftDistance;
        } else {
            linkLength = owner.lastNaviInfo.mDistanceLeft - owner.currentFeature.mLeftDistance;
        }

        if (linkLength <= 20)
            return;

        try {
            String id = null, url = null;
            boolean newPaseData = NaviDriveUtils.hasNaviData(owner.currentRoute);
            NaviPointFeature naviPointFeature = null;
            PathImage pathImage = null;
            RouteProtoc.NaviPoint point = null;

            // With navi data, the image is the PathImage at the same point index whose name
            // contains a slash. Its id is that name with the slashes removed plus ".webp",
            // appended to navImageBaseUrl. Otherwise the url is the protobuf field, and the id
            // comes from GarminInfo.getImageId.
            if (newPaseData) {

                int pointIdx = Integer.parseInt(current.mContent);
                naviPointFeature = owner.currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints[pointIdx];
                PathImage[] mImages = owner.currentRoute.getPathAssemblyResult().mImages;
                if (naviPointFeature != null && mImages != null && mImages.length > 0) {
                    for (int i = 0; i < mImages.length; i++) {
                        if (mImages[i].mPointIndex == naviPointFeature.mPointIndex) {
                            if (mImages[i].mImgName != null && mImages[i].mImgName.contains("/")) {
                                pathImage = mImages[i];
                                String garmin = pathImage.mImgName.replace("/", "");

                                id = garmin + ".webp";
                                url = NaviController.navImageBaseUrl + id;
                                break;
                            }
                        }
                    }
                }
            } else {
                point = RouteProtoc.NaviPoint.parseFrom(current.mContent.getBytes("ISO-8859-1"));
                if (EmptyUtils.isEmpty(point.getGarmin()))
                    return;
                id = GarminInfo.getImageId(point.getGarmin());
                url = point.getGarmin();
            }


            // With no image for this turn, the method returns before lastFeatureIndex is updated.
            if (EmptyUtils.isEmpty(id) || EmptyUtils.isEmpty(url)) {
                return;
            }

            // Recorded before the cache check or download, so updateTurnFeatures can match it once
            // this turn is passed.
            owner.lastFeatureIndex = owner.currentFeature.mPointIndex;
            // fetch image from nomedia
            String filename = owner.nomediaDir + id;
            if (!EmptyUtils.isEmpty(filename)) {
                File file = new File(filename);
                // A non-empty cached file is used directly: an entry is added unless one with the
                // same id is already listed. A zero-length file counts as absent and is downloaded
                // again.
                if (file.exists()) {
                    if (file.length() > 0) {
                        synchronized (owner.garminInfos) {
                            Logger2.info("snavi", "get Garmin cache " + filename);
                            GarminInfo g1 = null;
                            if (newPaseData) {
                                g1 = new GarminInfo(current, naviPointFeature, pathImage, filename, linkLength, url);
                            } else {
                                g1 = new GarminInfo(current, point, filename, linkLength, url);
                            }
                            if (hasGarminInfo(g1.mImageId)) {
                                return;
                            }
                            owner.garminInfos.add(g1);
                        }
                        return;
                    }
                }
            }

            // No download runs in the background; deviated is set so that onNaviInfoUpdate calls
            // this method again on later updates.
            if (!owner.foreground) {
                owner.deviated = true;
                Logger2.info("snavi", "background, do not download garmin");
                return;
            }
            FileDownloadQueryParams queryParams = new FileDownloadQueryParams(url, owner.nomediaDir, id);
            {
                final NaviFeature f = current;
                final RouteProtoc.NaviPoint p = point;
                final NaviPointFeature nf = naviPointFeature;
                final PathImage i = pathImage;
                final String imgName = id;
                final String imgUrl = url;
                final String file = filename;
                final boolean useNew = newPaseData;
                final int length = linkLength;
                final FileDownloadQueryParams qp = queryParams;
                final GarminDownloadListener listener = new GarminDownloadListener(this, imgName, imgUrl, useNew, f, nf, i, file, length, p, qp);
                owner.navInfoFetch.downloadFile(queryParams, listener);
            }
        } catch (Throwable e) {
            Logger2.errorWithCause("snavi", "getGarmin pb crash", e);
            e.printStackTrace();
        }
    }

    /**
     * Linear search by image id; a null list gives false. Within this class it is called only
     * while the garminInfos lock is held.
     */
    boolean hasGarminInfo(String imageId) {
        if (owner.garminInfos == null)
            return false;
        for (GarminInfo i : owner.garminInfos) {
            if (i != null && !EmptyUtils.isEmpty(i.mImageId) && i.mImageId.equals(imageId))
                return true;
        }
        return false;
    }

    final void updateGarminInfos(NaviInfo naviInfo) {
        // Runs on every position update while the network location cache is disabled.
        if (naviInfo == null)
            return;
        synchronized (owner.garminInfos) {
            // 移除已经走完了的
            for (int i = owner.garminInfos.size() - 1; i >= 0; --i) {
                GarminInfo g1 = owner.garminInfos.get(i);
                if (g1.mFeature.mLeftDistance + 10 >= naviInfo.mDistanceLeft) {
                    if (g1.mShowed) {
                        g1.mShowed = false;
                        Logger2.info("snavi", "onGarminErase");
                        if (owner.uiListener != null)
                            owner.uiListener.onArrival();
                    }
                    owner.garminInfos.remove(i);
                }
            }
            for (GarminInfo g1 : owner.garminInfos) {
                // distance already driven along the garmin's link
                int dis = g1.mFeature.mLeftDistance + 10 + g1.mLinkLength - naviInfo.mDistanceLeft;
                // A negative value means the vehicle is not yet on the link, so the entry is
                // skipped.
                if (dis < 0 || dis >= g1.mLinkLength)
                    continue;
                // The first update inside the link marks the entry shown and sends onGarminInfo.
                // Later updates send the driven ratio and the remaining distance; for example, 210
                // of 500 gives 0.42 and 290.
                if (g1.mShowed) {
                    // update Garmin percentage
                    int remaining = g1.mLinkLength - dis;
                    double percentage;
                    try {
                        percentage = (double) dis / (double) g1.mLinkLength;
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    Logger2.info("snavi", "onGarminPercentageUpdate " + percentage + "," + remaining);
                    if (owner.uiListener != null)
                        owner.uiListener.onDistanceUpdate(percentage, remaining);
                } else {
                    // prepare show Garmin
                    g1.mShowed = true;
                    Logger2.info("snavi", "onGarminShow");
                    if (owner.uiListener != null)
                        owner.uiListener.onGarminInfo(g1);
                }
            }
        }
    }
}
