/*
 * Result of a phone number change: the base code and message plus a UserData, the request params
 * and a ret value, each kept behind plain accessors. getRequest hands back a clone of the stored
 * params, or null when none was set, so callers cannot change the stored request through it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

public class UserUpdatePhoneResult extends AbstractQueryResult {

	private UserData userData;
    private UserUpdatePhoneParams mRequest;

    private int ret;

    public UserUpdatePhoneResult(int code, String msg) {
        super(code, msg);
    }
    
    public void setUserData(UserData uData) {
    	userData = uData;
    }
    
    public UserData getUserData() {
		return userData;
	}
    
    public UserUpdatePhoneParams getRequest() {
  	     return mRequest == null ? null : (UserUpdatePhoneParams) mRequest.clone();
    }

    void setRequest(UserUpdatePhoneParams req) {
  	     mRequest = req;
    }
    
    public int getRet() {
        return ret;
    }

    public void setRet(int r) {
        this.ret = r;
    }
    
}
