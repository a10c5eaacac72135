package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to checking whether a phone number is bound: the service's own result code.
 */
public class CheckBindPhoneNumResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int ret;

    public CheckBindPhoneNumResult(int status, String msg) {
        super(status, msg);
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
