package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * poi query result
 * 
 */
public final class PoiQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	/**
	 * process id
	 */
	private String mProcessID = "";

	private PoiQueryParams mRequest;
	/**
	 * Defaults to an online result.
	 */
	private boolean isOnLineResult = true;
	private boolean isDivisionCity = false;
	/**
	 * Whether the list may offer more results; offline conversions set it false.
	 */
	public boolean mFooterAddMore = true;

	/**
	 * Poi
	 */
	private PoiResults mPoiResults;

	/**
	 * 推荐信息
	 */
	private List<RecommendInfo> mRecommendData;

	/**
	 * 公交线路
	 */
	private List<BusLine> mLines;

	private SmallPoiQueryResult mSmallPoiQueryResult = null;

	private RegretStruct mRegretStruct = null;

	private List<String> listCateFilt = null;

	/**
	 * 
	 * @param error
	 *            error code
	 * @param msg
	 *            error messages
	 */
	public PoiQueryResult(int error, String msg) {
		super(error, msg);
	}

	public PoiQueryResult() {
	}

	@Override
	public PoiQueryResult clone() {
		// The request, the POI results, each recommend entry and the small POI result are copied.
		// The bus line list and the category filter list are not copied here, so the clone shares
		// them.
		PoiQueryResult c = (PoiQueryResult) super.clone();
		if (mRequest != null) {
			c.mRequest = mRequest.clone();
		}
		if (mPoiResults != null) {
			c.mPoiResults = mPoiResults.clone();
		}
		if (mRecommendData != null) {
			c.mRecommendData = new ArrayList<RecommendInfo>(
					mRecommendData.size());
			for (RecommendInfo data : mRecommendData) {
				c.mRecommendData.add(data.clone());
			}
		}
		if (mSmallPoiQueryResult != null) {
			c.mSmallPoiQueryResult = mSmallPoiQueryResult.clone();
		}

		if (mRegretStruct != null) {
			c.mRegretStruct = mRegretStruct;
		}
		c.isOnLineResult = isOnLineResult;
		return c;
	}


	/**
	 * get poi query request
	 * 
	 * @return poi query request
	 */
	public PoiQueryParams getRequest() {
		return mRequest == null ? null : mRequest.clone();
	}

	/**
	 * set poi query request
	 * 
	 * @param request
	 *            poi query request
	 */
	public void setRequest(PoiQueryParams request) {
		mRequest = request;
	}

	/**
	 * get poi result
	 * 
	 * @return poi result
	 */
	public PoiResults getPoiResults() {
		return mPoiResults;
	}

	public Poi getPoiData(int index) {
		// Returns null when there are no results, no POI list, or the index is past the end. For
		// example, with 3 POIs, index 3 gives null. A negative index reaches List.get and throws.
		if (getPoiResults() != null && getPoiResults().getPoiDatas() != null
				&& getPoiResults().getPoiDatas().size() > index)
			return getPoiResults().getPoiDatas().get(index);
		return null;
	}

	/**
	 * set poi result
	 * 
	 * @param pois
	 *            poi result
	 */
	public void setPoiResults(PoiResults pois) {
		mPoiResults = pois;
	}

	/**
	 * get bus line result
	 * 
	 * @return bus line result
	 */
	public List<BusLine> getLines() {
		// A read-only view over the stored list. Changes made to the list passed to setLines still
		// show through it.
		return mLines == null ? null : Collections.unmodifiableList(mLines);
	}

	/**
	 * set bus line result
	 * 
	 * @param lines
	 *            bus line result
	 */
	public void setLines(List<BusLine> lines) {
		mLines = lines;
	}

	/**
	 * get process id
	 * 
	 * @return process id
	 */
	public String getProcessID() {
		return mProcessID;
	}

	/**
	 * set process id
	 * 
	 * @param processID
	 *            the process id to set
	 */
	protected void setProcessID(String processID) {
		mProcessID = processID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult#isNull()
	 */
	@Override
	public boolean isNull() {
		// Empty only when there are no POI results, no recommend data and no bus lines. The small
		// POI result, the regret data and the category filters are not considered.
		return EmptyUtils.isEmpty(mPoiResults)
				&& (EmptyUtils.isEmpty(mRecommendData) || (mRecommendData
						.size() == 0))
				&& (EmptyUtils.isEmpty(mLines) || (mLines.size() == 0));
	}

	public boolean isOnLineResult() {
		return isOnLineResult;
	}

	public void setOnLineResult(boolean isOnLineResult) {
		this.isOnLineResult = isOnLineResult;
	}

	public SmallPoiQueryResult getmSmallPoiQueryResult() {
		return mSmallPoiQueryResult;
	}

	public void setmSmallPoiQueryResult(
			SmallPoiQueryResult mSmallPoiQueryResult) {
		this.mSmallPoiQueryResult = mSmallPoiQueryResult;
	}

	/**
	 * @return the mRegretStruct
	 */
	public RegretStruct getRegretStruct() {
		return mRegretStruct;
	}

	/**
	 * @param mRegretStruct
	 *            the mRegretStruct to set
	 */
	public void setRegretStruct(RegretStruct mRegretStruct) {
		this.mRegretStruct = mRegretStruct;
	}

	public boolean isDivisionCity() {
		return isDivisionCity;
	}

	public void setDivisionCity(boolean isDivisionCity) {
		this.isDivisionCity = isDivisionCity;
	}

	public List<String> getListCateFilt() {
		// Returns the stored list itself, not a copy.
		return listCateFilt;
	}

	public void setListCateFilt(List<String> listCateFilt) {
		this.listCateFilt = listCateFilt;
	}

	public List<RecommendInfo> getmRecommendData() {
		// Unlike getLines, this returns the stored list itself, so changes made by callers reach
		// this result.
		return mRecommendData;
	}

	public void setmRecommendData(List<RecommendInfo> mRecommendData) {
		this.mRecommendData = mRecommendData;
	}

}
