/*
 * Represents one subway history record and converts it to and from the
 * RecordSyncMessage.HistorySubway protobuf message. Shared fields such as cloudId, caption, date
 * and the coordinates are inherited from HistorySyncAbstractInfo; this class adds subway city,
 * line id, rank and score. getHistoryRecord builds the message sent on upload. The package-private
 * constructor and parseFromByteArray fill the object from a message or from its bytes.
 * getSyncInfoType reports Subway, which the upload builder uses to cast and place the record.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.records.bean.RecordSyncMessage;

/**
 * 地铁-同步数据
 * 
 * 
 */
public final class HistorySyncSubwayInfo extends HistorySyncAbstractInfo {

    /**
     * ctor
     */
    public HistorySyncSubwayInfo() {
        super();
    }

    /**
     * 构造方法
     * 
     * @param info
     */
    HistorySyncSubwayInfo(RecordSyncMessage.HistorySubway info) {
        super();
        // A null message leaves every field at its default instead of throwing.
        if (info != null) {
            parseFromHistoryRecord(info);
        }
    }

    @Override
    public ESyncInfoType getSyncInfoType() {
        // The tag must match this class, because the sync upload casts on it.
        return ESyncInfoType.Subway;
    }

    /**
     * 返回RecordSyncMessage.HistorySubway
     */
    @Override
    RecordSyncMessage.HistorySubway getHistoryRecord() {
        // String fields are set only when EmptyUtils reports them non-empty, since protobuf string
        // setters reject null. Numeric fields (date, bannerFlag, coordinates, rank and score) are
        // always set, even when zero.
        RecordSyncMessage.HistorySubway.Builder builder = RecordSyncMessage.HistorySubway.newBuilder();

        // cloudId
        if (EmptyUtils.isNotEmpty(cloudId)) {
            // A skipped string stays unset in the message. Reading it back through
            // parseFromHistoryRecord gives the message's default for an unset string.
            builder.setCloudId(cloudId);
        }

        // 搜索词
        if (EmptyUtils.isNotEmpty(caption)) {
            builder.setCaption(caption);
        }

        // 日期
        builder.setDate(date);

        // 序号
        builder.setBannerFlag(bannerFlag);

        // 地址
        if (EmptyUtils.isNotEmpty(this.address)) {
            builder.setAddress(address);
        }

        // 分类字符串
        if (EmptyUtils.isNotEmpty(category)) {
            builder.setCategory(category);
        }

        // 城市
        if (EmptyUtils.isNotEmpty(city)) {
            builder.setCity(city);
        }

        // 数据id
        if (EmptyUtils.isNotEmpty(dataId)) {
            builder.setDataId(dataId);
        }

        // 描述
        if (EmptyUtils.isNotEmpty(desc)) {
            builder.setDesc(desc);
        }

        // 区县名字
        if (EmptyUtils.isNotEmpty(district)) {
            builder.setDistrict(district);
        }

        // 点经度
        builder.setPointX(pointX);

        // 点纬度
        builder.setPointY(pointY);

        // 省份
        if (EmptyUtils.isNotEmpty(province)) {
            builder.setProvince(province);
        }

        // 路线名称
        if (EmptyUtils.isNotEmpty(road)) {
            builder.setRoad(road);
        }

        // 子分类字符串
        if (EmptyUtils.isNotEmpty(subCategory)) {
            builder.setSubCategory(subCategory);
        }

        // type
        if (EmptyUtils.isNotEmpty(type)) {
            builder.setType(type);
        }

        // uid
        if (EmptyUtils.isNotEmpty(uid)) {
            builder.setUid(uid);
        }

        // logicid
        if (EmptyUtils.isNotEmpty(logicId)) {
            builder.setLogicId(logicId);
        }

        // 城市
        if (EmptyUtils.isNotEmpty(subwayCity)) {
            // subwayCity is a separate field from city above. Each is written when present.
            builder.setSubwayCity(subwayCity);
        }

        // 线路id
        if (EmptyUtils.isNotEmpty(subwayId)) {
            builder.setSubwayId(subwayId);
        }

        // 线路类型
        builder.setSubwayRank(subwayRank);

        // 适用度
        builder.setSubwayScore(subwayScore);

        // Each call builds a new message from the current field values, so later setter calls
        // affect only later calls.
        return builder.build();
    }

    /**
     * 从RecordSyncMessage.HistorySubway解析
     */
    @Override
    void parseFromHistoryRecord(Object historyRecordObj) {
        // Callers must pass a HistorySubway, or the cast fails. Every field is overwritten, so
        // nothing from earlier values survives a parse.
        RecordSyncMessage.HistorySubway historyRecord = (RecordSyncMessage.HistorySubway) historyRecordObj;

        // cloudId
        this.cloudId = historyRecord.getCloudId();

        // 搜索词
        this.caption = historyRecord.getCaption();

        // 日期
        this.date = historyRecord.getDate();

        // 序号
        this.bannerFlag = historyRecord.getBannerFlag();

        // 地址
        this.address = historyRecord.getAddress();

        // 分类字符串
        this.category = historyRecord.getCategory();

        // 城市
        this.city = historyRecord.getCity();

        // 数据id
        this.dataId = historyRecord.getDataId();

        // 描述
        this.desc = historyRecord.getDesc();

        // 区县名字
        this.district = historyRecord.getDistrict();

        // 点经度
        this.pointX = historyRecord.getPointX();

        // 点纬度
        this.pointY = historyRecord.getPointY();

        // 省份
        this.province = historyRecord.getProvince();

        // 路线名称
        this.road = historyRecord.getRoad();

        // 子分类字符串
        this.subCategory = historyRecord.getSubCategory();

        // type
        this.type = historyRecord.getType();

        // uid
        this.uid = historyRecord.getUid();

        // logicid
        this.logicId = historyRecord.getLogicId();

        // 城市
        this.subwayCity = historyRecord.getSubwayCity();

        // 线路id
        this.subwayId = historyRecord.getSubwayId();

        // 线路类型
        this.subwayRank = historyRecord.getSubwayRank();

        // 适用度
        this.subwayScore = historyRecord.getSubwayScore();
    }

    @Override
    void parseFromByteArray(byte[] data) throws AbstractQuery.ParseException {
        try {
            // parseFrom throws on malformed bytes. That failure, and any other failure while
            // copying fields, becomes AbstractQuery.ParseException carrying only the message.
            RecordSyncMessage.HistorySubway historyRecord = RecordSyncMessage.HistorySubway.parseFrom(data);
            parseFromHistoryRecord(historyRecord);
        } catch (Exception e) {
            // The checked ParseException is declared here, whereas the query classes throw it
            // unchecked.
            throw new AbstractQuery.ParseException(e.getMessage());
        }
    }

    /** 城市 */
    private String subwayCity;

    /** 线路id */
    private String subwayId;

    /** 线路类型 */
    private int subwayRank;

    /** 适用度 */
    private int subwayScore;

    /**
     * 城市
     * 
     * @return
     */
    public String getSubwayCity() {
        return subwayCity;
    }

    /**
     * 城市
     * 
     * @param subwayCity
     */
    public void setSubwayCity(String subwayCity) {
        // Stored in memory only. It reaches the message on the next getHistoryRecord call, and
        // only if non-empty.
        this.subwayCity = subwayCity;
    }

    /**
     * 线路id
     * 
     * @return
     */
    public String getSubwayId() {
        return subwayId;
    }

    /**
     * 线路id
     * 
     * @param subwayId
     */
    public void setSubwayId(String subwayId) {
        this.subwayId = subwayId;
    }

    /**
     * 线路类型
     * 
     * @return
     */
    public int getSubwayRank() {
        return subwayRank;
    }

    /**
     * 线路类型
     * 
     * @param subwayRank
     */
    public void setSubwayRank(int subwayRank) {
        // Rank is always sent, so 0 goes out as an explicit value.
        this.subwayRank = subwayRank;
    }

    /**
     * 适用度
     * 
     * @return
     */
    public int getSubwayScore() {
        return subwayScore;
    }

    /**
     * 适用度
     * 
     * @param subwayScore
     */
    public void setSubwayScore(int subwayScore) {
        this.subwayScore = subwayScore;
    }

}
