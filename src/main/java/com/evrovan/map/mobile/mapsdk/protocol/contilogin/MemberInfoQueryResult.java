package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The signed-in user's membership, with the service's own result code.
 */
public class MemberInfoQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private MemberInfoQueryParams request;
    private int ret;
    private MemberInfoData memberInfoData;

    public MemberInfoQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(MemberInfoQueryParams request) {
        this.request = request;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public MemberInfoData getMemberInfoData() {
        return memberInfoData;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData) {
        this.memberInfoData = memberInfoData;
    }
}
