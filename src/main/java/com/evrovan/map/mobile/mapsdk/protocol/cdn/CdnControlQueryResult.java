/*
 * Carries a parsed frequency-control reply: code and msg go to the superclass, and this class adds
 * the request copy, next-ask times, permit count, permit list, permitType and the raw body. The
 * stored request is cloned both in clone and in getRequest, but the permit list is handed out and
 * copied by reference.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * <p>
 * 控频响应类
 * </p>
 */
public final class CdnControlQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so only classes in this package, such as the query implementation, create
     * instances.
     */
    CdnControlQueryResult(int code, String msg) {
        super(code, msg);
    }

    @Override
    public CdnControlQueryResult clone() {
        CdnControlQueryResult result = (CdnControlQueryResult) super.clone();
        if (this.mRequest != null) {
            // The request is cloned separately, but mPermitList is not, so a clone shares the same
            // list with the original.
            result.mRequest = (CdnControlQueryParams) this.mRequest.clone();
        }

        return result;
    }



    //原始请求
    private CdnControlQueryParams mRequest;
    //nextask
    private String mNextaskTime;

    /**
     * Milliseconds kept as a string, "0" from the parser when the reply omits it.
     */
    private String mNextaskTimeInMillis;
    //拉取的控频规则条数
    private int mPermitNum;
    //permitList
    private List<String> mPermitList;
    //返回的permitType
    private String mPermitType;
    //结果string
    private String mResult;


    /**
     * 原始请求
     *
     * @return 原始请求
     */
    public CdnControlQueryParams getRequest() {
        // Null when query did not attach a request, for example when the params were not
        // CdnControlQueryParams.
        if(mRequest == null) {
            return null;
        }
        return (CdnControlQueryParams) mRequest.clone();
    }

    void setRequest(CdnControlQueryParams request) {
        this.mRequest = request;
    }

    public String getNextaskTime() {
        return mNextaskTime;
    }

    public void setNextaskTime(String nextaskTime) {
        this.mNextaskTime = nextaskTime;
    }

    public String getNextaskTimeInMillis() {
        return mNextaskTimeInMillis;
    }

    public void setNextaskTimeInMillis(String nextaskTimeInMillis) {
        this.mNextaskTimeInMillis = nextaskTimeInMillis;
    }

    public int getPermitNum() {
        return mPermitNum;
    }

    public void setPermitNum(int permitNum) {
        this.mPermitNum = permitNum;
    }

    public List<String> getPermitList() {
        // Returns the stored list itself, so changes by the caller reach this result; null when
        // the reply had no non-empty permitList.
        return mPermitList;
    }

    public void setPermitList(List<String> permitList) {
        this.mPermitList = permitList;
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
        // Holds the full raw response body, set by the parser whatever the code.
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
