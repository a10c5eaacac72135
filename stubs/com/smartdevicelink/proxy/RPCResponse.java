// Stand-in for the SmartDeviceLink SDK (no registry serves it): the head unit's answer to a request,
// carrying the request's correlation id.
package com.smartdevicelink.proxy;

import com.smartdevicelink.proxy.rpc.enums.Result;

public class RPCResponse extends RPCMessage {
    private Integer correlationID;
    private Result resultCode;
    private String info;

    public Integer getCorrelationID() {
        return correlationID;
    }

    public void setCorrelationID(Integer correlationID) {
        this.correlationID = correlationID;
    }

    /** True when the result code is SUCCESS. */
    public Boolean getSuccess() {
        return resultCode == Result.SUCCESS;
    }

    public Result getResultCode() {
        return resultCode;
    }

    public void setResultCode(Result resultCode) {
        this.resultCode = resultCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String getMessageType() {
        return "response";
    }
}
