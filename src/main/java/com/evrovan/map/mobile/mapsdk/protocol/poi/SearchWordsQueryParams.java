/*
 * Builds the query string for a search-word request. checkParamsValid requires a city, a bound or
 * a current position, and getQueryParams then writes exactly one location key plus the protocol
 * version, an optional data version and an optional car-search brand flag. clone copies the
 * position and bound so the copy can be changed separately.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**  
 * @class description 搜索词条请求参数实体  
 */
public class SearchWordsQueryParams extends AbstractQueryParams{

	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_CITY = "city";

	private static final String S_KEY_VERSION = "version";
	
	private static final String S_KEY_DATA_VERSION = "data-version";

	private static final String S_KEY_BOUND = "bound";

	private static final String S_KEY_LOC = "loc";

	private String mCity;
	/**
	 * Protocol version sent under the version key; mDataVersion is the separate data-version key.
	 * getVersion and setVersion act on mDataVersion, while getProtocalVersion and
	 * setProtocalVersion act on this field.
	 */
	private String mVersion = "6.3";
	private String mDataVersion;
	private Coordinate mCurPosition = null;
	private Bound mBound;
	private boolean isCarSearch = false;
	public boolean isCarSearch() {
		return isCarSearch;
	}

	public void setCarSearch(boolean isCarSearch) {
		this.isCarSearch = isCarSearch;
	}

	/**
	 * 验证请求参数是否有效
	 */
	@Override
	protected boolean checkParamsValid() {
		if (EmptyUtils.isEmpty(mCity) && mBound == null && mCurPosition == null) {
			throw new IllegalArgumentException(
					"One of City/Bound/CurPostion should be valid at least.");
		}
		return true;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer result = new StringBuffer();
		// Only one location key is written, chosen in the order city, then position, then bound;
		// with both a city and a position set, only city appears. Example: no city and a position
		// of x 116.3 and y 39.9 gives "&loc=116.3,39.9&version=6.3".
		if (!EmptyUtils.isEmpty(mCity) ) {
			result.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
		} else if (mCurPosition != null) {
			result.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() + ","
					+ mCurPosition.getY());
		} else if (mBound != null) {
			result.append("&" + S_KEY_BOUND + "=" + mBound.getMinX() + ","
					+ mBound.getMinY() + "," + mBound.getMaxX() + ","
					+ mBound.getMaxY());
		}
		// The version key is always present; the data version is added only when non-empty and is
		// encoded first.
		result.append("&" + S_KEY_VERSION + "=" + mVersion);
		if(!EmptyUtils.isEmpty(mDataVersion)) {
			result.append("&" + S_KEY_DATA_VERSION + "=" + DataIdUtils.encode(mDataVersion));
		}
		if(isCarSearch()){
			result.append("&brand=defaultbrand");
		}
		return result.toString();
	}

	/**
	 * 获取克隆对象
	 */
	@Override
	public SearchWordsQueryParams clone() {
		SearchWordsQueryParams result = (SearchWordsQueryParams) super.clone();
		if (mCurPosition != null) {
			result.mCurPosition = new Coordinate(mCurPosition);
		}
		if (mBound != null) {
			result.mBound = (Bound) mBound.clone();
		}
		return result;
	}

	/**
	 * 设置当前位置
	 * 
	 * @param curPosition
	 */
	public void setCurPosition(Coordinate curPosition) {
		this.mCurPosition = curPosition;
	}

	/**
	 * 获取当前位置
	 * 
	 * @return
	 */
	public Coordinate getCurPosition() {
		return mCurPosition;
	}

	/**
	 * 获取城市
	 * @return
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置城市
	 * @param city
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * 获取检索区域范围
	 * @return
	 */
	public Bound getBound() {
		return mBound;
	}

	/**
	 * 设置检索区域范围
	 * @param bound
	 */
	public void setBound(Bound bound) {
		this.mBound = bound;
	}
	
	public String getVersion() {
		return mDataVersion;
	}

	public void setVersion(String version) {
		this.mDataVersion = version;
	}
	
	public String getProtocalVersion() {
		return mVersion;
	}

	public void setProtocalVersion(String version) {
		this.mVersion = version;
	}
}
