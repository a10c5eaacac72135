package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to changing the nickname: the service's own result code.
 */
public class UserNameModifyResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int ret;

    public UserNameModifyResult(int status, String msg) {
        super(status, msg);
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
