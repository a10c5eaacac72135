/*
 * Holds the answer to a history-sync update check. It stores a return code, a changed flag and a
 * version number, all set through plain setters, and keeps the request it answers. clone and
 * getRequest hand out copies of that request. isNull reads the stored request, so setRequest has
 * to run before it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class HistoryCheckUpdateResult extends AbstractQueryResult {
	private HistoryCheckUpdateParams mRequest;
	private int ret;
	private boolean change;
	private long version;

	HistoryCheckUpdateResult(int code, String msg) {
		super(code, msg);
	}

	@Override
	public HistoryCheckUpdateResult clone() {
		// The primitive fields are copied by super.clone, so only the request needs its own copy
		// here.
		HistoryCheckUpdateResult result = (HistoryCheckUpdateResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (HistoryCheckUpdateParams) mRequest.clone();
		}
		return result;
	}

	/**
	 * Returns a copy, so changes made by the caller do not reach the stored request.
	 */
	public HistoryCheckUpdateParams getRequest() {
		return (mRequest == null) ? null : (HistoryCheckUpdateParams) mRequest
				.clone();
	}

	void setRequest(HistoryCheckUpdateParams request) {
		mRequest = request;
	}

	/**
	 * The value is stored without checks. The setters of this class do not validate anything.
	 */
	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}

	/**
	 * Judged on whether both the request's sgid and token are empty, so mRequest must be set
	 * before this is called.
	 */
	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mRequest.getUserSgID())
				&& EmptyUtils.isEmpty(mRequest.getUserToken());
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

}
