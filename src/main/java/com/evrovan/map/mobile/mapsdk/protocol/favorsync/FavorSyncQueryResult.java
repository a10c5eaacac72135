/*
 * Holds what one bookmark sync call returned: the bookmarks to apply, the GUIDs to delete, the
 * sync time, the largest flow number, a total count, a progress percentage and an upload flag,
 * plus the request that produced it. Most setters are protected, so the code that fills the result
 * sets the values. The public getters hand out a clone of the request and a read-only view of the
 * bookmark list. clone rebuilds both lists and clones the request, so the copy and the original
 * can change independently.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 书签同步接口返回数据类
 */
public final class FavorSyncQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    
    /**
     * Held by reference when set; getRequest and clone both give out copies of it instead.
     */
    private FavorSyncQueryParams mRequest; //请求参数
    private List<FavorSyncAbstractInfo> mSyncFavors = new ArrayList<FavorSyncAbstractInfo>(); //同步返回的书签列表
    private List<String> mDeleteIds = new ArrayList<String>(); //标示需要删除的数据的GUID
    private long mSyncTime = 0; //同步时间
    private long mMaxFlowNo = 0; //此次最大流水号
    private int mTotalCount = 0; //总共有多少条数据
    private int mPercentage; //数据同步百分比率
    private boolean isUpload;

    protected FavorSyncQueryResult() {
        super();
    }

    protected FavorSyncQueryResult(int err, String msg) {
        super(err, msg);
    } 

    /**
     * 复制
     * @return 复制的实例
     */
    @Override
    public FavorSyncQueryResult clone() {
        // The lists get new containers holding the same elements, while the request is copied
        // through its own clone, which also rebuilds its lists.
        FavorSyncQueryResult clone = (FavorSyncQueryResult) super.clone();

        if (mRequest != null) {
            clone.mRequest = mRequest.clone();
        }
        
        if (mSyncFavors != null) {
            clone.mSyncFavors = new ArrayList<FavorSyncAbstractInfo>(mSyncFavors.size());
            for (FavorSyncAbstractInfo info : mSyncFavors) {
                clone.mSyncFavors.add(info);
            }
        }
        
        if (mDeleteIds!= null) {
            clone.mDeleteIds = new ArrayList<String>(mDeleteIds.size());
            for (String serverId : mDeleteIds) {
                clone.mDeleteIds.add(serverId);
            }
        }

        return clone;
    }

    /**
     * 获取请求参数
     * @return 请求参数的复制实例，如果请求为空则返回null
     */
    public FavorSyncQueryParams getRequest() {
        if (mRequest == null) {
            return null;
        }

        // Returning a clone stops callers from changing the stored request.
        return mRequest.clone();
    }

    /**
     * 设置请求参数
     * @param request 请求参数
     */
    protected void setRequest(FavorSyncQueryParams request) {
        mRequest = request;
    }

    
    /**
     * 获取同步的书签列表
     * @return 不可变集合，对于集合的修改将抛出异常，如果列表为空则返回null
     */
    public List<FavorSyncAbstractInfo> getSyncFavors() {
        if (mSyncFavors == null) {
            return null;
        }
        
        // Returns a read-only view of the live list: changes made through getSyncModifyFavors show
        // through it, but calls on the view that modify it throw UnsupportedOperationException.
        return Collections.unmodifiableList(mSyncFavors);
    }
    
    /**
     * 获取同步得到的信息
     * @return mSyncFavors
     */
    List<FavorSyncAbstractInfo> getSyncModifyFavors() {
        // Gives package code the modifiable list itself, unlike the view from getSyncFavors.
        return mSyncFavors;
    }
    
    /**
     * 设置同步的书签
     * @param mSyncFavors 同步的书签列表
     */
    protected void setSyncFavors(List<FavorSyncAbstractInfo> mSyncFavors) {
        // Null becomes a new empty list, so, together with the field initializer and clone, this
        // field is never null.
        if (mSyncFavors == null) {
            this.mSyncFavors = new ArrayList<FavorSyncAbstractInfo>();
        } else {
            this.mSyncFavors = mSyncFavors;
        }
    }

    /**
     * 获取同步时间
     * @return 同步时间
     */
    public long getSyncTime() {
        return mSyncTime;
    }

    /**
     * 设置同步时间
     * @param syncTime 同步时间
     */
    protected void setSyncTime(long syncTime) {
        this.mSyncTime = syncTime;
    }

    /**
     * 获取此次最大流水号
     * @return 此次最大流水号
     */
    public long getMaxFlowNo() {
        return mMaxFlowNo;
    }

    /**
     * 设置此次最大流水号
     * @param mMaxFlowNo 此次最大流水号
     */
    protected void setMaxFlowNo(long mMaxFlowNo) {
        this.mMaxFlowNo = mMaxFlowNo;
    }

    /**
     * 获取总共多少条数据
     * @return 总共多少条数据
     */
    public int getTotalCount() {
        return mTotalCount;
    }
    
    /**
     * 设置总数据
     * @param mTotalCount 总共多少条数据
     */
    protected void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    /**
     * 获取当前百分比
     * @return 当前百分比
     */
    protected int getPercentage() {
        return mPercentage;
    }

    /**
     * 设置当前百分比
     * @param mPercentage 当前百分比
     */
    protected void setPercentage(int mPercentage) {
        this.mPercentage = mPercentage;
    }
    
    /**
    * 设置需要删除数据的GUID
    * @param deleteIds 需要删除数据的GUID列表
    */
    protected void setDeleteIds(List<String> deleteIds) {
        // Unlike setSyncFavors, this stores null as given.
        mDeleteIds = deleteIds;
    }
    /**
     *获取需要删除数据的GUID列表
     * @return 需要删除数据的GUID列表
     */
    public List<String> getDeleteIds() {
        return mDeleteIds;
    }

    /**
     * @return isUpload
     */
    public boolean isUpload() {
        return isUpload;
    }

    /**
     * @param isUpload the isUpload to set
     */
    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
