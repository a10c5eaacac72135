/*
 * Converts navigation route data from the navidata classes into the same-named locationnavidata
 * classes by copying each field into newly built objects. Every converter returns null for null
 * input. Arrays are rebuilt element by element, so null entries stay null and a null array is left
 * unset. The top-level conversion carries over only the route basic, whose empty data version can
 * optionally be replaced by a fixed name.
 */
package com.evrovan.map.navi;

import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.locationnavidata.NaviLink;
import com.evrovan.map.mobile.locationnavidata.NaviLinkKey;
import com.evrovan.map.mobile.locationnavidata.NaviRouteBasic;
import com.evrovan.map.mobile.locationnavidata.NaviRouteLink;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;

public class NaviDataConverter {

    /**
     * The returned NaviData has only mRouteBasic set; its other fields keep the new object's
     * defaults.
     */
    public static NaviData convertNaviData(com.evrovan.map.mobile.navidata.NaviData data, boolean replaceEmptyVersion) {
        if (data == null) {
            return null;
        }
        NaviData nd = new NaviData();
        nd.mRouteBasic = convertRouteBasic(data.mRouteBasic, replaceEmptyVersion);
        return nd;
    }
    
    public static NaviRouteBasic convertRouteBasic(com.evrovan.map.mobile.navidata.NaviRouteBasic basic, boolean replaceEmptyVersion) {
        if (basic == null) {
            return null;
        }
        NaviRouteBasic rb = new NaviRouteBasic();
        rb.mRouteID = basic.mRouteID;
        rb.mDataVersion = basic.mDataVersion;
        // With the flag set, a version that EmptyUtils judges empty becomes "navilinklocation";
        // with the flag false an empty version passes through as is.
        if (replaceEmptyVersion == true && EmptyUtils.isEmpty(rb.mDataVersion)) {
            rb.mDataVersion = "navilinklocation";
        }
        // The result keeps the source length, e.g. three points with a null second entry give
        // three slots with a null second slot.
        if (basic.mPoints != null) {
            rb.mPoints = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction[basic.mPoints.length];
            for (int i = 0; i < basic.mPoints.length; i++) {
                rb.mPoints[i] = convertJunction(basic.mPoints[i]);
            }
        }
        if (basic.mLinks != null) {
            rb.mLinks = new NaviRouteLink[basic.mLinks.length];
            for (int i = 0; i < basic.mLinks.length; i++) {
                rb.mLinks[i] = convertRouteLink(basic.mLinks[i]);
            }
        }
        rb.mTimeCost = basic.mTimeCost;
        rb.mDistance = basic.mDistance;
        rb.mFirstLinkKey = convertLinkKey(basic.mFirstLinkKey);
        rb.mLastLinkKey = convertLinkKey(basic.mLastLinkKey);
        rb.mIsFirstBothWay = basic.mIsFirstBothWay;
        // The initial link and route link go through the same converters as the array entries, so
        // a null source gives a null field.
        rb.mFullInitLinkInfo = convertLink(basic.mFullInitLinkInfo);
        rb.mFullInitRouteLink = convertRouteLink(basic.mFullInitRouteLink);
        return rb;
    }
    
    /**
     * Copies the link's scalar fields and rebuilds its shape point array through convertJunction.
     */
    private static NaviLink convertLink(com.evrovan.map.mobile.navidata.NaviLink link) {
        if (link == null) {
            return null;
        }
        NaviLink l = new NaviLink();
        l.mDirect = link.mDirect;
        l.mLinkID = link.mLinkID;
        l.mPointNum = link.mPointNum;
        l.mLength = link.mLength;
        if (link.mShp != null) {
            l.mShp = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction[link.mShp.length];
            for (int i = 0; i < link.mShp.length; i++) {
                l.mShp[i] = convertJunction(link.mShp[i]);
            }
        }
        return l;
    }
    
    private static NaviLinkKey convertLinkKey(com.evrovan.map.mobile.navidata.NaviLinkKey key) {
        if (key == null) {
            return null;
        }
        NaviLinkKey nlk = new NaviLinkKey();
        nlk.mStartX = key.mStartX;
        nlk.mStartY = key.mStartY;
        nlk.mEndX = key.mEndX;
        nlk.mEndY = key.mEndY;
        return nlk;
    }
    
    /**
     * Copies each field one to one; string fields such as linkName are assigned, not rebuilt.
     */
    private static NaviRouteLink convertRouteLink(com.evrovan.map.mobile.navidata.NaviRouteLink nlk) {
        if (nlk == null) {
            return null;
        }
        NaviRouteLink l = new NaviRouteLink();
        l.travelTime = nlk.travelTime;
        l.idxBegin = nlk.idxBegin;
        l.idxEnd = nlk.idxEnd;
        l.linkID = nlk.linkID;
        l.SNodeID = nlk.SNodeID;
        l.ENodeID = nlk.ENodeID;
        l.speedLimit = nlk.speedLimit;
        l.isSameRoad = nlk.isSameRoad;
        l.linkName = nlk.linkName;
        l.crossName = nlk.crossName;
        l.timeToNext = nlk.timeToNext;
        l.heavyJamSpeed = nlk.heavyJamSpeed;
        l.roadLevel = nlk.roadLevel;
        l.roadCrossType = nlk.roadCrossType;
        l.isForward = nlk.isForward;
        // The source field is mTypes while the target is mType.
        l.mType = nlk.mTypes;
        return l;
    }
    
    /**
     * Only the x and y coordinates are carried over.
     */
    private static com.evrovan.map.mobile.locationnavidata.NaviRouteJunction convertJunction(NaviRouteJunction junction) {
        if (junction == null) {
            return null;
        }
        com.evrovan.map.mobile.locationnavidata.NaviRouteJunction j = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction();
        j.x = junction.x;
        j.y = junction.y;
        return j;
    }
    
}
