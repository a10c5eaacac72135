/*
 * Builds the query string for a small-window POI request over a set of tiles. checkParamsValid
 * needs a keyword, city alias or qid, a non-null tile list and a level checked against 0 and 18.
 * getQueryParams then joins the tile ids with commas and adds the optional keyword, alias and qid
 * plus the level and version.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @class description 小窗口Poi检索请求参数
 */
public class SmallPoiQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	private static final String S_KEY_TITLEIDS = "titleIds";

	private static final String S_KEY_KW = "kw";

	private static final String S_KEY_ALIAS = "alias";

	private static final String S_KEY_QID = "qid";

	private static final String S_KEY_LEVEL = "level";

	private static final String S_KEY_VERSION = "version";

	/**
	 * Never null after construction: setTileIds fills this same list in place and clone gives the
	 * copy its own list.
	 */
	private List<String> mTileIds = new ArrayList<String>();
	private String mKeyword;
	private String mCityAlias; //城市别名
	private String mQid;
	private int mLevel;
	private String mVersion = "4.1";

	@Override
	protected boolean checkParamsValid() {
		if(EmptyUtils.isEmpty(mKeyword) && EmptyUtils.isEmpty(mCityAlias) && EmptyUtils.isEmpty(mQid)) {
			throw new IllegalArgumentException(
					"Parameter Keyword/CityAlias/Qid are invalid.");
		}
		unNullCheck(mTileIds, "TileIds");
		intCheck(mLevel, 0, 18, "Level");
		return true;
	}

	@Override
	protected String getQueryParams() {
		StringBuilder query = new StringBuilder();
		// The tile key is always written, even for an empty list, which yields "&titleIds=".
		// Example: tiles a and b, qid q1, level 12 and no keyword or alias give
		// "&titleIds=a,b&qid=q1&level=12&version=4.1".
		query.append("&" + S_KEY_TITLEIDS + "=" + getTilesIdsValue());
		if(!EmptyUtils.isEmpty(mKeyword)) {
			// Only the keyword is encoded; alias and qid are appended as given.
			query.append("&" + S_KEY_KW + "=" + DataIdUtils.encode(mKeyword));
		}
		if(!EmptyUtils.isEmpty(mCityAlias)) {
			query.append("&" + S_KEY_ALIAS + "=" + mCityAlias);
		}
		if(!EmptyUtils.isEmpty(mQid)) {
			query.append("&" + S_KEY_QID + "=" + mQid);
		}
		query.append("&" + S_KEY_LEVEL + "=" + mLevel);
		query.append("&" + S_KEY_VERSION + "=" + mVersion);
		return query.toString();
	}

	@Override
	public SmallPoiQueryParams clone() {
		SmallPoiQueryParams params = (SmallPoiQueryParams) super.clone();
		params.mTileIds = new ArrayList<String>(mTileIds);
		return params;
	}

	/**
	 * 获取城市别名
	 * 
	 * @return
	 */
	public String getCityAlias() {
		return mCityAlias;
	}

	/**
	 * 设置城市别名
	 * 
	 * @param alias
	 */
	public void setCiyAlias(String alias) {
		this.mCityAlias = alias;
	}

	/**
	 * 获取Qid
	 * 
	 * @return
	 */
	public String getQid() {
		return mQid;
	}

	/**
	 * 设置Qid
	 * 
	 * @param qid
	 */
	public void setQid(String qid) {
		this.mQid = qid;
	}
	
	/**
	 * 获取要检索的titleId列表
	 * 
	 * @return
	 */
	public List<String> getTileIds() {
		return Collections.unmodifiableList(mTileIds);
	}

	/**
	 * 设置要检索的titleId列表
	 * 
	 * @param ids
	 */
	public void setTileIds(List<String> ids) {
		// Copies the given ids into the owned list, so later changes to the caller's list have no
		// effect; null just clears it.
		mTileIds.clear();
		if (ids != null) {
			mTileIds.addAll(ids);
		}
	}

	/**
	 * 获取显示级别
	 * 
	 * @return
	 */
	public int getLevel() {
		return mLevel;
	}

	/**
	 * 设置显示级别
	 * 
	 * @param level
	 */
	public void setLevel(int level) {
		this.mLevel = level;
	}

	/**
	 * 获取搜索关键字
	 * 
	 * @return
	 */
	public String getKeyword() {
		return mKeyword;
	}

	/**
	 * 设置搜索关键字
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	private String getTilesIdsValue() {
		StringBuilder sb = new StringBuilder();

		for (String id : mTileIds) {
			// A comma goes before every id except the first, so no trailing separator appears.
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(id);
		}
		return sb.toString();
	}
}
