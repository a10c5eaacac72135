/*
 * Carries a parsed callback reply: code and the constructor msg go to the superclass, and this
 * class adds the request copy, msg, status, permitType and the raw body. The stored request is
 * cloned both in clone and on the way out of getRequest, so callers never receive the stored
 * params object itself.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * <p>
 * 控频回调响应类
 * </p>
 */
public final class CdnControlBackQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so only classes in this package, such as the query implementation, create
     * instances.
     */
    CdnControlBackQueryResult(int code, String msg) {
        super(code, msg);
    }

    @Override
    public CdnControlBackQueryResult clone() {
        CdnControlBackQueryResult result = (CdnControlBackQueryResult) super.clone();
        if (this.mRequest != null) {
            // The request is cloned as well, so the copy does not share its params object with
            // this result.
            result.mRequest = (CdnControlBackQueryParams) this.mRequest.clone();
        }
        return result;
    }



    //原始请求
    private CdnControlBackQueryParams mRequest;
    //message
    private String mMsg;
    //status
    private String mStatus;
    //返回的permitType
    private String mPermitType;
    //结果string
    private String mResult;


    /**
     * 原始请求
     *
     * @return 原始请求
     */
    public CdnControlBackQueryParams getRequest() {
        // Null when query did not attach a request, for example when the params were not
        // CdnControlBackQueryParams.
        if(mRequest == null) {
            return null;
        }
        return (CdnControlBackQueryParams) mRequest.clone();
    }

    void setRequest(CdnControlBackQueryParams request) {
        this.mRequest = request;
    }

    @Override
    public String getMsg() {
        // Returns this class's own field, which parseResult fills from the nested response msg
        // when code is 0.
        return mMsg;
    }

    @Override
    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    /**
     * The status field is exposed under the name back status and kept as a string, empty when
     * absent.
     */
    public String getBackStatus() {
        return mStatus;
    }

    public void setBackStatus(String status) {
        this.mStatus = status;
    }


    public String getPermitType() {
        return mPermitType;
    }

    public void setPermitType(String permitType) {
        this.mPermitType = permitType;
    }

    @Override
    public boolean isNull() {
        return super.isNull();
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
