/*
 * Holds a saved driving route and converts it between a DriveQueryResult and the
 * NavigationDetailBookmark protobuf used for favorites sync. An instance can be built from a query
 * result, from a bookmark message, or from raw bytes. parseFromByteArray decodes the bytes and
 * hands the message to parseFromBookmark, which fills the cloud and local bookkeeping fields and
 * rebuilds mResult through DrivePathParser. getBookMark does the reverse: it writes those fields,
 * the request URL, the route detail with its tactic, and the start and end names back into a new
 * message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DescriptionParser;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;
import com.evrovan.naviservice.protoc.RouteProtoc;

/**
 * 驾车详情收藏夹信息
 */
public final class FavorSyncDriveDetailInfo extends FavorSyncLineInfo {
	
	private static final long serialVersionUID = 1L;
	
	@Deprecated
	public FavorSyncDriveDetailInfo(BookmarkSyncMessage.NavigationDetailBookmark bookmark){
		// A null bookmark is ignored, so every field keeps its default value.
		if(bookmark != null){
			parseFromBookmark(bookmark);
		}
	}
		
	/**
	 * build a new FavorSyncDriveDetailInfo instance according to a DriveQueryResult instance
	 * @param result
	 */
	public FavorSyncDriveDetailInfo(DriveQueryResult result){
		mResult = result;
		// The request URL is copied only when the result carries a request; otherwise it stays
		// unset and getBookMark leaves it out.
		if(mResult != null && mResult.getRequest() != null){
			mRequestUrl  = mResult.getRequest().getRequestUrl();
		}
		
		if(mResult != null){
			// The path and its start and end are read without a null test, so the result must
			// carry them. The name joins the two captions, e.g. "Home" and "Office" give
			// "Home-Office".
			setCustomName(mResult.getDrivePBResult().getStart().getCaption() + "-" + mResult.getDrivePBResult().getEnd().getCaption());
		}
	}
	
	public FavorSyncDriveDetailInfo(byte[] b) throws AbstractQuery.ParseException{
		super(b);
	}
	
	@Override
	public FavorSyncDriveDetailInfo clone() {
		FavorSyncDriveDetailInfo mImpl = (FavorSyncDriveDetailInfo) super.clone();
		// The query result is cloned separately, so the copy does not share it with this instance.
		if(mResult != null){
			mImpl.mResult = mResult.clone(); 
		}
		return mImpl;
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.DRIVE;
	}

	@Override
	BookmarkSyncMessage.NavigationDetailBookmark getBookMark() {
		BookmarkSyncMessage.NavigationDetailBookmark.Builder bmark = BookmarkSyncMessage.NavigationDetailBookmark.newBuilder();
		// Protobuf builder setters reject null strings, so the ids are turned into empty strings
		// before they are set.
		bmark.setId(PolylineParser.nullToEmpty(mCloudFavorId));
		bmark.setVersion(mCloudVersion);
		bmark.setRid(PolylineParser.nullToEmpty(mCloudDataId));
		bmark.setCreateTime(mCloudCreateTime);
		bmark.setStatus(getBookmarkStatus());
		bmark.setLocalCreateTime(mLocalCreateTime);
		bmark.setLocalVersion(mLocalVersion);

        if(!EmptyUtils.isEmpty(mName)) {
            bmark.setName(mName);
        }
        if(!EmptyUtils.isEmpty(mTinyUrl)) {
            bmark.setTinyurl(mTinyUrl);
        }	
		SharedDataMessage.SharedNavigationDetail.Builder sbmark = SharedDataMessage.SharedNavigationDetail.newBuilder();
		
		if(!EmptyUtils.isEmpty(mRequestUrl)) {
            sbmark.setRequest(mRequestUrl);
        }
        if(!EmptyUtils.isEmpty(mTinyFromUrl)) {
			sbmark.setFromUrl(mTinyFromUrl);
		}
		// With no query result there is no path, and neither a detail nor any names are written
		// below.
		RouteProtoc.PathResult path = mResult != null ? mResult.getDrivePBResult() : null;
			
		// When the request is known, the path is copied into a builder and its embedded request
		// gets the tactic from the query params, so the saved route keeps the chosen tactic.
		// Otherwise the path is stored unchanged.
		if(mResult != null && mResult.getRequest() != null) {
			RouteProtoc.PathResult.Builder pathBuilder = RouteProtoc.PathResult.newBuilder(path);
            RouteProtoc.Request.Builder requestBuilder = RouteProtoc.Request.newBuilder(pathBuilder.getRequest());
            requestBuilder.setTactic(mResult.getRequest().getTactic());
            pathBuilder.setRequest(requestBuilder);
            sbmark.setDetail(pathBuilder);
        } else if(path != null) {
            sbmark.setDetail(path);
        }
		// The extra part is always attached, even when both captions are empty and it carries no
		// names.
		SharedDataMessage.SharedNavigationExtra.Builder sext = SharedDataMessage.SharedNavigationExtra.newBuilder();
		if(path != null && path.getStart() != null && !EmptyUtils.isEmpty(path.getStart().getCaption())){
			sext.setStartName(path.getStart().getCaption());
		}
		if(path != null && path.getEnd() != null && !EmptyUtils.isEmpty(path.getEnd().getCaption()))
			sext.setEndName(path.getEnd().getCaption());
		
		sbmark.setExtra(sext.build());
		
		bmark.setData(sbmark.build());
		return bmark.build();
	}

	@Override
	void parseFromByteArray(byte[] b) throws AbstractQuery.ParseException {
		
		BookmarkSyncMessage.NavigationDetailBookmark bmark;
		// Any failure during decoding, including one raised inside parseFromBookmark, is rethrown
		// as a ParseException that carries only the message.
		try {
			bmark = BookmarkSyncMessage.NavigationDetailBookmark.parseFrom(b);
			parseFromBookmark(bmark);
		} catch (Exception e) {
			throw new AbstractQuery.ParseException(e.getMessage());
		} 
	}

	@Override
	void parseFromBookmark(Object itemOrigin) {
		if(itemOrigin == null){
			return;
		}
		// The cast assumes a NavigationDetailBookmark; any other type throws ClassCastException.
		BookmarkSyncMessage.NavigationDetailBookmark bmark = (BookmarkSyncMessage.NavigationDetailBookmark) itemOrigin;
		mCloudFavorId = bmark.getId();
		mCloudVersion = bmark.getVersion();
		mCloudDataId = bmark.getRid();
		mCloudCreateTime = bmark.getCreateTime();
		mStatus = getBookmarkStatus(bmark.getStatus());
		mLocalCreateTime=bmark.getLocalCreateTime();
		mLocalVersion=bmark.getLocalVersion();
		 
		setCustomName(bmark.getName());
		setTinyUrl(bmark.getTinyurl());
	
		SharedDataMessage.SharedNavigationDetail sbmark  = bmark.getData();
		mRequestUrl = sbmark.getRequest();
		setTinyFromUrl(sbmark.getFromUrl());
		// The stored detail is turned into a fresh DriveQueryResult by the inherited description
		// parsing logic, which replaces any earlier result.
		RouteProtoc.PathResult path = sbmark.getDetail();
		DrivePathParser parser = new DrivePathParser();
		
		mResult = parser.parsePath(path);
	}
    @Override
    public String getLocalId() {
        return mLocalId;
    }
	@Override
	@Deprecated
	public int getLineFavorType() {
		// This always returns 0.
		return 0;
	}
	private DriveQueryResult mResult;
	
	/**
	 * This class exposes the inherited parsePathResult to the enclosing class. Because its
	 * constructor is private, only the enclosing class creates instances.
	 */
	public final class DrivePathParser extends DescriptionParser{
		
		private DrivePathParser() {
		}
		
		DriveQueryResult parsePath(RouteProtoc.PathResult result){
			return super.parsePathResult(result);
		}
	}
	
}
