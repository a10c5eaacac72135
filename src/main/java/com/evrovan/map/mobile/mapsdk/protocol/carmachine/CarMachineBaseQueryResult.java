package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The envelope of the car-machine services' answers: their code, message and request id, as text.
 */
public abstract class CarMachineBaseQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private String code;
    private String reqId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setMsg(String msg) {
        super.setMsg(msg);
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        return "code=" + code + " msg=" + getMsg() + " reqId=" + reqId;
    }
}
