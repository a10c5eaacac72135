/*
 * Result of the device-information report: the status and message from the reply, plus the copy of
 * the request that LogMobileInfoQuery attaches through the package-private setRequest.
 */
package com.evrovan.map.mobile.mapsdk.protocol.app;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 上报基本信息接口结果
 */
public class LogMobileInfoQueryResult extends AbstractQueryResult {
	
	private LogMobileInfoQueryParams mRequest;
	
	public LogMobileInfoQueryResult(int status, String msg) {
		super(status, msg);
	}
	
	public LogMobileInfoQueryParams getRequest() {
		return mRequest;
	}

	void setRequest(LogMobileInfoQueryParams request) {
		mRequest = request;
	}
}
