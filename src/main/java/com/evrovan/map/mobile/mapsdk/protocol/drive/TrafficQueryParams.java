/*
 * Builds the request for a traffic query on one or more routes. checkParamsValid requires a route
 * id list, and getQueryParams joins the ids and appends the optional and fixed pairs. setStartPoi
 * derives the start text from a Poi.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况查询请求类。
 */

public class TrafficQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/**
	 * 路线ID的Key
	 */

	private static final String S_KEY_ROUTEIDS = "routeids";

	/**
	 * 精度的Key
	 */

	private static final String S_KEY_TL = "tl";

	/**
	 * 起点的Key
	 */
	private static final String S_KEY_START = "start";
	/**
	 * 时间戳的Key
	 */

	private static final String S_KEY_TS = "ts";

	/**
	 * 更新优先级的Key
	 */

	private static final String S_KEY_UPDATE_MODE = "update_mode";

	/**
	 * 必经links
	 */

	private static final String S_KEY_LINKID = "linkid";

	/**
	 * 躲堵的Key
	 */

	private static final String S_KEY_AVOIDJAM = "avoidjam";

	/**
	 * 查询精度
	 */

	public static int S_TL = 4;

	/**
	 * 路线ID列表。
	 */

	private List<String> mRouteIds;

	/**
	 * 时间戳，为-1时不发送。
	 */

	private long mTimeStamp = -1;

	/**
	 * 返回只有路况的内容
	 */

	private boolean mIsOnlyQueryHasTraffic;

	/**
	 * 路况请求优先级，默认为1
	 */

	private int mUpdateMode = 1;

	/**
	 * 必经linkID，为-1时不发送。
	 */

	private int mLinkID = -1;

	/**
	 * 躲堵请求时起点
	 */
	private String mStartDesc;
	/**
	 * 躲堵请求时起点
	 */
	private Poi mStartPoi;
	
	/**
	 * 是否躲堵
	 */
	private boolean isAvoidAjm = false;

	/**
	 * 获取updateMode
	 * 
	 * @return the updateMode
	 */
	public int getUpdateMode() {
		return mUpdateMode;
	}

	/**
	 * 设置updateMode
	 * 
	 * @param updateMode
	 *            the updateMode to set
	 */
	public void setUpdateMode(int updateMode) {
		this.mUpdateMode = updateMode;
	}

	

	public boolean isAvoidAjm() {
		return isAvoidAjm;
	}

	public void setAvoidAjm(boolean isAvoidAjm) {
		this.isAvoidAjm = isAvoidAjm;
	}

	protected boolean checkParamsValid() {

		// Only null is rejected here; an empty list passes, but getQueryParams then throws
		// IndexOutOfBoundsException at get(0).
		unNullCheck(mRouteIds, "RouteIds");

		return true;
	}

	protected String getQueryParams() {
		StringBuffer str = new StringBuffer();

		// The first id follows the key and the rest are joined with commas. With ids a and b,
		// timestamp -1, mode 1, link -1, no avoid-jam and no start, the result is
		// '&routeids=a,b&update_mode=1&avoidjam=false&tl=4'.
		str.append("&" + S_KEY_ROUTEIDS + "=" + mRouteIds.get(0));
		for (int index = 1; index < mRouteIds.size(); ++index) {
			str.append("," + mRouteIds.get(index));
		}

		// -1 marks 'not set' for both the timestamp and the link id, so those pairs are left out
		// until a setter supplies another value.
		if (mTimeStamp != -1)
			str.append("&" + S_KEY_TS + "=" + mTimeStamp);

		str.append("&" + S_KEY_UPDATE_MODE + "=" + mUpdateMode);

		if (mLinkID != -1) {
			str.append("&" + S_KEY_LINKID + "=" + mLinkID);
		}
		
		// 躲堵
		str.append("&" + S_KEY_AVOIDJAM + "=" + isAvoidAjm);
		// The avoid-jam flag is always sent as true or false, while the start pair appears only
		// after setStartPoi has produced non-empty text.
		if (!EmptyUtils.isEmpty(mStartDesc)) {
		    	str.append("&" + S_KEY_START + "=" + mStartDesc);
		}
		
		// S_TL is a public static non-final field, so changing it alters the tl value for every
		// instance.
		str.append("&" + S_KEY_TL + "=" + S_TL);

		return str.toString();
	}

	public TrafficQueryParams clone() {
		// The route id list is copied into a new list so edits to either list stay apart; the ids
		// themselves and the start Poi are not copied here.
		TrafficQueryParams ret = (TrafficQueryParams) super.clone();
		if (mRouteIds != null) {
			ret.mRouteIds = new ArrayList<String>(mRouteIds.size());
			for (String item : mRouteIds) {
				ret.mRouteIds.add(item);
			}
		}
		return ret;
	}

	/**
	 * 获取路线id列表。
	 * 
	 * @return the RouteId
	 */

	public List<String> getRouteIds() {
		return mRouteIds;
	}

	public void setRouteIds(List<String> routeIds) {
		mRouteIds = routeIds;
	}

	/**
	 * 获取时间戳
	 * 
	 * @return the time stamp
	 */

	public long getTimeStamp() {
		return mTimeStamp;
	}

	/**
	 * 设置时间戳
	 * 
	 * @param timeStamp
	 *            the new time stamp
	 */
	public void setTimeStamp(long timeStamp) {
		this.mTimeStamp = timeStamp;
	}

	/**
	 * 获取Link ID.
	 * 
	 * @return the link id
	 */
	public int getLinkID() {
		return mLinkID;
	}

	/**
	 * 设置Link ID
	 * 
	 * @param linkID
	 *            the new link id
	 */
	public void setLinkID(int linkID) {
		mLinkID = linkID;
	}

	public Poi getStartPoi() {
		return mStartPoi;
	}

	public void setStartPoi(Poi startPoi) {
		// The description prefers the Poi's uid, then its data id under the same 'uid:' prefix,
		// then 'latlon:' with the coordinate's x and y. A Poi with only data id D7 gives 'uid:D7';
		// a null Poi, or one with none of these, leaves the text empty, so no start pair is sent.
		mStartDesc = "";
		mStartPoi = startPoi;

		mStartDesc = "";
		if (mStartPoi != null) {
			if (!EmptyUtils.isEmpty(mStartPoi.getUid())) {
				mStartDesc = "uid:" + mStartPoi.getUid();
			} else if (!EmptyUtils.isEmpty(mStartPoi.getDataId())) {
				mStartDesc = "uid:" + mStartPoi.getDataId();
			} else if (mStartPoi.getCoord() != null) {
				mStartDesc = "latlon:" + mStartPoi.getCoord().getX() + ","
						+ mStartPoi.getCoord().getY();
			}
		}
	}
}
