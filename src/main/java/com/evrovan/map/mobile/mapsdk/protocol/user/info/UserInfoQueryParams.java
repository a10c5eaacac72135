/*
 * Holds the token and sgid for a user info query and renders them as a query-string fragment. Each
 * value is appended only when EmptyUtils reports it non-empty, and checkParamsValid accepts any
 * state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class UserInfoQueryParams extends AbstractQueryParams {
    private String mUserToken;
    private String mUserSgid = "";

     static final String S_KEY_TOKEN = "token";
     static final String S_KEY_SGID = "sgid";

    public UserInfoQueryParams(String token, String sgid) {
        mUserToken = token;
        mUserSgid = sgid;
    }

    /**
     * Values are appended as they are, each with a leading "&". For token "t1" and sgid "s2" the
     * result is "&token=t1&sgid=s2".
     */
    @Override
    protected String getQueryParams() {
        StringBuffer param = new StringBuffer();
        if (EmptyUtils.isNotEmpty(mUserToken)) {
            param.append("&token=" + mUserToken);
        }
        if (EmptyUtils.isNotEmpty(mUserSgid)) {
            param.append("&sgid=" + mUserSgid);
        }
        return param.toString();
    }

    String getUserToken() {
        return mUserToken;
    }

    String getUserSgID() {
        return mUserSgid;
    }
    
    /**
     * Returns true, so a query can be built with neither value set.
     */
    @Override
    protected boolean checkParamsValid() {
    	return true;
    }
}
