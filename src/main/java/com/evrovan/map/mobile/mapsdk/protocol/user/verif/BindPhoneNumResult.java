package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to binding a phone number to the account: the service's own result code.
 */
public class BindPhoneNumResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private BindPhoneNumParams request;
    private int ret;

    public BindPhoneNumResult(int status, String msg) {
        super(status, msg);
    }

    public BindPhoneNumParams getRequest() {
        return request == null ? null : (BindPhoneNumParams) request.clone();
    }

    public void setRequest(BindPhoneNumParams request) {
        this.request = request;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
