/*
 * Holds the reply to a cinema-info request: a status code and message, the request parameters that
 * produced it, a list of CinemaInfo entries and a cinema URL. Status and message are kept in this
 * class's own fields, and the overridden getters and setters read and write only those fields.
 * clone produces a copy whose parameters and entry list are separate objects: the parameters are
 * cloned, and a new ArrayList is filled with a clone of each entry in order.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class CinemaInfoResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	public static final int S_STATUS_OK = 0;
	private CinemaInfoQueryParams mCinemaInfoQueryParams;

	/**
	 * Status is kept in this field and starts at S_STATUS_OK unless the error constructor or
	 * setStatus sets it.
	 */
	private int mStatus = S_STATUS_OK;

	// 描述，详细描述
	private String mMsg;
	
	private List<CinemaInfo> mCinemaList; 
	
	private String mCinemaUrl;

	protected CinemaInfoResult() {

	}

	/**
	 * Passes the error to the base class and also stores it locally, because getStatus and getMsg
	 * here read only mStatus and mMsg.
	 */
	protected CinemaInfoResult(int errStatus, String errMsg) {
		super(errStatus, errMsg);
		mStatus = errStatus;
		mMsg = errMsg;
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

	public CinemaInfoQueryParams getCinemaInfoQueryParams() {
		return mCinemaInfoQueryParams;
	}

	public void setCinemaInfoQueryParams(
			CinemaInfoQueryParams mCinemaInfoQueryParams) {
		this.mCinemaInfoQueryParams = mCinemaInfoQueryParams;
	}

	public List<CinemaInfo> getCinemaList() {
		return mCinemaList;
	}

	public void setCinemaList(List<CinemaInfo> mCinemaList) {
		this.mCinemaList = mCinemaList;
	}

	public String getCinemaUrl() {
		return mCinemaUrl;
	}

	public void setCinemaUrl(String mCinemaUrl) {
		this.mCinemaUrl = mCinemaUrl;
	}

	@Override
	public boolean isNull() {
		return super.isNull();
	}

	@Override
	public AbstractQueryResult clone() {
		// After the inherited copy, the reference fields are replaced so that changes to the
		// copy's parameters or list do not reach the original; a null field is left as the
		// inherited clone set it.
		CinemaInfoResult result = (CinemaInfoResult) super.clone();
		if (mCinemaInfoQueryParams != null) {
			result.mCinemaInfoQueryParams = mCinemaInfoQueryParams.clone();
		}
		
		if (mCinemaList != null) {
			
			result.mCinemaList = new ArrayList<CinemaInfoResult.CinemaInfo>(
					mCinemaList.size());
			// A null element would throw NullPointerException here, and an element whose clone
			// fails is added as null.
			for (CinemaInfo ci : mCinemaList) {
				result.mCinemaList.add(ci.clone());
			}
			
		}
		return result;
	}

	public static class CinemaInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		// 影院名称（cinemaname）
		private String cinemaName;

		// Price 售价（cinemaprice）
		private String cinemaPrice;
		
		private String cinemaOrderUrl;
		
		public String getCinemaName() {
			return cinemaName;
		}

		public void setCinemaName(String cinemaName) {
			this.cinemaName = cinemaName;
		}

		public String getCinemaPrice() {
			return cinemaPrice;
		}

		public void setCinemaPrice(String cinemaPrice) {
			this.cinemaPrice = cinemaPrice;
		}
		
		public String getCinemaOrderUrl() {
			return cinemaOrderUrl;
		}

		public void setCinemaOrderUrl(String cinemaOrderUrl) {
			this.cinemaOrderUrl = cinemaOrderUrl;
		}
		@Override
		public boolean isNull() {
			return super.isNull();
		}
		
		@Override
		protected CinemaInfo clone(){
			CinemaInfo result = null;
			try {
				// If the copy is refused, the stack trace is printed and null is returned instead
				// of an entry.
				result = (CinemaInfo) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
