/*
 * Holds the reply to a spot-info request: status and message, the SpotViewlInfoQueryParams that
 * asked for it, a detail URL and a list of SpotViewInfo entries. Its accessors for the parameters
 * and list keep the m-prefixed names getmSpotViewlInfoQueryParams and getmSpotInfoList. Status and
 * message are stored in this class. clone hands the copy its own cloned parameters and a fresh
 * list of cloned entries, leaving the detail URL as the inherited clone sets it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class SpotViewInfoResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	public static final int S_STATUS_OK = 0;
	private SpotViewlInfoQueryParams mSpotViewlInfoQueryParams;

	/**
	 * Status is kept in this field and starts at S_STATUS_OK unless the error constructor or setStatus sets it.
	 */
	private int mStatus = S_STATUS_OK;

	// 描述，详细描述
	private String mMsg;
	/**
	 * A single URL for the whole result, separate from the per-entry order URLs in SpotViewInfo.
	 */
	private String spotDetailUrl;

	// 景点信息列表
	private List<SpotViewInfo> mSpotInfoList = null;

	public SpotViewlInfoQueryParams getmSpotViewlInfoQueryParams() {
		return mSpotViewlInfoQueryParams;
	}

	public void setmSpotViewlInfoQueryParams(
			SpotViewlInfoQueryParams mSpotViewlInfoQueryParams) {
		this.mSpotViewlInfoQueryParams = mSpotViewlInfoQueryParams;
	}

	protected SpotViewInfoResult() {

	}

	/**
	 * Records the error in the base class and again in mStatus and mMsg, which are what getStatus
	 * and getMsg return.
	 */
	protected SpotViewInfoResult(int errStatus, String errMsg) {
		super(errStatus, errMsg);
		mStatus = errStatus;
		mMsg = errMsg;
	}

	public String getSpotDetailUrl() {
		return spotDetailUrl;
	}

	public void setSpotDetailUrl(String spotDetailUrl) {
		this.spotDetailUrl = spotDetailUrl;
	}

	@Override
	public int getStatus() {
		return mStatus;
	}

	@Override
	public void setStatus(int status) {
		mStatus = status;
	}

	@Override
	public String getMsg() {
		return mMsg;
	}

	@Override
	public void setMsg(String msg) {
		mMsg = msg;
	}

	public List<SpotViewInfo> getmSpotInfoList() {
		return mSpotInfoList;
	}

	public void setmSpotInfoList(List<SpotViewInfo> mSpotInfoList) {
		this.mSpotInfoList = mSpotInfoList;
	}

	@Override
	public boolean isNull() {
		return super.isNull();
	}

	@Override
	public AbstractQueryResult clone() {
		// Replaces the inherited references so that edits to the copy's parameters or entry list
		// leave the original untouched; null fields are skipped.
		SpotViewInfoResult result = (SpotViewInfoResult) super.clone();
		if (mSpotViewlInfoQueryParams != null) {
			result.mSpotViewlInfoQueryParams = mSpotViewlInfoQueryParams
					.clone();
		}
		if (mSpotInfoList != null) {
			result.mSpotInfoList = new ArrayList<SpotViewInfoResult.SpotViewInfo>(
					mSpotInfoList.size());
			// Entries are cloned one by one in list order. A null entry throws
			// NullPointerException, and a failed entry clone is added as null.
			for (SpotViewInfo svi : mSpotInfoList) {
				result.mSpotInfoList.add(svi.clone());
			}

		}
		return result;
	}

	public static class SpotViewInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		// spotavailable（是否可预定）
		private String spotavailable;

		// spotname 景点名称
		private String spotname;

		// spotprice 售价
		private String spotprice;

		// spotreward 门票收益
		private String spotreward;

		// spot order url 预定商链接
		private String orderurl;
		
		public String getSpotavailable() {
			return spotavailable;
		}

		public void setSpotavailable(String spotavailable) {
			this.spotavailable = spotavailable;
		}

		public String getSpotname() {
			return spotname;
		}

		public void setSpotname(String spotname) {
			this.spotname = spotname;
		}

		public String getSpotprice() {
			return spotprice;
		}

		public void setSpotprice(String spotprice) {
			this.spotprice = spotprice;
		}

		public String getSpotreward() {
			return spotreward;
		}

		public void setSpotreward(String spotreward) {
			this.spotreward = spotreward;
		}

		public String getOrderurl() {
			return orderurl;
		}

		public void setOrderurl(String orderurl) {
			this.orderurl = orderurl;
		}

		@Override
		public boolean isNull() {
			return super.isNull();
		}

		@Override
		protected SpotViewInfo clone() {
			SpotViewInfo svi = null;
			try {
				// If cloning is refused, the stack trace is printed and null is returned.
				svi = (SpotViewInfo) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return svi;
		}
	}
}
