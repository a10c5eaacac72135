package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to asking for an SMS verification code: the service's own result code.
 */
public class VerifCodeResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private VerifCodeParams request;
    private int ret;

    public VerifCodeResult(int status, String msg) {
        super(status, msg);
    }

    public VerifCodeParams getRequest() {
        return request == null ? null : (VerifCodeParams) request.clone();
    }

    public void setRequest(VerifCodeParams request) {
        this.request = request == null ? null : (VerifCodeParams) request.clone();
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
