/*
 * Carries one sync reply: the ret code and message passed to the base class, the server version,
 * the cloud ids, and the records as HistorySyncAbstractInfo objects. Readers get an unmodifiable
 * view of the records and a clone of the request. Code in this package fills the records through
 * getSyncModifyHistories.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史记录同步接口结果
 * 
 * 
 */
public final class HistorySyncQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    /** 请求对象 */
    private HistorySyncQueryParams mRequest;

    /** 要同步的历史记录 */
    private List<HistorySyncAbstractInfo> mSyncHistories = new ArrayList<HistorySyncAbstractInfo>();

    /**
     * 构造方法
     */
    protected HistorySyncQueryResult() {
        super();
    }

    /**
     * 构造方法
     * 
     * @param ret
     * @param msg
     */
    protected HistorySyncQueryResult(int ret, String msg) {
        super(ret, msg);
    }

    /**
     * 克隆
     */
    @Override
    public HistorySyncQueryResult clone() {
        HistorySyncQueryResult resultClone = (HistorySyncQueryResult) super.clone();

        // 克隆Request对象
        if (mRequest != null) {
            // The request clone gets fresh lists of its own, while the record list below is copied
            // only one level deep.
            resultClone.mRequest = mRequest.clone();
        }

        // 克隆mSyncHistories
        if (mSyncHistories != null) {
            // A new list with the same elements, so list changes on either side stay separate.
            resultClone.mSyncHistories = new ArrayList<HistorySyncAbstractInfo>(mSyncHistories.size());
            for (HistorySyncAbstractInfo abstractInfo : mSyncHistories) {
                resultClone.mSyncHistories.add(abstractInfo);
            }
        }

        return resultClone;
    }

    /**
     * 存放用户请求参数
     */
    public HistorySyncQueryParams getRequest() {
        // Every call returns a new clone, so a caller cannot change the stored request through it.
        return mRequest == null ? null : mRequest.clone();
    }

    /**
     * 设置请求对象
     */
    protected void setRequest(HistorySyncQueryParams request) {
        this.mRequest = request;
    }

    /**
     * 返回要同步的历史记录
     * 
     * @return
     */
    public List<HistorySyncAbstractInfo> getSyncHistories() {
        // A read-only view backed by the live list, so later additions inside the package remain
        // visible through it.
        return mSyncHistories == null ? null : Collections.unmodifiableList(mSyncHistories);
    }

    List<HistorySyncAbstractInfo> getSyncModifyHistories() {
        // Returns the mutable list itself. buildResult uses it to append parsed records.
        return mSyncHistories;
    }

    /**
     * 设置要同步的历史记录
     * 
     * @param syncHistories
     */
    protected void setSyncHistories(List<HistorySyncAbstractInfo> syncHistories) {
        // Null is replaced with an empty list, so code that adds through getSyncModifyHistories
        // needs no null check.
        if (syncHistories == null) {
            this.mSyncHistories = new ArrayList<HistorySyncAbstractInfo>();
            return;
        }
        this.mSyncHistories = syncHistories;
    }
    
    private long version;
    public void setVersion(long version) {
        this.version = version;
    }
    
    public long getVersion() {
        return this.version;
    }
    
    private List<String> cloudIds;
    /**
     * Stored as given, with no copy or read-only wrapper. buildResult passes the cloud id list
     * from the protobuf reply.
     */
    public void setCloudIds(List<String> ids) {
        this.cloudIds = ids;
    }
    
    public List<String> getCloudIds() {
        return cloudIds;
    }
    
    
    
}
