// Stand-in (Robolectric shadow) for the native guidance engine of NaviSDK, which is not rebuilt.
package com.evrovan.map.mobile.naviengine;

import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviGuidance;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;
import com.evrovan.map.mobile.navidata.NaviRouteLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Robolectric shadow standing in for the native guidance engine (NaviSDK is not rebuilt). It follows
 * the route handed to setRoute as the location moves: each location is projected on the route's
 * points, never going back, and the engine's listener gets the distance and time left, the features
 * ahead (turns, cameras, ...) and, at the end of the route, the arrival. A feature's guidance text is
 * spoken through the configured TTS listener once the car is within its trigger distance, and the
 * texts queued with AddGuide are spoken at once. A location farther than YAW_DISTANCE from the route
 * is reported as a yaw (off the route). Distances are measured in the route's map units. No traffic
 * or map matching.
 */
@Implements(NavigationManager.class)
public class ShadowNavigationManager {

    /**
     * Within this distance of the end of the route the car has arrived.
     */
    static final int ARRIVAL_DISTANCE = 20;
    /**
     * Farther than this from the route the car has left it.
     */
    static final int YAW_DISTANCE = 100;

    @RealObject
    NavigationManager realObject;

    private NaviConfigure configure;
    private NaviData route;
    /**
     * the distance along the route to each point
     */
    private double[] along;
    private int segment;
    private boolean featuresSent;
    private boolean arrived;
    private final Set<NaviGuidance> spoken = new HashSet<NaviGuidance>();

    @Implementation
    protected int create(NaviConfigure cfg) {
        configure = cfg;
        ReflectionHelpers.setField(realObject, "m_ptrCObj", 1L);
        return NavigationManager.NV_SUCCESS;
    }

    @Implementation
    protected int destory(long obj) {
        return NavigationManager.NV_SUCCESS;
    }

    @Implementation
    protected synchronized int navtiveSetRoute(long obj, NaviData data, boolean isYaw) {
        if (data.mRouteBasic == null || data.mRouteBasic.mPoints == null || data.mRouteBasic.mPoints.length < 2) {
            return NavigationManager.NV_FAIELD;
        }
        NaviRouteJunction[] points = data.mRouteBasic.mPoints;
        along = new double[points.length];
        for (int i = 1; i < points.length; i++) {
            along[i] = along[i - 1] + Math.hypot(points[i].x - points[i - 1].x, points[i].y - points[i - 1].y);
        }
        route = data;
        segment = 0;
        featuresSent = false;
        arrived = false;
        spoken.clear();
        return NavigationManager.NV_SUCCESS;
    }

    @Implementation
    protected synchronized int nativeUpdateLocation(long obj, NavigationLocation nLocation) {
        if (route == null || arrived) {
            return NavigationManager.NV_FAIELD;
        }
        double x = nLocation.getLocation().getLongitude();
        double y = nLocation.getLocation().getLatitude();
        NaviRouteJunction[] points = route.mRouteBasic.mPoints;
        // the nearest point of the route from the current segment on
        double best = Double.MAX_VALUE;
        double bestAlong = along[segment];
        for (int i = segment; i < points.length - 1; i++) {
            NaviRouteJunction a = points[i];
            NaviRouteJunction b = points[i + 1];
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            double d = Math.hypot(a.x + t * dx - x, a.y + t * dy - y);
            if (d < best) {
                best = d;
                segment = i;
                bestAlong = along[i] + t * (along[i + 1] - along[i]);
            }
        }
        if (best > YAW_DISTANCE) {
            ReflectionHelpers.callInstanceMethod(realObject, "reportOnYaw",
                    ClassParameter.from(NavigationLocation.class, nLocation), ClassParameter.from(int.class, segment));
            return NavigationManager.NV_SUCCESS;
        }
        double total = along[points.length - 1];
        int left = (int) Math.round(total - bestAlong);

        NaviInfo info = new NaviInfo();
        info.mDistanceLeft = left;
        info.mTimeLeft = total > 0 ? (int) (route.mRouteBasic.mTimeCost / 1000L * left / total) : 0;
        info.mCurPrjPntIndex = segment;
        info.mGpsTime = (int) nLocation.getLocation().getTime();
        NaviRouteLink[] links = route.mRouteBasic.mLinks;
        if (links != null) {
            for (int i = 0; i < links.length; i++) {
                if (links[i].idxBegin <= segment && segment < links[i].idxEnd) {
                    info.mLinkIndex = i;
                    info.mCurLinkID = String.valueOf(links[i].linkID);
                    info.mCurLinkName = links[i].linkName == null ? "" : links[i].linkName;
                    break;
                }
            }
        }
        if (route.mNaviPoints != null) {
            for (int i = 0; i < route.mNaviPoints.length; i++) {
                if (route.mNaviPoints[i].mLeftDistance < left) {
                    info.mNaviPointIndex = i;
                    break;
                }
            }
        }
        List<NaviFeature> ahead = featuresAhead(left);
        if (!featuresSent) {
            info.mNaviFeatureUpdate = true;
            info.mForwardFeatures = ahead.toArray(new NaviFeature[0]);
            featuresSent = true;
        }
        ReflectionHelpers.callInstanceMethod(realObject, "reportOnNaviInfo", ClassParameter.from(NaviInfo.class, info));

        for (NaviFeature feature : ahead) {
            if (feature.mGuidance == null) {
                continue;
            }
            int distance = left - feature.mLeftDistance;
            for (NaviGuidance guidance : feature.mGuidance) {
                String text = guidance.strTemplate != null ? guidance.strTemplate : guidance.mText;
                if (text != null && !spoken.contains(guidance) && distance <= guidance.triggerDistance
                        && distance >= guidance.invalidDistance) {
                    spoken.add(guidance);
                    speak(text, feature.mFeatureType, feature.mPointIndex, info.mGpsTime, guidance.mGuideType);
                }
            }
        }

        if (left <= ARRIVAL_DISTANCE) {
            arrived = true;
            ReflectionHelpers.callInstanceMethod(realObject, "reportOnArravel");
        }
        return NavigationManager.NV_SUCCESS;
    }

    @Implementation
    protected int navtiveAddQueue(long obj, TTSGuide guide) {
        speak(guide.mGuidence, 0, -1, 0, guide.mGuidanceType);
        return NavigationManager.NV_SUCCESS;
    }

    private List<NaviFeature> featuresAhead(int left) {
        List<NaviFeature> ahead = new ArrayList<NaviFeature>();
        NaviFeature[][] all = {route.mNaviPoints, route.mCameras, route.mServieAreas, route.mTollGates,
                route.mTrafficSigns};
        for (NaviFeature[] features : all) {
            if (features == null) {
                continue;
            }
            for (NaviFeature feature : features) {
                if (feature.mLeftDistance < left) {
                    ahead.add(feature);
                }
            }
        }
        return ahead;
    }

    private void speak(String text, int feature, int pointIndex, int gpsTime, int guideType) {
        if (configure != null && configure.mTTSImgListener != null && text != null) {
            configure.mTTSImgListener.Play(text, feature, pointIndex, gpsTime, guideType, 0, 1);
        }
    }
}
