/*
 * Holds the outcome of a user research info query. It carries the server code and message from the
 * base class, the request params, an update flag, and a nested UserResearchInfo with a version and
 * a description. Setters are package-private, so these fields are filled within this package, and
 * callers read them through the public getters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;

/**
 * 用户调研信息查询结果
 */
public final class UserResearchInfoQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private UserResearchInfoQueryParams mReq;
    private UserResearchInfo mReasearchInfo;
    private boolean mUpdate;

    UserResearchInfoQueryResult(int code, String msg) {
        super(code, msg);
    }
    
    /**
     * Only the request is replaced by its own clone here. mReasearchInfo and mUpdate keep whatever
     * super.clone() gave the copy.
     */
    @Override
    public UserResearchInfoQueryResult clone() {
        UserResearchInfoQueryResult c = (UserResearchInfoQueryResult) super.clone();
        if (mReq != null) {
            c.mReq = (UserResearchInfoQueryParams) mReq.clone();
        }
        return c;
    }

    /**
     * Returns a fresh clone on each call, so edits to the returned params do not reach mReq.
     * Returns null when no request was set.
     */
    public UserResearchInfoQueryParams getRequest() {
        return mReq == null ? null : (UserResearchInfoQueryParams) mReq.clone();
    }

    void setRequest(UserResearchInfoQueryParams req) {
        mReq = req;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    void setUpdate(boolean d) {
        mUpdate = d;
    }
    
    public UserResearchInfo getResearchInfo() {
        return mReasearchInfo;
    }
    
    void setResearchInfo(UserResearchInfo r) {
        mReasearchInfo = r;
    }
    
    public static final class UserResearchInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;
        private String mVersion;
        private String mDesc;

        /**
         * super.clone() copies the two String fields into the new object. If cloning is refused,
         * the catch returns this same instance instead of throwing.
         */
        @Override
        public UserResearchInfo clone() {
            try {
                UserResearchInfo c = (UserResearchInfo) super.clone();
                return c;
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        public String getVersion() {
            return mVersion;
        }

        void setVersion(String v) {
            mVersion = v;
        }

        public String getDesc() {
            return mDesc;
        }

        void setDesc(String d) {
            mDesc = d;
        }
    }
}
