/*
 * Converts a navigation history record between its in-memory form and the
 * RecordSyncMessage.HistoryNavi protobuf message. It follows the same pattern as the line record:
 * base fields plus a navigation type and search keys are written in getHistoryRecord and read in
 * parseFromHistoryRecord. parseFromByteArray decodes bytes first and then copies them. Empty
 * strings and keys are left out of the built message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.records.bean.RecordSyncMessage;

import java.util.List;

public final class HistorySyncNaviInfo extends HistorySyncAbstractInfo {

	private int naviType;
	private List<String> searchKeys;

	/**
	 * Only code in this package can use this constructor. With a null message, nothing is parsed
	 * and fields keep their defaults.
	 */
	HistorySyncNaviInfo(RecordSyncMessage.HistoryNavi info) {
		super();
		if (info != null) {
			parseFromHistoryRecord(info);
		}
	}

	public HistorySyncNaviInfo() {
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.Navi;
	}

	/**
	 * Fields not declared in this class come from HistorySyncAbstractInfo. A field written here
	 * but not read in parseFromHistoryRecord would be dropped on a round trip.
	 */
	@Override
	RecordSyncMessage.HistoryNavi getHistoryRecord() {
		RecordSyncMessage.HistoryNavi.Builder builder = RecordSyncMessage.HistoryNavi.newBuilder();
		if (EmptyUtils.isNotEmpty(cloudId))
			builder.setCloudId(cloudId);
		if (EmptyUtils.isNotEmpty(caption))
			builder.setCaption(caption);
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
		// The int navigation type is checked with EmptyUtils.isNotEmpty before it is written.
		if (EmptyUtils.isNotEmpty(naviType))
			builder.setNaviType(naviType);
		// When searchKeys is null, no keys are added. Each non-empty key is appended in list order
		// and empty ones are skipped, so ["x", null] becomes one key, "x".
		if (searchKeys != null) {
			for (int i = 0; i < searchKeys.size(); i++) {
				if (EmptyUtils.isNotEmpty(searchKeys.get(i)))
					builder.addSearchKeys(searchKeys.get(i));
			}
		}
		return builder.build();
	}

	@Override
	void parseFromHistoryRecord(Object record) {
		RecordSyncMessage.HistoryNavi info = (RecordSyncMessage.HistoryNavi) record;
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
		naviType = info.getNaviType();
		// The stored list is the one the message returns, not a copy. Callers of getSearchKeys
		// receive that same object.
		searchKeys = info.getSearchKeysList();
	}

	@Override
	void parseFromByteArray(byte[] array) throws AbstractQuery.ParseException {
		// Any exception, including a bad byte array, is rewrapped as a ParseException that carries
		// only its message text.
		try {
			RecordSyncMessage.HistoryNavi navi = RecordSyncMessage.HistoryNavi.parseFrom(array);
			parseFromHistoryRecord(navi);
		} catch (Exception e) {
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	public int getNaviType() {
		return naviType;
	}

	public void setNaviType(int type) {
		naviType = type;
	}

	public List<String> getSearchKeys() {
		return searchKeys;
	}

	public void setSearchKeys(List<String> keys) {
		searchKeys = keys;
	}
}
