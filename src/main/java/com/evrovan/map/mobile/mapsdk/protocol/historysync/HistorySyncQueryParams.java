/*
 * Holds what one sync request needs: user sgid, device id, action and download version, plus, for
 * uploads, the records and the ids to delete. getQueryParams turns these into the query string
 * used when a URL is made for a host. clone copies both lists so that a cloned request can be kept
 * in a result. The action defaults to UPLOAD, and both lists start empty rather than null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录同步接口参数
 * 
 * 
 */
public final class HistorySyncQueryParams extends AbstractQueryParams {

    /** 用户的sgid */
    private String mUserSgid;

    /** 要上传的历史记录，上传时用 */
    private List<HistorySyncAbstractInfo> mUploadHistories = new ArrayList<HistorySyncAbstractInfo>();

    /** 上传要删除的id */
    private List<String> mDeleteIds = new ArrayList<String>();

    /** 动作，是上传还是下载 */
    private ESyncActionType mAction = ESyncActionType.UPLOAD;

    /** 客户端标识 */
    private String mDeviceid;

    /** 请求时传入的版本号，下载时用 */
    private long mVersion;

    /**
     * 构造方法
     */
    public HistorySyncQueryParams() {
    }

    /**
     * 检查参数是否合法
     */
    @Override
    protected boolean checkParamsValid() {
        // Both sgid and deviceid go through unNullCheck before the method reports the params as
        // valid.
        unNullCheck(mUserSgid, "sgid");
        unNullCheck(mDeviceid, "deviceid");
        return true;
    }

    /**
     * 拼接请求参数
     */
    @Override
    protected String getQueryParams() {
        // Each pair is written with a leading ampersand. Example: sgid "u1", deviceid "d9",
        // DOWNLOAD and version 42 give "&sgid=u1&deviceid=d9&version=42". With UPLOAD the version
        // pair is left out.
        StringBuffer sb = new StringBuffer();

        // Values that EmptyUtils reports as empty are left out rather than sent blank.
        if (EmptyUtils.isNotEmpty(this.mUserSgid)) {
            sb.append("&sgid=" + mUserSgid);
        }

        if (EmptyUtils.isNotEmpty(this.mDeviceid)) {
            sb.append("&deviceid=" + mDeviceid);
        }

        // The version applies only to downloads. An unset version is sent as 0.
        if (mAction == ESyncActionType.DOWNLOAD) {
            sb.append("&version=" + mVersion);
        }

        return sb.toString();
    }

    /**
     * 获得请求URL
     * @param host
     */
    @Override
    protected String makeUrl(String host) {
        return super.makeUrl(host);
    }

    /**
     * 克隆，列表会复制一份。
     */
    @Override
    public HistorySyncQueryParams clone() {
        // After the base clone, both lists are replaced with new ones, so the clone and the
        // original do not share list objects.
        HistorySyncQueryParams requestClone = (HistorySyncQueryParams) super.clone();

        // 克隆mUploadHistories
        if (mUploadHistories != null) {
            // The new list holds the same element objects. Adding to or removing from one side
            // leaves the other unchanged, but the HistorySyncAbstractInfo instances stay shared.
            requestClone.mUploadHistories = new ArrayList<HistorySyncAbstractInfo>(mUploadHistories.size());
            for (HistorySyncAbstractInfo abstractInfo : mUploadHistories) {
                requestClone.mUploadHistories.add(abstractInfo);
            }
        }

        // 克隆要删除的ids
        if (mDeleteIds != null) {
            requestClone.mDeleteIds = new ArrayList<String>(mDeleteIds.size());
            for (String deleteId : mDeleteIds) {
                requestClone.mDeleteIds.add(deleteId);
            }
        }

        return requestClone;
    }

    /** 用户的sgid */
    public String getUserSgid() {
        return mUserSgid;
    }

    /** 用户的sgid */
    public void setUserSgid(String userSgid) {
        this.mUserSgid = userSgid;
    }


    /** 要上传的历史记录 */
    public List<HistorySyncAbstractInfo> getUploadHistories() {
        return mUploadHistories;
    }

    /** 要上传的历史记录 */
    public void setUploadHistories(List<HistorySyncAbstractInfo> syncHistories) {
        // The given list is stored as is, so the caller's later changes show up here. Null is
        // allowed, and the sync query treats it as no records.
        this.mUploadHistories = syncHistories;
    }

    /**
     * 设置要删除的ids。
     * @param deleteIds
     */
    public void setDeleteIds(List<String> deleteIds) {
        // Also stored without copying. Null counts as no ids to delete.
        this.mDeleteIds = deleteIds;
    }

    /**
     * 要删除的ids
     * @return
     */
    public List<String> getDeleteIds() {
        return this.mDeleteIds;
    }

    /** 动作，是上传还是下载 */
    public ESyncActionType getAction() {
        return mAction;
    }

    /** 动作，是上传还是下载 */
    public void setAction(ESyncActionType action) {
        this.mAction = action;
    }

    /** 客户端标识 */
    public String getDeviceid() {
        return mDeviceid;
    }

    /** 客户端标识 */
    public void setDeviceid(String deviceid) {
        this.mDeviceid = deviceid;
    }

    /**
     * 请求时传入的版本号，仅下载时用
     * @return
     */
    public long getVersion() {
        return mVersion;
    }

    /**
     * 请求时传入的版本号，仅下载时用
     * @param version
     */
    public void setVersion(long version) {
        this.mVersion = version;
    }

    /**
        * 请求是上传还是下载
        */
    public enum ESyncActionType {
        /**
        * 上传
        */
        UPLOAD, /**
                                    * 下载
                                    */
        DOWNLOAD;
    }

}
