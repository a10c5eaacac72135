package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The contact details a user submitted for a prize (name, phone, address, QQ), with the query's
 * own status: 0 when the server answered code 200, else 1 with the server's code and message.
 */
public class GetSubmitInfoQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int mQueryStatus;
    private int mHttpErrorCode;
    private String mErrorMsg;
    private String name;
    private String phone;
    private String address;
    private String qq;

    public GetSubmitInfoQueryResult() {
    }

    public void setmQueryStatus(int mQueryStatus) {
        this.mQueryStatus = mQueryStatus;
    }

    public void setmHttpErrorCode(int mHttpErrorCode) {
        this.mHttpErrorCode = mHttpErrorCode;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
