/*
 * Carries the response of a detail query as a list of NavDisDetailItemInfo entries, together with
 * a more-results flag, a query status, an HTTP error code and an error message, each set and read
 * through plain accessors. isNull treats the result as empty when the list is missing or has no
 * entries, and clone returns the superclass copy cast back to this type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;

public class NavDisDetailQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;
	
	private int mQueryStatus;
	private boolean hasmore;
//	   1.网络请求状态码
	private int mHttpErrorCode;
	
//	   2 网络请求错误消息
	private String mErrorMsg;
	private ArrayList<NavDisDetailItemInfo> navDisDetailItemList;
	

	public boolean isHasmore() {
		return hasmore;
	}


	public void setHasmore(boolean hasmore) {
		this.hasmore = hasmore;
	}


	/**
	 * @return the navDisDetailItemList
	 */
	public ArrayList<NavDisDetailItemInfo> getNavDisDetailItemList() {
		return navDisDetailItemList;
	}


	/**
	 * @param navDisDetailItemList the navDisDetailItemList to set
	 */
	public void setNavDisDetailItemList(
			ArrayList<NavDisDetailItemInfo> navDisDetailItemList) {
		this.navDisDetailItemList = navDisDetailItemList;
	}


	public void setmQueryStatus(int mQueryStatus) {
		this.mQueryStatus = mQueryStatus;
	}
	
	public int getmQueryStatus() {
		return mQueryStatus;
	}


	public int getmHttpErrorCode() {
		return mHttpErrorCode;
	}


	public void setmHttpErrorCode(int mHttpErrorCode) {
		this.mHttpErrorCode = mHttpErrorCode;
	}


	public String getmErrorMsg() {
		return mErrorMsg;
	}


	public void setmErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}



	@Override
	public NavDisDetailQueryResult clone() {
		return (NavDisDetailQueryResult) super.clone();
	}
	
	@Override
	public boolean isNull() {
		// A null list and an empty list count alike, so when isNull returns false the list is
		// non-null and holds at least one entry.
		if (navDisDetailItemList == null
			|| navDisDetailItemList.size() <= 0) {
			return true;
		}
		return false;
	}
}
