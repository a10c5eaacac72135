/*
 * Result for completed missions: the originating request plus a list of UserMissionInfo. clone
 * deep-copies both, and isNull reports true when no missions are held.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMissionHaveDoneQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	private UserMissionHaveDoneQueryParams mRequest;

	/**
	 * Starts as an empty list, so a result with no missions set is empty rather than null.
	 */
	private List<UserMissionInfo> lstMisson = new ArrayList<UserMissionInfo>();

	protected UserMissionHaveDoneQueryResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public UserMissionHaveDoneQueryParams getRequest() {
		// Hands out a clone so callers cannot change the stored request.
		return mRequest == null ? null : mRequest.clone();
	}

	protected void setRequest(UserMissionHaveDoneQueryParams params) {
		mRequest = params;
	}

	public List<UserMissionInfo> getMissonst() {
		// Returns the live list, not a copy, so changes made by callers reach this result.
		return this.lstMisson;
	}

	/**
	 * Package-private, so only code in this package can replace the list.
	 */
	void setMissonLst(List<UserMissionInfo> lst) {
		this.lstMisson = lst;
	}

	@Override
	public UserMissionHaveDoneQueryResult clone() {
		UserMissionHaveDoneQueryResult ret = (UserMissionHaveDoneQueryResult) super.clone();
		if (mRequest != null) {
			ret.mRequest = mRequest.clone();
		}
		if (lstMisson != null) {
			// A fresh list is built, so the copy never shares the list object with this result.
			ret.lstMisson = new ArrayList<UserMissionInfo>(ret.lstMisson.size());
			for (UserMissionInfo info : lstMisson) {
				try {
					ret.lstMisson.add(info.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	@Override
	public boolean isNull() {
		// True for a list that is null or has size 0.
		return EmptyUtils.isEmpty(lstMisson) || lstMisson.size() == 0;
	}
}
