/*
 * Carries the answer to a trace map query: the request that produced it, the returned tiles and a
 * list of new points. clone gives the copy its own request and its own tile list of cloned tiles,
 * but mNewPointList stays shared with the original. getRequest hands out a copy of the stored
 * request, while the tile and point lists are stored and returned as the same objects.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tracemap;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取瓦片返回数据封装类
 */
public final class TraceMapQueryResult extends AbstractQueryResult {

	/** 请求参数 */
	private TraceMapQueryParams mRequest;
	/**
	 * 瓦片列表
	 */
	private List<TraceTile> mTraceTiles;

	/**
	 * 新点列表
	 */
	private List<TraceTile.LightPoint> mNewPointList;
	
	private static final long serialVersionUID =1l;

	/**
	 * 默认构造方法
	 */
	protected TraceMapQueryResult() {
	}

	/**
	 * 带返回code以及message的构造方法
	 * 
	 * @param code
	 * @param message
	 */
	protected TraceMapQueryResult(final int code, final String message) {
		super(code, message);
	}

	@Override
	public TraceMapQueryResult clone() {
		TraceMapQueryResult ret = (TraceMapQueryResult) super.clone();
		if (mRequest != null) {
			ret.mRequest = (TraceMapQueryParams) mRequest.clone();
		}
		if (mTraceTiles != null) {
			// Each tile is cloned as well, so editing a tile or its points in the copy leaves this
			// result's tiles untouched.
			ret.mTraceTiles = new ArrayList<TraceTile>(mTraceTiles.size());
			for (TraceTile tt : mTraceTiles) {
				ret.mTraceTiles.add(tt.clone());
			}
		}
		return ret;
	}

	public TraceMapQueryParams getRequest() {
		// Returns a copy, so a caller that changes it cannot alter the request recorded in this
		// result.
		return mRequest == null ? null : (TraceMapQueryParams) mRequest.clone();
	}

	protected void setRequest(TraceMapQueryParams request) {
		mRequest = request;
	}

	public List<TraceTile> getTraceTiles() {
		return mTraceTiles;
	}

	public void setTraceTiles(List<TraceTile> tileList) {
		mTraceTiles = tileList;
	}

	public List<TraceTile.LightPoint> getNewPointList() {
		return mNewPointList;
	}

	public void setNewPointList(List<TraceTile.LightPoint> newPointList) {
		// Stored as given: later changes to the caller's list show through this result.
		this.mNewPointList = newPointList;
	}
}
