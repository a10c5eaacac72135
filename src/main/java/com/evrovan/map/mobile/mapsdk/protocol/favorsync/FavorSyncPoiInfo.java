/*
 * Regular POI favorite that converts to and from the POIBookmark protobuf. The Poi-based
 * constructors mark computed virtual POIs by setting their data id to VIRTUAL_ID. getLocalId later
 * uses that marker to choose a coordinate-based id. getBookMark writes the POI fields and the
 * base-class kind, city, validity, banner flag and tag into a SharedPOI payload, and
 * parseFromBookmark restores them with a new Poi.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 同步收藏——POI
 *
 */
public final class FavorSyncPoiInfo extends FavorSyncPoiBase {
	private static final long serialVersionUID = 1L;
	
	/** 站点数据ID */
	private String mStationId;
	/** 是否为计算得到的虚拟POI */
	private boolean mIsCalculatePoi;
	
	public FavorSyncPoiInfo() {}
	
	/**
	 * 构造函数 
	 * @param Poi poi 收藏的POI
	 * @param String stationId 站点信息
	 * @param String[] kindPairs 类型列表
	 */
	public FavorSyncPoiInfo(Poi poi, String stationId, String[] kindPairs){
		super(poi, kindPairs);
		mStationId = stationId;
		
		// mPoi is non-null here because the base constructor replaces a null Poi. A virtual POI
		// gets the fixed VIRTUAL_ID data id, and its type is reassigned to the same value.
		if(mPoi.getType() == Poi.PoiType.Virtual_POI) {
			mIsCalculatePoi = true;
			mPoi.setType(Poi.PoiType.Virtual_POI);
			mPoi.setDataId(FavorSyncPoiBase.VIRTUAL_ID);
		}
	}
	
	/**
	 * 构造函数 
	 * @param Poi poi 收藏的POI
	 * @param String[] kindPairs 类型列表
	 */
	public FavorSyncPoiInfo(Poi poi, String[] kindPairs){
		super(poi, kindPairs);
		
		if(mPoi.getType() == Poi.PoiType.Virtual_POI) {
			mIsCalculatePoi = true;
			mPoi.setType(Poi.PoiType.Virtual_POI);
			mPoi.setDataId(FavorSyncPoiBase.VIRTUAL_ID);
		}
	}

	/**
	 * 通过网络数据初始化对象
	 * @param data
	 * @throws AbstractQuery.ParseException
	 */
	public FavorSyncPoiInfo(byte[] data) throws AbstractQuery.ParseException {		
		super(data);
	}
	
	@Deprecated
	public FavorSyncPoiInfo(BookmarkSyncMessage.POIBookmark bm){
		// A null bookmark leaves the empty Poi created by the implicit superclass constructor.
		if(bm == null){
			return;
		}
		parseFromBookmark(bm);
	}
	
	@Override
	public FavorSyncPoiInfo clone(){
		FavorSyncPoiInfo ip = (FavorSyncPoiInfo)super.clone();
		return ip;
	}
	
	@Override
	public ESyncInfoType getSyncInfoType(){
		return ESyncInfoType.POI;
	}
	
	@Override
	public String getLocalId(){
		// The id is computed once, while mLocalId is empty. A POI with no data id gets the POI
		// prefix plus x_y_z; for x 116.3, y 39.9 and z 0.0 this gives favor.poi_116.3_39.9_0.0.
		if (EmptyUtils.isEmpty(this.mLocalId)) {
			if(EmptyUtils.isEmpty(this.mPoi.getDataId())) {
				StringBuilder id = new StringBuilder();
				id.append(FavorSyncPoiBase.POI_FAVOR_DATAID_PREFIX);
				if(null != this.mPoi.getCoord()){
					id.append(this.mPoi.getCoord().getX()).append("_")
					.append(this.mPoi.getCoord().getY()).append("_")
					.append(this.mPoi.getCoord().getZ());
				} else {
					// Without a coordinate the id is favor.poi_0.0_0.0_0.0, so every such POI
					// lacking a data id shares it.
					id.append("0.0").append("_")
					.append("0.0").append("_")
					.append("0.0");
				}
				this.setLocalId(id.toString());
			} else {
				// Virtual POIs use the virtual prefix plus coordinates, because their shared
				// VIRTUAL_ID cannot tell them apart. Every other POI uses its data id directly.
				if(FavorSyncPoiBase.VIRTUAL_ID.equals(this.mPoi.getDataId())) {
					StringBuilder id = new StringBuilder();
					id.append(FavorSyncPoiBase.POI_FAVOR_VIRTUAL_PREFIX);
					if(null != this.mPoi.getCoord()){
						id.append(this.mPoi.getCoord().getX()).append("_")
						.append(this.mPoi.getCoord().getY()).append("_")
						.append(this.mPoi.getCoord().getZ());
					} else {
						id.append("0.0").append("_")
						.append("0.0").append("_")
						.append("0.0");
					}
					this.setLocalId(id.toString());
				} else {
					this.setLocalId(this.mPoi.getDataId());
				}
			}
		}
		return mLocalId;
	}

	@Override
	BookmarkSyncMessage.POIBookmark getBookMark() {
		BookmarkSyncMessage.POIBookmark.Builder bmBuilder = BookmarkSyncMessage.POIBookmark.newBuilder();
		bmBuilder.setId(PolylineParser.nullToEmpty(mCloudFavorId));
		bmBuilder.setVersion(mCloudVersion);
		bmBuilder.setRid(PolylineParser.nullToEmpty(mCloudDataId));
		bmBuilder.setCreateTime(mCloudCreateTime);
		bmBuilder.setStatus(getBookmarkStatus());
		bmBuilder.setLocalCreateTime(mLocalCreateTime);
		bmBuilder.setLocalVersion(mLocalVersion);

		SharedDataMessage.SharedPOI.Builder dataBuilder = SharedDataMessage.SharedPOI.newBuilder();
		// The data id is preferred; the uid is used only when the data id is empty. If both are
		// empty, no id is sent.
		if(EmptyUtils.isEmpty(this.mPoi.getDataId())) {
			if(!EmptyUtils.isEmpty(this.mPoi.getUid())) {
				dataBuilder.setDataid(this.mPoi.getUid());
			}
		} else {
		    dataBuilder.setDataid(this.mPoi.getDataId());
		}
		if(!EmptyUtils.isEmpty(this.mPoi.getName())){
		    dataBuilder.setCaption(this.mPoi.getName());
		}
		if(this.mPoi.getCoord() != null){
		    dataBuilder.setX(this.mPoi.getCoord().getX());
		    dataBuilder.setY(this.mPoi.getCoord().getY());
        }
		// The data type is always written, converted from the Poi type.
		dataBuilder.setDataType(DataConverter.poiDataTypeFromPoiType(this.mPoi.getType()));
		if(!EmptyUtils.isEmpty(this.mPoi.getDesc())){
            dataBuilder.setDesc(this.mPoi.getDesc());
        }
		if(!EmptyUtils.isEmpty(this.mPoi.getPhone())){
            dataBuilder.setPhone(this.mPoi.getPhone());
        }
		// Only the street address comes from the Poi's address; the city is sent from mCity below.
		if(this.mPoi.getAddress() != null){
			if(!EmptyUtils.isEmpty(this.mPoi.getAddress().getAddress())){
				dataBuilder.setAddress(this.mPoi.getAddress().getAddress());
			}
		}
		if(!EmptyUtils.isEmpty(this.mStationId)){
            dataBuilder.setStationid(this.mStationId);
        }
		// mName is sent as the alias name and restored into mName when parsing.
		if(!EmptyUtils.isEmpty(this.mName)){
			dataBuilder.setAliasName(this.mName);
		}
		dataBuilder.setIsCalculatePoi(this.mIsCalculatePoi);
		
		if(EmptyUtils.isNotEmpty(mKind)) {
			dataBuilder.setKind(mKind);
		}
		if(EmptyUtils.isNotEmpty(mCity)) {
			dataBuilder.setCity(mCity);
		}
		if(EmptyUtils.isNotEmpty(valid)) {
			dataBuilder.setValid(valid);
		}
		dataBuilder.setBannerFlag(mBannerFlag);
		if(EmptyUtils.isNotEmpty(mTag)) {
			dataBuilder.setTag(mTag);
		}
		bmBuilder.setData(dataBuilder.build());
		return bmBuilder.build();
	}

	@Override
	void parseFromByteArray(byte[] day) throws AbstractQuery.ParseException {
		try {
			// Any parse or copy failure becomes a ParseException carrying only the message.
			BookmarkSyncMessage.POIBookmark bookmark = BookmarkSyncMessage.POIBookmark.parseFrom(day);
			parseFromBookmark(bookmark);
			return;
		} catch (Exception e) {
		    throw new AbstractQuery.ParseException(e.getMessage());
		}
	}
	
	@Override
	void parseFromBookmark(Object bm) {
		if(bm == null){
			return;
		}
		// The caller must pass a POIBookmark, or this cast throws ClassCastException.
		BookmarkSyncMessage.POIBookmark bookmark = (BookmarkSyncMessage.POIBookmark)bm;
		mCloudFavorId = bookmark.getId();
		mCloudVersion = bookmark.getVersion();
		mCloudDataId = bookmark.getRid();
		mCloudCreateTime = bookmark.getCreateTime();
		this.mStatus = getBookmarkStatus(bookmark.getStatus()); //收藏数据状态
		mLocalCreateTime = bookmark.getLocalCreateTime(); //本地创建时间
		mLocalVersion = bookmark.getLocalVersion(); //本地版本号

		SharedDataMessage.SharedPOI spoi = bookmark.getData();
		// The old Poi is replaced; z is not restored, since only x and y were written.
		mPoi = new Poi(spoi.getCaption());
		mPoi.setDataId(spoi.getDataid());
		mPoi.setCoord(spoi.getX(), spoi.getY());
		mPoi.setPhone(spoi.getPhone());
		// The rebuilt address carries only city and street, with the other two fields null. The
		// same city value is also stored in mCity below.
		mPoi.setAddress(new Address(null, spoi.getCity(), null, spoi.getAddress()));
		mPoi.setType(DataConverter.poiTypeFromProto(spoi.getDataType()));
		mPoi.setDesc(spoi.getDesc());
		mStationId = spoi.getStationid();
		mName = spoi.getAliasName();
		mIsCalculatePoi = spoi.getIsCalculatePoi();
		
		mKind = spoi.getKind();
		mCity = spoi.getCity();
		valid = spoi.getValid();
		mBannerFlag = spoi.getBannerFlag();
		mTag = spoi.getTag();
	}
	
	public String getStationId(){
		return mStationId;
	}
	
	@Deprecated
	@Override
	public int getPoiFavorType() {
		return TYPE_POI;
	}
}
