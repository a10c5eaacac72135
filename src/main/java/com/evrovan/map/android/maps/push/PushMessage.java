/*
 * Holds one parsed push message. PushMessageParser fills the ids and the type, then fills only the
 * payload that matches the type. Type 0 fills the content info, type 1 the result info, type 2 the
 * extra info and type 3 the update type. Any other type leaves all of these null or 0. The nested
 * classes are plain holders for those payloads and for the optional aps block.
 */
package com.evrovan.map.android.maps.push;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.Date;

/**
 * 推送消息的封装
 */
public class PushMessage {

    /**
     * These constants hold 1 to 4, while the parser switches on the raw values 0 to 3 directly and
     * does not use them.
     */
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    public static int TYPE_THIRD = 3;
    public static int TYPE_FOURTH = 4;
    private String messageId; //推送消息的ID
    /**
     * Taken from the message's "mid" field; empty when absent.
     */
    private String messageGroup;
    private ApsInfo apsInfo; //APS信息。包括：badge, alert, sound等
    /**
     * Holds the raw "at" value, 0 when absent, which selects the payload that is filled.
     */
    private int type;// --消息类型
    private ContentInfo contentInfo = null; //内容信息
    private PushResultInfo resultInfo = null; //推送结果
    private ExtraInfo2 extraInfo = null; //第二类消息协议字段

    /**
     * Set only for type 3 messages, from the "ut" field; stays 0 otherwise.
     */
    private int updateType = 0;
    /**
     * 点击ID
     */
    private String clickId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setApsInfo(ApsInfo apsInfo) {
        this.apsInfo = apsInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {

        // An argument EmptyUtils reports as empty is ignored, so the current value, null by
        // default, is kept.
        if (EmptyUtils.isEmpty(contentInfo)) {
            return;
        }
        this.contentInfo = contentInfo;
    }

    public void setResultInfo(PushResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setExtraInfo(ExtraInfo2 extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageGroup(String messageGroup) {
        this.messageGroup = messageGroup;
    }

    public String getMessageGroup() {
        return messageGroup;
    }

    public int getType() {
        return type;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public PushResultInfo getResultInfo() {
        return resultInfo;
    }

    public ExtraInfo2 getExtraInfo() {
        return extraInfo;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    /**
     * Read from the optional "aps" object; when that object is absent the message keeps a null
     * ApsInfo. Badge is 0 when missing, and alert and sound are empty.
     */
    public static class ApsInfo {

        private int badge;
        private String alert;
        private String sound;

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setBadge(int badge) {
            this.badge = badge;
        }
    }

    /**
     * Payload of type 1 messages, taken from the "rp" field of the params object.
     */
    public static class PushResultInfo {

        private String result;

        public void setResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * 第二类消息协议
     */
    public static class ExtraInfo2 {
        /**
         * Read from "p" inside the params object, not from the message's outer "p" field; 0 when
         * missing.
         */
        private int priority;//-- 优先级
        private String header;//-- 头
        private String url;//-- 地址
        /**
         * Parsed from "et" as yyyyMMdd; stays null when the field is missing or does not parse.
         */
        private Date expireTime;//-- 消息过期时间
        private String version;//-- 版本号
        private String category;//-- 分类
        private String title;//-- 标题
        private String key;
        /**
         * Latitude and longitude are kept as the raw strings sent, not converted to numbers.
         */
        private String latitude;//-- 纬度
        private String longitude;//-- 经度
        private String userId;//-- 用户Id
        /**
         * Read from "t", the same key that holds the title in type 0 messages.
         */
        private String tag;//-- 标签
        private String tagList;//--标签列表
        private String hxy;
        private String wxy;
        private String orderType;
        private String dataType;
        private String carId;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setExpireTime(Date expireTime) {
            this.expireTime = expireTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagList(String tagList) {
            this.tagList = tagList;
        }

        public void setHxy(String hxy) {
            this.hxy = hxy;
        }

        public void setWxy(String wxy) {
            this.wxy = wxy;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public int getPriority() {
            return priority;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCarId() {
            return carId;
        }
    }

    /**
     * Payload of type 0 messages: header from "h" and title from "t" of the params object.
     */
    public static class ContentInfo {

        private String header;
        private String title;

        public void setHeader(String header) {
            this.header = header;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeader() {
            return header;
        }

        public String getTitle() {
            return title;
        }
    }

}
