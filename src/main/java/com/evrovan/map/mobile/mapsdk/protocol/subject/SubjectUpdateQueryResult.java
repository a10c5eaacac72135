/*
 * Holds a version string and an expiry time returned by a subject update check, together with the
 * params that produced it. The constructor and setters are package-private, so only code in this
 * package creates and fills a result. getRequest and clone both hand out params clones rather than
 * the stored object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 版本查询结果类
 * 
 */
public final class SubjectUpdateQueryResult extends AbstractQueryResult {
    /**
     * 版本查询结果构造函数
     * 
     * @param status
     *            协议状态代码
     * @param message
     *            协议状态描述
     */
    SubjectUpdateQueryResult(int status, String message) {
        super(status, message);
    }

    private static final long serialVersionUID = 1L;

    /**
     * 协议查询参数
     */
    private SubjectUpdateQueryParams mRequest;

    /**
     * 版本号
     */
    private String mVersion = "";
    
    /**
     * 到期时间
     */
    private long mExpireTime = 0;
    
    @Override
    public SubjectUpdateQueryResult clone() {
    	SubjectUpdateQueryResult ret = (SubjectUpdateQueryResult) super.clone();
        
        if (mRequest != null) {
            // Gives the copy its own params clone, so the two results never hold the same params
            // object.
            ret.mRequest = mRequest.clone();
        }

        return ret;
    }
    
    /**
     * 获取协议查询参数
     * 
     * @return 协议查询参数
     */
    public SubjectUpdateQueryParams getRequest() {
        return (mRequest == null) ? null : mRequest.clone();
    }

    /**
     * 设置协议查询参数
     * 
     * @param req
     *            协议查询参数
     */
    void setRequest(SubjectUpdateQueryParams req) {
        mRequest = req;
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * 设置版本号
     */
    void setVersion(String version) {
        mVersion = version;
    }

    /**
     * 获取到期时间
     * 
     * @return 到期时间
     */
    public long getExpireTime() {
        return mExpireTime;
    }
    
    /**
     * 设置到期时间
     * 
     * @param expireTime 到期时间
     */
    void setExpireTime(long expireTime) {
        mExpireTime = expireTime;
    }
    
    @Override
    public boolean isNull() {
        // Counts as null only when both tests hold: a version that EmptyUtils.isEmpty reports as
        // empty and an expiry time of 0. A set expiry such as 1000 on its own keeps the result
        // from being null, whatever the version is.
        return EmptyUtils.isEmpty(mVersion) && (mExpireTime == 0); 
    }
}
