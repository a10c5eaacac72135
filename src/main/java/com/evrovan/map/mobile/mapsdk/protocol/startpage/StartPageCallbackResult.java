/*
 * Result of a start-page callback that keeps the request parameters it answered. getRequest hands
 * out a clone of the stored parameters, or null when none were set.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class StartPageCallbackResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	
	private StartPageCallbackParams mRequest;
	
	public void setRequest(StartPageCallbackParams request) {
		mRequest = request;
	}

	public StartPageCallbackParams getRequest() {
		return (mRequest == null) ? null : (StartPageCallbackParams) mRequest.clone();
	}
}
