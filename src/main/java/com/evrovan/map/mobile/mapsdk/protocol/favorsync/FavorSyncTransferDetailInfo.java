/*
 * Holds one saved bus transfer route for bookmark sync: a plan-list result, one detail result and
 * that detail's position within the plan. An instance is built either from live query results
 * through the three-argument constructor, or from a synced protobuf bookmark, where
 * parseFromByteArray parses the bytes and hands the message to parseFromBookmark. getBookMark goes
 * the other way, copying the inherited cloud and local sync fields and the converted route data
 * into a BusTransferDetailBookmark. clone also clones both result objects.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

/**
 * 公交收藏
 */
final class FavorSyncTransferDetailInfo extends FavorSyncLineInfo {

	private static final long serialVersionUID = 1L;
	private TransferQueryResult mPlanResult;
	private TransferDetailQueryResult mDetailResult;
	/**
	 * Position of the detail route within the plan list; it is passed to convert2FavorPb on write
	 * and read back from the summary's route index on parse.
	 */
	private int mDetailIndexAtPlan;


	/**
	 * 建议使用 {@link #FavorSyncTransferDetailInfo(TransferQueryResult, TransferDetailQueryResult, int)}方法构造
	 */
	@Deprecated
	public FavorSyncTransferDetailInfo(BookmarkSyncMessage.BusTransferDetailBookmark bookMark) {
		// A null bookmark leaves every field at its default, because parseFromBookmark returns
		// early.
		parseFromBookmark(bookMark);
	}


	public FavorSyncTransferDetailInfo(TransferQueryResult planResult,TransferDetailQueryResult detailResult,int index){
		mPlanResult = planResult;
		mDetailResult = detailResult ;
		mDetailIndexAtPlan = index;
		// Without a detail result and its request, neither the request URL nor a custom name is
		// set. With both ends on the detail request, the name uses an arrow, e.g. "A → B".
		// Otherwise the plan's ends are joined with a hyphen, "A-B".
		if (mDetailResult != null && mDetailResult.getRequest() != null) {
			mRequestUrl = mDetailResult.getRequest().getRequestUrl();
			if (mDetailResult.getRequest().getStart() != null && mDetailResult.getRequest().getEnd() != null) {
				setCustomName(mDetailResult.getRequest().getStart().getName() + " \u2192 " + mDetailResult.getRequest().getEnd().getName());
			} else if (mPlanResult != null && mPlanResult.getStart() != null && mPlanResult.getEnd() != null) {
				setCustomName(mPlanResult.getStart().getName() + "-" + mPlanResult.getEnd().getName());
			}
		}
		
	}
	
	@Override
	public FavorSyncTransferDetailInfo clone() {
		// The two results are cloned separately so the copy holds its own result objects; a null
		// result stays null in the copy.
		FavorSyncTransferDetailInfo favor = (FavorSyncTransferDetailInfo) super.clone();
		if(mPlanResult!=null){
			favor.mPlanResult = mPlanResult.clone();
		}
		if(mDetailResult!=null){
			favor.mDetailResult = mDetailResult.clone();
		}
		return favor;
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.TRANSFER;
	}

	@Override
	BookmarkSyncMessage.BusTransferDetailBookmark getBookMark() {
		BookmarkSyncMessage.BusTransferDetailBookmark.Builder builder = BookmarkSyncMessage.BusTransferDetailBookmark.newBuilder();
		builder.setId(LineStringUtil.getValidStr(mCloudFavorId));
		builder.setVersion(mCloudVersion);
		builder.setRid(LineStringUtil.getValidStr(mCloudDataId));
		builder.setCreateTime(mCloudCreateTime);
		builder.setStatus(getBookmarkStatus());
		builder.setLocalCreateTime(mLocalCreateTime);
		builder.setLocalVersion(mLocalVersion);
		// Name and tiny URL are set only when present, since protobuf builder setters reject null.
		if(!NullUtils.isNull(mName)){
			builder.setName(mName);
		}
		if(!NullUtils.isNull(mTinyUrl)){
			builder.setTinyurl(mTinyUrl);
		}
		SharedDataMessage.SharedBusTransferDetail.Builder shareDataBuilder = TransferDataConverter.convert2FavorPb(mPlanResult, mDetailResult, mDetailIndexAtPlan, mTinyFromUrl);
		// The request URL is set on the builder after the route data is converted, so it is stored
		// alongside that data.
		shareDataBuilder.setRequest(mRequestUrl);
		builder.setData(shareDataBuilder.build());
		return builder.build();
	}

	@Override
	void parseFromByteArray(byte[] bookMark) throws AbstractQuery.ParseException {
		try {
			BookmarkSyncMessage.BusTransferDetailBookmark pbBookMark = BookmarkSyncMessage.BusTransferDetailBookmark.parseFrom(bookMark);
			parseFromBookmark(pbBookMark);
		} catch (Exception e) {
			// Any failure, such as truncated or foreign bytes, surfaces as a ParseException
			// carrying only the original message.
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	@Override
	void parseFromBookmark(Object bookMark) {
		if (bookMark == null) {
			return;
		}

		// Callers must pass a BusTransferDetailBookmark; any other type throws ClassCastException
		// here.
		BookmarkSyncMessage.BusTransferDetailBookmark pbBookMark = (BookmarkSyncMessage.BusTransferDetailBookmark) bookMark;
		mCloudFavorId = pbBookMark.getId();
		mCloudVersion = pbBookMark.getVersion();
		mCloudDataId = pbBookMark.getRid();
		mCloudCreateTime = pbBookMark.getCreateTime();
		mStatus = getBookmarkStatus(pbBookMark.getStatus());
		mLocalCreateTime = pbBookMark.getLocalCreateTime();
		mLocalVersion = pbBookMark.getLocalVersion();
		setCustomName(pbBookMark.getName());
		setTinyUrl(pbBookMark.getTinyurl());
		SharedDataMessage.SharedBusTransferDetail shareData = pbBookMark.getData();
		mDetailIndexAtPlan = shareData.getSummary().getRouteIndex();
		mRequestUrl = shareData.getRequest();
		setTinyFromUrl(shareData.getFromUrl());
		// Both results are rebuilt from the same shared data.
		mDetailResult = TransferDataConverter.parseDetailResultFromFavor(shareData);
		mPlanResult = TransferDataConverter.parseListResultFromFavor(shareData);
	}


	public TransferQueryResult getPlanResult() {
		return mPlanResult;
	}

	public TransferDetailQueryResult getDetailResult() {
		return mDetailResult;
	}

	public int getDetailIndexAtPlan() {
		return mDetailIndexAtPlan;
	}


	@Override
	@Deprecated
	public int getLineFavorType() {
		// Always reports type 1 for a transfer favorite.
		return 1;
	}
	
	@Override
	public String getLocalId(){
		return mLocalId;
	}
}
