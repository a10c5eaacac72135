/*
 * Holds the response to an activity-info query: the request that produced it and a list of
 * ActivityGroupInfo. Each group holds ActivityInfo entries, and each entry holds ActivityImageInfo
 * images. The error constructor leaves the group list null, while the default constructor starts
 * with an empty list. Package-private setters fill the data. Outside callers get a fresh copy of
 * the request, a read-only view of the groups, or one group looked up by entrance type. clone
 * copies the request and clones each group into a new list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ActivityInfoQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private ActivityInfoQueryParams mRequest;
    private List<ActivityGroupInfo> mActivityGroups;

    /**
     * 请求异常构造函数
     */
    protected ActivityInfoQueryResult(int error, String msg) {
        // This constructor does not create the group list, so on an error result getActivityGroups
        // returns null and getActivityGroupByType returns null.
        super(error, msg);
    }
    
    protected ActivityInfoQueryResult() {
        super();
        mActivityGroups = new ArrayList<ActivityGroupInfo>();
    }

    @Override
    public ActivityInfoQueryResult clone() {
        // The request and the group list are replaced below so that the copy shares neither with
        // this result.
        ActivityInfoQueryResult result = (ActivityInfoQueryResult) super.clone();
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        
        if (mActivityGroups != null) {
            result.mActivityGroups = new ArrayList<ActivityGroupInfo>(mActivityGroups.size());

            for (ActivityGroupInfo group : mActivityGroups) {
                // Each group must be non-null, because clone is called on it.
                result.mActivityGroups.add(group.clone());
            }
        }
        return result;
    }

    /**
     * Each call returns a new clone, so a caller changing the returned params does not affect the
     * request stored here.
     */
    public ActivityInfoQueryParams getRequest() {
        if (mRequest == null) {
            return null;
        }
        return mRequest.clone();
    }

    protected void setRequest(ActivityInfoQueryParams request) {
        mRequest = request;
    }

    public List<ActivityGroupInfo> getActivityGroups() {
        if (mActivityGroups == null) {
            return null;
        }
        // The view reflects the current list, but after setActivityGroups replaces the list, views
        // taken earlier still show the old one.
        return Collections.unmodifiableList(mActivityGroups);
    }

    /**
     * Returns null for an empty type or when there are no groups.
     */
    public ActivityGroupInfo getActivityGroupByType(String type) {
        if (EmptyUtils.isEmpty(type)) return null;
        if (mActivityGroups == null || mActivityGroups.size() == 0) return null;
        ActivityGroupInfo ginfo;
        ActivityGroupInfo defau = null;
        // The loop does not stop at the first match, so the last matching group wins. For example,
        // with groups [nearby A, score, nearby B] and type "nearby", the result is B. Each group's
        // entrance type must be non-null, because equals is called on it.
        for (Iterator<ActivityGroupInfo> iter= mActivityGroups.iterator(); iter.hasNext(); ) {
            ginfo = iter.next();
            if (ginfo.getEntranceType().equals(type)) {
                defau = ginfo;
            }
        }
        return defau;
    }
    
    void setActivityGroups(List<ActivityGroupInfo> groups) {
        this.mActivityGroups = groups;
    }

    @Override
    public boolean isNull() {
        // Only the presence of groups counts here; a list holding only empty groups is not null.
        return EmptyUtils.isEmpty(mActivityGroups) || mActivityGroups.size() == 0;
    }
    
    /**
     * One activity entry: name, icon and bubble URLs, type fields, effective and expire times, an
     * expiry flag, an id and a list of images.
     */
    public static class ActivityInfo extends AbstractBaseObject {

        private static final long serialVersionUID = 1L;

        private String mName = ""; // 活动名称
        private String mUrl = ""; // 活动图标url
        private String  bubbleUrl="";
        private String iconType = ""; // 活动图标type
        /**
         * -1 marks an unset time, and isNull relies on both times still being -1.
         */
        private long mEffectiveTime = -1; // 活动起始时间
        private long mExpireTime = -1; // 活动过期时间
        private String mLocalPageId = ""; // 运营配置字段
        private String mActivityId; // 活动ID
        private String type;
        private boolean isExpire; // 活动是否过期
        private String topleftIconType;
        private List<ActivityImageInfo> mImages = new ArrayList<ActivityImageInfo>();

        protected ActivityInfo() {
            super();
        }

        @Override
        protected ActivityInfo clone() {
            ActivityInfo result = null;
            try {
                result = (ActivityInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                result = this;
            }
            return result;
        }

        public String getName() {
            return mName;
        }

        void setName(String name) {
            mName = name;
        }

        public String getUrl() {
            return mUrl;
        }

        void setUrl(String url) {
            mUrl = url;
        }

        public String getBubbleUrl() {
            return bubbleUrl;
        }

        public void setBubbleUrl(String bubbleUrl) {
            this.bubbleUrl = bubbleUrl;
        }

        public String getIconType() {
            return iconType;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }

        public long getEffectiveTime() {
            return mEffectiveTime;
        }

        void setEffectiveTime(long et) {
            mEffectiveTime = et;
        }

        public long getExpireTime() {
            return mExpireTime;
        }

        void setExpireTime(long et) {
            mExpireTime = et;
        }

        /**
         * Unlike the group and result getters, this returns the live list, so changes made by a
         * caller alter this activity.
         */
        public List<ActivityImageInfo> getImages() {
            return mImages;
        }

        void setImages(List<ActivityImageInfo> imgs) {
            mImages = imgs;
        }

        public String getLocalPageId() {
            return mLocalPageId;
        }

        void setLocalPageId(String localPageId) {
            mLocalPageId = localPageId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isExpire() {
            return isExpire;
        }
        public void setExpire(boolean isExpire) {
            this.isExpire = isExpire;
        }
        public String getTopleftIconType() {
            return topleftIconType;
        }
        public void setTopleftIconType(String topleftIconType) {
            this.topleftIconType = topleftIconType;
        }
        
        public String getActivityId() {
            return mActivityId;
        }
        public void setActivityId(String mActivityId) {
            this.mActivityId = mActivityId;
        }
        @Override
        public boolean isNull() {
            // bubbleUrl, iconType, type, topleftIconType and the expiry flag are not checked, so
            // an entry that sets only those still counts as null.
            return EmptyUtils.isEmpty(mUrl)
                    && EmptyUtils.isEmpty(mName)
                    && mEffectiveTime == -1
                    && mExpireTime == -1
                    && EmptyUtils.isEmpty(mLocalPageId)
                    && EmptyUtils.isEmpty(mActivityId)
                    && (EmptyUtils.isEmpty(mImages) || mImages.size() == 0);
        }
    }

    /**
     * One image of an activity, made of a URL and a description.
     */
    public static class ActivityImageInfo extends AbstractBaseObject {

        private static final long serialVersionUID = 1L;

        private String mUrl = ""; // 图片URL
        private String mDesc = ""; // 图片描述

        public String getUrl() {
            return mUrl;
        }

        void setUrl(String url) {
            mUrl = url;
        }

        public String getDesc() {
            return mDesc;
        }

        void setDesc(String desc) {
            mDesc = desc;
        }

        @Override
        public boolean isNull() {
            // True only when both the URL and the description are empty.
            return EmptyUtils.isEmpty(mUrl) && EmptyUtils.isEmpty(mDesc);
        }
    }
}
