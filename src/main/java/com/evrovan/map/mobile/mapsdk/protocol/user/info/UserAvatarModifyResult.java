package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

/**
 * The answer to changing the head image: the result code and the user's data as they now stand.
 */
public class UserAvatarModifyResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int ret;
    private UserData userData;

    public UserAvatarModifyResult(int status, String msg) {
        super(status, msg);
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
