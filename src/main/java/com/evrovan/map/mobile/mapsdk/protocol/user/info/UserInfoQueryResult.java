/*
 * Result of a user info query: the base code and message, the request params, the UserData built
 * from the reply and a separate ret value. UserInfoQuery sets UserData and ret only when code is
 * 0, so a result with a non-zero code has neither.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class UserInfoQueryResult extends AbstractQueryResult {

    private UserInfoQueryParams mRequest;

    private UserData mUserData;
    
    private int ret;

    UserInfoQueryResult(int code, String msg) {
        super(code, msg);
    }

    /**
     * Replaces only the request with its own clone. mUserData and ret keep what super.clone() gave
     * the copy.
     */
    @Override
    public UserInfoQueryResult clone() {
        UserInfoQueryResult c = (UserInfoQueryResult) super.clone();
        if (mRequest != null) {
            c.mRequest = (UserInfoQueryParams) mRequest.clone();
        }
        return c;
    }

    /**
     * Hands back a clone, or null when no request was set, so callers cannot change the stored
     * request through it.
     */
    public UserInfoQueryParams getRequest() {
        return mRequest == null ? null : (UserInfoQueryParams) mRequest.clone();
    }

    void setRequest(UserInfoQueryParams req) {
        mRequest = req;
    }

    public UserData getUserData() {
        return mUserData;
    }

    void setUserData(UserData info) {
        mUserData = info;
    }
    
    public void setRet(int r) {
    	this.ret = r;
    }
    
    public int getRet() {
    	return this.ret;
    }
    
    /**
     * Reports empty when there is no UserData, or when its primary info is empty by EmptyUtils.
     * mUserData is checked first, so getPrimaryInfo is never called on null.
     */
    @Override
    public boolean isNull() {
        boolean isNull = false;
        if (EmptyUtils.isEmpty(mUserData)) {
            isNull = true;
        } else {
            if (EmptyUtils.isEmpty(mUserData.getPrimaryInfo())) {
                isNull = true;
            }
        }

        return isNull;
    }
}
