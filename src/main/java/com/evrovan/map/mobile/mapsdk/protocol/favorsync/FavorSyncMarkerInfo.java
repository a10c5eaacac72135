/*
 * Synced marker bookmark that wraps a single Poi, a remark and the display fields held in the
 * parent class: kind, city, valid, banner flag and tag. parseFromBookmark fills the cloud and
 * local bookkeeping fields and builds a new Poi from the SharedMarker, while getBookMark writes
 * them back into a MarkerBookmark. getLocalId builds the local id lazily, from the coordinate and
 * the cloud favor id.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 同步的 marker 数据，用于表示一个poi
 */
public final class FavorSyncMarkerInfo extends FavorSyncPoiBase {

	private static final long serialVersionUID = 1L;

	private String mRemark;
	
	public FavorSyncMarkerInfo() {
		
	}
	
	@Deprecated
	public FavorSyncMarkerInfo(BookmarkSyncMessage.MarkerBookmark bmark) {
		super();
		if(bmark != null){
			parseFromBookmark(bmark);
		}
	}
	public FavorSyncMarkerInfo(Poi poi, String remark, String[] extraInfo) {
		super(poi,extraInfo);
		mRemark = remark;
	}
	
	public FavorSyncMarkerInfo(byte[] b) throws AbstractQuery.ParseException {
		super(b);
	}
	
	@Override
	public FavorSyncMarkerInfo clone() {
		// The remark is a String, so a shallow copy is enough for it.
		FavorSyncMarkerInfo mImpl = (FavorSyncMarkerInfo) super.clone();
		return mImpl;
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.MARKER;
	}

    @Override
    public String getLocalId() {
        // The id is built only while it is empty and then reused. With a coordinate it reads
        // "favor.mark_<x>_<y>_<z>_<cloud id>"; without one it reads "favor.mark__<cloud id>".
        if(EmptyUtils.isEmpty(mLocalId)){
        	StringBuilder sb = new StringBuilder("favor.mark_");
	        if(mPoi != null && mPoi.getCoord() != null){
	        	Coordinate coord = mPoi.getCoord();
	        	sb.append(coord.getX());
	        	sb.append("_").append(coord.getY());
	        	sb.append("_").append(coord.getZ());
	        }
            setLocalId(sb.append("_"+getCloadFavorId()).toString());
        }
        return mLocalId;
    }
	@Override
	BookmarkSyncMessage.MarkerBookmark getBookMark() {
		BookmarkSyncMessage.MarkerBookmark.Builder bmark = BookmarkSyncMessage.MarkerBookmark.newBuilder();
		// Protobuf builder setters reject null strings, so the ids are turned into empty strings
		// before they are set.
		bmark.setId(PolylineParser.nullToEmpty(mCloudFavorId));
		bmark.setVersion(mCloudVersion);
		bmark.setRid(PolylineParser.nullToEmpty(mCloudDataId));
		bmark.setCreateTime(mCloudCreateTime);
		bmark.setStatus(getBookmarkStatus());
		bmark.setLocalCreateTime(mLocalCreateTime);
		bmark.setLocalVersion(mLocalVersion);
		SharedDataMessage.SharedMarker.Builder sbmark = SharedDataMessage.SharedMarker.newBuilder();
		// The Poi is read without a null test, so it must be set before a bookmark is built.
		if(!EmptyUtils.isEmpty(mPoi.getName())) {
			sbmark.setCaption(mPoi.getName());
		}
		if(mPoi.getCoord() != null){
			sbmark.setX(mPoi.getCoord().getX());
			sbmark.setY(mPoi.getCoord().getY());
		}
		if(!EmptyUtils.isEmpty(mRemark)) {
			sbmark.setRemark(mRemark);
		}
		if(mPoi.getAddress() != null){
			// District and street address are joined with no separator, e.g. "Center" and "Main St
			// 5" give "CenterMain St 5". The address is set only if the result is not empty.
			StringBuilder addr = new StringBuilder();
			if(!EmptyUtils.isEmpty(mPoi.getAddress().getDistrict())) {
				addr.append(mPoi.getAddress().getDistrict());
			}
			if(!EmptyUtils.isEmpty(mPoi.getAddress().getAddress())) {
				addr.append(mPoi.getAddress().getAddress());
			}
			if(!EmptyUtils.isEmpty(addr)) {
				sbmark.setAddress(addr.toString());
			}
		}
		if(EmptyUtils.isNotEmpty(mKind)){
			sbmark.setKind(mKind);
		}
		if(EmptyUtils.isNotEmpty(mCity)){
			sbmark.setCity(mCity);
		}
		if(EmptyUtils.isNotEmpty(valid)){
			sbmark.setValid(valid);
		}
	    // The banner flag is always written, while kind, city, valid and tag are written only when
	    // they are non-empty.
	    sbmark.setBannerFlag(mBannerFlag);
		if(EmptyUtils.isNotEmpty(mTag)){
			sbmark.setTag(mTag);
		}
		bmark.setData(sbmark.build());
		return bmark.build();
	}

	@Override
	void parseFromByteArray(byte[] b) throws AbstractQuery.ParseException {
		BookmarkSyncMessage.MarkerBookmark bmark; 
		try{
			bmark = BookmarkSyncMessage.MarkerBookmark.parseFrom(b);
			parseFromBookmark(bmark);
		}
		catch(Exception e){
			throw new AbstractQuery.ParseException(e.getMessage());
		}
		
	}

	@Override
	void parseFromBookmark(Object itemOrigin) {
		if(itemOrigin == null){
			return;
		}
		// The cast assumes a MarkerBookmark; any other type throws ClassCastException.
		BookmarkSyncMessage.MarkerBookmark item =  (BookmarkSyncMessage.MarkerBookmark) itemOrigin;
		mCloudFavorId = item.getId();
		mCloudVersion = item.getVersion();
		mCloudDataId = item.getRid();
		mCloudCreateTime = item.getCreateTime();
		mStatus = getBookmarkStatus(item.getStatus());
		mLocalCreateTime=item.getLocalCreateTime();
		mLocalVersion=item.getLocalVersion();
		SharedDataMessage.SharedMarker sbmark = item.getData(); 
		// A new Poi replaces any previous one. The marker supplies only x and y for its
		// coordinate.
		mPoi = new Poi(sbmark.getCaption());
		mPoi.setCoord(sbmark.getX(),sbmark.getY());
		mRemark = sbmark.getRemark();
		// The city goes into both the Poi's address and the separate city field.
		mPoi.setAddress(new Address(null, sbmark.getCity(), null, sbmark.getAddress()));
		mKind = sbmark.getKind();
	    mCity = sbmark.getCity();
		valid = sbmark.getValid();
	    mBannerFlag = sbmark.getBannerFlag();
		mTag = sbmark.getTag();
	}

	public String getRemark() {
		return mRemark;
	}
	
	@Override
	@Deprecated
	public int getPoiFavorType() {
		// This always returns 1.
		return 1;
	}
}
