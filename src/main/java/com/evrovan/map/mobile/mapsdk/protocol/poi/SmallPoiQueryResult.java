/*
 * Holds the outcome of a small-window POI search: the request, one SmallPoiTileInfo per tile and a
 * POI category type. clone copies the request and each tile info, and isNull is true when the tile
 * list is null or empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @class description 小窗口Poi检索结果
 */
public final class SmallPoiQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	private SmallPoiQueryParams mRequest;
	private List<SmallPoiTileInfo> mTileResults;
	private Poi.CategoryType mCategoryType;

	@Override
	public SmallPoiQueryResult clone() {
		SmallPoiQueryResult result = (SmallPoiQueryResult)super.clone();
		if(mRequest != null) {
			result.mRequest = mRequest.clone();
		}
		if(mTileResults != null) {
			result.mTileResults = new ArrayList<SmallPoiTileInfo>(mTileResults.size());
			for(SmallPoiTileInfo tmp : mTileResults) {
				result.mTileResults.add(tmp.clone());
			}
		}
		
		return result;
	}
	
	/**
	 * Leaves every field null for subclasses or same-package code to fill.
	 */
	protected SmallPoiQueryResult() {
		// Nothing
	}
	
	public SmallPoiQueryResult(int statusCode, String errMsg) {
		super(statusCode, errMsg);
	}
	
	public SmallPoiQueryParams getRequest() {
		// Returns the stored request itself, not a clone, so changes to it show in this result.
		return mRequest;
	}

	protected void setRequest(SmallPoiQueryParams request) {
		this.mRequest = request;
	}
	
	public List<SmallPoiTileInfo> getTileResult() {
		// Read-only view, or null when unset; setTileResult stores the caller's list without
		// copying.
		return mTileResults != null ? Collections.unmodifiableList(mTileResults) : null;
	}
	
	public void setTileResult(List<SmallPoiTileInfo> tileResult) {
		this.mTileResults = tileResult;
	}

	public Poi.CategoryType getCategoryType() {
		return mCategoryType;
	}

	protected void setCategoryType(Poi.CategoryType categoryType) {
		this.mCategoryType = categoryType;
	}

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mTileResults) || mTileResults.size() == 0;
	}

}
