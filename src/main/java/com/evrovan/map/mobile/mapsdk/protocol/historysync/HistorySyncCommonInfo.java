/*
 * Converts a common history record between the in-memory form and the
 * RecordSyncMessage.HistoryCommon protobuf message, in both directions. getHistoryRecord builds a
 * message from the inherited base fields and the fields of this class. parseFromHistoryRecord
 * copies a message back into those fields, and parseFromByteArray first decodes raw bytes into a
 * message and then passes it on. String fields are written only when non-empty, while numeric
 * fields are always written. The tip type and search type are converted between ints or enums on
 * the way in and out, so the mapping in the two directions has to stay matched.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.records.bean.RecordSyncMessage;

public final class HistorySyncCommonInfo extends HistorySyncAbstractInfo {
	public HistorySyncCommonInfo() {
	}

	/**
	 * A null message leaves every field at its default. Otherwise every field is filled from the
	 * message.
	 */
	public HistorySyncCommonInfo(RecordSyncMessage.HistoryCommon info) {
		super();
		if(info != null) {
			parseFromHistoryRecord(info);
		}
	}

	/**
	 * Stored as an enum here, but on the wire it is an int: Search_Key is written as 0 and
	 * Bus_Search_Key as 1.
	 */
	public enum SearchKeyType {
		Search_Key, Bus_Search_Key
	}

	private String aggregatorName;
	private String county;
	private String displayName;
	private int isAggregator;
	private int offLineAdminCode;
	private int offLineId;
	private String parentDataId;
	private String parentName;
	private int rating;
	private String tag;
	private int tipType;
	private String startName;
	private String startID;
	private String endName;
	private String endID;
	private RecordSyncMessage.TipsModel parentModel;
	private SearchKeyType searchType;

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.Common;
	}

	/**
	 * cloudId, caption, date and the other fields that are not declared here are inherited. Every
	 * field set below has to be read back in parseFromHistoryRecord, or it will be lost on a round
	 * trip.
	 */
	@Override
	RecordSyncMessage.HistoryCommon getHistoryRecord() {
		RecordSyncMessage.HistoryCommon.Builder builder = RecordSyncMessage.HistoryCommon.newBuilder();

		// Empty or null strings are skipped, so the message field stays unset. A protobuf getter
		// then returns its default on the way back.
		if (EmptyUtils.isNotEmpty(cloudId))
			builder.setCloudId(cloudId);
		if (EmptyUtils.isNotEmpty(caption))
			builder.setCaption(caption);
		// Numeric fields such as date, bannerFlag and the point coordinates are set every time,
		// even when they are zero.
		builder.setDate(date);
		builder.setBannerFlag(bannerFlag);
		if (EmptyUtils.isNotEmpty(address))
			builder.setAddress(address);
		if (EmptyUtils.isNotEmpty(category))
			builder.setCategory(category);
		if (EmptyUtils.isNotEmpty(city))
			builder.setCity(city);
		if (EmptyUtils.isNotEmpty(dataId))
			builder.setDataId(dataId);
		if (EmptyUtils.isNotEmpty(desc))
			builder.setDesc(desc);
		if (EmptyUtils.isNotEmpty(district))
			builder.setDistrict(district);
		builder.setPointX(pointX);
		builder.setPointY(pointY);
		if (EmptyUtils.isNotEmpty(province))
			builder.setProvince(province);
		if (EmptyUtils.isNotEmpty(road))
			builder.setRoad(road);
		if (EmptyUtils.isNotEmpty(subCategory))
			builder.setSubCategory(subCategory);
		if (EmptyUtils.isNotEmpty(type))
			builder.setType(type);
		if (EmptyUtils.isNotEmpty(uid))
			builder.setUid(uid);
		if (EmptyUtils.isNotEmpty(logicId))
			builder.setLogicId(logicId);
		if (EmptyUtils.isNotEmpty(aggregatorName))
			builder.setAggregatorName(aggregatorName);
		if (EmptyUtils.isNotEmpty(county))
			builder.setCounty(county);
		if (EmptyUtils.isNotEmpty(displayName))
			builder.setDisplayName(displayName);
		builder.setIsAggregator(isAggregator);
		builder.setOffLineAdminCode(offLineAdminCode);
		builder.setOffLineId(offLineId);
		if (EmptyUtils.isNotEmpty(parentDataId))
			builder.setParentDataId(parentDataId);
		if (EmptyUtils.isNotEmpty(parentName))
			builder.setParentName(parentName);
		builder.setRating(rating);
		if (EmptyUtils.isNotEmpty(tag))
			builder.setTag(tag);
		// The int is turned back into the enum with PBSGSTipType.valueOf. parseFromHistoryRecord
		// stores the enum's ordinal, and both sides have to use the same numbering.
		builder.setTipType(RecordSyncMessage.PBSGSTipType.valueOf(tipType));
		// parentModel goes through the same isNotEmpty check, so an unset model is left out of the
		// message.
		if (EmptyUtils.isNotEmpty(parentModel))
			builder.setParentModel(parentModel);
		// Any value other than Search_Key, including null, is written as 1. A null searchType
		// therefore comes back as Bus_Search_Key after a round trip.
		builder.setSearchType(searchType == SearchKeyType.Search_Key ? 0 : 1);
		if (EmptyUtils.isNotEmpty(startName))
			builder.setStartName(startName);
		if (EmptyUtils.isNotEmpty(startID))
			builder.setStartID(startID);
		if (EmptyUtils.isNotEmpty(endName))
			builder.setEndName(endName);
		if (EmptyUtils.isNotEmpty(endID))
			builder.setEndID(endID);
		return builder.build();
	}

	/**
	 * The record must be a HistoryCommon, because the cast fails on anything else. Fields are
	 * overwritten unconditionally, so unset strings in the message become the protobuf defaults.
	 */
	@Override
	void parseFromHistoryRecord(Object record) {
		RecordSyncMessage.HistoryCommon info = (RecordSyncMessage.HistoryCommon) record;
		cloudId = info.getCloudId();
		caption = info.getCaption();
		date = info.getDate();
		bannerFlag = info.getBannerFlag();
		address = info.getAddress();
		category = info.getCategory();
		city = info.getCity();
		dataId = info.getDataId();
		desc = info.getDesc();
		district = info.getDistrict();
		pointX = info.getPointX();
		pointY = info.getPointY();
		province = info.getProvince();
		road = info.getRoad();
		subCategory = info.getSubCategory();
		type = info.getType();
		uid = info.getUid();
		logicId = info.getLogicId();
		aggregatorName = info.getAggregatorName();
		county = info.getCounty();
		displayName = info.getDisplayName();
		isAggregator = info.getIsAggregator();
		offLineAdminCode = info.getOffLineAdminCode();
		offLineId = info.getOffLineId();
		parentDataId = info.getParentDataId();
		parentName = info.getParentName();
		rating = info.getRating();
		tag = info.getTag();
		// Kept as the ordinal, the position of the enum constant, to match the valueOf call in
		// getHistoryRecord.
		tipType = info.getTipType().ordinal();
		parentModel = info.getParentModel();
		// Only 0 maps to Search_Key. Every other int, for example 2, becomes Bus_Search_Key.
		searchType = info.getSearchType() == 0 ? SearchKeyType.Search_Key
				: SearchKeyType.Bus_Search_Key;
		startName = info.getStartName();
		startID = info.getStartID();
		endName = info.getEndName();
		endID = info.getEndID();
	}

	/**
	 * Any failure, whether from decoding or from the copy step, is rethrown as a ParseException
	 * that carries only the message text. The original exception is not attached.
	 */
	@Override
	void parseFromByteArray(byte[] array) throws AbstractQuery.ParseException {
		try {
			RecordSyncMessage.HistoryCommon common = RecordSyncMessage.HistoryCommon.parseFrom(array);
			parseFromHistoryRecord(common);
		} catch (Exception e) {
			throw new AbstractQuery.ParseException(e.getMessage());
		}

	}

	public String getAggregatorName() {
		return aggregatorName;
	}

	public void setAggregatorName(String aggregatorName) {
		this.aggregatorName = aggregatorName;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getIsAggregator() {
		return isAggregator;
	}

	public void setIsAggregator(int isAggregator) {
		this.isAggregator = isAggregator;
	}

	public int getOffLineAdminCode() {
		return offLineAdminCode;
	}

	public void setOffLineAdminCode(int offLineAdminCode) {
		this.offLineAdminCode = offLineAdminCode;
	}

	public int getOffLineId() {
		return offLineId;
	}

	public void setOffLineId(int offLineId) {
		this.offLineId = offLineId;
	}

	public String getParentDataId() {
		return parentDataId;
	}

	public void setParentDataId(String parentDataId) {
		this.parentDataId = parentDataId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setSearchType(SearchKeyType type) {
		searchType = type;
	}

	public SearchKeyType getSearchType() {
		return searchType;
	}

	public int getTipType() {
		return tipType;
	}

	public void setTipType(int tipType) {
		this.tipType = tipType;
	}

	public RecordSyncMessage.TipsModel getParentModel() {
		return parentModel;
	}

	public void setParentModel(RecordSyncMessage.TipsModel parentModel) {
		this.parentModel = parentModel;
	}

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getStartID() {
		return startID;
	}

	public void setStartID(String startID) {
		this.startID = startID;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getEndID() {
		return endID;
	}

	public void setEndID(String endID) {
		this.endID = endID;
	}

}
