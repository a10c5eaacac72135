/*
 * Converts route data from the navidata model into the parallel locationnavidata model, class by
 * class. copyNaviData delegates to copyNaviRouteBasic, which reallocates the point, link and shape
 * arrays it meets and fills them through the private per-type helpers. Every helper maps a null
 * input to a null output, so missing parts of the source stay null in the copy.
 */
package com.evrovan.map.navi;

import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.locationnavidata.NaviLink;
import com.evrovan.map.mobile.locationnavidata.NaviLinkKey;
import com.evrovan.map.mobile.locationnavidata.NaviRouteBasic;
import com.evrovan.map.mobile.locationnavidata.NaviRouteLink;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;

public class LocationNaviDataUtil {
	
	/**
	 * Version written into the copy when isFillVersion is true and NullUtils.isNull reports the
	 * source's mDataVersion.
	 */
	private static final String DEFAULT_ASSUM_VERSION = "navilinklocation";
	
	/**
	 * The returned NaviData gets only mRouteBasic set from the source; a null naviData returns
	 * null before anything is allocated.
	 */
	public static NaviData copyNaviData(com.evrovan.map.mobile.navidata.NaviData naviData,boolean isFillVersion){
		if(naviData == null){
			return null;
		}
		NaviData newData = new NaviData();
		newData.mRouteBasic = copyNaviRouteBasic(naviData.mRouteBasic,isFillVersion);
		return newData;
	}
	
	 /**
	  * Scalar fields are assigned directly, while arrays get a new array of the same length whose
	  * elements are converted one by one; a null array field in the source leaves the target field
	  * unassigned. A three-point source, for example, yields a fresh three-element junction array
	  * even if some entries are null, since copyNaviRouteJunction passes null through.
	  */
	 public static NaviRouteBasic copyNaviRouteBasic(com.evrovan.map.mobile.navidata.NaviRouteBasic mRouteBasic,boolean isFillVersion) {
		if(mRouteBasic == null){
			return null;
		}
		NaviRouteBasic naviRouteBasic = new NaviRouteBasic();
		naviRouteBasic.mRouteID = mRouteBasic.mRouteID;
		naviRouteBasic.mDataVersion     = mRouteBasic.mDataVersion;
		// The check reads the value just copied, so with isFillVersion false an empty source
		// version is kept as is.
		if(isFillVersion && NullUtils.isNull(naviRouteBasic.mDataVersion)){
			naviRouteBasic.mDataVersion = DEFAULT_ASSUM_VERSION;
		}
		if(mRouteBasic.mPoints != null){
			naviRouteBasic.mPoints = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction[mRouteBasic.mPoints.length];
			for(int i=0;i<mRouteBasic.mPoints.length;i++){
				naviRouteBasic.mPoints[i] = copyNaviRouteJunction(mRouteBasic.mPoints[i]);
			}
		}
		if(mRouteBasic.mLinks != null){
			naviRouteBasic.mLinks = new NaviRouteLink[mRouteBasic.mLinks.length];
			for(int i=0;i<mRouteBasic.mLinks.length;i++){
				naviRouteBasic.mLinks[i] = copyNaviRouteLink(mRouteBasic.mLinks[i]);
			}
		}
		naviRouteBasic.mTimeCost      = mRouteBasic.mTimeCost;
		naviRouteBasic.mDistance      = mRouteBasic.mDistance;
		// Both link keys, the initial link and the initial route link go through helpers that
		// return null for null.
		naviRouteBasic.mFirstLinkKey  = copyNaviLinkKey(mRouteBasic.mFirstLinkKey);
		naviRouteBasic.mLastLinkKey   = copyNaviLinkKey(mRouteBasic.mLastLinkKey);
		naviRouteBasic.mIsFirstBothWay = mRouteBasic.mIsFirstBothWay;
		naviRouteBasic.mFullInitLinkInfo = copyNaviLink(mRouteBasic.mFullInitLinkInfo);
		naviRouteBasic.mFullInitRouteLink = copyNaviRouteLink(mRouteBasic.mFullInitRouteLink);
		return naviRouteBasic;
	}

	/**
	 * mPointNum is copied as given and not derived from the length of mShp, so the two agree only
	 * as far as they agree in the source.
	 */
	private static NaviLink copyNaviLink(com.evrovan.map.mobile.navidata.NaviLink naviLink) {
		if(naviLink == null){
			return null;
		}
		NaviLink newNaviLink = new NaviLink();
		newNaviLink.mDirect =  naviLink.mDirect;
		newNaviLink.mLinkID =  naviLink.mLinkID;
		newNaviLink.mPointNum = naviLink.mPointNum;
		newNaviLink.mLength = naviLink.mLength;
		if(naviLink.mShp != null){
			newNaviLink.mShp = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction[naviLink.mShp.length];
			for(int i=0;i<naviLink.mShp.length;i++){
				newNaviLink.mShp[i] = copyNaviRouteJunction(naviLink.mShp[i]);
			}
		}
		return newNaviLink;
	}

	/**
	 * Only the start and end coordinates are transferred.
	 */
	private static NaviLinkKey copyNaviLinkKey(com.evrovan.map.mobile.navidata.NaviLinkKey naviLinkKey) {
		if(naviLinkKey == null){
			return null;
		}
		NaviLinkKey naviLinkKey2 = new NaviLinkKey();
		naviLinkKey2.mStartX = naviLinkKey.mStartX;
		naviLinkKey2.mStartY = naviLinkKey.mStartY;
		naviLinkKey2.mEndX = naviLinkKey.mEndX;
		naviLinkKey2.mEndY = naviLinkKey.mEndY;
		return naviLinkKey2;
	}

	/**
	 * Each field is assigned one by one, so a field added to either class must be added here too
	 * or it keeps its default in the copy.
	 */
	private static NaviRouteLink copyNaviRouteLink(com.evrovan.map.mobile.navidata.NaviRouteLink naviRouteLink) {
		if(naviRouteLink == null){
			return null;
		}
		NaviRouteLink newNaviRouteLink = new NaviRouteLink();
		newNaviRouteLink.travelTime  = naviRouteLink.travelTime;
		newNaviRouteLink.idxBegin    = naviRouteLink.idxBegin;
		newNaviRouteLink.idxEnd      = naviRouteLink.idxEnd;
		newNaviRouteLink.linkID      = naviRouteLink.linkID;
		newNaviRouteLink.SNodeID    = naviRouteLink.SNodeID;
		newNaviRouteLink.ENodeID    = naviRouteLink.ENodeID;
		newNaviRouteLink.speedLimit = naviRouteLink.speedLimit;
		newNaviRouteLink.isSameRoad = naviRouteLink.isSameRoad;
		newNaviRouteLink.linkName   = naviRouteLink.linkName;
		newNaviRouteLink.crossName  = naviRouteLink.crossName;
		newNaviRouteLink.timeToNext = naviRouteLink.timeToNext;
		newNaviRouteLink.heavyJamSpeed = naviRouteLink.heavyJamSpeed;
		newNaviRouteLink.roadLevel = naviRouteLink.roadLevel;
		newNaviRouteLink.roadCrossType = naviRouteLink.roadCrossType;
		newNaviRouteLink.isForward = naviRouteLink.isForward;
		// The source field is named mTypes while the target field is mType.
		newNaviRouteLink.mType = naviRouteLink.mTypes;
		
		return newNaviRouteLink;
	}
	
	/**
	 * A junction is reduced to its x and y coordinates.
	 */
	private static com.evrovan.map.mobile.locationnavidata.NaviRouteJunction copyNaviRouteJunction(NaviRouteJunction naviRouteJunction){
		if(naviRouteJunction == null){
			return null;
		}
		com.evrovan.map.mobile.locationnavidata.NaviRouteJunction newJunction = new com.evrovan.map.mobile.locationnavidata.NaviRouteJunction();
		newJunction.x = naviRouteJunction.x;
		newJunction.y = naviRouteJunction.y;
		return newJunction;
	}
	
}
