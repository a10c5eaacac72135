/*
 * Wraps a walking-route result as a syncable bookmark and converts it to and from the protobuf
 * WalkBookmark. getBookMark copies the cloud and local sync fields and the name, plus a
 * SharedWalkDetail holding the request URL, the source URL and the route converted by
 * WalkResultConverter. parseFromBookmark reverses this and rebuilds the WalkQueryResult. Building
 * from a WalkQueryResult takes the request URL and a start-end name from its request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryResult;
import com.evrovan.map.protos.WalkRouteMessage;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

public final class FavorSyncWalkDetailInfo extends FavorSyncAbstractInfo {
	private static final long serialVersionUID = 1L;
	private WalkQueryResult mWalkResult;

	/**
	 * Used for bookmarks already decoded from a sync message; every field comes from
	 * parseFromBookmark.
	 */
	FavorSyncWalkDetailInfo(BookmarkSyncMessage.WalkBookmark walk) {
		parseFromBookmark(walk);
	}

	public FavorSyncWalkDetailInfo(WalkQueryResult walkResult) {
		mWalkResult = walkResult;
		if (mWalkResult != null && mWalkResult.getRequest() != null) {
			mRequestUrl = mWalkResult.getRequest().getRequestUrl();
			// The name needs both endpoints; with a start named A and an end named B, the custom
			// name is A-B.
			if (mWalkResult.getRequest().getStart() != null && mWalkResult.getRequest().getEnd() != null) {
				setCustomName(mWalkResult.getRequest().getStart().getName() + "-"
						+ mWalkResult.getRequest().getEnd().getName());
			}
		}
	}

	public FavorSyncWalkDetailInfo(byte[] bytes) throws AbstractQuery.ParseException {
		super(bytes);
	}

	@Override
	public FavorSyncWalkDetailInfo clone() {
		FavorSyncWalkDetailInfo clone = (FavorSyncWalkDetailInfo) super.clone();
		WalkQueryResult walkResult = mWalkResult;
		if (walkResult != null) {
			// The walk result is cloned, so the clone's route can change without touching this
			// one.
			clone.mWalkResult = walkResult.clone();
		}
		return clone;
	}

	/**
	 * Non-static inner class that opens the protected proto conversion of WalkDataConverter to
	 * this class. Each instance holds a reference to the enclosing info.
	 */
	public class WalkResultConverter extends WalkDataConverter {

		@Override
		protected WalkRouteMessage.ServiceResult.Builder toPB(WalkQueryResult result) {
			return super.toPB(result);
		}

		@Override
		protected WalkQueryResult fromPB(WalkRouteMessage.ServiceResult resultPb) {
			return super.fromPB(resultPb);
		}

	}

	@Override
	BookmarkSyncMessage.WalkBookmark getBookMark() {
		BookmarkSyncMessage.WalkBookmark.Builder bookMark = BookmarkSyncMessage.WalkBookmark.newBuilder();
		// Protobuf setters reject null, so unset cloud ids are sent as empty strings.
		bookMark.setId(PolylineParser.nullToEmpty(mCloudFavorId));
		bookMark.setVersion(mCloudVersion);
		bookMark.setRid(PolylineParser.nullToEmpty(mCloudDataId));
		bookMark.setCreateTime(mCloudCreateTime);
		bookMark.setStatus(getBookmarkStatus());
		bookMark.setLocalCreateTime(mLocalCreateTime);
		bookMark.setLocalVersion(mLocalVersion);

		// 这种字段先检查一下
		if (!EmptyUtils.isEmpty(mName)) {
			bookMark.setName(mName);
		}

		com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.Builder sharedWalkBookMark = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail
				.newBuilder();
		// Empty URLs are left unset in the message rather than written as empty strings.
		if (!EmptyUtils.isEmpty(mRequestUrl)) {
			sharedWalkBookMark.setRequest(mRequestUrl);
		}

		if (!EmptyUtils.isEmpty(mTinyFromUrl)) {
			sharedWalkBookMark.setFromUrl(mTinyFromUrl);
		}

		// Unlike the URLs above, the route detail is always set.
		sharedWalkBookMark.setDetail(new WalkResultConverter().toPB(mWalkResult).build());

		bookMark.setData(sharedWalkBookMark.build());

		return bookMark.build();
	}

	@Override
	void parseFromByteArray(byte[] bytes) throws AbstractQuery.ParseException {
		try {
			BookmarkSyncMessage.WalkBookmark bookmark = BookmarkSyncMessage.WalkBookmark.parseFrom(bytes);
			parseFromBookmark(bookmark);
		} catch (Exception ex) {
			// Bytes that fail to parse as a WalkBookmark surface as a ParseException with the
			// original message.
			throw new AbstractQuery.ParseException(ex.getMessage());
		}
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.WALK;
	}

	public WalkQueryResult getWalkResult() {
		return mWalkResult;
	}

	@Override
	void parseFromBookmark(Object obj) {
		if (obj == null) {
			return;
		}
		BookmarkSyncMessage.WalkBookmark walkBookMark = (BookmarkSyncMessage.WalkBookmark) obj;
		mCloudFavorId = walkBookMark.getId();
		mCloudVersion = walkBookMark.getVersion();
		mCloudDataId = walkBookMark.getRid();
		mCloudCreateTime = walkBookMark.getCreateTime();
		// The protobuf status is mapped back through the inherited getBookmarkStatus overload, the
		// counterpart of the one used in getBookMark.
		mStatus = getBookmarkStatus(walkBookMark.getStatus());
		mLocalCreateTime = walkBookMark.getLocalCreateTime();
		mLocalVersion = walkBookMark.getLocalVersion();
		setCustomName(walkBookMark.getName());
		com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail sharedWalkBookMark = walkBookMark
				.getData();
		// Protobuf getters return defaults for absent fields, so a bookmark without data yields
		// empty URLs and a route converted from an empty detail.
		setTinyFromUrl(sharedWalkBookMark.getFromUrl());
		mRequestUrl = sharedWalkBookMark.getRequest();
		mWalkResult = new WalkResultConverter().fromPB(sharedWalkBookMark.getDetail());
	}

	@Override
	public String getLocalId() {
		return mLocalId;
	}
}
