/*
 * Holds a synced "home" or "work" favorite and converts it to and from the MyPlaceBookmark
 * protobuf. An instance is built from a Poi plus a place type and kind pairs, from raw bytes
 * passed up to the superclass, or from an already parsed bookmark. getBookMark copies the cloud
 * metadata and the POI's name, x/y coordinates, address, city, district and type into a
 * SharedMyPlace payload. parseFromBookmark reads the same fields back and replaces mPoi with a
 * freshly built Poi.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 同步收藏——家和我的公司
 *
 */
public final class FavorSyncMyPlaceInfo extends FavorSyncPoiBase {
	private static final long serialVersionUID = 1L;
	
	/** 家*/
	public static final String TYPE_HOME = "MY_HOME";
	/** 我的公司 */
	public static final String TYPE_WORK = "MY_WORK";
	
	/** 家 或 我的公司 */
	private String mType;
	
	public FavorSyncMyPlaceInfo() {}
	/**
	 * 通过网络数据初始化对象
	 * @param data
	 * @throws AbstractQuery.ParseException
	 */
	public FavorSyncMyPlaceInfo(byte[] data) throws AbstractQuery.ParseException {		
		super(data);
	}
	
	@Deprecated
	public FavorSyncMyPlaceInfo(BookmarkSyncMessage.MyPlaceBookmark bm){
		// With a null bookmark the object keeps what the implicit no-arg superclass constructor
		// set up: an empty Poi and a null type.
		if(bm == null){
			return;
		}
		parseFromBookmark(bm);
	}
	
	/**
	 * 构造函数 
	 * @param Poi poi 收藏的POI
	 * @param String myPlaceType 类型
	 * @param String[] kindPairs 类型列表
	 */
	public FavorSyncMyPlaceInfo(Poi poi, String myPlaceType, String[] kindPairs){
		super(poi, kindPairs);
		// The type is stored as given, null included, unlike setMyPlaceType, which ignores null.
		mType = myPlaceType;
	}
	
	@Override
	public FavorSyncMyPlaceInfo clone(){
		FavorSyncMyPlaceInfo ip = (FavorSyncMyPlaceInfo)super.clone();
		return ip;
	}
	
	@Override
	public ESyncInfoType getSyncInfoType(){
		return ESyncInfoType.MY_PLACE;
	}
	
	@Override
	public String getLocalId(){
		// The id is generated only while mLocalId is empty, so after the first call the same value
		// is returned. It is the setting prefix plus the current epoch milliseconds in hex; for
		// example, 255 ms would give favor.setting_ff.
		if (EmptyUtils.isEmpty(this.mLocalId)) {
			this.setLocalId(FavorSyncPoiBase.SETTING_FAVOR_DATAID_PREFIX + Long.toHexString(System.currentTimeMillis()));
		}
		return mLocalId;
	}	
	
	@Override
	BookmarkSyncMessage.MyPlaceBookmark getBookMark() {
		BookmarkSyncMessage.MyPlaceBookmark.Builder bmBuilder = BookmarkSyncMessage.MyPlaceBookmark.newBuilder();
		// Protobuf builders reject null strings, so missing cloud ids are sent as empty strings.
		bmBuilder.setId(PolylineParser.nullToEmpty(mCloudFavorId));
		bmBuilder.setVersion(mCloudVersion);
		bmBuilder.setRid(PolylineParser.nullToEmpty(mCloudDataId));
		bmBuilder.setCreateTime(mCloudCreateTime);
		bmBuilder.setStatus(getBookmarkStatus());
		bmBuilder.setLocalCreateTime(mLocalCreateTime);
		bmBuilder.setLocalVersion(mLocalVersion);

		SharedDataMessage.SharedMyPlace.Builder dataBuilder = SharedDataMessage.SharedMyPlace.newBuilder();
		// Optional text is set only when non-empty; an unset protobuf string reads back as "" in
		// parseFromBookmark.
		if(!EmptyUtils.isEmpty(this.mPoi.getName())){
		    dataBuilder.setCaption(this.mPoi.getName());
		}
		// Only x and y are written, so any z value of the coordinate is not synced.
		if(this.mPoi.getCoord() != null){
		    dataBuilder.setX(this.mPoi.getCoord().getX());
		    dataBuilder.setY(this.mPoi.getCoord().getY());
            }        
		if(this.mPoi.getAddress() != null){
		    if(!EmptyUtils.isEmpty(this.mPoi.getAddress().getAddress())){
		        dataBuilder.setAddress(this.mPoi.getAddress().getAddress());
                }
		    if(!EmptyUtils.isEmpty(this.mPoi.getAddress().getCity())){
		        dataBuilder.setCity(this.mPoi.getAddress().getCity());
		    }
		    if(!EmptyUtils.isEmpty(this.mPoi.getAddress().getDistrict())){
		        dataBuilder.setDistrict(this.mPoi.getAddress().getDistrict());
		    }
		}
		if(!EmptyUtils.isEmpty(this.mType)){
		    dataBuilder.setType(this.mType);
		}
		bmBuilder.setData(dataBuilder.build());
		return bmBuilder.build();
	}

	@Override
	void parseFromByteArray(byte[] day) throws AbstractQuery.ParseException {
		try {
			// Any failure, whether malformed bytes or an error while copying fields, is rethrown
			// as ParseException carrying only the original message.
			BookmarkSyncMessage.MyPlaceBookmark bookmark = BookmarkSyncMessage.MyPlaceBookmark.parseFrom(day);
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
		// The caller must pass a MyPlaceBookmark; any other type fails this cast with
		// ClassCastException.
		BookmarkSyncMessage.MyPlaceBookmark bookmark = (BookmarkSyncMessage.MyPlaceBookmark)bm;
		mCloudFavorId = bookmark.getId();
		mCloudVersion = bookmark.getVersion();
		mCloudDataId = bookmark.getRid();
		mCloudCreateTime = bookmark.getCreateTime();
		this.mStatus = getBookmarkStatus(bookmark.getStatus()); //收藏数据状态
		mLocalCreateTime = bookmark.getLocalCreateTime(); //本地创建时间
		mLocalVersion = bookmark.getLocalVersion(); //本地版本号

		SharedDataMessage.SharedMyPlace spoi = bookmark.getData();
		// A new Poi replaces the old one, so a Poi supplied earlier is dropped. The first Address
		// argument stays null.
		mPoi = new Poi(spoi.getCaption());
		mPoi.setCoord(spoi.getX(), spoi.getY());
		mPoi.setAddress(new Address(null, spoi.getCity(), spoi.getDistrict(), spoi.getAddress()));
		mType = spoi.getType();
	}
	
	public String getMyPlaceType() {
		return mType;
	}
	
	public void setMyPlaceType(String type) {
		// A null type is ignored and the previous value kept; an empty string is accepted, but
		// getBookMark then leaves the type unset.
		if (type == null) {
			return;
		}
		mType = type;
	}
	
	@Deprecated
	@Override
	public int getPoiFavorType() {
		return TYPE_MYPLACE;
	}
}
