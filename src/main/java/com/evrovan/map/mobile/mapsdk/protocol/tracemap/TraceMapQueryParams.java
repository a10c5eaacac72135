/*
 * Holds the parameters of a tile trace query and turns them into the query string sent to the
 * server. setTileIds installs a fresh private list of tile ids, and getTileIds exposes that list
 * read-only. checkParamsValid hands the inherited deviceId and the tile list to unNullCheck, and
 * hands level and encode to intCheck with ranges 0 to 18 and 0 to 1. getQueryParams then writes
 * each value as an "&key=value" pair, with the tile ids joined by commas.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tracemap;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TraceMapQueryParams extends AbstractUserInfoQueryParams {
	private static final long serialVersionUID = 1L;
	public static final String TILE_ID = "tileIds";
	public static final String LEVEL = "level";
	public static final String ENCODE = "encode";
	/**
	 * Never null, because the constructor and setTileIds each assign a new list.
	 */
	private List<String> mTileIds;
	private int mLevel;
	private int mEncode;

	public TraceMapQueryParams() {
		mEncode = 0;
		mTileIds = new ArrayList<String>();
	}

	/**
	 * 获取瓦片ID
	 */
	public List<String> getTileIds() {
		// The view wraps the list held at call time. A later setTileIds swaps in a different list,
		// so a view taken earlier keeps showing the old ids.
		return Collections.unmodifiableList(mTileIds);
	}

	/**
	 * 设置瓦片ID
	 * 
	 * @param tileIds
	 */
	public void setTileIds(List<String> tileIds) {
		// A new list replaces the old one, so a null argument leaves it empty rather than keeping
		// the old ids.
		mTileIds = new ArrayList<String>();
		if (tileIds != null) {
			mTileIds.addAll(tileIds);
		}
	}

	/**
	 * 获取Level
	 * 
	 */
	public int getLevel() {
		return mLevel;
	}

	/**
	 * 设置Level
	 * 
	 */
	public void setLevel(int level) {
		mLevel = level;
	}

	/**
	 * 获取是否需要返回的标记位的加密开关
	 * 
	 * @return
	 */
	public int getEncode() {
		return mEncode;
	}

	/**
	 * 设置是否需要返回的标记位的加密开关
	 * 
	 * @param encode 0 返回数据是未加密的点数据(默认)； 1 返回数据是加密的索引数据
	 */
	public void setEncode(int encode) {
		mEncode = encode;
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mTileIds, TILE_ID);
		intCheck(mLevel, 0, 18, LEVEL);
		intCheck(mEncode, 0, 1, ENCODE);// 0表示不加密，1表示加密
		return true;
	}

	/**
	 * 获取查询参数（直接向服务器发的参数）
	 */
	@Override
	protected String getQueryParams() {
		final StringBuffer ret = new StringBuffer();
		// The tileIds pair is written even when there are no ids, and then its value is empty. For
		// example, ids "a" and "b" give "&tileIds=a,b".
		ret.append("&" + TILE_ID + "=" + getTilesIdsValue());
		// deviceId and userId are inherited fields, and each is written only when it is non-null.
		if (deviceId != null)
			ret.append("&deviceId=" + deviceId);
		if (userId != null)
			ret.append("&userId=" + userId);
		ret.append("&" + LEVEL + "=" + mLevel);
		ret.append("&" + ENCODE + "=" + mEncode);
		return ret.toString();
	}

	private String getTilesIdsValue() {
		// A comma goes before every id except the first. For example, ["7", "8", "9"] becomes
		// "7,8,9", one id gives just that id, and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		for (String val : mTileIds) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(val);
		}
		return sb.toString();
	}
}
